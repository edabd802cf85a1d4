/*
 * Builds the login screen as one composable that staggers three entrances and then offers each
 * sign-in route the app supports: a test card, one-key (U-Verify) login, WeChat, phone or email,
 * QQ and QR scan. The WeChat, one-key, QQ and scan routes read the shared isAgreed state first.
 * When it is false, the login call is passed as the callback of
 * AGBottomDialogUtils.showAgreeAndLogin, so the flow continues from that dialog instead. Every
 * route ends by invoking onLoginSuccess, and the back button finishes the activity. One-key login
 * goes through loginByUVerify, which asks the view model for a token and hands it to
 * loginWithUVerifyToken for the server login.
 */
package com.norbelia.total.ui.compose

import android.graphics.drawable.Drawable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.ui.WECHAT_BG_COLOR
import com.norbelia.total.ui.compose.components.AGOneKeyLoginButton
import com.norbelia.total.ui.compose.components.AGTestLoginCard
import com.norbelia.total.utils.AGBottomDialogUtils
import com.norbelia.total.utils.AGLoginTestHelper
import com.norbelia.total.utils.AGLoginUtils
import com.norbelia.total.utils.AGScanUtils
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.AppIconUtils
import com.norbelia.total.utils.AppUtils
import com.norbelia.total.utils.QQLoginUtils
import com.norbelia.total.viewmodel.AGThirtyViewModel
import com.tencent.tauth.IUiListener
import kotlinx.coroutines.delay
import unnamed.AgreementCheckRow
import unnamed.LoginMethodButton

private const val TAG = "AGLoginScreen"

/**
 * Hosts the whole login UI. The activity is used to finish the screen, show and dismiss loading,
 * and start each login flow. onLoginSuccess is the single exit point that every successful route
 * calls.
 */
