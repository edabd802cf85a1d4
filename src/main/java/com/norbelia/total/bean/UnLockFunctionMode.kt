/*
 * What may unlock a paid function: VIP, ads or points (All), or points only.
 */
package com.norbelia.total.bean

enum class UnLockFunctionMode { All, OnlyIntegral }
