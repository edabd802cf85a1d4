/*
 * Inviting friends: shares an invitation to the app through the system share sheet.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.ui.compose.AGBackPage
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.utils.AGSettingPageUtils

/**
 * A static page that needs no view model. Its only action hands the sharing to
 * AGSettingPageUtils.shareMyApp.
 */
class AGInviteActivity : AGBaseActivity() {
    /**
     * No action bar is requested, because AGBackPage draws the title and the back arrow itself.
     */
    override val actionBarAndStatusBar: ActionBarAndStatusBar = ActionBarAndStatusBar.NoActionBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AGThemeCompose {
                Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                    // The title is invite_friend_get_vip. The back arrow finishes the activity and
                    // returns to the screen that opened it.
                    AGBackPage(R.string.invite_friend_get_vip, { finish() }) {
                        Column(
                            Modifier.padding(24.dp),
                            verticalArrangement = Arrangement.spacedBy(16.dp),
                        ) {
                            // The invitation's description is drawn in the muted onSurfaceVariant
                            // color above the button.
                            Text(stringResource(R.string.invite_desc), color = MaterialTheme.colorScheme.onSurfaceVariant)
                            // this@AGInviteActivity names the activity explicitly, because inside
                            // these content lambdas the plain receiver is a layout scope, not the
                            // activity.
                            Button(onClick = { AGSettingPageUtils.shareMyApp(this@AGInviteActivity) }, modifier = Modifier.fillMaxWidth()) {
                                Text(stringResource(R.string.share_app))
                            }
                        }
                    }
                }
            }
        }
    }
}
