/*
 * Why a login ended without a signed-in user.
 */
package com.norbelia.total.bean

enum class LoginFailedStatus {
    /** The user closed the login without signing in. */
    CANCELLED,

    /** The back end refused the sign-in or could not be reached. */
    FAILED,
}
