/*
 * Renders a Compose screen where the user picks a VIP tier, an in-app or QR payment mode and an
 * Alipay or WeChat channel, then creates an order and either hands it to the in-app payment flow
 * or draws the order code as a QR bitmap. The user's choices live in mutableStateOf fields on the
 * activity. The composables read those fields while composing and the business methods write them,
 * so every change recomposes the screen. A checkout runs onCommitClick, then payForAgreeReal, then
 * payForReal, then payForApi, with the login, youth-mode and terms checks placed before the order
 * request. Admin params, fetched in onCreate and again on later resumes, supply the prices that
 * the level and money getters resolve against the current selection.
 */
package com.norbelia.total.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.norbelia.total.R
import com.norbelia.total.activity.integral.ExchangeVipActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.bean.CourseSkuCodeDetail
import com.norbelia.total.bean.LoginCallback
import com.norbelia.total.bean.LoginFailedStatus
import com.norbelia.total.dialog.AGDialogPack
import com.norbelia.total.tracker.AppTracker
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.ui.getAccessibleAccentColor
import com.norbelia.total.ui.getContrastingTextColor
import com.norbelia.total.utils.AGLoginMigrationHelper
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.utils.AGStringUtils
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.AGVipUtils
import com.norbelia.total.utils.AGWebPageUtils
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.AppIconUtils
import com.norbelia.total.utils.BitmapUtil
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.ToastUtils
import com.norbelia.total.utils.UmUtils
import com.norbelia.total.utils.pay.AGPayUtils
import com.norbelia.total.viewmodel.AGUserViewModel
import com.norbelia.total.viewmodel.AGVIpViewModel
import com.norbelia.total.viewmodel.AGViewModel
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * VIP purchase screen built with Jetpack Compose.
 */
class VipOpenActivity : Hilt_VipOpenActivity() {

    /**
     * The Compose Scaffold below draws its own TopAppBar padded by the status-bar insets, so no
     * platform action bar is requested here.
     */
    override val actionBarAndStatusBar: ActionBarAndStatusBar = ActionBarAndStatusBar.NoActionBar

    private val TAG = "VipOpenActivity"

    /**
     * All three view models come from viewModels(), so they are scoped to this activity and
     * survive configuration changes. mAGUserViewModel.userLiveData also serves as a second login
     * signal whenever AGV2UserUtils.isLogin() reports false.
     */
    val mAGViewModel: AGViewModel by viewModels()
    val mAGVipViewModel: AGVIpViewModel by viewModels()
    val mAGUserViewModel: AGUserViewModel by viewModels()
    /**
     * Stays true only until the first onResume finishes. This lets that first resume skip the
     * params refresh that onCreate has already started, so the screen does not issue two requests
     * on launch.
     */
    private var isFirstResume = true

    // State management
    private val selectedLevelState = mutableStateOf(4) // 默认永久会员 (1:月会员, 2:季会员, 3:年会员, 4:永久会员)
    /**
     * Holds "app" or "qr". The user changes it through PaymentModeSelector, but payForReal can
     * also force it to "qr" on its own (or back to "app" in youth mode), and declining the terms
     * dialog in showAndRefreshQRCodePay resets it to "app".
     */
    private val paymentModeState = mutableStateOf("app") // "app" or "qr"
    /**
     * 1 means Alipay and 2 means WeChat. onCreate overwrites this initial value depending on which
     * app ids are configured, and payForReal uses it to pick the app id sent with the order.
     */
    private val payTypeState = mutableStateOf(1) // 1: alipay, 2: wechat
    /**
     * Starts true when UmUtils.isGoogle() returns true. In that case TermsAgreementRow draws
     * nothing, so the box can never be unchecked and the terms dialogs in payForAgreeReal and
     * showAndRefreshQRCodePay never appear.
     */
    private val agreeTermsState = mutableStateOf(UmUtils.isGoogle()) // Google平台默认勾选

    /**
     * Drives QRCodePaymentSection. A non-null bitmap shows the code, a non-blank error shows the
     * retry area, and both null shows a spinner. payForApi clears both before each QR order so the
     * spinner appears while the request runs.
     */
    private val qrBitmapState = mutableStateOf<Bitmap?>(null)
    private val qrErrorState = mutableStateOf<String?>(null)
    /**
     * Receives the latest order detail in showAndRefreshQRCodePay, and only after the terms have
     * been accepted.
     */
    private val qrCodeDetailState = mutableStateOf<CourseSkuCodeDetail?>(null)
    /**
     * Stays null until refreshNetWorkParams succeeds. Until then, both the screen and the money
     * getter fall back to the params cached in AnGuoParams.
     */
    private val adminParamsState = mutableStateOf<AdminParams?>(null)

    // LoginCallback instances
    private val appPayLoginCallback: LoginCallback = AGLoginMigrationHelper.createLoginCallback(
        this,
        { _: AGV2UserInfo ->
            mAGUserViewModel.getUserInfo()
            // When a login started from onCommitClick succeeds, the user info is requested again
            // and the whole checkout is retried straight away. The user does not have to press pay
            // a second time.
            onCommitClick()
        },
        { _: LoginFailedStatus -> ToastUtils.showMessageRes(R.string.login_cancel) }
    )

    /**
     * This is the login callback for the QR section. On success it goes directly to payForReal,
     * skipping onCommitClick's checks, and it only does so if the mode is still "qr" when the
     * login returns.
     */
    private val qrPayLoginCallback: LoginCallback = AGLoginMigrationHelper.createLoginCallback(
        this,
        { _: AGV2UserInfo ->
            mAGUserViewModel.getUserInfo()
            if (paymentModeState.value == "qr") {
                payForReal()
            }
        },
        { _: LoginFailedStatus -> ToastUtils.showMessageRes(R.string.login_cancel) }
    )

