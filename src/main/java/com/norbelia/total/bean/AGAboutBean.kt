/*
 * One entry of a settings list (the account page): its title, icon, what a tap does, how strongly
 * the trailing arrow shows (0: no arrow) and an optional status text shown before it.
 */
package com.norbelia.total.bean

import androidx.annotation.DrawableRes

class AGAboutBean @JvmOverloads constructor(
    val title: String,
    @param:DrawableRes val icon: Int,
    val onClick: () -> Unit,
    val arrowAlpha: Float = 0.5f,
    val status: String? = null,
)
