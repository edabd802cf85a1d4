/*
 * About us: the app's icon, name and version.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.ui.compose.AGBackPage
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.utils.AppIconUtils
import com.norbelia.total.utils.AppUtils

/**
 * A fixed page with no view model and no loading. It reads the name and version in onCreate,
 * before setContent, so each recomposition reuses the same two strings instead of asking AppUtils
 * again.
 */
class AGAboutActivity : AGBaseActivity() {
    /**
     * No action bar is requested. The page's title bar is AGBackPage, whose back arrow finishes
     * the activity.
     */
    override val actionBarAndStatusBar: ActionBarAndStatusBar = ActionBarAndStatusBar.NoActionBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The two strings are read once for each creation of the activity, so after a rotation
        // they are read again.
        val appName = AppUtils.getAppName(this)
        val versionName = AppUtils.getVersionName(this)
        setContent {
            AGThemeCompose {
                Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                    // The title comes from R.string.about_us. The back arrow just finishes this
                    // activity, so the user returns to whatever opened it.
                    AGBackPage(R.string.about_us, { finish() }) {
                        Column(
                            Modifier.fillMaxWidth().padding(top = 48.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.spacedBy(12.dp),
                        ) {
                            // The icon is drawn at 72 dp, and appName goes along with it to
                            // AppIconUtils.AppIconImage.
                            AppIconUtils.AppIconImage(Modifier.size(72.dp), appName)
                            Text(
                                appName,
                                color = MaterialTheme.colorScheme.onSurface,
                                style = MaterialTheme.typography.titleLarge,
                                fontWeight = FontWeight.Bold,
                            )
                            // An empty version name drops the whole version line, so the page
                            // shows only the icon and the name. A non-empty one such as "1.2.0" is
                            // put into the ag_about_version format.
                            if (versionName.isNotEmpty()) {
                                Text(
                                    stringResource(R.string.ag_about_version, versionName),
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = MaterialTheme.typography.bodyMedium,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
