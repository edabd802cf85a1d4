/*
 * The privacy lists (served by the back end as web pages): "person" is the personal information
 * the app collects, "sdk" what it shares with third-party SDKs.
 */
package com.norbelia.total.utils

import android.content.Context
import com.norbelia.total.net.api.BaseApi

object PrivacyUserAgreementUtils {

    /** The address of the privacy list [type] ("person" or "sdk"). */
    @JvmStatic
    fun getPrivacyPolicyUrl(type: String): String = BaseApi.getBaseUrl() + "h5/privacy_$type.html"

    /** Opens the privacy list [type] ("person" or "sdk"). */
    @JvmStatic
    fun openPrivacyPolicy(context: Context, type: String) {
        AGWebPageUtils.openFullH5Activity(context, getPrivacyPolicyUrl(type))
    }
}
