/*
 * String resource helpers.
 */
package com.norbelia.total.utils

import android.content.Context
import com.norbelia.total.R

object AGStringUtils {

    /**
     * One of the string resources whose name starts with [prefix] (e.g. "vip_pay_tips_"), picked
     * at random; "" when there is none.
     */
    @JvmStatic
    fun getRandomStr(context: Context, prefix: String): String {
        val ids = R.string::class.java.fields
            .filter { it.name.startsWith(prefix) && it.type == Int::class.javaPrimitiveType }
            .map { it.getInt(null) }
        if (ids.isEmpty()) return ""
        return context.getString(ids.random())
    }
}
