/*
 * Builds the Compose UI of a VIP unlock sheet or popup: a header, a tab row over a VipTableBean
 * list, and a content area chosen by the selected entry's VipType, which offers opening VIP with
 * an optional try-out, watching an ad, or spending integral points. VipPopupContent is the entry
 * point and holds no selection state: the caller keeps the selected index, receives taps through
 * onSelect and the other callbacks, and dismissal goes through the passed IDismissibleDialog.
 * Below the type content, a free-unlock section runs login, MP binding and consumption in that
 * order, tracking progress in local Compose state. Every primary button is a GradientButton drawn
 * with one of the file-level brushes.
 */
package com.norbelia.total.ui.compose

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import coil.compose.rememberAsyncImagePainter
import com.norbelia.total.R
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.VipTableBean
import com.norbelia.total.bean.VipType
import com.norbelia.total.dialog.AGWeChatMPBindDialog
import com.norbelia.total.dialog.IDismissibleDialog
import com.norbelia.total.interfacee.OpenVipTipsDialogListener
import com.norbelia.total.net.JustOneNet
import com.norbelia.total.tracker.AppTracker
import com.norbelia.total.ui.WECHAT_BG_COLOR
import com.norbelia.total.ui.getAGViewThemePalette
import com.norbelia.total.utils.AGLoginManager
import com.norbelia.total.utils.AGPageUtils
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.AGVipUtils
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.AppIconUtils
import com.norbelia.total.utils.ToastUtils
import com.norbelia.total.utils.UmUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Default brush for GradientButton. It is a single shared instance, so GradientButton can check by
 * reference (===) whether a caller kept the default, and that check picks its dark default text
 * color.
 */
private val DefaultGradientBrush = Brush.horizontalGradient(
    colors = listOf(Color(0xFFFFCA28), Color(0xFFFFA000))
)

/**
 * Brush for the try-out button in VIPComposeUi. Since it is not DefaultGradientBrush,
 * GradientButton's default text color is white over it.
 */
private val PurpleGradientBrush = Brush.horizontalGradient(
    colors = listOf(Color(0xFF8E24AA), Color(0xFFAB47BC))
)

/**
 * Brush for the watch-ad button in AdComposeUi, which also gets white text by default.
 */
private val AdGradientBrush = Brush.horizontalGradient(
    colors = listOf(Color(0xFF00BCD4), Color(0xFF4DD0E1))
)

/**
 * Brush for the free-unlock button. Its first stop is WECHAT_BG_COLOR, the green that the
 * free-unlock card in VipPopupContent uses for its tint, text and outline.
 */
private val WeChatGreenGradientBrush = Brush.horizontalGradient(
    colors = listOf(WECHAT_BG_COLOR, Color(0xFF2AAE67))
)

/**
 * 渐变丸型按钮
 * 圆角矩形 + 渐变背景 + 阴影，禁用时文字半透明
 */
