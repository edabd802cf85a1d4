/*
 * The full login screen (AGLoginScreen) as an activity: what AGLoginManager opens. Once someone
 * signs in it tells the waiting callbacks (AGLoginManager.dispatchLogin) and closes; closed
 * without a sign-in, it tells them that instead (dispatchCancel).
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.ui.compose.AGLoginScreen
import com.norbelia.total.ui.compose.AGFullPage
import com.norbelia.total.utils.AGBottomDialogUtils
import com.norbelia.total.utils.AGLoginManager
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.viewmodel.AGThirtyViewModel

class AGLoginActivity : AGBaseActivity() {

    override val actionBarAndStatusBar: ActionBarAndStatusBar = ActionBarAndStatusBar.NoActionBar

    private val model: AGThirtyViewModel by viewModels()
    private var signedIn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AGFullPage {
                AGLoginScreen(model = model, activity = this@AGLoginActivity, onLoginSuccess = { onSignedIn() })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AGBottomDialogUtils.bind(this)
        // Signed in elsewhere meanwhile (e.g. the QR login confirmed on another screen).
        if (!signedIn && AGV2UserUtils.isLogin()) onSignedIn()
    }

    private fun onSignedIn() {
        if (signedIn) return
        signedIn = true
        dismissLoading()
        AGLoginManager.dispatchLogin()
        finish()
    }

    override fun onDestroy() {
        if (isFinishing && !signedIn) AGLoginManager.dispatchCancel()
        super.onDestroy()
    }
}
