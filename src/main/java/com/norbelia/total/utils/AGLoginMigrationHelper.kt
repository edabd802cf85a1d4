/*
 * Lets code written against the older LoginCallback (onSuccess(user) / onFailure(status)) start a
 * login through AGLoginManager.
 */
package com.norbelia.total.utils

import androidx.fragment.app.FragmentActivity
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.LoginCallback
import com.norbelia.total.bean.LoginFailedStatus

object AGLoginMigrationHelper {

    /** A LoginCallback made of two functions. */
    @JvmStatic
    fun createLoginCallback(
        activity: FragmentActivity,
        onSuccess: (AGV2UserInfo) -> Unit,
        onFailure: (LoginFailedStatus) -> Unit,
    ): LoginCallback = object : LoginCallback {
        override fun onSuccess(info: AGV2UserInfo) = onSuccess.invoke(info)
        override fun onFailure(status: LoginFailedStatus) = onFailure.invoke(status)
    }

    /**
     * Opens the login (or, when someone is signed in, answers at once): [onSuccess] gets the
     * signed-in user, [onFailure] hears that the login closed without one.
     */
    @JvmStatic
    @JvmOverloads
    fun login(
        activity: FragmentActivity,
        onSuccess: ((AGV2UserInfo) -> Unit)? = null,
        onFailure: ((LoginFailedStatus) -> Unit)? = null,
    ) {
        AGLoginManager.with(activity).callback(object : AGLoginManager.Callback {
            override fun onLogin() {
                val user = AGV2UserUtils.getLoginParams()
                if (user != null) onSuccess?.invoke(user) else onFailure?.invoke(LoginFailedStatus.FAILED)
            }

            override fun onCancel() {
                onFailure?.invoke(LoginFailedStatus.CANCELLED)
            }
        }).execute()
    }
}