    /**
     * Chooses the default payment channel, starts the params request, then sets the content. The
     * params arrive later through adminParamsState, and recomposition then fills in the prices and
     * the package grid.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppTracker.trackVipEvent("page_enter")

        val aliPayAppId = AGPayUtils.getAliPayAppId()
        val weChatAppId = AGPayUtils.getWeChatAppId()
        // Examples: an empty Alipay id with a WeChat id present gives 2. Both ids empty, or any
        // Alipay id present, gives 1. So Alipay wins whenever it is configured.
        if (aliPayAppId.isEmpty() && weChatAppId.isNotEmpty()) {
            payTypeState.value = 2
        } else {
            payTypeState.value = 1
        }

        // The params fetch shows a loading indicator. The package selector stays hidden until
        // either this call or the AnGuoParams cache provides params.
        refreshNetWorkParams(true)

        setContent {
            AGThemeCompose {
                VipOpenScreen()
            }
        }
    }

    /**
     * Reads userInfo through observeAsState and reads the activity's state fields directly. Any
     * write to those fields from the business methods therefore recomposes this tree.
     */
    @Composable
    private fun VipOpenScreen() {
        val context = LocalContext.current
        val userInfo by mAGUserViewModel.userLiveData.observeAsState()
        // Fresh params take priority over the cached copy. While both are null, only the user
        // card, the privileges (if any), the terms row and the contact card are drawn.
        val params = adminParamsState.value ?: AnGuoParams.getNetWorkParams()

        // The app ids are read once per composition with remember. If one is empty, the matching
        // channel card is never offered.
        val aliPayAppId = remember { AGPayUtils.getAliPayAppId() }
        val weChatAppId = remember { AGPayUtils.getWeChatAppId() }
        val hasAliPay = aliPayAppId.isNotEmpty()
        val hasWeChat = weChatAppId.isNotEmpty()
        // The == true comparison turns a null userInfo into false, so a logged-out user is treated
        // as neither VIP nor permanent VIP.
        val isPermanentVip = userInfo?.isPermanentVIP == true
        val isVip = userInfo?.isVip == true

        val isLight = MaterialTheme.colors.isLight
        val isDark = !isLight
        // Dark themes use the surface colors for the top bar instead of primary. topBarContent is
        // reused for the title, the icons and the tinted chip background so they always contrast
        // with the bar.
        val topBarBackground = if (!isLight) MaterialTheme.colors.surface else MaterialTheme.colors.primary
        val topBarContent = if (!isLight) MaterialTheme.colors.onSurface else MaterialTheme.colors.onPrimary

        Scaffold(
            topBar = {
                Surface(color = topBarBackground, elevation = 0.dp) {
                    TopAppBar(
                        title = {
                            Text(
                                text = stringResource(
                                    if (isVip) R.string.open_vip_title2 else R.string.open_vip_title
                                ),
                                color = topBarContent,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold
                            )
                        },
                        modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
                        navigationIcon = {
                            IconButton(onClick = { finish() }) {
                                Icon(Icons.Default.ArrowBack, "Back", tint = topBarContent)
                            }
                        },
                        actions = {
                            // Online customer service chip
                            Row(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(16.dp))
                                    .background(topBarContent.copy(alpha = 0.14f))
                                    .clickable { AGSettingPageUtils.openContact(this@VipOpenActivity) }
                                    .padding(horizontal = 10.dp, vertical = 5.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(R.mipmap.contact),
                                    contentDescription = stringResource(R.string.contact_customer_service),
                                    modifier = Modifier.size(16.dp)
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                                Text(
                                    text = stringResource(R.string.ag_contact_online_service),
                                    color = topBarContent,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.SemiBold
                                )
                            }
                            IconButton(onClick = { AGSettingPageUtils.openAbout(this@VipOpenActivity) }) {
                                Icon(Icons.Default.Info, "About", tint = topBarContent)
                            }
                        },
                        backgroundColor = Color.Transparent,
                        elevation = 0.dp
                    )
                }
            },
            backgroundColor = MaterialTheme.colors.background
        ) { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .verticalScroll(rememberScrollState())
                    .windowInsetsPadding(WindowInsets.navigationBars)
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                // User info card
                UserInfoCard(userInfo)
                Spacer(modifier = Modifier.height(14.dp))

                // VIP privileges card
                val privileges = remember(params) {
                    // The remember is keyed on params, so formatting reruns only when new params
                    // arrive. Missing privileges produce an empty string, which hides the whole
                    // card below.
                    params?.vip_membership_privileges?.let {
                        AGVipUtils.formatVipPrivileges(context, it)
                    } ?: ""
                }
                if (privileges.isNotEmpty()) {
                    VipPrivilegesCard(privileges)
                    Spacer(modifier = Modifier.height(14.dp))
                }

                // A permanent VIP sees only a status card, with no tier, mode or payment controls.
                // Everyone else needs params before anything tier-related is drawn. Selecting a
                // package writes the level first, so updateQRCodeIfNeeded and the tracking call
                // both already see the new level and money.
                if (isPermanentVip) {
                    PermanentVipCard()
                } else if (params != null) {
                    // VIP package selector
                    VipPackageSelector(
                        params = params,
                        selectedLevel = selectedLevelState.value,
                        onPackageSelected = { level ->
                            selectedLevelState.value = level
                            updateQRCodeIfNeeded()
                            AppTracker.trackVipEvent("select_goods", level.toString(), money)
                        }
                    )
                    Spacer(modifier = Modifier.height(14.dp))

                    // Payment mode selector
                    PaymentModeSelector(
                        mode = paymentModeState.value,
                        onModeSelected = { mode ->
                            paymentModeState.value = mode
                            AppTracker.trackVipEvent("select_payment_mode", extra = mapOf("mode" to mode))
                            if (mode == "qr") {
                                // Switching to QR starts an order immediately when the user is
                                // logged in, so the code is ready without pressing pay. Switching
                                // back to "app" leaves any QR state untouched until the next QR
                                // order clears it.
                                updateQRPaymentUI()
                            }
                        }
                    )
                    Spacer(modifier = Modifier.height(14.dp))

                    // Payment channel selector (alipay/wechat)
                    if (hasAliPay || hasWeChat) {
                        // Only configured channels are offered. With both ids empty the selector
                        // is hidden and payTypeState keeps 1. Changing the channel while in QR
                        // mode creates a new order via updateQRCodeIfNeeded, so the shown code
                        // matches the chosen wallet.
                        PaymentChannelSelector(
                            selectedPayType = payTypeState.value,
                            hasAliPay = hasAliPay,
                            hasWeChat = hasWeChat,
                            onPayTypeSelected = { payType ->
                                payTypeState.value = payType
                                updateQRCodeIfNeeded()
                                val payMethod = if (payType == 1) "alipay" else "wechat"
                                AppTracker.trackVipEvent("select_pay_type", payMethod = payMethod)
                            }
                        )
                        Spacer(modifier = Modifier.height(14.dp))
                    }

                    // QR mode replaces the pay button with the QR section. Its refresh handler,
                    // like retry, creates a new order and code for the shown tier and channel.
                    if (paymentModeState.value == "qr") {
                        // QR Code payment section
                        QRCodePaymentSection(
                            userInfo = userInfo,
                            qrBitmap = qrBitmapState.value,
                            qrError = qrErrorState.value,
                            payType = payTypeState.value,
                            onLoginClick = {
                                AGLoginMigrationHelper.login(
                                    this@VipOpenActivity,
                                    qrPayLoginCallback::onSuccess,
                                    qrPayLoginCallback::onFailure
                                )
                            },
                            onRetryClick = { updateQRPaymentUI() },
                            onSaveClick = {
                                val bitmap = qrBitmapState.value
                                if (bitmap != null) {
                                    // Saving does nothing while the code is still loading or has
                                    // failed, because no bitmap exists yet.
                                    BitmapUtil.saveImageToGallery(this@VipOpenActivity, bitmap)
                                }
                            },
                            onRefreshClick = { updateQRPaymentUI() }
                        )
                    } else {
                        // Payment button
                        Button(
                            onClick = { onCommitClick() },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(52.dp),
                            elevation = ButtonDefaults.elevation(defaultElevation = 3.dp),
                            shape = RoundedCornerShape(26.dp),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = MaterialTheme.colors.primary,
                                contentColor = MaterialTheme.colors.onPrimary
                            )
                        ) {
                            // Existing VIPs see the renew label and everyone else sees pay. Both
                            // labels start the same onCommitClick flow.
                            val label = if (isVip) {
                                stringResource(R.string.renew)
                            } else {
                                stringResource(R.string.pay)
                            }
                            Text(
                                text = label + " \uffe5" + String.format("%.2f", money),
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(12.dp))

                    // Invite / integral exchange links
                    val isYYB = remember { UmUtils.isYYB() }
                    // The accent is adjusted against the theme's darkness so the link text stays
                    // readable on both light and dark backgrounds.
                    val linkColor = getAccessibleAccentColor(MaterialTheme.colors.primary, isDark)
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = if (isYYB) Arrangement.Center else Arrangement.SpaceEvenly
                    ) {
                        // When UmUtils.isYYB() is true, the invite link is omitted and the row
                        // switches to center alignment so the single remaining link is not pushed
                        // to one side.
                        if (!isYYB) {
                            Text(
                                text = stringResource(R.string.invite_friend_get_vip),
                                modifier = Modifier
                                    .clickable {
                                        startActivity(Intent(this@VipOpenActivity, AGInviteActivity::class.java))
                                    }
                                    .padding(vertical = 4.dp),
                                color = linkColor,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                        Text(
                            text = stringResource(R.string.integral_exchange_member),
                            modifier = Modifier
                                .clickable {
                                    startActivity(Intent(this@VipOpenActivity, ExchangeVipActivity::class.java))
                                }
                                .padding(vertical = 4.dp),
                            color = linkColor,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }

                Spacer(modifier = Modifier.height(10.dp))

                // Terms agreement row
                TermsAgreementRow(
                    checked = agreeTermsState.value,
                    onCheckedChange = { agreeTermsState.value = it },
                    onTermsClick = { AGWebPageUtils.openVipTerms(this@VipOpenActivity) }
                )
                Spacer(modifier = Modifier.height(10.dp))

                // Contact customer service card
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(14.dp))
                        .clickable { AGSettingPageUtils.openContact(this@VipOpenActivity) },
                    shape = RoundedCornerShape(14.dp),
                    backgroundColor = MaterialTheme.colors.surface,
                    elevation = 1.dp
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.mipmap.contact),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = stringResource(R.string.contact_customer_service),
                            color = MaterialTheme.colors.onSurface,
                            fontSize = 14.sp
                        )
                    }
                }

                // Space for bottom
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }

