/*
 * Composes the hint strip shown under a login form inside a bottom sheet built on
 * AGComposeBottomRightCloseSheetDialog. BottomContent picks one of three layouts from the message
 * string: a WeChat official-account notice, an SMS notice, or a general hint that depends on the
 * current LoginMode. It draws nothing while loading is true. Each tappable text only invokes a
 * callback supplied by the caller, so any change of login mode or sent code happens outside this
 * class. bottomContentItems adds one entry to a LazyListScope and hands every argument, plus that
 * entry's scope, to `lambda$made$4`.
 */
package com.norbelia.total.bottomsheet

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbelia.total.R
import com.norbelia.total.bottomsheet.base.AGComposeBottomRightCloseSheetDialog
import com.norbelia.total.ui.COLOR_3D659F
import com.norbelia.total.ui.COLOR_579647

/**
 * Login bottom sheet extending AGComposeBottomRightCloseSheetDialog; this class adds only the hint
 * composable and the list-entry helper below.
 */
class AGLoginBottomSheetDialog : AGComposeBottomRightCloseSheetDialog()
{

    /**
     * Stateless composable: everything it shows comes from its parameters, and every tap is
     * reported through a callback, so recomposing with a new message or current_mode swaps the
     * whole block. Despite their names, sheetState is a FocusRequester and loginDialog is an
     * optional keyboard controller; only the email-switch link in the sms branch uses them.
     */
    @Composable
    private fun BottomContent(
        loading: Boolean,
        message: String,
        message_count: Int,
        current_mode: LoginMode,
        onRequestSwitchToPhoneVerify: (Boolean) -> Unit,
        onRequestSendWechatMpLoginCode: () -> Unit,
        onRequestSendSmsLoginTip: (String) -> Unit,
        onRequestSwitchToEmailLogin: (String) -> Unit,
        sheetState: FocusRequester,
        loginDialog: SoftwareKeyboardController?,
    )
    {
        // While loading is true nothing is emitted, not even the top spacer, so the strip
        // collapses to zero height during a request.
        if (!loading)
        {
            Spacer(modifier = Modifier.height(8.dp))
            // message is matched against two fixed strings, and every other value falls through to
            // the final else branch.
            if (message == "wechat_mp")
            {
                // 微信公众号提示（小字）
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            COLOR_579647.copy(alpha = 0.1f),
                            RoundedCornerShape(8.dp)
                        )
                        .border(
                            0.8.dp,
                            COLOR_579647.copy(alpha = 0.3f),
                            RoundedCornerShape(8.dp)
                        )
                        .padding(10.dp, 7.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the icon and tip text whatever width is left after the
                    // clickable text and its spacer are measured. A long tip therefore wraps
                    // inside this area instead of pushing the open-WeChat link out of the row.
                    Row(
                        modifier = Modifier.weight(1f),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            painter = painterResource(R.mipmap.wechat),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(
                            text = stringResource(R.string.wechat_code_sent_short_tip),
                            color = COLOR_579647,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.ExtraLight,
                        )
                    }

                    Spacer(modifier = Modifier.width(8.dp))
                    // 打开微信按钮
                    val switch_tip =
                        stringResource(R.string.wechat_mp_code_open_wechat)
                    // Tapping this text calls onRequestSendWechatMpLoginCode with no arguments;
                    // the Medium weight sets it apart from the ExtraLight tip beside it.
                    Text(
                        text = switch_tip,
                        color = COLOR_579647,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier
                            .clickable { onRequestSendWechatMpLoginCode() }
                    )
                }
                // The force-SMS link appears only while message_count is at most 50: a count of 50
                // shows it, and 51 hides it.
                if (message_count <= 50)
                {
                    Spacer(modifier = Modifier.height(6.dp))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 4.dp),
                        horizontalArrangement = Arrangement.SpaceAround,
                    ) {
                        val switch_sms_tip =
                            stringResource(R.string.switch_to_force_sms_btn)
                        // Always passes true to onRequestSwitchToPhoneVerify; this is the only
                        // place in the class that calls it.
                        Text(
                            text = switch_sms_tip,
                            color = COLOR_3D659F,
                            fontSize = 12.sp,
                            modifier = Modifier
                                .clickable { onRequestSwitchToPhoneVerify(true) }
                        )
                    }
                }

            } else if (message == "sms")
            {
                // The accent colour follows MaterialTheme.colors.isLight. The same value tints the
                // icon, tip text and email link below, as well as the background at 12% alpha and
                // the border at 35% alpha, so changing it restyles the whole sms block.
                val color = if (MaterialTheme.colors.isLight)
                {
                    COLOR_3D659F
                } else
                {
                    // Dark themes use this fixed ARGB colour instead of COLOR_3D659F.
                    Color(0xFF64B5F6)
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color.copy(alpha = 0.12f),
                            RoundedCornerShape(8.dp)
                        )
                        .border(
                            0.8.dp,
                            color.copy(alpha = 0.35f),
                            RoundedCornerShape(8.dp)
                        )
                        .padding(10.dp, 7.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Same weighted layout as the WeChat notice, but with no trailing link, so
                    // this inner row takes the full width of the outer row.
                    Row(
                        modifier = Modifier.weight(1f),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Info,
                            contentDescription = null,
                            modifier = Modifier.size(15.dp),
                            tint = color
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(
                            text = stringResource(R.string.sms_code_sent_short_tip),
                            color = color,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.ExtraLight,
                        )
                    }
                }
                // Unlike the WeChat branch, the link below is not gated by message_count and
                // always appears in the sms branch.
                Spacer(modifier = Modifier.height(6.dp))
                // 使用其他方式登录(小字）
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 4.dp),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val switch_email_tip =
                        stringResource(R.string.try_email_login_hint)
                    // Styled with the same accent colour and ExtraLight weight as the notice
                    // above, so it reads as part of the sms block rather than as a separate
                    // button.
                    Text(
                        text = switch_email_tip,
                        color = color,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.ExtraLight,
                        modifier = Modifier
                            .clickable {
                                // Both callbacks run first, each with an empty string, and focus
                                // and keyboard handling follow within the same click.
                                onRequestSendSmsLoginTip("")
                                onRequestSwitchToEmailLogin("")
                                // requestFocus targets whichever composable the caller attached
                                // this FocusRequester to.
                                sheetState.requestFocus()
                                // The keyboard is shown only when a SoftwareKeyboardController was
                                // provided; with null the ?. call skips it, and only focus moves.
                                loginDialog?.show()
                            }
                    )
                }
            } else
            {
                // 其他登录方式时 更高优先微信扫码登录
                if (current_mode != LoginMode.SMS &&
                    current_mode != LoginMode.REGISTER
                ) {
                    // Reached only when message matches neither value above and current_mode is
                    // neither LoginMode.SMS nor LoginMode.REGISTER; in those two modes this branch
                    // emits nothing.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Info,
                            contentDescription = null,
                            modifier = Modifier
                                .size(14.dp),
                            tint = Color.DarkGray,
                        )
                        Spacer(modifier = Modifier.width(5.dp))

                        // DarkGray at 11.sp keeps this hint smaller and quieter than the 12.sp
                        // notices above, and it has no click handler.
                        Text(
                            text = stringResource(R.string.wechat_priority_code_hint),
                            color = Color.DarkGray,
                            fontSize = 11.sp,
                        )
                    }
                }

            }
        }
    }

    // 登录表单作为列表中的单个条目
    private fun LazyListScope.bottomContentItems(
        mode: LoginMode,
        dialog: AGLoginBottomSheetDialog,
        firstCallback: Function1<*, *>,
        firstFlag: Boolean,
        twoArgumentCallback: Function2<*, *, *>,
        secondFlag: Boolean,
        firstText: String,
        firstState: MutableState<*>,
        secondText: String,
        thirdFlag: Boolean,
        thirdText: String,
        fourthText: String,
        secondCallback: Function1<*, *>,
        thirdCallback: Function1<*, *>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        fourthCallback: Function1<*, *>,
        fifthCallback: Function1<*, *>,
        firstFocusRequester: FocusRequester,
        secondFocusRequester: FocusRequester,
        sixthCallback: Function1<*, *>,
        fifthState: MutableState<*>,
        count: Int,
        action: () -> Unit,
        seventhCallback: Function1<*, *>,
        fifthText: String,
        sixthState: MutableState<*>,
        eighthCallback: Function1<*, *>,
        context: Context,
    )
    {
        // All inputs are wrapped in one item, so the lazy list treats the whole group as a single
        // entry. The callbacks and states are typed as star-projected Function and MutableState,
        // and this method only forwards them without invoking or reading them.
        item {
            // Passes every parameter in declaration order, then this, the LazyItemScope of the
            // item, as the final argument.
            `lambda$made$4`(
                mode, dialog, firstCallback, firstFlag, twoArgumentCallback, secondFlag, firstText,
                firstState, secondText, thirdFlag, thirdText, fourthText, secondCallback, thirdCallback,
                secondState, thirdState, fourthState, fourthCallback, fifthCallback, firstFocusRequester,
                secondFocusRequester, sixthCallback, fifthState, count, action, seventhCallback, fifthText,
                sixthState, eighthCallback, context, this
            )
        }
    }
}
