/*
 * Whether an activity keeps the platform action bar (the default) or draws its own top bar.
 */
package com.norbelia.total.bean

enum class ActionBarAndStatusBar { ActionBar, NoActionBar }
