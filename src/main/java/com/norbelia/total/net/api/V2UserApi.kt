/*
 * The back end's user and app API (Retrofit). Paths are relative to the base address (BaseApi).
 * Calls that need a signed-in user carry its token (BaseApi adds the Authorization header).
 */
package com.norbelia.total.net.api

import com.norbelia.total.bean.AGAiChatHistoryPage
import com.norbelia.total.bean.AGContactBean
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.bean.CourseSkuCodeDetail
import com.norbelia.total.bean.IntegralBean
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.bean.PasswordStatusBean
import com.norbelia.total.bean.QRLoginBean
import com.norbelia.total.bean.QRLoginStatus
import com.norbelia.total.bean.TrialQuotaBean
import com.norbelia.total.bean.UserQRCodeBean
import com.norbelia.total.bean.VerifyCodeBean
import com.norbelia.total.bean.WeChatMPBindStatus
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface V2UserApi {
    /** Signs in [account] (phone or e-mail) with a password or code; data is the user with its token. */
    @FormUrlEncoded
    @POST("api/v2/user/login")
    suspend fun login(
        @Field("account") account: String,
        @Field("secret") secret: String,
    ): NetDataResponse<AGV2UserInfo>

    /** The signed-in user as the back end holds it now. */
    @GET("api/v2/user/info")
    suspend fun getUserInfo(): NetDataResponse<AGV2UserInfo>

    /** Sets the signed-in user's avatar to an uploaded file ([key] is its path on the file service). */
    @FormUrlEncoded
    @POST("api/v2/user/avatar")
    suspend fun changeAvatar(@Field("key") key: String): NetDataResponse<AGV2UserInfo>

    /** The app's settings (prices, privileges, help switch, slogan). */
    @GET("api/v2/app/params")
    suspend fun getNetWorkParams(): NetDataResponse<AdminParams>

    /** Whether the official account is bound and its free unlock is still available. */
    @GET("api/v2/user/wechat-mp/status")
    suspend fun getWeChatMPBindStatus(): NetDataResponse<WeChatMPBindStatus?>

    /** Spends the one free unlock; refused unless the back end grants it. */
    @POST("api/v2/user/wechat-mp/free-unlock")
    suspend fun consumeWeChatMPFreeUnlock(): NetResponse

    /** The free-trial quota left to this user or device. */
    @GET("api/v2/trial/quota")
    suspend fun getTrialQuota(): NetDataResponse<TrialQuotaBean?>

    /** Spends one free trial; refused when none is left. */
    @POST("api/v2/trial/consume")
    suspend fun consumeTrial(): NetResponse

    /**
     * Creates a VIP order for tier [level] (1-4) at [money], paid through [payType] (1 Alipay,
     * 2 WeChat) in [mode] ("app" or "qr"); data holds the channel's prepay id and the order code.
     * Creating an order pays nothing.
     */
    @FormUrlEncoded
    @POST("api/v2/vip/order")
    suspend fun createVipOrder(
        @Field("app_name") appName: String,
        @Field("level") level: String,
        @Field("pay_type") payType: String,
        @Field("app_id") appId: String,
        @Field("money") money: Double,
        @Field("subject") subject: String,
        @Field("mode") mode: String,
    ): NetDataResponse<CourseSkuCodeDetail?>

    /** The signed-in user's points balance. */
    @GET("api/v2/user/integral")
    suspend fun getIntegral(): NetDataResponse<IntegralBean?>

    /** Spends points on VIP tier [level]; refused unless the balance covers it. */
    @FormUrlEncoded
    @POST("api/v2/user/integral/exchange")
    suspend fun exchangeIntegral(@Field("level") level: String): NetResponse

    /** Spends [cost] points on one use of the paid function [subject]; refused unless the balance covers it. */
    @FormUrlEncoded
    @POST("api/v2/user/integral/consume")
    suspend fun consumeIntegral(
        @Field("cost") cost: Int,
        @Field("subject") subject: String,
    ): NetResponse

    /**
     * Confirms a scanned code of the app's own for the signed-in user: [type] "account_auth"
     * (sign in the device that shows the code) or "cloud_ticket" (claim the ticket); [code] is
     * the code's value.
     */
    @FormUrlEncoded
    @POST("api/v2/scan/confirm")
    suspend fun confirmScan(
        @Field("type") type: String,
        @Field("code") code: String,
    ): NetResponse

    // ---- sign-in (login sheets and screen) ----

    /**
     * Sends a verification code to [account] for [type] ("login", "register" or "reset");
     * [channel] is the one asked for first ("wechat_mp" or "sms"; e-mail accounts get e-mail).
     * data.channel is where it went.
     */
    @FormUrlEncoded
    @POST("api/v2/user/code")
    suspend fun sendVerifyCode(
        @Field("account") account: String,
        @Field("type") type: String,
        @Field("channel") channel: String,
        @Field("area_code") areaCode: String,
    ): NetDataResponse<VerifyCodeBean?>

    /** Signs in [account] with a verification code (an account new to the back end is created). */
    @FormUrlEncoded
    @POST("api/v2/user/login/code")
    suspend fun loginByCode(
        @Field("account") account: String,
        @Field("code") code: String,
        @Field("area_code") areaCode: String,
        @Field("invite_code") inviteCode: String,
    ): NetDataResponse<AGV2UserInfo>

    /** Registers [account] with a password, checked by a verification code. */
    @FormUrlEncoded
    @POST("api/v2/user/register")
    suspend fun register(
        @Field("account") account: String,
        @Field("password") password: String,
        @Field("code") code: String,
        @Field("area_code") areaCode: String,
        @Field("invite_code") inviteCode: String,
    ): NetDataResponse<AGV2UserInfo>

    /** Sets a new password for [account], checked by a verification code. */
    @FormUrlEncoded
    @POST("api/v2/user/password/reset")
    suspend fun resetPassword(
        @Field("account") account: String,
        @Field("code") code: String,
        @Field("password") password: String,
    ): NetResponse

    /** Sets the signed-in user's password. */
    @FormUrlEncoded
    @POST("api/v2/user/password")
    suspend fun setPassword(@Field("password") password: String): NetResponse

    /** Whether the signed-in user has a password. */
    @GET("api/v2/user/password/status")
    suspend fun getPasswordStatus(): NetDataResponse<PasswordStatusBean?>

    /** A new QR login (its URL to draw and its scene to poll). */
    @GET("api/v2/user/qr-login")
    suspend fun getLoginQRCode(): NetDataResponse<QRLoginBean?>

    /** The state of the QR login [scene]; data.user is the user once it is confirmed. */
    @GET("api/v2/user/qr-login/status")
    suspend fun getQRLoginStatus(@Query("scene") scene: String): NetDataResponse<QRLoginStatus?>

    /** Signs in with a third party's token ([type] "qq" or "U-Verify"). */
    @FormUrlEncoded
    @POST("api/v2/user/third-login")
    suspend fun thirdLogin(
        @Field("type") type: String,
        @Field("open_id") openId: String,
        @Field("token") token: String,
        @Field("app_id") appId: String,
    ): NetDataResponse<AGV2UserInfo>

    /** The official account's QR code (to follow it). */
    @GET("api/v2/user/wechat-mp/qrcode")
    suspend fun getWeChatMPQRCode(): NetDataResponse<UserQRCodeBean?>

    // ---- account area: contact, AI chat history, account and security ----

    /** How to reach customer service: its e-mail address and a note. */
    @GET("api/v2/app/contact")
    suspend fun getContactInfo(): NetDataResponse<AGContactBean?>

    /** Page [page] (from 1) of the signed-in user's AI chats, newest first, [size] a page. */
    @GET("api/v2/ai/chat/history")
    suspend fun getAiChatHistory(
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): NetDataResponse<AGAiChatHistoryPage?>

    /** Deletes the signed-in user's AI chat [id]. */
    @FormUrlEncoded
    @POST("api/v2/ai/chat/history/delete")
    suspend fun deleteAiChatHistory(@Field("id") id: String): NetResponse

    /** Changes the signed-in user's e-mail to [email], checked by the code sent there (type "modify"). */
    @FormUrlEncoded
    @POST("api/v2/user/email")
    suspend fun modifyEmail(
        @Field("email") email: String,
        @Field("code") code: String,
    ): NetDataResponse<AGV2UserInfo>

    /** Changes the signed-in user's phone to [phone] (area code [areaCode]), checked by the code sent there (type "modify"). */
    @FormUrlEncoded
    @POST("api/v2/user/phone")
    suspend fun modifyPhone(
        @Field("phone") phone: String,
        @Field("area_code") areaCode: String,
        @Field("code") code: String,
    ): NetDataResponse<AGV2UserInfo>
}
