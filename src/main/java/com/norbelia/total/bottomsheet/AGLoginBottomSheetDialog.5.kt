/*
 * Builds a bottom-sheet login form in Jetpack Compose that switches among password login, SMS-code
 * login, registration, password reset and a WeChat QR screen, depending on loginMode. All field
 * values, the code-button countdown and the loading flag live in remember state inside the
 * bottomContent lambda. The area code and every network call go through the fragment-scoped
 * AGLoginViewModel. A submit press first checks loading and the agreement checkbox, then picks a
 * ViewModel call by mode. Success callbacks end in handleLoginSuccessWithPasswordCheck, while
 * failures clear loading, show a message or switch the mode. Switching modes only reassigns
 * loginMode, so the whole layout recomposes with a different set of fields.
 */
package com.norbelia.total.bottomsheet

import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Phone
import androidx.compose.material.icons.outlined.Shield
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.viewModels

import com.norbelia.total.R
import com.norbelia.total.activity.ForgotPasswordActivity
import com.norbelia.total.bottomsheet.base.AGComposeBottomRightCloseSheetDialog
import com.norbelia.total.ui.COLOR_PRIMARY
import com.norbelia.total.ui.COLOR_WHITE
import com.norbelia.total.utils.AGLoginUtils
import com.norbelia.total.utils.AGScanUtils
import com.kongzue.dialogx.dialogs.MessageDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import unnamed.Colors
import unnamed.Toasts

/**
 * 登录方式：密码、验证码、注册、扫码
 */
enum class LoginMode {
    /**
     * The only mode whose form shows the other-way-to-login label, the WeChat icon and the scan
     * icon. When a login fails because no password is set, it steers the user to SMS or
     * FORGOT_PASSWORD.
     */
    PASSWORD,       // 使用密码登录
    /**
     * Shows the code field and the get-code button but hides the password row. Submit hands only
     * verifyCode to onSmsLogin.
     */
    SMS,            // 使用短信验证码登录
    /**
     * Adds the code field, a confirmation field and an optional invite code. A successful register
     * call is followed at once by a password login with the same phone, password and area.
     */
    REGISTER,       // 注册新账号
    /**
     * Replaces the whole form with the QR layout. No inputs, agreement row or submit button are
     * composed in this mode.
     */
    QR_CODE,        // 使用二维码登录
    /**
     * In this mode, input containing '@' is reset in place through forgetPasswordByEmail. Any
     * other input makes the submit button open ForgotPasswordActivity.
     */
    FORGOT_PASSWORD // 忘记密码（使用邮箱验证码）
}

/**
 * Bottom sheet that hosts the login form. isBindWechatOnly only relaxes the agreement check on the
 * scan-to-log-in icon, so that icon can open QR_CODE while the checkbox is unticked. The WeChat
 * icon and the submit button still require agreement.
 */