@Composable
fun GradientButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    gradient: Brush = DefaultGradientBrush,
    textColor: Color = if (gradient === DefaultGradientBrush) Color(0xFF1E293B) else Color.White,
    enabled: Boolean = true
) {
    // The container colors are transparent and contentPadding is zero, so the inner Box's gradient
    // covers the whole button with no default fill or inset showing. RoundedCornerShape(50) means
    // 50 percent corners, which gives the same pill outline as the CircleShape shadow. The shadow
    // drops to 0.dp when disabled, so a disabled button looks flat.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(50.dp)
            .shadow(if (enabled) 6.dp else 0.dp, CircleShape),
        enabled = enabled,
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            disabledContainerColor = Color.Transparent
        ),
        contentPadding = PaddingValues()
    ) {
        // fillMaxSize inside the zero-padded button makes the gradient span the full 50.dp height
        // and the width the modifier gives it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(brush = gradient),
            contentAlignment = Alignment.Center
        ) {
            // Disabled state changes only the text alpha, to 0.6 of textColor. The gradient itself
            // stays at full strength.
            Text(
                text = text,
                color = if (enabled) textColor else textColor.copy(alpha = 0.6f),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * VIP 类型 Tab
 */
@Composable
fun VipTabs(
    vipList: List<VipTableBean>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit
) {
    // This early return must come before coerceIn. For an empty list, lastIndex is -1 and
    // coerceIn(0, -1) would throw because the range is empty.
    if (vipList.isEmpty()) return
    // Clamps the caller's index into range. With 3 tabs, selectedIndex 5 becomes 2 and -1 becomes
    // 0, so TabRow never receives an out-of-range index.
    val selected = selectedIndex.coerceIn(0, vipList.lastIndex)

    val pal = LocalContext.current.getAGViewThemePalette()
    val capsuleBg = pal.bgSecondary
    val tabTextColor = pal.textSecondary
    // The selected tab's vertical gradient runs from the full accent color to the same color at 85
    // percent alpha.
    val activeGradient = listOf(pal.accent, pal.accent.copy(alpha = 0.85f))

    // The indicator and divider are empty lambdas, so the default underline is not drawn. The
    // selected tab is marked only by the gradient background set on its own modifier.
    TabRow(
        selectedTabIndex = selected,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(12.dp)),
        containerColor = capsuleBg,
        indicator = {},
        divider = {}
    ) {
        // Each tab reports its own list position through onSelect. Nothing is stored here, so the
        // highlight moves only after the caller passes back a new selectedIndex.
        vipList.forEachIndexed { idx, item ->
            val isSelected = selected == idx
            // 选中项使用强调色渐变背景
            val tabModifier = if (isSelected) {
                // The 4.dp padding comes before clip and background, so the selected pill sits
                // inset inside the 12.dp capsule with slightly smaller 10.dp corners.
                Modifier
                    .padding(4.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(brush = Brush.verticalGradient(activeGradient))
            } else {
                // Unselected tabs keep the same 4.dp padding, so selecting a tab does not shift
                // the layout.
                Modifier.padding(4.dp)
            }
            Tab(
                selected = isSelected,
                onClick = { onSelect(idx) },
                modifier = tabModifier,
                text = {
                    Text(
                        text = stringResource(item.title),
                        color = if (isSelected) pal.confirmBtnText else tabTextColor,
                        fontSize = 16.sp,
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.SemiBold
                    )
                }
            )
        }
    }
}

/**
 * VIP 内容区域
 */
@Composable
private fun VIPComposeUi(
    showTryOut: MutableState<Boolean>,
    onOpenVip: () -> Unit,
    onTryOut: () -> Unit
) {
    val context = LocalContext.current
    // vip_membership_privileges is read through a nullable netWorkParams, so a missing network
    // config gives null here. That null goes to formatVipPrivileges as is.
    val vipMembershipHtml = AnGuoParams.netWorkParams?.vip_membership_privileges
    val vipPrivilegesText = AGVipUtils.formatVipPrivileges(context, vipMembershipHtml)
    val pal = context.getAGViewThemePalette()
    val titleColor = pal.accent
    val textColor = pal.textSecondary

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The privileges title and body are drawn only when the formatted text is non-empty.
        // Otherwise the column starts directly with the buttons.
        if (vipPrivilegesText.isNotEmpty()) {
            Text(
                text = stringResource(R.string.vip_membershop_privileges),
                color = titleColor,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = vipPrivilegesText,
                color = textColor,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(24.dp))
        }

        // Reading showTryOut.value inside composition subscribes this composable to the state, so
        // the try-out button appears or disappears as soon as the state flips.
        if (showTryOut.value) {
            GradientButton(
                text = stringResource(R.string.try_out),
                onClick = onTryOut,
                gradient = PurpleGradientBrush
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        // The open-VIP button uses DefaultGradientBrush and therefore gets the dark default text
        // color.
        GradientButton(
            text = stringResource(R.string.open_vip_text),
            onClick = onOpenVip
        )
    }
}

/**
 * 广告内容区域
 */
@Composable
fun AdComposeUi(onAdClick: () -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(modifier = Modifier.height(8.dp))
        // A large emoji is shown as a decorative icon above the ad button. It is plain text, not
        // an image resource.
        Text(text = "🎬", fontSize = 48.sp)
        Spacer(modifier = Modifier.height(16.dp))
        GradientButton(
            text = "🎬 ${stringResource(R.string.watch_ad_unlock)}",
            onClick = onAdClick,
            gradient = AdGradientBrush
        )
    }
}

/**
 * 积分内容区域
 */
@Composable
fun IntegralComposeUi(
    currentIntegral: Int,
    costIntegral: Int,
    onIntegralUse: (Int) -> Unit
) {
    val context = LocalContext.current
    val pal = context.getAGViewThemePalette()
    val infoColor = pal.accent

    // Shows the user's current balance, then one button whose label and action both depend on
    // whether the balance covers the cost.
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = "${stringResource(R.string.integral_current)}: $currentIntegral",
            color = infoColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(modifier = Modifier.height(24.dp))

        // For example, with currentIntegral 50 and costIntegral 50 the label shows the cost. With
        // 30 and 50 it shows the go-to-get-integral text instead.
        val buttonText = if (currentIntegral >= costIntegral) {
            "${stringResource(R.string.cost_integral)} $costIntegral"
        } else {
            stringResource(R.string.go_to_get_integral)
        }

        // The click handler repeats the same comparison on the same parameters, so the action
        // always matches the label drawn in that composition.
        GradientButton(
            text = buttonText,
            onClick = {
                if (currentIntegral >= costIntegral) {
                    // Passes the cost, not the balance, to the caller, which performs the
                    // deduction.
                    onIntegralUse(costIntegral)
                } else {
                    // When the balance is too low, the button opens the integral page and no
                    // callback to the caller runs.
                    AGPageUtils.enterIntegralActivity(context)
                }
            }
        )
    }
}

/**
 * VIP 弹窗内容
 *
 * - Header: ✨ 解锁专属高级功能 ✨
 * - Tabs: VIP/AD/INTEGRAL 分段切换
 * - 内容区: 根据选中类型显示不同 UI
 * - 关闭按钮与联系客服入口
 */
@Composable
fun VipPopupContent(
    vipList: List<VipTableBean>,
    showTryOut: MutableState<Boolean>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    listener: OpenVipTipsDialogListener,
    dialog: IDismissibleDialog,
    integralCount: MutableState<Long>,
    isLogin: MutableState<Boolean>,
    onIntegralUse: (Int) -> Unit,
    onTryOutClick: () -> Unit,
    onAdClick: () -> Unit,
    onLoginClick: () -> Unit,
    isPopup: Boolean = false,
    onFreeUnlockSuccess: (() -> Unit)? = null
) {
    // Local copy of the caller's try-out flag; this local state is what VIPComposeUi reads. The
    // LaunchedEffect keyed on showTryOut.value copies each new value in, so the local copy follows
    // the caller's state after the effect runs.
    val internalShowTryOut = remember { mutableStateOf(showTryOut.value) }
    LaunchedEffect(showTryOut.value) {
        internalShowTryOut.value = showTryOut.value
    }

    // 跟踪初始显示
    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs once each time VipPopupContent enters composition, not on every
        // recomposition.
        AppTracker.trackVipEvent("dialog_enter", extra = mapOf("from" to "vip_popup_content"))
    }

    val context = LocalContext.current
    val pal = context.getAGViewThemePalette()
    val boxColor = pal.cardBg
    val boxBgColors = listOf(pal.bgSecondary, pal.cardBg)
    val headerColor = pal.accent
    val frequencyColor = pal.textPrimary
    val descColor = pal.textSecondary

    // In popup mode the surface is rounded on all four corners. Otherwise only the top corners are
    // rounded, as in a bottom sheet, and the shadow is slightly lower.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = if (isPopup) {
            RoundedCornerShape(24.dp)
        } else {
            RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp)
        },
        color = boxColor,
        shadowElevation = if (isPopup) 16.dp else 12.dp
    ) {
        val scrollState = rememberScrollState()
        // Modifier order matters here. Background and bottom padding are applied outside
        // verticalScroll, so the gradient and the padding do not scroll away with the content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(brush = Brush.verticalGradient(boxBgColors))
                .then(
                    if (isPopup) {
                        Modifier.padding(bottom = 20.dp)
                    } else {
                        // Only the non-popup layout adds navigation-bar insets, because that
                        // layout reaches the bottom edge of the screen.
                        Modifier
                            .windowInsetsPadding(WindowInsets.navigationBars)
                            .padding(bottom = 16.dp)
                    }
                )
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 关闭按钮
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, end = 8.dp)
            ) {
                // The cancel event is tracked before dismiss, so it is still recorded if
                // dismissing tears down this composition.
                IconButton(
                    onClick = {
                        AppTracker.trackVipEvent("dialog_cancel", extra = mapOf("from" to "vip_popup_content"))
                        dialog.dismiss()
                    },
                    modifier = Modifier.align(Alignment.TopEnd)
                ) {
                    Icon(
                        Icons.Default.Close,
                        contentDescription = "Close",
                        tint = descColor
                    )
                }
            }

            // Header
            Text(
                text = "✨ ${stringResource(R.string.unlock_premium_features)} ✨",
                modifier = Modifier.padding(horizontal = 16.dp),
                color = headerColor,
                fontSize = if (isPopup) 22.sp else 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            // The header spacing is slightly tighter in popup mode, matching its smaller header
            // font.
            Spacer(modifier = Modifier.height(if (isPopup) 16.dp else 20.dp))

            // With an empty vipList, the tabs and all type content, including the free-unlock
            // section, are skipped. Only the header, the close button and the contact link remain.
            if (vipList.isNotEmpty()) {
                // This clamps again although VipTabs clamps too, because vipList[selected] below
                // indexes the list directly and would throw on an out-of-range index.
                val selected = selectedIndex.coerceIn(0, vipList.lastIndex)

                // Tabs
                VipTabs(
                    vipList = vipList,
                    selectedIndex = selected,
                    onSelect = onSelect
                )

                Spacer(modifier = Modifier.height(24.dp))

                // Content (根据选中类型显示)
                val current = vipList[selected]

                Column(modifier = Modifier.padding(horizontal = 24.dp)) {
                    // Frequency
                    Text(
                        text = stringResource(current.frequency),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        color = frequencyColor,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    // Description
                    Text(
                        text = current.desc,
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        color = descColor,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    // Content by type
                    when (current.type) {
                        VipType.VIP -> {
                            // The VIP branch gets internalShowTryOut, not the caller's state, so
                            // try-out visibility follows the synced local copy.
                            VIPComposeUi(
                                showTryOut = internalShowTryOut,
                                onOpenVip = {
                                    AppTracker.trackVipEvent(
                                        "dialog_click_open",
                                        extra = mapOf("from" to "vip_popup_content")
                                    )
                                    listener.onOpenVipClick()
                                    dialog.dismiss()
                                },
                                onTryOut = onTryOutClick
                            )
                        }

                        VipType.AD -> {
                            // The ad tap is passed through untouched. Playing the ad and unlocking
                            // afterward are left to the caller.
                            AdComposeUi(onAdClick = onAdClick)
                        }

                        VipType.INTEGRAL -> {
                            // The integral UI needs a logged-in user. Otherwise a login prompt is
                            // drawn in its place, and the same isLogin state also drives the
                            // free-unlock section below.
                            if (isLogin.value) {
                                // integralCount holds a Long and is converted with toInt for
                                // display and comparison. costIntegral is read from the listener
                                // on every recomposition.
                                IntegralComposeUi(
                                    currentIntegral = integralCount.value.toInt(),
                                    costIntegral = listener.costIntegral(),
                                    onIntegralUse = onIntegralUse
                                )
                            } else {
                                Column(
                                    modifier = Modifier.padding(20.dp),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    val iconContext = LocalContext.current
                                    // The icon lookup is remembered per context, so it does not
                                    // repeat on each recomposition.
                                    val appIcon: Drawable? = remember(iconContext) {
                                        AppIconUtils.getAppIcon(iconContext)
                                    }
                                    // Coil loads the app's Drawable when one was found and falls
                                    // back to the R.mipmap.app resource when getAppIcon returned
                                    // null.
                                    Image(
                                        painter = rememberAsyncImagePainter(appIcon ?: R.mipmap.app),
                                        contentDescription = "App Icon",
                                        modifier = Modifier
                                            .size(80.dp)
                                            .clip(CircleShape)
                                    )
                                    Spacer(modifier = Modifier.height(16.dp))
                                    Text(
                                        text = stringResource(R.string.please_login),
                                        color = frequencyColor,
                                        fontSize = 20.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                    Spacer(modifier = Modifier.height(16.dp))
                                    // The login tap is passed to the caller. When login succeeds,
                                    // flipping isLogin makes this branch switch to
                                    // IntegralComposeUi.
                                    GradientButton(
                                        text = stringResource(R.string.login),
                                        onClick = onLoginClick
                                    )
                                }
                            }
                        }
                    }

                    // 微信公众号免费解锁入口：仅非 OPPO 渠道展示
                    val isNonOppoChannel = remember { !UmUtils.isOppo() }
                    // The login flag is read once per composition. Using it as a remember key
                    // resets the cached user info below whenever login state changes.
                    val loginState = isLogin.value
                    // Snapshot of the stored user info, taken when loginState was last seen. When
                    // logged out the snapshot is ignored, because both flags also require
                    // loginState.
                    val userInfo: AGV2UserInfo? = remember(loginState) { AGV2UserUtils.loginParams }
                    // Free unlock is possible only when logged in, user info is present and
                    // can_wechat_mp_free_unlock is set. A logged-out user therefore starts with
                    // false. Both flags keep their state objects across a login, so a bind
                    // started before it writes to the flags drawn after it; the effect below
                    // reloads them on login.
                    val canFreeUnlockState = remember {
                        mutableStateOf(loginState && userInfo != null && userInfo.can_wechat_mp_free_unlock)
                    }
                    var canFreeUnlock by canFreeUnlockState
                    // Same rule for the bound flag. A logged-out user counts as unbound, which
                    // makes the outlined bind button below show on eligible channels.
                    val isWechatMPBoundState = remember {
                        mutableStateOf(loginState && userInfo != null && userInfo.isWechatMPBound)
                    }
                    var isWechatMPBound by isWechatMPBoundState
                    // Guards against a second consume request while one is running. It is not
                    // keyed to login state, so it survives a login change.
                    val isConsumingFreeUnlockState = remember { mutableStateOf(false) }
                    val isConsumingFreeUnlock by isConsumingFreeUnlockState
                    val scope = rememberCoroutineScope()

                    // Finishing an unlock prefers the caller's onFreeUnlockSuccess. Only when that
                    // is null does it fall back to listener.onDoSomething followed by dismissing
                    // the dialog.
                    val completeUnlock = {
                        if (onFreeUnlockSuccess != null) {
                            onFreeUnlockSuccess()
                        } else {
                            listener.onDoSomething()
                            dialog.dismiss()
                        }
                    }

                    // 登录状态变化时同步免费解锁与绑定状态
                    LaunchedEffect(loginState, isNonOppoChannel) {
                        // After composition, reloads both flags from the latest user info, but
                        // only on eligible channels while logged in. A null user info sets both to
                        // false.
                        if (isNonOppoChannel && loginState) {
                            val latest = AGV2UserUtils.loginParams
                            canFreeUnlock = latest?.can_wechat_mp_free_unlock == true
                            isWechatMPBound = latest?.isWechatMPBound == true
                        }
                    }

                    // 消耗一次免费解锁，成功后刷新用户信息并完成解锁
                    fun consumeFreeUnlockAndProceed(justBound: Boolean) = consumeFreeUnlockAndProceed(
                        scope, isConsumingFreeUnlockState, context, canFreeUnlockState, isWechatMPBoundState,
                        completeUnlock, justBound
                    )

                    fun openWeChatMPBindFlow(activity: FragmentActivity) = openWeChatMPBindFlow(
                        scope, isConsumingFreeUnlockState, context, canFreeUnlockState, isWechatMPBoundState,
                        completeUnlock, activity
                    )

                    // The eligible card has priority. The outlined bind entry shows only when the
                    // user cannot free-unlock and is not bound. A bound user without a free unlock
                    // sees neither.
                    if (isNonOppoChannel && canFreeUnlock) {
                        Spacer(modifier = Modifier.height(16.dp))
                        Card(
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(16.dp),
                            colors = CardDefaults.cardColors(
                                containerColor = WECHAT_BG_COLOR.copy(alpha = 0.12f)
                            )
                        ) {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(14.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = stringResource(R.string.wechat_mp_free_unlock_banner),
                                    color = WECHAT_BG_COLOR,
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Bold
                                )
                                Spacer(modifier = Modifier.height(10.dp))
                                // The button is disabled while a consume request runs.
                                // GradientButton then drops the shadow and dims the text.
                                GradientButton(
                                    text = stringResource(R.string.wechat_mp_free_unlock_btn),
                                    onClick = { consumeFreeUnlockAndProceed(false) },
                                    gradient = WeChatGreenGradientBrush,
                                    enabled = !isConsumingFreeUnlock
                                )
                            }
                        }
                    } else if (isNonOppoChannel && !isWechatMPBound) {
                        // 未绑定公众号：先登录，再走绑定流程
                        Spacer(modifier = Modifier.height(14.dp))
                        OutlinedButton(
                            onClick = onClick@{
                                // The bind flow needs a FragmentActivity to show its dialog. If
                                // the context is anything else, the tap does nothing.
                                val activity = context as? FragmentActivity ?: return@onClick
                                // This checks stored login status through AGV2UserUtils.isLogin()
                                // rather than the isLogin state, so a stale state does not skip
                                // the login step.
                                if (!AGV2UserUtils.isLogin()) {
                                    ToastUtils.showRes(R.string.wechat_mp_please_login_first)
                                    // A not-logged-in user is first sent through AGLoginManager.
                                    // Binding starts only from its success callback.
                                    AGLoginManager.with(activity)
                                        .callback(object : AGLoginManager.LoginCallback {
                                            override fun onLoginSuccess() {
                                                // Setting the shared state re-keys the remembered
                                                // user info above, reloads the flags and switches
                                                // the integral tab out of its login prompt.
                                                isLogin.value = true
                                                openWeChatMPBindFlow(activity)
                                            }
                                        })
                                        .execute()
                                } else {
                                    // An already logged-in user goes straight to binding, which
                                    // then consumes the free unlock as set up in
                                    // openWeChatMPBindFlow.
                                    openWeChatMPBindFlow(activity)
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(44.dp),
                            shape = RoundedCornerShape(50),
                            colors = ButtonDefaults.outlinedButtonColors(contentColor = WECHAT_BG_COLOR),
                            border = BorderStroke(1.dp, WECHAT_BG_COLOR.copy(alpha = 0.6f))
                        ) {
                            Text(text = stringResource(R.string.wechat_mp_free_unlock_btn))
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(10.dp))

            // The help link is outside the vipList check, so it shows even when there are no tabs.
            TextButton(
                onClick = { AGSettingPageUtils.openContact(context) },
                modifier = Modifier.padding(horizontal = 16.dp)
            ) {
                Text(
                    text = stringResource(R.string.ag_vip_need_help_contact),
                    color = descColor,
                    fontSize = 12.sp
                )
            }

            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

/**
 * Spends the free unlock and, once the user info is refreshed, runs [onUnlockSuccess]. The flags
 * are the popup's own state (or a login callback's), so the card and the bind entry follow the
 * result; [justBound] picks the bind-success message.
 */
internal fun consumeFreeUnlockAndProceed(
    scope: CoroutineScope,
    isConsumingFreeUnlock: MutableState<Boolean>,
    context: Context,
    canFreeUnlock: MutableState<Boolean>,
    isWechatMPBound: MutableState<Boolean>,
    onUnlockSuccess: () -> Unit,
    justBound: Boolean
) {
    // The flag is set on the main thread before the coroutine starts, so a
    // double tap during the request returns here without a second call.
    if (isConsumingFreeUnlock.value) return
    isConsumingFreeUnlock.value = true
    scope.launch {
        try {
            // The network call runs on Dispatchers.IO. Execution then resumes
            // in the composition's scope, so the state writes below happen on
            // the main thread.
            val response = withContext(Dispatchers.IO) {
                JustOneNet.consumeWechatMPFreeUnlock()
            }
            if (response.isSuccess()) {
                // The success message depends on the path. It uses the
                // bind-success string when the call came right after binding,
                // and the plain free-unlock string when the user tapped the
                // unlock card.
                ToastUtils.showRes(
                    if (justBound) R.string.wechat_mp_bind_success_toast
                    else R.string.vip_unlock_free_success
                )
                // Setting canFreeUnlock to false and isWechatMPBound to true
                // hides both the card and the bind button, so neither entry
                // shows again before the refresh.
                canFreeUnlock.value = false
                isWechatMPBound.value = true
                // The user info is refreshed first, and only its callback
                // completes the unlock. The caller therefore acts on updated
                // user data.
                JustOneNet.initUserInfo { onUnlockSuccess() }
            } else {
                var message = response.message
                // A blank server message is replaced with the generic network
                // error string, so ToastUtils.showText never receives an empty message.
                if (message.isBlank()) {
                    message = context.getString(R.string.network_error_tip)
                }
                ToastUtils.showText(message)
            }
        } catch (e: Exception) {
            // A thrown exception uses its message when present, and otherwise
            // the same network error string.
            ToastUtils.showText(e.message ?: context.getString(R.string.network_error_tip))
        } finally {
            // The flag clears on success, failure and exception alike, which
            // re-enables the unlock button.
            isConsumingFreeUnlock.value = false
        }
    }
}

/** Opens the official-account bind dialog over [fragmentActivity]; a completed bind spends the free unlock. */
internal fun openWeChatMPBindFlow(
    scope: CoroutineScope,
    isConsumingFreeUnlock: MutableState<Boolean>,
    context: Context,
    canFreeUnlock: MutableState<Boolean>,
    isWechatMPBound: MutableState<Boolean>,
    onUnlockSuccess: () -> Unit,
    fragmentActivity: FragmentActivity
) {
    // Once binding finishes through the dialog's callback, the free unlock is
    // consumed immediately with justBound true, so binding and unlocking
    // happen in one step.
    AGWeChatMPBindDialog.show(fragmentActivity, false) {
        consumeFreeUnlockAndProceed(
            scope, isConsumingFreeUnlock, context, canFreeUnlock, isWechatMPBound, onUnlockSuccess, true
        )
    }
}

/** Shows the string [messageResId] as a toast. */
internal fun showToast(messageResId: Int) {
    ToastUtils.showRes(messageResId)
}
