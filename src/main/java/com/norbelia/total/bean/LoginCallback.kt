/*
 * What a caller hears back from a login it started (AGLoginMigrationHelper): the signed-in user,
 * or why no one signed in.
 */
package com.norbelia.total.bean

interface LoginCallback {
    /** Someone signed in; [info] is the user now stored (AGV2UserUtils.loginParams). */
    fun onSuccess(info: AGV2UserInfo)

    /** The login ended without anyone signed in. */
    fun onFailure(status: LoginFailedStatus)
}
