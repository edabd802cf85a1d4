/*
 * Payloads of the back end's sign-in calls (V2UserApi).
 */
package com.norbelia.total.bean

/** Where a verification code went: "sms", "email" or "wechat_mp" (the official account). */
data class VerifyCodeBean(val channel: String = "")

/** A QR login: [url] is drawn as the QR code, [scene] is polled. */
data class QRLoginBean(val url: String = "", val scene: String = "")

/** A QR login's state: "waiting", "scanned", "confirmed" (then [user] is the signed-in user) or "expired". */
data class QRLoginStatus(val status: String = "", val user: AGV2UserInfo? = null)

/** Whether the signed-in user has a password (else it signed in by code only). */
data class PasswordStatusBean(val has_password: Boolean = true)

/** The official account's QR code for following it. */
data class UserQRCodeBean(val url: String = "", val path: String = "", val scene: String = "")