@Composable
fun AGLoginScreen(
    model: AGThirtyViewModel,
    modifier: Modifier = Modifier,
    activity: AGBaseActivity,
    onLoginSuccess: () -> Unit,
) {
    // Animation states
    val isVisible = remember { mutableStateOf(false) }
    // These flags gate the logo card and the button block. All three flags start false, so nothing
    // is drawn until the LaunchedEffect below flips them in order.
    val isLogoVisible = remember { mutableStateOf(false) }
    val isButtonsVisible = remember { mutableStateOf(false) }

    // Trigger animations on composition
    LaunchedEffect(true) {
        // The effect is keyed on a constant, so it runs once each time the screen enters
        // composition. The main content appears at 0 ms, the logo card at 300 ms, and the buttons
        // 200 ms later, at 500 ms in total.
        isVisible.value = true
        delay(300)
        isLogoVisible.value = true
        delay(200)
        isButtonsVisible.value = true
    }

    // This is the single consent flag. The same MutableState is read by each gated button, passed
    // to AgreementCheckRow and passed to every showAgreeAndLogin call, so all of them share one
    // value. It starts false, so the first tap on a gated route goes through the dialog.
    val isAgreed = remember { mutableStateOf(false) }

    // The background is a vertical gradient from the surface colour to the same colour at 95%
    // alpha, which gives a barely visible fade toward the bottom.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        MaterialTheme.colorScheme.surface,
                        MaterialTheme.colorScheme.surface.copy(alpha = 0.95f)
                    )
                )
            ),
        contentAlignment = Alignment.TopCenter
    ) {
        // BoxWithConstraints is used here for its maxHeight. Because the status bar, navigation
        // bar and keyboard insets are applied first, that height is what remains for the content.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .imePadding()
        ) {
            // Using the available height as the column's minimum lets Arrangement.SpaceBetween
            // push the agreement row to the bottom on tall screens. On short screens, or with the
            // keyboard open, the column grows past this minimum and scrolls instead.
            val minContentHeight = maxHeight
            // The scroll state is remembered at this level so the scroll position survives
            // recomposition of the animated content below.
            val scrollState = rememberScrollState()

            // Main content with fade and slide animation
            AnimatedVisibility(
                visible = isVisible.value,
                enter = fadeIn() + slideInVertically(animationSpec = spring(stiffness = 200f)) { it / 2 },
                exit = fadeOut()
            ) {
                // The column holds three groups spaced apart: the header at the top, the buttons,
                // and the agreement row at the bottom. As a whole it fades in while springing up
                // from half its own height below (it / 2).
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = minContentHeight)
                        .verticalScroll(scrollState)
                        .padding(horizontal = 20.dp, vertical = 4.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The back button and the header card are wrapped together so SpaceBetween
                    // keeps them as one block at the top, instead of spreading them apart.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Back button
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 4.dp, vertical = 2.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // This 38 dp circular button simply finishes the activity. No result
                            // is set and onLoginSuccess is not called.
                            IconButton(
                                onClick = { activity.finish() },
                                modifier = Modifier
                                    .size(38.dp)
                                    .shadow(2.dp, CircleShape)
                                    .background(MaterialTheme.colorScheme.surfaceVariant, CircleShape)
                            ) {
                                Icon(
                                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                    contentDescription = null
                                )
                            }
                        }

                        Spacer(Modifier.height(2.dp))

                        // Header with logo
                        AnimatedVisibility(
                            visible = isLogoVisible.value,
                            enter = fadeIn() + slideInVertically(animationSpec = spring(stiffness = 200f)) { -it / 2 }
                        ) {
                            // This card slides down from half its height above (-it / 2), which is
                            // the opposite direction to the main content and the buttons.
                            Card(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 8.dp, vertical = 4.dp),
                                shape = RoundedCornerShape(20.dp),
                                backgroundColor = MaterialTheme.colorScheme.surfaceVariant,
                                elevation = 3.dp
                            ) {
                                Column(
                                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // The app name is read on every recomposition of the card. It
                                    // serves both as the title text and as the icon's content
                                    // description.
                                    val appName = AppUtils.getAppName(activity)

                                    // App Icon, falls back to the bundled icon
                                    val appIcon: Drawable? = remember(activity) {
                                        // The lookup is keyed on activity, so it runs once per
                                        // activity rather than on every recomposition. A null
                                        // result makes the image below use the bundled
                                        // R.mipmap.app resource instead.
                                        AppIconUtils.getAppIcon(context = activity)
                                    }
                                    // rememberAsyncImagePainter receives either the Drawable or
                                    // the resource id, so one Image call covers both cases.
                                    Image(
                                        painter = rememberAsyncImagePainter(appIcon ?: R.mipmap.app),
                                        contentDescription = appName,
                                        modifier = Modifier
                                            .size(76.dp)
                                            .clip(RoundedCornerShape(18.dp))
                                            .shadow(6.dp, RoundedCornerShape(18.dp))
                                    )

                                    Spacer(Modifier.height(10.dp))

                                    // App Name - Use Material3 onSurface color
                                    Text(
                                        text = appName,
                                        color = MaterialTheme.colorScheme.onSurface,
                                        fontSize = 22.sp,
                                        fontWeight = FontWeight.Bold
                                    )

                                    // Slogan
                                    val slogan = AnGuoParams.getNetWorkParams()?.app_desc ?: ""
                                    // The slogan comes from app_desc in the network params. If the
                                    // params or the field are null the slogan is an empty string,
                                    // and both the spacer and the text are skipped, leaving no
                                    // stray 6 dp gap under the app name.
                                    if (slogan.isNotEmpty()) {
                                        Spacer(Modifier.height(6.dp))
                                        Text(
                                            text = slogan,
                                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Normal
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // This is the fixed gap between the header block and the buttons. SpaceBetween
                    // adds any extra height on top of it.
                    Spacer(Modifier.height(6.dp))

                    // Login buttons - Colors read from Material3 theme
                    AnimatedVisibility(
                        visible = isButtonsVisible.value,
                        enter = fadeIn() + slideInVertically(animationSpec = spring(stiffness = 200f)) { it / 3 }
                    ) {
                        // Both support checks are remembered without keys. They are evaluated once
                        // when the button block first composes and are not rechecked while it
                        // stays on screen.
                        val isSupportWechatLogin = remember { AGLoginUtils.isSupportWechatLogin() }
                        val isSupportQQLogin = remember { AGLoginUtils.isSupportQQLogin() }

                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Test login card (only in the test environment)
                            if (AGLoginTestHelper.isTestEnvironment()) {
                                // The test card is shown only in the test environment. One action
                                // logs in with a fixed number and the other with a number from
                                // generateRandomPhone; both pass onLoginSuccess straight through.
                                AGTestLoginCard(
                                    onLogin = {
                                        AGLoginTestHelper.directLogin(
                                            activity,
                                            "13800000000",
                                            onSuccess = onLoginSuccess
                                        )
                                    },
                                    onRandomLogin = {
                                        AGLoginTestHelper.directLogin(
                                            activity,
                                            AGLoginTestHelper.generateRandomPhone(),
                                            onSuccess = onLoginSuccess
                                        )
                                    }
                                )
                            }

                            // UVerify One-Key Login Button (only if supported)
                            if (model.isSupportOneKeyLogin().value) {
                                // The one-key button is drawn only when the model's
                                // isSupportOneKeyLogin value is true at composition. It uses the
                                // theme's secondary colour, which sets it apart from the
                                // primary-coloured phone or email button.
                                AGOneKeyLoginButton(
                                    text = stringResource(R.string.local_one_key_login_desc),
                                    iconRes = R.mipmap.phone_white,
                                    color = MaterialTheme.colorScheme.secondary,
                                    onClick = {
                                        if (isAgreed.value) {
                                            // If consent is already given, the one-key flow starts
                                            // at once. Otherwise the same call runs as the
                                            // dialog's callback.
                                            loginByUVerify(model, activity, onLoginSuccess)
                                        } else {
                                            AGBottomDialogUtils.showAgreeAndLogin(isAgreed) {
                                                loginByUVerify(model, activity, onLoginSuccess)
                                            }
                                        }
                                    }
                                )
                            }

                            // WeChat Login Button (only if supported)
                            if (isSupportWechatLogin) {
                                // Use fixed WeChat brand color from AGColor.kt
                                LoginMethodButton(
                                    stringResource(R.string.wechat_one_key_login),
                                    R.mipmap.wechat_white,
                                    WECHAT_BG_COLOR
                                ) {
                                    // This lambda wraps onLoginSuccess as the completion callback
                                    // handed to loginWechat in both branches below.
                                    val onWechatLoginSuccess: () -> Unit = {
                                        onLoginSuccess()
                                    }
                                    // The WeChat button uses the same consent gate as one-key
                                    // login, with a fixed brand colour instead of a theme colour.
                                    if (isAgreed.value) {
                                        AGLoginUtils.loginWechat(activity, onWechatLoginSuccess)
                                    } else {
                                        AGBottomDialogUtils.showAgreeAndLogin(isAgreed) {
                                            AGLoginUtils.loginWechat(activity, onWechatLoginSuccess)
                                        }
                                    }
                                }
                            }

                            // Phone/Email Login Button - Use Material3 primary color
                            LoginMethodButton(
                                stringResource(R.string.phone_or_email_login),
                                R.mipmap.phone_white,
                                MaterialTheme.colorScheme.primary
                            ) {
                                // This route calls AGLoginUtils.login directly, without reading
                                // isAgreed or showing the agreement dialog.
                                AGLoginUtils.login(activity, { onLoginSuccess() }, false)
                            }

                            // Scan and QQ Login Section
                            val hasScanPermission = remember { AGScanUtils.isCameraPermissionDeclared(activity) }
                            // The divider and the icon row are drawn only when QQ or scan is
                            // available. hasScanPermission is computed once from
                            // AGScanUtils.isCameraPermissionDeclared and remembered.
                            if (isSupportQQLogin || hasScanPermission) {
                                Spacer(Modifier.height(6.dp))

                                // Divider with text - Use theme colors
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 24.dp),
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The two lines, each weight 1f and 0.6 dp tall, split the
                                    // leftover width equally, which keeps the label centred
                                    // between them.
                                    Box(
                                        modifier = Modifier
                                            .weight(1f)
                                            .height(0.6.dp)
                                            .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.15f))
                                    )
                                    Text(
                                        text = stringResource(R.string.other_login_ways),
                                        modifier = Modifier.padding(horizontal = 10.dp),
                                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                                        fontSize = 12.sp
                                    )
                                    Box(
                                        modifier = Modifier
                                            .weight(1f)
                                            .height(0.6.dp)
                                            .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.15f))
                                    )
                                }

                                Spacer(Modifier.height(4.dp))

                                // Login method icons - Use fixed brand colors
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // With QQ alone, one centred 44 dp icon is shown. With both QQ
                                    // and scan, the row is QQ, a 24 dp spacer, then scan, and the
                                    // pair is centred as a group.
                                    if (isSupportQQLogin) {
                                        Box(
                                            modifier = Modifier
                                                .size(44.dp)
                                                .shadow(2.dp, CircleShape)
                                                .background(Color(0xFF24A4F7), CircleShape)
                                                .clickable {
                                                    // A new listener is built on each tap. It carries
                                                    // the model, the activity and onLoginSuccess so the
                                                    // QQ result can be exchanged for an app login.
                                                    val qqLoginListener: IUiListener =
                                                        QqiUiListener(model, activity, onLoginSuccess)
                                                    if (isAgreed.value) {
                                                        QQLoginUtils.loginQQ(activity, qqLoginListener)
                                                    } else {
                                                        AGBottomDialogUtils.showAgreeAndLogin(isAgreed) {
                                                            QQLoginUtils.loginQQ(activity, qqLoginListener)
                                                        }
                                                    }
                                                },
                                            contentAlignment = Alignment.Center
                                        ) {
                                            Image(
                                                painter = painterResource(id = R.mipmap.qq_white),
                                                contentDescription = "QQ",
                                                modifier = Modifier.size(24.dp)
                                            )
                                        }
                                        // The spacer is added only when a scan icon follows, so a
                                        // lone QQ icon stays exactly centred.
                                        if (hasScanPermission) {
                                            Spacer(Modifier.width(24.dp))
                                        }
                                    }
                                    if (hasScanPermission) {
                                        Box(
                                            modifier = Modifier
                                                .size(44.dp)
                                                .shadow(2.dp, CircleShape)
                                                .background(Color(0xFF5E60CE), CircleShape)
                                                .clickable {
                                                    // The scan flow is wrapped in one lambda so the
                                                    // agreed branch and the dialog branch run identical
                                                    // code.
                                                    val scanLogin: () -> Unit = {
                                                        AGScanUtils.showLoginQRCode(activity, isAgreed.value) { onLoginSuccess() }
                                                    }
                                                    if (isAgreed.value) {
                                                        scanLogin()
                                                    } else {
                                                        AGBottomDialogUtils.showAgreeAndLogin(isAgreed) {
                                                            scanLogin()
                                                        }
                                                    }
                                                },
                                            contentAlignment = Alignment.Center
                                        ) {
                                            Icon(
                                                painter = painterResource(id = R.drawable.ic_scan_white),
                                                contentDescription = "Scan",
                                                modifier = Modifier.size(22.dp),
                                                tint = Color.White
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // This gap keeps the agreement row apart from the buttons when the content is
                    // tall enough to scroll and SpaceBetween adds nothing.
                    Spacer(Modifier.height(10.dp))

                    // Agreement
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 4.dp, bottom = 12.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // AgreementCheckRow receives the same isAgreed state that the buttons
                        // read, so ticking it lets later taps skip the dialog.
                        AgreementCheckRow(isAgreed)
                    }
                }
            }
        }
    }
}

/**
 * The loading indicator is shown before the model's one-key flow starts. The token the model
 * passes back is forwarded unchanged to loginWithUVerifyToken.
 */
private fun loginByUVerify(
    model: AGThirtyViewModel,
    activity: AGBaseActivity,
    onLoginSuccess: () -> Unit,
) {
    activity.showLoading()
    model.showOneKeyLogin(activity) { token ->
        loginWithUVerifyToken(model, activity, onLoginSuccess, token)
    }
}

private fun loginWithUVerifyToken(
    model: AGThirtyViewModel,
    activity: AGBaseActivity,
    onLoginSuccess: () -> Unit,
    token: String
) {
    // This logs in with type "U-Verify" and the one-key token. On success it dismisses the loading
    // indicator started in loginByUVerify before calling onLoginSuccess, so the indicator is gone
    // before the caller reacts.
    model.loginOrGetInfo(
        activity = activity,
        type = "U-Verify",
        oneKeyToken = token,
        success = {
            activity.dismissLoading()
            onLoginSuccess()
        }
    )
}