    /**
     * Shows the avatar plus either the nickname and VIP status or, when no user info has loaded
     * yet, a login button.
     */
    @Composable
    private fun UserInfoCard(userInfo: AGV2UserInfo?) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            backgroundColor = MaterialTheme.colors.surface,
            elevation = 1.dp
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The app icon is loaded once and remembered. It is the fallback image whenever
                // the user has no avatar URL.
                val appIcon = remember { AppIconUtils.getAppIcon(this@VipOpenActivity) }
                // A non-empty avatar URL is loaded through Coil with a crossfade. Null userInfo or
                // an empty avatar both fall back to the app icon.
                val avatarPainter = if (!userInfo?.avatar.isNullOrEmpty()) {
                    rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current)
                            .data(userInfo?.avatar)
                            .crossfade(true)
                            .build()
                    )
                } else {
                    rememberAsyncImagePainter(appIcon)
                }
                Image(
                    painter = avatarPainter,
                    contentDescription = "Avatar",
                    modifier = Modifier
                        .size(54.dp)
                        .clip(CircleShape)
                        .border(1.5.dp, MaterialTheme.colors.primary.copy(alpha = 0.5f), CircleShape)
                        .clickable {
                            // Tapping the avatar opens the about page only when logged in.
                            // Logged-out taps do nothing, since the login button sits next to it.
                            if (AGV2UserUtils.isLogin()) {
                                AGSettingPageUtils.openAbout(this@VipOpenActivity)
                            }
                        },
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.width(14.dp))
                Column(modifier = Modifier.weight(1f)) {
                    // Null userInfo is what shows the login button here. handleLogin passes no
                    // callbacks, so this screen only picks up the new user through later
                    // getUserInfo calls, such as the one in onResume.
                    if (userInfo != null) {
                        // An empty nickname is replaced by the default nickname string, so the
                        // title line is never blank.
                        val nickname = userInfo.nickname
                        Text(
                            text = if (nickname.isEmpty()) stringResource(R.string.nick_name_default) else nickname,
                            color = MaterialTheme.colors.onSurface,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = userInfo.vipStatusMessage,
                            color = MaterialTheme.colors.onSurface.copy(alpha = 0.7f),
                            fontSize = 13.sp
                        )
                    } else {
                        val accentColor = getAccessibleAccentColor(
                            MaterialTheme.colors.primary,
                            !MaterialTheme.colors.isLight
                        )
                        Button(
                            onClick = { handleLogin() },
                            shape = RoundedCornerShape(20.dp),
                            border = BorderStroke(1.dp, accentColor),
                            colors = ButtonDefaults.outlinedButtonColors(contentColor = accentColor),
                            contentPadding = PaddingValues(horizontal = 14.dp, vertical = 6.dp)
                        ) {
                            Text(text = stringResource(R.string.login), fontSize = 13.sp)
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws a titled card with an accent bar. The privilege text is passed in already formatted by
     * AGVipUtils.formatVipPrivileges.
     */
    @Composable
    private fun VipPrivilegesCard(privileges: String) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            backgroundColor = MaterialTheme.colors.surface,
            elevation = 1.dp
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Box(
                        modifier = Modifier
                            .size(width = 4.dp, height = 16.dp)
                            .background(MaterialTheme.colors.primary, RoundedCornerShape(2.dp))
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.vip_membershop_privileges),
                        color = MaterialTheme.colors.onSurface,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = privileges,
                    color = MaterialTheme.colors.onSurface.copy(alpha = 0.75f),
                    fontSize = 13.sp,
                    lineHeight = 20.sp
                )
            }
        }
    }

    /**
     * Replaces every purchase control for users whose isPermanentVIP flag is set, so they cannot
     * start a new order from this screen.
     */
    @Composable
    private fun PermanentVipCard() {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            backgroundColor = MaterialTheme.colors.surface,
            elevation = 1.dp
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.permanent_vip),
                    color = MaterialTheme.colors.primary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }

    /**
     * Lays out four tiers in a 2x2 grid. Permanent and 12-month sit on the first row, 3-month and
     * 1-month on the second. Each card reports its level number back through onPackageSelected.
     */
    @Composable
    private fun VipPackageSelector(
        params: AdminParams,
        selectedLevel: Int,
        onPackageSelected: (Int) -> Unit,
    ) {
        // (level, title, price)
        val packages = listOf(
            Triple(4, stringResource(R.string.radio_vip_price_4), params.permanent_price),
            Triple(3, stringResource(R.string.radio_vip_price_3), params.month_price_12),
            Triple(2, stringResource(R.string.radio_vip_price_2), params.month_price_3),
            Triple(1, stringResource(R.string.radio_vip_price_1), params.month_price_1)
        )
        Column(modifier = Modifier.fillMaxWidth()) {
            // The permanent tier shows a random "vip_pay_tips_" string, remembered while that
            // branch stays composed so recomposition does not change it. Every other tier shows
            // the fixed days tip.
            val tips = if (selectedLevel == 4) {
                remember { AGStringUtils.getRandomStr(this@VipOpenActivity, "vip_pay_tips_") }
            } else {
                stringResource(R.string.vipDaysTips)
            }
            Text(
                text = tips,
                modifier = Modifier.padding(start = 2.dp, bottom = 8.dp),
                color = MaterialTheme.colors.onSurface.copy(alpha = 0.75f),
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal
            )
            Row(modifier = Modifier.fillMaxWidth()) {
                // Only the permanent card carries a badge. The other three pass null, which
                // PackageCard treats as no badge.
                PackageCard(
                    modifier = Modifier.weight(1f),
                    title = packages[0].second,
                    price = packages[0].third,
                    selected = selectedLevel == packages[0].first,
                    badge = stringResource(R.string.permanent_vip),
                    onClick = { onPackageSelected(packages[0].first) }
                )
                Spacer(modifier = Modifier.width(10.dp))
                PackageCard(
                    modifier = Modifier.weight(1f),
                    title = packages[1].second,
                    price = packages[1].third,
                    selected = selectedLevel == packages[1].first,
                    badge = null,
                    onClick = { onPackageSelected(packages[1].first) }
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            Row(modifier = Modifier.fillMaxWidth()) {
                PackageCard(
                    modifier = Modifier.weight(1f),
                    title = packages[2].second,
                    price = packages[2].third,
                    selected = selectedLevel == packages[2].first,
                    badge = null,
                    onClick = { onPackageSelected(packages[2].first) }
                )
                Spacer(modifier = Modifier.width(10.dp))
                PackageCard(
                    modifier = Modifier.weight(1f),
                    title = packages[3].second,
                    price = packages[3].third,
                    selected = selectedLevel == packages[3].first,
                    badge = null,
                    onClick = { onPackageSelected(packages[3].first) }
                )
            }
        }
    }

    /**
     * A fixed-height tier card whose border, background, elevation and price color all change with
     * the selected flag. The whole card is the click target.
     */
    @Composable
    private fun PackageCard(
        modifier: Modifier = Modifier,
        title: String,
        price: Double,
        selected: Boolean,
        badge: String?,
        onClick: () -> Unit,
    ) {
        val isLight = MaterialTheme.colors.isLight
        val accentColor = getAccessibleAccentColor(MaterialTheme.colors.primary, !isLight)
        val borderColor = if (selected) accentColor else MaterialTheme.colors.onSurface.copy(alpha = 0.08f)
        val backgroundColor = if (selected) {
            // The selected tint is stronger in dark themes (0.22 against 0.12 alpha) so the
            // highlight remains visible on dark surfaces.
            MaterialTheme.colors.primary.copy(alpha = if (!isLight) 0.22f else 0.12f)
        } else {
            MaterialTheme.colors.surface
        }
        Card(
            modifier = modifier
                .height(100.dp)
                .clickable(onClick = onClick),
            shape = RoundedCornerShape(14.dp),
            backgroundColor = backgroundColor,
            border = BorderStroke(if (selected) 2.dp else 1.dp, borderColor),
            elevation = if (selected) 2.dp else 0.dp
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                // The badge sits in the top-end corner. Its shape rounds only the top-end corner,
                // using the card's 14dp radius, plus the bottom-start corner, so it fits flush
                // inside the card.
                if (!badge.isNullOrEmpty()) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .background(
                                Brush.horizontalGradient(
                                    listOf(MaterialTheme.colors.primary, MaterialTheme.colors.secondary)
                                ),
                                RoundedCornerShape(topEnd = 14.dp, bottomStart = 10.dp)
                            )
                            .padding(horizontal = 8.dp, vertical = 2.dp)
                    ) {
                        Text(
                            text = badge,
                            color = MaterialTheme.colors.onPrimary,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(12.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = title,
                        color = MaterialTheme.colors.onSurface,
                        fontSize = 14.sp,
                        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // Example: a price of 9.9 renders as "￥9.90". This is the same format as the
                    // pay button, so both always show the same figure.
                    Text(
                        text = "\uffe5" + String.format("%.2f", price),
                        color = if (selected) accentColor else MaterialTheme.colors.onSurface,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.ExtraBold
                    )
                }
            }
        }
    }

    /**
     * Draws two buttons that act as a segmented toggle. Whichever mode is active gets the primary
     * fill, and the other stays transparent.
     */
    @Composable
    private fun PaymentModeSelector(
        mode: String,
        onModeSelected: (String) -> Unit,
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(14.dp),
            backgroundColor = MaterialTheme.colors.surface,
            elevation = 1.dp
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(6.dp)
            ) {
                // Only the exact string "app" counts as app mode. Any other value highlights the
                // QR button.
                val isAppMode = mode == "app"
                Button(
                    onClick = { onModeSelected("app") },
                    modifier = Modifier.weight(1f),
                    elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = if (isAppMode) MaterialTheme.colors.primary else Color.Transparent,
                        contentColor = if (isAppMode) MaterialTheme.colors.onPrimary else MaterialTheme.colors.onSurface
                    )
                ) {
                    Text(
                        text = stringResource(R.string.app_pay),
                        fontSize = 14.sp,
                        fontWeight = if (isAppMode) FontWeight.Bold else FontWeight.Medium
                    )
                }
                Button(
                    onClick = { onModeSelected("qr") },
                    modifier = Modifier.weight(1f),
                    elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = if (!isAppMode) MaterialTheme.colors.primary else Color.Transparent,
                        contentColor = if (!isAppMode) MaterialTheme.colors.onPrimary else MaterialTheme.colors.onSurface
                    )
                ) {
                    Text(
                        text = stringResource(R.string.qr_code_pay),
                        fontSize = 14.sp,
                        fontWeight = if (!isAppMode) FontWeight.Bold else FontWeight.Medium
                    )
                }
            }
        }
    }

    /**
     * Shows only the channels whose app id is configured. Each card maps to a fixed pay type: 1
     * for Alipay, 2 for WeChat.
     */
    @Composable
    private fun PaymentChannelSelector(
        selectedPayType: Int,
        hasAliPay: Boolean,
        hasWeChat: Boolean,
        onPayTypeSelected: (Int) -> Unit,
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            if (hasAliPay) {
                ChannelCard(
                    modifier = Modifier.weight(1f),
                    name = stringResource(R.string.alipay),
                    iconRes = R.mipmap.alipay,
                    selected = selectedPayType == 1,
                    onClick = { onPayTypeSelected(1) }
                )
            }
            // The gap is added only when both cards exist, so a single card fills the row with no
            // stray spacing.
            if (hasAliPay && hasWeChat) {
                Spacer(modifier = Modifier.width(10.dp))
            }
            if (hasWeChat) {
                ChannelCard(
                    modifier = Modifier.weight(1f),
                    name = stringResource(R.string.wechat),
                    iconRes = R.mipmap.wechat,
                    selected = selectedPayType == 2,
                    onClick = { onPayTypeSelected(2) }
                )
            }
        }
    }

    /**
     * A fixed-height channel card with an icon and a name. The selected flag thickens the border
     * and switches it to primary, and also adds a faint primary tint behind the card.
     */
    @Composable
    private fun ChannelCard(
        modifier: Modifier = Modifier,
        name: String,
        iconRes: Int,
        selected: Boolean,
        onClick: () -> Unit,
    ) {
        Card(
            modifier = modifier
                .height(52.dp)
                .clickable(onClick = onClick),
            shape = RoundedCornerShape(12.dp),
            backgroundColor = if (selected) {
                MaterialTheme.colors.primary.copy(alpha = 0.08f)
            } else {
                MaterialTheme.colors.surface
            },
            border = BorderStroke(
                if (selected) 1.5.dp else 1.dp,
                if (selected) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface.copy(alpha = 0.1f)
            ),
            elevation = 0.dp
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 14.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = name,
                    modifier = Modifier.size(24.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = name,
                    color = MaterialTheme.colors.onSurface,
                    fontSize = 14.sp,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                )
            }
        }
    }

    /**
     * Shows one state at a time, checked in this order: a login prompt, the QR code with save and
     * refresh, the error with retry, or a spinner.
     */
    @Composable
    private fun QRCodePaymentSection(
        userInfo: AGV2UserInfo?,
        qrBitmap: Bitmap?,
        qrError: String?,
        payType: Int,
        onLoginClick: () -> Unit,
        onRetryClick: () -> Unit,
        onSaveClick: () -> Unit,
        onRefreshClick: () -> Unit,
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            backgroundColor = MaterialTheme.colors.surface,
            elevation = 1.dp
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The prompt appears only when both login signals are absent. A logged-in user
                // whose info has not loaded yet falls through to the QR, error or spinner states
                // instead.
                if (userInfo == null && !AGV2UserUtils.isLogin()) {
                    Text(
                        text = stringResource(R.string.please_login_first),
                        color = MaterialTheme.colors.onSurface.copy(alpha = 0.7f),
                        fontSize = 14.sp
                    )
                    Spacer(modifier = Modifier.height(14.dp))
                    Button(
                        onClick = onLoginClick,
                        shape = RoundedCornerShape(20.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary)
                    ) {
                        Text(text = stringResource(R.string.login))
                    }
                } else if (qrBitmap != null) {
                    // The white background and inner padding keep a light margin around the black
                    // modules, so the code stays on white even in a dark theme.
                    Image(
                        bitmap = qrBitmap.asImageBitmap(),
                        contentDescription = "Payment QR Code",
                        modifier = Modifier
                            .size(200.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(Color.White)
                            .padding(6.dp)
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        text = if (payType == 1) {
                            stringResource(R.string.qr_alipay_tips)
                        } else {
                            stringResource(R.string.qr_wechat_tips)
                        },
                        color = MaterialTheme.colors.onSurface.copy(alpha = 0.7f),
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Row(modifier = Modifier.fillMaxWidth()) {
                        OutlinedButton(
                            onClick = onSaveClick,
                            modifier = Modifier.weight(1f),
                            shape = RoundedCornerShape(20.dp)
                        ) {
                            Text(text = stringResource(R.string.save))
                        }
                        Spacer(modifier = Modifier.width(12.dp))
                        Button(
                            onClick = onRefreshClick,
                            modifier = Modifier.weight(1f),
                            shape = RoundedCornerShape(20.dp),
                            colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary)
                        ) {
                            Text(text = stringResource(R.string.refresh))
                        }
                    }
                } else if (qrError != null && qrError.isNotBlank()) {
                    // The whole error block is one tap target. Retry goes through
                    // updateQRPaymentUI, which creates a new order rather than just redrawing the
                    // old one.
                    Column(
                        modifier = Modifier
                            .clickable(onClick = onRetryClick)
                            .padding(vertical = 12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            imageVector = Icons.Default.Refresh,
                            contentDescription = stringResource(R.string.qr_pay_load_failed_retry),
                            modifier = Modifier.size(38.dp),
                            tint = MaterialTheme.colors.primary
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = qrError,
                            color = MaterialTheme.colors.onSurface.copy(alpha = 0.75f),
                            fontSize = 13.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                } else {
                    // This state covers both the running order request and the bitmap encoding,
                    // because payForApi clears the bitmap and the error before ordering.
                    CircularProgressIndicator(
                        modifier = Modifier.size(36.dp),
                        color = MaterialTheme.colors.primary
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = stringResource(R.string.loading_dialog_loading_text),
                        color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
                        fontSize = 13.sp
                    )
                }
            }
        }
    }

    /**
     * Draws the terms checkbox and a link to the terms page. It writes only through
     * onCheckedChange, which the screen connects to agreeTermsState.
     */
    @Composable
    private fun TermsAgreementRow(
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        onTermsClick: () -> Unit,
    ) {
        // Nothing is drawn when UmUtils.isGoogle() is true. This matches agreeTermsState starting
        // true in that case, so the terms already count as accepted.
        if (UmUtils.isGoogle()) {
            return
        }
        val primary = MaterialTheme.colors.primary
        val accentColor = getAccessibleAccentColor(primary, !MaterialTheme.colors.isLight)
        // The check mark color is computed for contrast against the primary box fill, so it stays
        // visible whatever the primary color is.
        val checkmarkColor = getContrastingTextColor(primary)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Checkbox(
                checked = checked,
                onCheckedChange = onCheckedChange,
                colors = CheckboxDefaults.colors(
                    checkedColor = primary,
                    checkmarkColor = checkmarkColor
                )
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = stringResource(R.string.agree_to_terms_of_use),
                modifier = Modifier.clickable(onClick = onTermsClick),
                color = accentColor,
                fontSize = 12.sp
            )
        }
    }

    /**
     * Starts a login with no callbacks, unlike the pay and QR flows, so nothing is retried when it
     * succeeds.
     */
    private fun handleLogin() {
        AGLoginMigrationHelper.login(this)
    }


    // ========== Business Logic ==========


    private fun onCommitClick() {
        // The user counts as logged out only when both signals agree. In that case the checkout
        // pauses for a login, and appPayLoginCallback calls onCommitClick again on success.
        if (!AGV2UserUtils.isLogin() && mAGUserViewModel.userLiveData.value == null) {
            AGLoginMigrationHelper.login(
                this,
                appPayLoginCallback::onSuccess,
                appPayLoginCallback::onFailure
            )
            return
        }

        val param = if (payTypeState.value == 1) "alipay" else "wechat"
        // The channel is reported as alipay or wechat even in QR mode. flush = true is passed for
        // this checkout event.
        AppTracker.trackVipEvent("checkout_click", level.toString(), money, param, flush = true)
        payForAgreeReal()
    }

    /**
     * Runs the youth-mode and terms checks before any order is created, then hands off to
     * payForReal.
     */
    private fun payForAgreeReal() {
        // 禁止是未成年模式
        if (MMKV.defaultMMKV().decodeBool("youth_mode")) {
            // While the "youth_mode" flag in the default MMKV store is true, the purchase is
            // replaced by opening YouthModActivity and no order is made.
            startActivity(Intent(this, YouthModActivity::class.java))
            return
        }

        // When the terms are already accepted, checkout proceeds without any dialog.
        if (agreeTermsState.value) {
            payForReal()
            return
        }

        // The dialog text names the tier and the price. vipName is the tier string for the current
        // level followed by the "vip" string, and both vipName and money fill dialog_pay_desc.
        val vipName = AGVipUtils.getVipStr(this, level) + getString(R.string.vip)
        AGDialogPack.showYesOrNoDialog(
            this,
            R.drawable.icon_sigh,
            getString(R.string.dialog_pay_title),
            String.format(getString(R.string.dialog_pay_desc), vipName, money),
            getString(R.string.dialog_pay_agree_button),
            null,
            {
                // Agreeing in the dialog also ticks the terms box, so later checkouts and QR
                // orders skip this dialog.
                agreeTermsState.value = true
                payForReal()
            })
    }

    /**
     * Creates the order through mAGVipViewModel and routes the result by the payment mode. Loading
     * is shown here and dismissed in both callbacks.
     */
    private fun payForApi(appName: String, appId: String, subject: String) {
        showLoading()

        val paymentMode = paymentModeState.value
        val payType = payTypeState.value
        // QR mode always reports "qr" whatever the channel. Example: app mode with payType 2
        // reports "wechat".
        val payModeParam = when {
            paymentMode == "qr" -> "qr"
            payType == 1 -> "alipay"
            else -> "wechat"
        }

        // Clearing both QR fields switches the section to its spinner while the request is in
        // flight.
        if (paymentMode == "qr") {
            qrErrorState.value = null
            qrBitmapState.value = null
        }

        AppTracker.trackVipEvent("order_create_start", level.toString(), money, payModeParam, flush = true)

        // The level and the pay type are sent as strings, together with the amount read from money
        // at call time and the payment mode.
        mAGVipViewModel.createVipOrder(
            appName,
            level.toString(),
            payType.toString(),
            appId,
            money,
            subject,
            paymentMode,
            { detail: CourseSkuCodeDetail ->
                dismissLoading()
                // Example: an empty prepay_id with courseSkuCode "A1" tracks "A1" as the order id.
                // Otherwise prepay_id is used.
                val orderId = if (detail.prepay_id.isEmpty()) detail.courseSkuCode else detail.prepay_id
                AppTracker.trackVipEvent(
                    "order_create_success",
                    level.toString(),
                    money,
                    payModeParam,
                    mapOf("order_id" to orderId, "method" to paymentMode),
                    true
                )
                // The mode is read again when the result arrives instead of reusing the captured
                // paymentMode, so a switch made while the request ran decides whether a QR code is
                // drawn or the app payment starts.
                if (paymentModeState.value == "qr") {
                    showAndRefreshQRCodePay(detail)
                } else {
                    // App payment passes the captured payType and the user view model to
                    // AGPayUtils.pay along with the order detail.
                    AGPayUtils.pay(this, detail, payType, mAGUserViewModel)
                }
            },
            { msg: String ->
                dismissLoading()
                // In QR mode the failure message also becomes the retry text. A blank message is
                // replaced by the generic retry string so that the error state still shows.
                if (paymentModeState.value == "qr") {
                    qrErrorState.value = if (msg.isBlank()) {
                        getString(R.string.qr_pay_load_failed_retry)
                    } else {
                        msg
                    }
                }
                AppTracker.trackVipEvent(
                    "order_create_fail",
                    level.toString(),
                    money,
                    payModeParam,
                    mapOf("error" to msg),
                    true
                )
                // The raw message is shown as a toast in both modes, including when it is blank.
                ToastUtils.showMessage(msg)
            }
        )
    }

    /**
     * Resolves the app name, the app id and the subject for the current selection, then creates
     * the order. Both login callbacks and the QR refresh helpers call this directly.
     */
    private fun payForReal() {
        // Youth mode blocks every order, the QR ones too: the user is sent to the youth-mode
        // screen as from checkout, and QR mode is left so that coming back makes no order either.
        if (YouthModActivity.isYouthMode()) {
            paymentModeState.value = "app"
            startActivity(Intent(this, YouthModActivity::class.java))
            return
        }
        // When WeChat is chosen for in-app payment but isn't installed, the mode switches to QR
        // before ordering. payForApi then reads "qr" and the user gets a scannable code instead.
        if (paymentModeState.value != "qr" && payTypeState.value == 2 && !AGPayUtils.isWeChatInstalled(this)) {
            paymentModeState.value = "qr"
            ToastUtils.showMessageRes(R.string.wechat_not_installed_switch_to_qr)
        }

        val appName = DeviceUtils.getAppName(this)
        // The app id follows the channel: 1 uses the Alipay id and anything else uses the WeChat
        // id.
        val appId =
            if (payTypeState.value == 1) AGPayUtils.getAliPayAppId() else AGPayUtils.getWeChatAppId()
        val subject = AGVipUtils.getSubject(this, level, appName)

        payForApi(appName, appId, subject)
    }

    // ========== Helper Functions ==========

    private fun refreshNetWorkParams(withLoading: Boolean) {
        // Shows loading (when withLoading) while the admin params load. Both callbacks dismiss it
        // before doing anything else.
        if (withLoading) showLoading()

        mAGViewModel.getNetWorkParams(
            { params: AdminParams ->
                dismissLoading()
                // Caches the params in AnGuoParams and publishes them to adminParamsState, which
                // triggers recomposition so prices and privileges update.
                AnGuoParams.setParams(params)
                adminParamsState.value = params
            },
            { msg: String ->
                dismissLoading()
                ToastUtils.showMessage(msg)
            })
    }

    // ========== QR Code Payment Logic ==========

    private fun showAndRefreshQRCodePay(detail: CourseSkuCodeDetail) {
        // The mode is checked again because this is reached asynchronously, and the user may
        // already have switched back to app mode.
        if (paymentModeState.value != "qr") return
        // Without accepted terms no code is drawn. The same agreement dialog as checkout is shown
        // instead.
        if (!agreeTermsState.value) {
            val vipName = AGVipUtils.getVipStr(this, level) + getString(R.string.vip)
            AGDialogPack.showYesOrNoDialog(
                this,
                R.drawable.icon_sigh,
                getString(R.string.dialog_pay_title),
                String.format(getString(R.string.dialog_pay_desc), vipName, money),
                getString(R.string.dialog_pay_agree_button),
                null,
                {
                    agreeTermsState.value = true
                    // Accepting sets agreeTermsState first, so this second call passes the terms
                    // check and renders the same order detail.
                    showAndRefreshQRCodePay(detail)
                },
                {
                    // Declining falls back to app mode and clears the QR state, so no stale code
                    // or error remains.
                    paymentModeState.value = "app"
                    qrBitmapState.value = null
                    qrErrorState.value = null
                })
            return
        }

        qrCodeDetailState.value = detail
        qrErrorState.value = null

        val courseSkuCode = detail.courseSkuCode
        // A blank code cannot be encoded, so the error state is shown directly and no background
        // work starts.
        if (courseSkuCode.isBlank()) {
            qrBitmapState.value = null
            qrErrorState.value = getString(R.string.qr_pay_load_failed_retry)
            return
        }
        // Render the payment code as a QR bitmap off the main thread
        lifecycleScope.launch {
            // Encoding and filling the pixels run on Dispatchers.Default. The results are written
            // after withContext returns, back on lifecycleScope's main dispatcher, where Compose
            // state writes belong.
            val bitmap = withContext(Dispatchers.Default) {
                runCatching {
                    // A 512x512 size is requested, and the bitmap takes the matrix's own width and
                    // height.
                    val matrix = QRCodeWriter().encode(courseSkuCode, BarcodeFormat.QR_CODE, 512, 512)
                    // RGB_565 has no alpha channel and uses 2 bytes per pixel, which is enough for
                    // pure black and white.
                    val result = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.RGB_565)
                    for (x in 0 until matrix.width) {
                        for (y in 0 until matrix.height) {
                            // Each set matrix cell becomes a black pixel and each unset cell a
                            // white one.
                            result.setPixel(
                                x,
                                y,
                                if (matrix[x, y]) android.graphics.Color.BLACK else android.graphics.Color.WHITE
                            )
                        }
                    }
                    result
                }.getOrNull()
            }
            // runCatching turns any encoding exception into null, which then shows the retry error
            // instead of crashing.
            if (bitmap != null) {
                qrBitmapState.value = bitmap
            } else {
                qrBitmapState.value = null
                qrErrorState.value = getString(R.string.qr_pay_load_failed_retry)
            }
        }
    }

    /**
     * Recreates the order after a tier or channel change, but only in QR mode and only when either
     * login signal is present. App mode waits for the pay button.
     */
    private fun updateQRCodeIfNeeded() {
        if (paymentModeState.value == "qr" &&
            (AGV2UserUtils.isLogin() || mAGUserViewModel.userLiveData.value != null)
        ) {
            payForReal()
        }
    }

    /**
     * Without any login signal, both QR fields are cleared, which leaves the login prompt in
     * QRCodePaymentSection. Otherwise a new order and code are created.
     */
    private fun updateQRPaymentUI() {
        if (!AGV2UserUtils.isLogin() && mAGUserViewModel.userLiveData.value == null) {
            qrBitmapState.value = null
            qrErrorState.value = null
            return
        }

        payForReal()
    }

    /**
     * Refreshes the user info on every resume. That includes returning from login, payment or
     * other screens.
     */
    override fun onResume() {
        super.onResume()
        mAGUserViewModel.getUserInfo()

        // Only resumes after the first one refresh the params and, in QR mode, create a new order
        // so the shown code matches the current selection.
        if (!isFirstResume) {
            refreshNetWorkParams(false)
            if (paymentModeState.value == "qr") {
                updateQRPaymentUI()
            }
        }
        isFirstResume = false
    }

    /**
     * The current tier number from 1 to 4, read live from selectedLevelState so every caller sees
     * the latest selection.
     */
    val level: Int
        get() = selectedLevelState.value

    /**
     * Resolves the price for the current level from fresh params, falling back to the cached
     * params. Example: level 2 returns month_price_3. With no params at all, or a level outside 1
     * to 4, it returns 199.0.
     */
    val money: Double
        get() {
            val params = adminParamsState.value ?: AnGuoParams.getNetWorkParams() ?: return 199.0
            return when (selectedLevelState.value) {
                1 -> params.month_price_1
                2 -> params.month_price_3
                3 -> params.month_price_12
                4 -> params.permanent_price
                else -> 199.0
            }
        }

}