class AGLoginBottomSheetDialog(
    private val isBindWechatOnly: Boolean = false
) : AGComposeBottomRightCloseSheetDialog() {

    /**
     * Created lazily by viewModels(), so the instance is scoped to this fragment and lives beyond
     * recompositions of the sheet. It supplies regionMap, the areaCode flow, and every
     * verify-code, login, register and reset call used below.
     */
    val agLoginViewModel: AGLoginViewModel by viewModels()

    /**
     * The getter builds a new lambda on each access. The remember calls inside hold field values
     * for as long as that lambda stays at the same place in composition. Every branch of the
     * layout reads loginMode, so assigning it through onLoginMode is enough to swap which fields
     * are composed.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override val bottomContent: (@Composable () -> Unit)?
        get() = {
            val configuration = LocalConfiguration.current

            // 状态管理
            var phone by remember { mutableStateOf("") }
            var verifyCode by remember { mutableStateOf("") }
            var pwd by remember { mutableStateOf("") }
            var rPwd by remember { mutableStateOf("") }
            var isAgree by remember { mutableStateOf(false) }
            var wechatQrBitmap by remember { mutableStateOf<Bitmap?>(null) }
            var loading by remember { mutableStateOf(false) }
            var inviteCode by remember { mutableStateOf("") }

            // 是否显示邀请码输入框
            var showInviteCode by remember { mutableStateOf(false) }

            // 切换密码状态
            var pwdVisibility by remember { mutableStateOf(false) }
            var pwdVisibility1 by remember { mutableStateOf(false) }

            // 激活时间状态
            var waitTime by remember { mutableStateOf(60L) }
            var activeTime by remember { mutableStateOf(false) }

            // 是否为忘记密码模式下，使用邮箱验证码的开关
            // 默认为 false (使用短信验证码)，只有开启时才使用邮箱
            var useEmailForReset by remember { mutableStateOf(false) }

            val onLoginMode: (LoginMode) -> Unit = { mode ->
                loginMode = mode
            }

            val productName: String = R.string.app_name.label()
            val context = LocalContext.current

            // --- Helper Functions ---

            // 获取当前显示的提示文案
            fun getHintText(): String {
                // Picks the text for the read-only banner from loginMode and the configuration's
                // language. The Chinese texts embed productName, and so does the English text for
                // FORGOT_PASSWORD. Because this when is exhaustive and used as a value, any new
                // LoginMode needs a case here to compile.
                return when (loginMode) {
                    LoginMode.PASSWORD -> if (configuration.isChinese()) "请输入${productName}登录密码/国际版登录密码"
                    else "Please enter your login password\nIntl ver.password"

                    LoginMode.SMS -> if (configuration.isChinese()) "请输入${productName}注册手机号/国际版注册手机号"
                    else "Please enter your registered\nmobile number Intl ver.mobile number"

                    // REGISTER asks for a phone number, an email or an international number. The
                    // register call later sends the phone field exactly as typed.
                    LoginMode.REGISTER -> if (configuration.isChinese()) "请输入您的手机号/邮箱/国际版手机号"
                    else "Please Input Your Mobile /Email /intl ver.mobile Number Here"

                    // FORGOT_PASSWORD mentions both phone and mailbox because the submit branch
                    // splits on whether the entry contains '@'.
                    LoginMode.FORGOT_PASSWORD -> if (configuration.isChinese()) "请输入${productName}注册手机号/邮箱"
                    else "Please type your $productName\nregistered mobile number/mailbox"

                    LoginMode.QR_CODE -> if (configuration.isChinese()) "请输入${productName}注册手机号"
                    else "Please Input Registered Mobile Number"
                }
            }

            // 获取验证码输入框 Hint/Label
            @Composable
            fun getVerifyCodeHintText(): @Composable (() -> Unit) {
                // Returns a label composable rather than a plain string, so the result can be
                // passed straight in as a placeholder. The mailbox wording appears only in
                // FORGOT_PASSWORD with useEmailForReset true; every other case uses the generic
                // verify-code text.
                return defaultLabel(
                    if (loginMode == LoginMode.FORGOT_PASSWORD) {
                        // 邮箱模式下文案优化
                        if (useEmailForReset) stringResource(R.string.mailbox_verification_code) else stringResource(
                            R.string.please_input_verify_code
                        )
                    } else {
                        stringResource(R.string.please_input_verify_code)
                    }
                )
            }

            fun showVerifyCodeView(): Boolean {
                // Code entry belongs to REGISTER, SMS and FORGOT_PASSWORD; PASSWORD and QR_CODE
                // never show it. The same test also controls the get-code button and the
                // already-have-account link further down.
                return loginMode == LoginMode.REGISTER
                        || loginMode == LoginMode.SMS
                        || loginMode == LoginMode.FORGOT_PASSWORD
            }

            // 判断是否显示密码输入框：SMS 模式不显示
            fun showPasswordView(): Boolean {
                // Only SMS hides the password row. FORGOT_PASSWORD needs it for the new password,
                // REGISTER for the initial one, and PASSWORD for logging in.
                return when (loginMode) {
                    LoginMode.SMS -> false
                    LoginMode.FORGOT_PASSWORD -> true // 忘记密码模式下始终显示密码框
                    else -> true
                }
            }

            fun showPasswordConfirmationView(): Boolean {
                // A second password field appears only in the two modes where a password is being
                // set: REGISTER and FORGOT_PASSWORD.
                return loginMode == LoginMode.REGISTER || (loginMode == LoginMode.FORGOT_PASSWORD)
            }

            fun showGetVerifyCodeView(): Boolean {
                // Mirrors showVerifyCodeView, so the get-code button never appears without a field
                // to type the received code into.
                return showVerifyCodeView()
            }

            // 定时器逻辑
            LaunchedEffect(activeTime) {
                if (activeTime) {
                    // The loop only suspends on delay, so running it under Dispatchers.IO blocks
                    // no thread. Each decrement is switched back to Main before it touches the
                    // snapshot state that the button label reads.
                    withContext(Dispatchers.IO) {
                        // Example: starting from 60, the loop runs sixty times about a second
                        // apart. The label steps 60s, 59s, down to 1s, and the loop exits once
                        // waitTime reaches 0.
                        while (waitTime > 0) {
                            delay(1000L)
                            withContext(Dispatchers.Main) { waitTime -= 1 }
                        }
                        // Restoring 60 before clearing activeTime makes the next request start a
                        // full minute again. The button re-enables only after this reset, because
                        // its enabled flag is !activeTime.
                        waitTime = 60
                        activeTime = false
                    }
                }
            }

            // --- UI Layout ---

            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = Dp(value = 15F),
                        vertical = Dp(value = 24F)
                    )
            ) {
                // Creates all fifteen references on every composition, even though each mode links
                // only some of them. Elements refer to each other's edges; for example, the
                // agreement row hangs below wechatThirdIcon in every non-QR mode.
                val (
                    topLayout, title, productDescribeText,
                    editTextLayout,
                    loginWithText, wechatThirdIcon,
                    authorizeText, authorizeCheckBox, agreementText, authorizeText2,
                    startButton, unregisterButton, forgetPasswordButton,
                    imageContainer, qrCodeIcon
                ) = createRefs()

                // QR_CODE replaces the entire form. The only way back from here is the
                // other-way-to-login button, which sets PASSWORD.
                if (loginMode == LoginMode.QR_CODE) {
                    // === 二维码界面渲染 ===
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(Dp(value = 150F))
                            .constrainAs(imageContainer) {
                                // Pinned to the top and stretched between both parent edges,
                                // giving a full-width 150 dp strip for the scan artwork and the QR
                                // bitmap.
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            }) {
                        // The scan artwork sits at the right end of the Box. The spinner and the
                        // QR bitmap are stacked over it in the same Box and drawn in declaration
                        // order, so the bitmap ends up on top.
                        NorbeliaImage.Drawable(
                            drawableRes = R.drawable.icon_wechat_card_login_qrcode_scan_true,
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .padding(bottom = Dp(value = 20F), end = Dp(value = 10F))
                                .size(Dp(value = 150F))
                        )
                        // Centred over the artwork while loading is true. This is the same flag
                        // the submit button uses for its own spinner.
                        if (loading) {
                            CircularProgressIndicator(
                                modifier = Modifier.align(Alignment.Center),
                                color = COLOR_WHITE
                            )
                        }
                        // Drawn only once wechatQrBitmap holds a bitmap, scaled to 120 dp. While
                        // it is null, the strip shows just the artwork and, if loading is true,
                        // the spinner.
                        wechatQrBitmap?.let {
                            androidx.compose.foundation.Image(
                                bitmap = it.asImageBitmap(),
                                contentDescription = "wechat qr",
                                modifier = Modifier.size(Dp(value = 120F))
                            )
                        }
                    }
                    // The text column is linked 12 dp below imageContainer and to the parent's
                    // start edge, so it follows the image strip's height.
                    Column(
                        modifier = Modifier
                            .padding(15.dp)
                            .constrainAs(title) {
                                top.linkTo(imageContainer.bottom, margin = Dp(value = 12F))
                                start.linkTo(parent.start)
                            },
                    ) {
                        // productName is passed as the format argument, so the title names the app
                        // being scanned for.
                        Text(
                            text = stringResource(R.string.scan_xm, productName),
                            modifier = Modifier,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            text = stringResource(
                                R.string.after_scanning_subscription_tips,
                                "example_wechat_id"
                            ),
                            modifier = Modifier.padding(top = Dp(value = 50F)),
                            fontSize = 12.sp,
                            color = Colors.DefaultPalette.textColorMinor(),
                        )
                        // Needs an attached activity and a non-null wechatQrBitmap. With no
                        // activity the press does nothing, and the !! operator throws if the
                        // bitmap is still null.
                        TextButton(
                            onClick = {
                                // 保存二维码并打开微信扫码
                                val activity = this@AGLoginBottomSheetDialog.activity
                                if (activity != null) {
                                    AGScanUtils.saveQRCodeAndOpenWeChat(activity, wechatQrBitmap!!)
                                }
                            },
                            modifier = Modifier.padding(top = Dp(value = 30F))
                        ) {
                            Text(
                                text = stringResource(R.string.get_operation_link),
                                fontSize = 16.sp,
                                color = COLOR_WHITE
                            )
                        }
                        // 返回密码登录
                        TextButton(
                            onClick = {
                                onLoginMode(LoginMode.PASSWORD)
                            },
                            modifier = Modifier.padding(top = Dp(value = 10F))
                        ) {
                            // Uses the same label as the link shown in other modes. Here it is the
                            // only way out of QR_CODE, back to PASSWORD.
                            Text(
                                text = stringResource(R.string.other_way_to_login),
                                fontSize = 14.sp,
                                color = Color.Gray
                            )
                        }

                    }

                } else {

                    // The form stacks vertically inside this Column, which is anchored to the top
                    // of the ConstraintLayout across its full width.
                    Column(
                        modifier = Modifier
                            .padding(15.dp)
                            .fillMaxWidth()
                            .constrainAs(topLayout) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            }
                    ) {
                        // The launcher icon resource, drawn in the header clipped to a 45 dp
                        // circle beside the product name.
                        val productIcon = R.mipmap.ic_launcher.pic()

                        // Header
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = Dp(value = 39F))
                        ) {
                            NorbeliaImage.Drawable(
                                drawableRes = productIcon,
                                modifier = Modifier
                                    .padding(all = Dp(value = 15F))
                                    .size(Dp(value = 45F))
                                    .clip(CircleShape)
                            )
                            Text(
                                text = productName,
                                modifier = Modifier.padding(all = Dp(value = 15F)),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                                color = Colors.DefaultPalette.textColorMajor()
                            )
                        }

                        // Description
                        val describeText = when (loginMode) {
                            // Subtitle chosen by mode. The when must be exhaustive because its
                            // value is used, which is why QR_CODE has a case even though this
                            // branch runs only when loginMode is not QR_CODE.
                            LoginMode.PASSWORD -> {
                                if (configuration.isChinese()) "密码登录" else "Password Login"
                            }

                            LoginMode.SMS -> {
                                if (configuration.isChinese()) "验证码登录" else "SMS Login"
                            }

                            LoginMode.REGISTER -> {
                                if (configuration.isChinese()) "设置初始密码" else "Set Initial Password"
                            }

                            LoginMode.FORGOT_PASSWORD -> {
                                // 动态标题提示
                                if (configuration.isChinese()) "设置新密码" else "Set New Password"
                            }

                            LoginMode.QR_CODE -> {
                                if (configuration.isChinese()) "设置初始密码" else "Set Initial Password"
                            }
                        }

                        // Bold subtitle centred across the full width, placed between the header
                        // and the hint banner.
                        Text(
                            text = describeText,
                            modifier = Modifier
                                .padding(all = (15).dp)
                                .fillMaxWidth()
                                .wrapContentHeight(Alignment.CenterVertically)
                                .align(Alignment.CenterHorizontally),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold,
                            color = Colors.DefaultPalette.textColorMajor()
                        )

                        // Hint Text
                        BasicAGTextFiled(
                            value = getHintText(),
                            maxLines = 2,
                            valueChange = {},
                            textStyle = TextStyle(
                                fontSize = 15.sp,
                                color = Colors.DefaultPalette.textColorMajor()
                            ),
                            leadingIcon = {
                                Icon(
                                    imageVector = if (loginMode == LoginMode.PASSWORD) {
                                        // Lock icon for PASSWORD and REGISTER, phone icon for SMS
                                        // and FORGOT_PASSWORD. The field is read-only and its
                                        // valueChange does nothing, so it only displays
                                        // getHintText in at most two lines.
                                        Icons.Outlined.Lock
                                    } else if (loginMode == LoginMode.REGISTER) {
                                        Icons.Outlined.Lock
                                    } else {
                                        Icons.Outlined.Phone
                                    },
                                    contentDescription = null,
                                    tint = Color.Gray
                                )
                            },
                            readOnly = true
                        )

                        // 2. 输入框 (Phone)
                        OutlinedTextField(
                            colors = agTextFiledColors(),
                            shape = MaterialTheme.shapes.small,
                            value = phone,
                            onValueChange = {
                                if (loginMode == LoginMode.FORGOT_PASSWORD && (it.contains("@") || phone.contains(
                                        "@"
                                    ))
                                ) {
                                    // In FORGOT_PASSWORD the field accepts either a phone number
                                    // or an email. Once the new or the old text contains '@', the
                                    // input is treated as an email and stored unchanged.
                                    phone = it
                                    // Email logic
                                } else {
                                    // Phone logic
                                    phone = if (phone.isEmpty() && it == "0") it else it
                                }
                            },
                            modifier = Modifier
                                .padding(all = (6).dp)
                                .height(Dp(value = 48F))
                                .padding(start = Dp(value = 6F))
                                .fillMaxWidth()
                                .constrainAs(editTextLayout) {
                                    top.linkTo(productDescribeText.bottom)
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                },
                            placeholder = {
                                Text(
                                    text = if (loginMode == LoginMode.FORGOT_PASSWORD) {
                                        // The placeholder widens to phone-or-email only in
                                        // FORGOT_PASSWORD. This matches the '@' handling in
                                        // onValueChange, the prefix and the suffix, which all
                                        // single out that mode.
                                        getString(R.string.mobile_or_email_tips)
                                    } else {
                                        getString(R.string.mobile)
                                    },
                                    fontSize = 12.sp
                                )
                            },
                            prefix = {
                                if (!(loginMode == LoginMode.FORGOT_PASSWORD && (phone.contains("@")))) {
                                    // The area-code picker is hidden once a FORGOT_PASSWORD entry
                                    // contains '@', since an email address takes no dialling
                                    // prefix. In every other case the picker is shown.
                                    val regionMap = agLoginViewModel.regionMap
                                    // The open flag is remembered inside the prefix. When the
                                    // prefix leaves composition, for example after an '@' is
                                    // typed, the flag starts again as closed.
                                    var expanded by remember { mutableStateOf(false) }
                                    val selectedArea by agLoginViewModel.areaCode.collectAsState()

                                    // Both the box's expand request and the button's click flip
                                    // expanded. Choosing an item or dismissing the menu sets it to
                                    // false.
                                    androidx.compose.material3.ExposedDropdownMenuBox(
                                        expanded = expanded,
                                        onExpandedChange = { expanded = !expanded }) {
                                        TextButton(
                                            onClick = {
                                                expanded = !expanded
                                            },
                                            modifier = Modifier
                                                .width(Dp(value = 70F))
                                                .background(
                                                    Color.LightGray,
                                                    RoundedCornerShape(Dp(value = 6F))
                                                )
                                        ) {
                                            // The label reads areaCode.value directly, with a plus
                                            // sign in front; for example, a stored code of 44
                                            // shows as +44.
                                            Text(
                                                text = "+${agLoginViewModel.areaCode.value}",
                                                color = Colors.DefaultPalette.textColorMajor(),
                                                fontSize = 12.sp
                                            )
                                            Icon(
                                                imageVector = Icons.Filled.ArrowDropDown,
                                                contentDescription = null,
                                                tint = Color.Gray
                                            )
                                        }
                                        // Called within the ExposedDropdownMenuBox scope, which
                                        // anchors the list under the area button.
                                        ExposedDropdownMenu(
                                            expanded = expanded,
                                            onDismissRequest = { expanded = false }) {
                                            // Each regionMap entry is destructured into a display
                                            // label and its code. Choosing an entry stores only
                                            // the code in the ViewModel and closes the menu; the
                                            // label is used just for the item text.
                                            regionMap.forEach { (label, code) ->
                                                androidx.compose.material3.DropdownMenuItem(
                                                    onClick = {
                                                        agLoginViewModel.updateAreaCode(code)
                                                        expanded = false
                                                    },
                                                    text = { Text("$label ($code)") }
                                                )
                                            }
                                        }
                                    }
                                }
                            },
                            suffix = {
                                if (loginMode == LoginMode.FORGOT_PASSWORD) {
                                    // 输入是邮箱显示清除
                                    if (phone.isNotEmpty() && phone.contains("@")) {
                                        // In FORGOT_PASSWORD the clear button appears only for an
                                        // email. A phone number typed in that mode gets no clear
                                        // button.
                                        IconButton(onClick = { phone = "" }) {
                                            Icon(
                                                imageVector = Icons.Outlined.Cancel,
                                                contentDescription = "",
                                                tint = Color.Gray
                                            )
                                        }
                                    }
                                } else {
                                    // 普通模式
                                    if (phone.isNotEmpty()) {
                                        // All other modes show the clear button for any non-empty
                                        // input. Pressing it empties phone, which also brings back
                                        // the area picker in FORGOT_PASSWORD.
                                        IconButton(onClick = { phone = "" }) {
                                            Icon(
                                                imageVector = Icons.Outlined.Cancel,
                                                contentDescription = "",
                                                tint = Color.Gray
                                            )
                                        }
                                    }
                                }
                            },
                            singleLine = true
                        )

                        // 3. 验证码输入框
                        if (showVerifyCodeView()) {
                            // The code is stored exactly as typed. It is passed unchanged to
                            // onSmsLogin, register or forgetPasswordByEmail, depending on the
                            // mode.
                            BasicAGTextFiled(
                                value = verifyCode,
                                valueChange = {
                                    verifyCode = it
                                },
                                placeholder = getVerifyCodeHintText(),
                                modifier = Modifier.padding(horizontal = Dp(value = 6F)),
                                leadingIcon = {
                                    Icon(
                                        imageVector = Icons.Outlined.Shield,
                                        contentDescription = null
                                    )
                                },
                                suffix = {
                                    if (verifyCode.isNotEmpty()) {
                                        // Clears only verifyCode. It does not touch the countdown,
                                        // so a running timer keeps the get-code button disabled.
                                        IconButton(onClick = { verifyCode = "" }) {
                                            Icon(
                                                imageVector = Icons.Outlined.Cancel,
                                                contentDescription = "",
                                                tint = Color.Gray
                                            )
                                        }
                                    }
                                },
                            )
                        }

                        // 4. 获取验证码按钮
                        if (showGetVerifyCodeView()) {
                            // Email versus phone is decided from the current phone text, not from
                            // the mode. An entry containing '@' requests an email code even in
                            // REGISTER or SMS, provided it does not start with '.' or '^'.
                            TextButton(
                                onClick = {
                                    val isEmail = phone.contains("@")
                                    val isValidEmail =
                                        isEmail && !phone.startsWith(".") && !phone.startsWith("^")

                                    if (isValidEmail) {
                                        // 发送邮件
                                        agLoginViewModel.getEmailVerifyCode(
                                            phone,
                                            {
                                                // The countdown starts only in the success callback.
                                                // A failed request shows the message and leaves the
                                                // button enabled for an immediate retry.
                                                Toasts.show(getString(R.string.get_email_verify_code_success))
                                                activeTime = true
                                            },
                                            { code, msg ->
                                                Toasts.show(msg)
                                            }
                                        )
                                    } else {
                                        // The accepted phone length depends on the area. A China
                                        // area accepts 8 or 11 characters; any other area accepts
                                        // only 11. For example, an 8-character entry passes here
                                        // but is rejected by the next check when the area is not
                                        // China.
                                        if (agLoginViewModel.getCountryCode()
                                                .isChinaArea() && (phone.isEmpty() || (phone.length != 11 && phone.length != 8))
                                        ) {
                                            Toasts.show(getString(R.string.error_phone_input_check))
                                            // return@TextButton leaves the click lambda without
                                            // sending a request and without starting the
                                            // countdown.
                                            return@TextButton
                                        }
                                        if (!agLoginViewModel.getCountryCode()
                                                .isChinaArea() && (phone.isEmpty() || (phone.length != 11))
                                        ) {
                                            Toasts.show(getString(R.string.error_phone_input_check))
                                            return@TextButton
                                        }
                                        // 发送短信
                                        agLoginViewModel.getPhoneVerificationCode(
                                            phone,
                                            {
                                                // A phone code request mirrors the email path: a
                                                // toast and the countdown on success, and the server
                                                // message on failure.
                                                Toasts.show(getString(R.string.get_verify_code_success))
                                                activeTime = true
                                            },
                                            { code, msg ->
                                                Toasts.show(msg)
                                            }
                                        )
                                    }
                                },
                                enabled = !activeTime,
                                shape = RoundedCornerShape(0),
                                contentPadding = PaddingValues(0.dp),
                                modifier = Modifier
                                    .padding(start = Dp(value = 6F))
                                    .align(Alignment.End)
                            ) {
                                // While counting, the label shows the remaining seconds, such as
                                // 42s. Otherwise it shows the get-code text.
                                Text(
                                    if (activeTime) "${waitTime}s" else stringResource(R.string.forget_reset_password_get_verify_code),
                                    fontSize = 12.sp
                                )
                            }
                        }

                        // 5. 密码输入框
                        if (showPasswordView()) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier.padding(horizontal = Dp(value = 6F))
                            ) {
                                Icon(
                                    imageVector = Icons.Outlined.Lock,
                                    contentDescription = null
                                )
                                // The BasicTextField keeps pwd exactly as typed. The visual
                                // transformation only changes what is drawn, so toggling
                                // visibility never alters the stored value.
                                BasicTextField(
                                    value = pwd,
                                    onValueChange = {
                                        pwd = it
                                    },
                                    modifier = Modifier.weight(1f),
                                    singleLine = true,
                                    visualTransformation = if (pwdVisibility) {
                                        VisualTransformation.None
                                    } else {
                                        PasswordVisualTransformation()
                                    },
                                    decorationBox = { innerTextField ->
                                        Box(contentAlignment = Alignment.CenterStart) {
                                            // 未输入时显示提示文字
                                            if (pwd.isEmpty()) {
                                                // The placeholder is drawn under innerTextField only
                                                // while pwd is empty. It uses the new-password
                                                // string in every mode that shows this row,
                                                // including PASSWORD.
                                                Text(
                                                    text = stringResource(R.string.please_input_new_password),
                                                    color = Color.Gray,
                                                    fontSize = 14.sp
                                                )
                                            }
                                            // innerTextField must be called for the editable text
                                            // to appear at all. The Box lets the placeholder and
                                            // the text share the same start-aligned slot.
                                            innerTextField()
                                        }
                                    }
                                )
                                // Flips only pwdVisibility. The confirmation field keeps its own
                                // pwdVisibility1, so revealing one password never reveals the
                                // other.
                                IconButton(onClick = {
                                    pwdVisibility = !pwdVisibility
                                }) {
                                    Icon(
                                        imageVector = if (pwdVisibility) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                                        contentDescription = null,
                                        tint = Color.Gray
                                    )
                                }
                            }
                        }

                        // 6. 确认密码 (Register / Forgot Password)
                        if (showPasswordConfirmationView()) {
                            // The confirmation input is held in rPwd, separate from pwd, and has
                            // its own eye toggle in the suffix. Like the main password, it is
                            // masked by default.
                            BasicAGTextFiled(
                                value = rPwd,
                                valueChange = {
                                    rPwd = it
                                },
                                modifier = Modifier.padding(horizontal = Dp(value = 6F)),
                                leadingIcon = {
                                    Icon(
                                        imageVector = Icons.Outlined.Lock,
                                        contentDescription = null
                                    )
                                },
                                suffix = {
                                    IconButton(onClick = {
                                        pwdVisibility1 = !pwdVisibility1
                                    }) {
                                        Icon(
                                            imageVector = if (pwdVisibility1) Icons.Filled.Visibility else Icons.Outlined.VisibilityOff,
                                            contentDescription = "",
                                            tint = Color.Gray
                                        )
                                    }
                                },
                                placeholder = stringResource(R.string.configure_new_password).label(),
                                visualTransformation = if (pwdVisibility1) {
                                    VisualTransformation.None
                                } else {
                                    PasswordVisualTransformation()
                                }
                            )
                        }
                        // The invite code entry exists only in REGISTER. Tapping the link expands
                        // it; the cancel icon collapses it and clears the text.
                        if (loginMode == LoginMode.REGISTER) {
                            if (showInviteCode) {
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    modifier = Modifier.padding(horizontal = Dp(value = 6F))
                                ) {
                                    Box(modifier = Modifier.weight(1f)) {
                                        // The input is truncated before it is uppercased. For
                                        // example, pasting abc1234x keeps abc123 and stores
                                        // ABC123.
                                        BasicTextField(
                                            value = inviteCode,
                                            onValueChange = {
                                                // 邀请码最多 6 位，统一转为大写
                                                inviteCode = it.take(6).uppercase()
                                            },
                                            modifier = Modifier.fillMaxWidth(),
                                            textStyle = TextStyle(
                                                color = MaterialTheme.colorScheme.onSurface,
                                                fontSize = 15.sp,
                                                fontWeight = FontWeight.Bold
                                            ),
                                            singleLine = true,
                                            decorationBox = { innerTextField ->
                                                Box(contentAlignment = Alignment.CenterStart) {
                                                    // The placeholder shows only while inviteCode is
                                                    // empty, using the same label as the collapsed link.
                                                    if (inviteCode.isEmpty()) {
                                                        Text(
                                                            text = stringResource(R.string.invite_code_label),
                                                            color = Color.Gray,
                                                            fontSize = 13.sp
                                                        )
                                                    }
                                                    innerTextField()
                                                }
                                            }
                                        )
                                    }
                                    // Clearing and hiding happen together. A later register sends
                                    // an empty invite, and the submit also ignores inviteCode
                                    // whenever showInviteCode is false.
                                    IconButton(onClick = {
                                        inviteCode = ""
                                        showInviteCode = false
                                    }) {
                                        Icon(
                                            imageVector = Icons.Outlined.Cancel,
                                            contentDescription = "",
                                            tint = Color.Gray
                                        )
                                    }
                                }
                            } else {
                                // The collapsed state: a tappable label in the primary colour that
                                // sets showInviteCode to true.
                                Text(
                                    text = stringResource(R.string.invite_code_label),
                                    fontSize = 12.sp,
                                    color = COLOR_PRIMARY,
                                    modifier = Modifier
                                        .padding(all = Dp(value = 6F))
                                        .clickable {
                                            showInviteCode = true
                                        }
                                )
                            }
                        }

                        // 7. 登录提交按钮
                        val loginButtonText = when (loginMode) {
                            // REGISTER reuses the already-have-account string as the button
                            // caption. Every other mode shows a login caption in the
                            // configuration's language.
                            LoginMode.REGISTER -> {
                                getString(R.string.already_have_account_get_login)

                            }

                            // 是否是中文
                            else -> if (configuration.isChinese()) "立即登录/国际版登录" else "Login immediately"
                        }

                        // 判断是邮箱还是手机号，决定提示语和找回密码方式
                        val isEmail = phone.contains("@")

                        // Two guards run before any mode is handled. A press while loading returns
                        // at once (enabled = !loading also covers this), and an unticked agreement
                        // box shows a toast and sends nothing.
                        Button(
                            onClick = {
                                if (loading) {
                                    return@Button
                                }
                                if (!isAgree) {
                                    Toasts.show(getString(R.string.please_agree_privacy_policy))
                                    return@Button
                                }

                                if (loginMode == LoginMode.PASSWORD) {
                                    // loading is set before the request, so the button turns into
                                    // a spinner and further presses are ignored until a callback
                                    // clears the flag.
                                    loading = true
                                    // The area code is read once at press time and passed as
                                    // areaLabel. Changing the picker afterwards does not affect a
                                    // request already in flight.
                                    val area = agLoginViewModel.areaCode.value
                                    agLoginViewModel.loginByPwd(
                                        phone = phone,
                                        pwd = pwd,
                                        areaLabel = area,
                                        success = {
                                            if (isAdded) {
                                                // Every callback is guarded by isAdded, because
                                                // getString and dialog work need the fragment to
                                                // still be attached when the response arrives.
                                                Toasts.show(getString(R.string.login_success))
                                                // The shared end point for every successful login in
                                                // this form, including the automatic logins after
                                                // registering or resetting and the native WeChat
                                                // login.
                                                handleLoginSuccessWithPasswordCheck()
                                            }
                                        },
                                        again = { code, msg ->
                                            if (isAdded) {
                                                // loading is cleared before branching, so the button
                                                // is usable again whether a dialog or a toast
                                                // follows.
                                                loading = false
                                                // 密码未设置处理逻辑
                                                if (msg.contains("未设置密码") || msg.contains("尚未设置密码") || msg.contains(
                                                        "password_not_set"
                                                    ) || msg.contains("not set")
                                                ) {
                                                    // An unset password is recognised by substrings of
                                                    // the server message, in Chinese or English; for
                                                    // example, any message containing not set qualifies.
                                                    // The fragment's activity is read once here, and
                                                    // with no activity attached no dialog is shown.
                                                    val activity = activity
                                                    if (activity != null) {
                                                        // isEmail picks the recovery route. Email accounts
                                                        // are offered a reset that switches to
                                                        // FORGOT_PASSWORD, while phone accounts are offered
                                                        // a switch to SMS login.
                                                        if (isEmail) {
                                                            MessageDialog.show(
                                                                activity.getString(R.string.set_login_password_title),
                                                                activity.getString(R.string.email_password_not_set_desc),
                                                                activity.getString(R.string.reset_password),
                                                                activity.getString(R.string.cancel)
                                                            )
                                                                .setOkButton { pd, _ ->
                                                                    onLoginMode(
                                                                        LoginMode.FORGOT_PASSWORD
                                                                    );
                                                                    false
                                                                }
                                                        } else {
                                                            MessageDialog.show(
                                                                activity.getString(R.string.set_login_password_title),
                                                                activity.getString(R.string.password_not_set_switch_sms_desc),
                                                                activity.getString(R.string.sms_login),
                                                                activity.getString(R.string.cancel)
                                                            )
                                                                .setOkButton { pd, _ -> onLoginMode(LoginMode.SMS); false }
                                                        }
                                                    }
                                                } else {
                                                    // Any other failure message is shown as it arrives.
                                                    Toasts.show(msg)
                                                }
                                            }
                                        }
                                    )
                                } else if (loginMode == LoginMode.SMS) {
                                    // SMS login hands verifyCode to onSmsLogin. This branch
                                    // neither sets loading nor checks the agreement beyond the
                                    // guard above.
                                    onSmsLogin(verifyCode)
                                } else if (loginMode == LoginMode.REGISTER) {

                                    // --- 注册逻辑 ---
                                    val invite = if (!showInviteCode) "" else inviteCode.trim()
                                    // The invite is computed first: an empty string whenever the
                                    // field is hidden, otherwise the trimmed code. loading then
                                    // blocks repeat presses.
                                    loading = true
                                    val area = agLoginViewModel.areaCode.value
                                    // Arguments are positional: phone, password, verify code,
                                    // area, invite, then the success callback and the failure
                                    // callback.
                                    agLoginViewModel.register(
                                        phone,
                                        pwd,
                                        verifyCode,
                                        area,
                                        invite,
                                        {
                                            // 注册成功，先 Toast 提示
                                            Toasts.show(getString(R.string.register_success))
                                            // After registering, the same phone, password and area
                                            // are used for an automatic password login. If that
                                            // login fails, the form drops to PASSWORD so the user
                                            // can log in by hand.
                                            agLoginViewModel.loginByPwd(
                                                phone = phone,
                                                pwd = pwd,
                                                areaLabel = area,
                                                success = {
                                                    if (isAdded) {
                                                        handleLoginSuccessWithPasswordCheck()
                                                    }
                                                },
                                                again = { code, msg ->
                                                    if (isAdded) {
                                                        loading = false
                                                        onLoginMode(LoginMode.PASSWORD)
                                                    }
                                                }
                                            )
                                        },
                                        { code, msg ->
                                            if (isAdded) {
                                                // A register failure clears loading and shows the
                                                // server message. The form stays in REGISTER with
                                                // its fields intact.
                                                loading = false
                                                Toasts.show(msg)
                                            }
                                        }
                                    )

                                } else if (loginMode == LoginMode.FORGOT_PASSWORD) {
                                    // --- 重置密码逻辑 ---
                                    if (isEmail) {
                                        // Email reset: loading is set here, because this path
                                        // makes network calls and the phone path below does not.
                                        loading = true
                                        // area is needed only for the follow-up login.
                                        // forgetPasswordByEmail itself takes the email, the new
                                        // password and the emailed code.
                                        val area = agLoginViewModel.areaCode.value
                                        // 提交重置密码
                                        agLoginViewModel.forgetPasswordByEmail(
                                            phone, // email
                                            pwd, // new password
                                            verifyCode, // email code
                                            {
                                                // On a successful reset, the new password is used at
                                                // once to log in, mirroring the register flow. If
                                                // that login fails, the form returns to PASSWORD.
                                                Toasts.show(getString(R.string.reset_password_success_and_please_login))
                                                agLoginViewModel.loginByPwd(
                                                    phone = phone,
                                                    pwd = pwd,
                                                    areaLabel = area,
                                                    success = {
                                                        if (isAdded) {
                                                            handleLoginSuccessWithPasswordCheck()
                                                        }
                                                    },
                                                    again = { code, msg ->
                                                        if (isAdded) {
                                                            loading = false
                                                            onLoginMode(LoginMode.PASSWORD)
                                                        }
                                                    }
                                                )
                                            },
                                            { code, msg ->
                                                if (isAdded) {
                                                    // A reset failure clears loading and shows the
                                                    // message. The form stays in FORGOT_PASSWORD, so the
                                                    // user can correct the code or the password and
                                                    // retry.
                                                    loading = false
                                                    Toasts.show(msg)
                                                }
                                            }
                                        )
                                    } else {
                                        // A phone number in FORGOT_PASSWORD is not reset in this
                                        // sheet. The press opens ForgotPasswordActivity with an
                                        // Intent that carries no extras, so the typed number is
                                        // not passed along.
                                        val activity = activity
                                        if (activity != null) {
                                            activity.startActivity(
                                                Intent(
                                                    activity,
                                                    ForgotPasswordActivity::class.java
                                                )
                                            )
                                        }
                                    }
                                }
                            },
                            enabled = !loading,
                            shape = RoundedCornerShape(Dp(value = 6F)),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = COLOR_PRIMARY
                            ),
                            contentPadding = PaddingValues(all = Dp(value = 12F)),
                            modifier = Modifier
                                .padding(all = Dp(value = 6F))
                                .fillMaxWidth()
                                .constrainAs(forgetPasswordButton) {
                                    top.linkTo(unregisterButton.bottom)
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                }) {
                            // While loading, a 20 dp white spinner replaces the caption inside the
                            // same button.
                            if (loading) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(Dp(value = 20F)),
                                    color = COLOR_WHITE,
                                    strokeWidth = Dp(value = 2F)
                                )
                            } else {
                                Text(
                                    text = loginButtonText,
                                    color = COLOR_WHITE,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }
                    }

                    // 登录协议、登录选项  构造标签
                    if (loginMode != LoginMode.REGISTER && loginMode != LoginMode.SMS && loginMode != LoginMode.FORGOT_PASSWORD) {

                        // Third Party Login Options
                        Text(
                            text = stringResource(R.string.other_way_to_login),
                            fontSize = 10.sp,
                            modifier = Modifier
                                .padding(top = Dp(value = 12F))
                                .constrainAs(loginWithText) {
                                    // Inside this non-QR branch, the surrounding condition leaves
                                    // only PASSWORD. So the label, the WeChat icon and the scan
                                    // icon appear only in password login.
                                    top.linkTo(forgetPasswordButton.bottom)
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                },
                            color = Color.Gray
                        )

                        // WeChat：已安装微信时使用原生登录，否则切换到扫码登录
                        NorbeliaImage(
                            drawableRes = R.mipmap.ic_wechat.pic(),
                            modifier = Modifier
                                .size(Dp(value = 42F))
                                .padding(top = Dp(value = 6F), end = Dp(value = 12F))
                                .clip(CircleShape)
                                .constrainAs(wechatThirdIcon) {
                                    top.linkTo(loginWithText.bottom)
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                }
                                .clickable {
                                    // Native WeChat login always needs the agreement box ticked,
                                    // whatever the value of isBindWechatOnly.
                                    if (!isAgree) {
                                        Toasts.show(getString(R.string.please_agree_privacy_policy))
                                        return@clickable
                                    }
                                    // With WeChat installed, the native flow runs and its callback
                                    // ends in handleLoginSuccessWithPasswordCheck. Without it, the
                                    // form falls back to the QR_CODE screen.
                                    if (AGLoginUtils.isWeChatInstalled(context)) {
                                        AGLoginUtils.loginWechatNative(context) {
                                            handleLoginSuccessWithPasswordCheck()
                                        }
                                    } else {
                                        onLoginMode(LoginMode.QR_CODE)
                                    }
                                }
                        )

                        // 扫码登录
                        NorbeliaImage.Drawable(
                            drawableRes = R.drawable.icon_wechat_card_login_qrcode_scan_true,
                            modifier = Modifier
                                .size(Dp(value = 42F))
                                .padding(top = Dp(value = 6F))
                                .constrainAs(qrCodeIcon) {
                                    // Placed against the WeChat icon's end edge, on the same row
                                    // under the label.
                                    top.linkTo(loginWithText.bottom)
                                    start.linkTo(wechatThirdIcon.end)
                                }
                                .clickable {
                                    // Unlike the WeChat icon, this icon lets bind-only sheets skip
                                    // the agreement check. With isBindWechatOnly true, an unticked
                                    // box still opens QR_CODE.
                                    if (!isAgree && !isBindWechatOnly) {
                                        Toasts.show(getString(R.string.please_agree_privacy_policy))
                                        return@clickable
                                    }
                                    onLoginMode(LoginMode.QR_CODE)
                                }
                        )
                    }

                    // 注册已有账号
                    if (showVerifyCodeView()) {
                        // Shown in REGISTER, SMS and FORGOT_PASSWORD, and linked below
                        // editTextLayout.
                        Text(
                            text = stringResource(R.string.already_have_account_get_login),
                            fontSize = 12.sp,
                            modifier = Modifier
                                .padding(top = Dp(value = 8F))
                                .constrainAs(unregisterButton) {
                                    top.linkTo(editTextLayout.bottom)
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                }
                                .clickable {
                                    // SMS goes to REGISTER, while REGISTER and FORGOT_PASSWORD go
                                    // back to PASSWORD. The PASSWORD case cannot arise here,
                                    // because this text is hidden in that mode.
                                    when (loginMode) {
                                        LoginMode.PASSWORD -> onLoginMode(LoginMode.REGISTER)
                                        LoginMode.SMS -> onLoginMode(LoginMode.REGISTER)
                                        else -> onLoginMode(LoginMode.PASSWORD)
                                    }
                                },
                            color = COLOR_PRIMARY
                        )
                    }

                    // 登录协议、登录选项
                    if (loginMode == LoginMode.REGISTER || loginMode == LoginMode.SMS || loginMode == LoginMode.FORGOT_PASSWORD) {
                        // The same label as in password mode, composed in the complementary set of
                        // modes. This keeps loginWithText constrained in every non-QR mode.
                        Text(
                            text = stringResource(R.string.other_way_to_login),
                            fontSize = 10.sp,
                            modifier = Modifier
                                .padding(top = Dp(value = 12F))
                                .constrainAs(loginWithText) {
                                    top.linkTo(forgetPasswordButton.bottom)
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                },
                            color = Color.Gray
                        )
                        // Takes the wechatThirdIcon reference in these modes. The agreement row
                        // links below wechatThirdIcon, so it keeps the same anchor whatever the
                        // mode.
                        CircularProgressIndicator(
                            modifier = Modifier
                                .padding(all = Dp(value = 8F))
                                .size(Dp(value = 16F))
                                .constrainAs(wechatThirdIcon) {
                                    top.linkTo(loginWithText.bottom)
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                },
                            strokeWidth = Dp(value = 2F),
                            strokeCap = StrokeCap.Round
                        )
                    }

                    // 登录协议勾选框
                    Row(modifier = Modifier.constrainAs(authorizeCheckBox) {
                        // Anchored under wechatThirdIcon, which every non-QR mode gives to either
                        // the WeChat icon or the small spinner.
                        top.linkTo(wechatThirdIcon.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(agreementText.end)
                    }, verticalAlignment = Alignment.CenterVertically) {
                        // onCheckedChange flips isAgree instead of using its argument. The result
                        // is the same, because a click always requests the opposite of the shown
                        // state.
                        Checkbox(
                            modifier = Modifier
                                .size(Dp(value = 8F))
                                .padding(all = Dp(value = 4F)),
                            checked = isAgree,
                            onCheckedChange = { isAgree = !isAgree })

                        Text(
                            text = stringResource(R.string.authorize_phone1),
                            fontSize = 8.sp,
                            modifier = Modifier,
                            color = Color.Gray
                        )

                        // Pressing the agreement link only shows the agreement text as a toast; no
                        // page or dialog is opened.
                        TextButton(onClick = {
                            Toasts.show(getString(R.string.agreement_text))

                        }) {
                            androidx.compose.material3.Text(
                                text = stringResource(R.string.agreement_text),
                                fontFamily = FontFamily.Serif,
                                modifier = Modifier.wrapContentWidth(Alignment.CenterHorizontally),
                                fontSize = 8.sp,
                                color = if (AGComposeUtils.isSystemInDarkTheme()) COLOR_PRIMARY else COLOR_PRIMARY
                            )
                        }
                    }

                }
            }
        }
}
