/*
 * Addresses of the framework's pages on the back end.
 */
package com.norbelia.total.common

import android.content.Context
import com.norbelia.total.net.api.BaseApi

object AGConstant {

    /** The help page (shown on the account page when the back end's settings say openHelp == 1). */
    @JvmStatic
    fun getHelpUrl(context: Context): String = BaseApi.getBaseUrl() + "h5/help.html"
}
