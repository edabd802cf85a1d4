/*
 * The unlock routes a VIP popup tab offers: open VIP, watch an ad, or spend points (integral).
 */
package com.norbelia.total.bean

enum class VipType { VIP, AD, INTEGRAL }
