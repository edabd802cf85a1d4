/*
 * The "My" account page in a screen of its own, under the framework's title bar (opened by
 * AGSettingPageUtils.openAbout, e.g. from the purchase screen's about link).
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.ui.compose.AGBackBannerKt
import com.norbelia.total.ui.compose.components.AGThemeCompose

class AGAboutComposeActivity : AGBaseActivity() {
    override val actionBarAndStatusBar: ActionBarAndStatusBar = ActionBarAndStatusBar.NoActionBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AGThemeCompose {
                // the content is the compiled holder's lambda: AGMyAccountScreen with its defaults;
                // defaults 70 = modifier, backgroundColor and icon left out
                AGBackBannerKt.AGBackBanner(
                    R.string.ag_my_account_title, Modifier, null, { finish() }, true,
                    `ComposableSingletons$AGAboutComposeActivityKt`.INSTANCE.myAccountContentLambda,
                    null, currentComposer, 0, 70,
                )
            }
        }
    }
}
