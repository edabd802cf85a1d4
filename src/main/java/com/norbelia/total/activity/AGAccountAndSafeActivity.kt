/*
 * Account and security: the signed-in user's phone number and e-mail address, each opening its
 * change screen (AGModifyPhoneScreen, AGModifyEmailScreen). The user is fetched again on entry,
 * and a change shows here as soon as the back end has taken it.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.activity.ui.screen.AGModifyEmailScreen
import com.norbelia.total.activity.ui.screen.AGModifyPhoneScreen
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.ui.compose.AGBackPage
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.viewmodel.AGLoginViewModel
import com.norbelia.total.viewmodel.AGUserViewModel

/**
 * One activity switches between three in-place screens (the account list, the phone change and the
 * e-mail change) by a saved page number. It needs no separate activities or navigation library.
 */
class AGAccountAndSafeActivity : AGBaseActivity() {
    override val actionBarAndStatusBar: ActionBarAndStatusBar = ActionBarAndStatusBar.NoActionBar

    /**
     * Both view models belong to this activity through viewModels(), so they outlive a rotation.
     * The same instances are handed to whichever change screen is open.
     */
    private val userViewModel: AGUserViewModel by viewModels()
    private val loginViewModel: AGLoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every creation, rotations included, so the user is requested again each
        // time the activity is rebuilt.
        userViewModel.getUserInfo()
        setContent {
            AGThemeCompose {
                Surface(Modifier.fillMaxSize().systemBarsPadding(), color = MaterialTheme.colorScheme.background) {
                    AccountAndSafe()
                }
            }
        }
    }

    @Composable
    private fun AccountAndSafe() {
        // rememberSaveable keeps the open screen across rotation and saved-state restore. The
        // values are the companion's PAGE_ constants, and any other value falls through to the
        // account list.
        var page by rememberSaveable { mutableIntStateOf(PAGE_ACCOUNT) }
        // Until userLiveData emits, the page shows AGV2UserUtils.loginParams. The value may be
        // null, hence the safe calls below.
        val user by userViewModel.userLiveData.observeAsState(AGV2UserUtils.loginParams)
        // Enabled only on a change screen, so system back returns to the list there. On the list
        // the handler is off, so back leaves the activity as usual.
        BackHandler(enabled = page != PAGE_ACCOUNT) { page = PAGE_ACCOUNT }
        when (page) {
            // Back and success both return to the account list. The list reads userLiveData from
            // the same view model that the change screen was given.
            PAGE_PHONE -> AGModifyPhoneScreen(userViewModel, loginViewModel, onBack = { page = PAGE_ACCOUNT }, onSuccess = { page = PAGE_ACCOUNT })
            PAGE_EMAIL -> AGModifyEmailScreen(userViewModel, loginViewModel, onBack = { page = PAGE_ACCOUNT }, onSuccess = { page = PAGE_ACCOUNT })
            else -> AGBackPage(R.string.account_and_safe, onBack = { finish() }) {
                // A null user or missing value turns into "", which AccountRow shows as the "Not
                // set" text.
                AccountRow(R.string.mobile, user?.getFormatPhone().orEmpty()) { page = PAGE_PHONE }
                HorizontalDivider(Modifier.padding(horizontal = 16.dp))
                AccountRow(R.string.account_email, user?.email.orEmpty()) { page = PAGE_EMAIL }
            }
        }
    }

    /** One line: what it is, its value (or "Not set"), and a tap that opens its change screen. */
    @Composable
    private fun AccountRow(@StringRes label: Int, value: String, onClick: () -> Unit) {
        // The padding comes after clickable, so the touch area and ripple cover the padded row and
        // not just its text.
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With weight 1f the label takes the leftover width, which pushes the value and the
            // arrow to the end of the row.
            Text(stringResource(label), Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
            Text(
                value.ifEmpty { stringResource(R.string.account_not_set) },
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }

    /**
     * These numbers are what rememberSaveable stores, so renumbering them would change which
     * screen a restored state reopens.
     */
    private companion object {
        const val PAGE_ACCOUNT = 0
        const val PAGE_PHONE = 1
        const val PAGE_EMAIL = 2
    }
}
