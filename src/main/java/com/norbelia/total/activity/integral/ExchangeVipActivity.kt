/*
 * Points (integral) exchange: shows the signed-in user's points from the back end and exchanges
 * them for a VIP tier; the back end decides (it refuses when the points do not cover the tier).
 * Signed out, the screen asks for a login first.
 */
package com.norbelia.total.activity.integral

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.net.JustOneNet
import com.norbelia.total.net.api.BaseApi
import com.norbelia.total.ui.compose.AGBackPage
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.utils.AGLoginMigrationHelper
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExchangeVipActivity : AGBaseActivity() {
    override val actionBarAndStatusBar: ActionBarAndStatusBar = ActionBarAndStatusBar.NoActionBar

    private val isLogin = mutableStateOf(AGV2UserUtils.isLogin())

    /** The balance; null until the back end answered. */
    private val integral = mutableStateOf<Long?>(null)

    /** The tiers on offer: (level, name). */
    private val tiers = listOf(
        1 to R.string.radio_vip_price_1,
        2 to R.string.radio_vip_price_2,
        3 to R.string.radio_vip_price_3,
        4 to R.string.radio_vip_price_4,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AGThemeCompose {
                Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                    AGBackPage(R.string.integral_exchange_member, { finish() }) {
                        Column(
                            Modifier.padding(24.dp),
                            verticalArrangement = Arrangement.spacedBy(12.dp),
                        ) {
                            if (!isLogin.value) {
                                Text(stringResource(R.string.please_login_first))
                                Button(onClick = { AGLoginMigrationHelper.login(this@ExchangeVipActivity) }) {
                                    Text(stringResource(R.string.login))
                                }
                            } else {
                                Text(
                                    stringResource(R.string.integral_current) + ": " +
                                        (integral.value?.toString() ?: stringResource(R.string.loading_dialog_loading_text)),
                                    fontSize = 18.sp,
                                )
                                tiers.forEach { (level, name) ->
                                    OutlinedButton(onClick = { exchange(level) }, modifier = Modifier.fillMaxWidth()) {
                                        Text(stringResource(name))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        isLogin.value = AGV2UserUtils.isLogin()
        if (isLogin.value) loadIntegral()
    }

    private fun loadIntegral() {
        lifecycleScope.launch {
            val response = withContext(Dispatchers.IO) { runCatching { BaseApi.v2UserAPi.getIntegral() }.getOrNull() }
            if (response != null && response.isSuccess()) {
                integral.value = response.data?.integral ?: 0
            } else {
                ToastUtils.showText(response?.message?.ifBlank { null } ?: getString(R.string.network_error_tip))
            }
        }
    }

    /** Asks the back end to exchange points for tier [level]; on success the user is fetched again. */
    private fun exchange(level: Int) {
        showLoading()
        lifecycleScope.launch {
            val response = withContext(Dispatchers.IO) {
                runCatching { BaseApi.v2UserAPi.exchangeIntegral(level.toString()) }.getOrNull()
            }
            dismissLoading()
            when {
                response == null -> ToastUtils.showRes(R.string.network_error_tip)
                response.isSuccess() -> {
                    ToastUtils.showRes(R.string.integral_exchange_success)
                    JustOneNet.initUserInfo()
                    loadIntegral()
                }
                else -> ToastUtils.showText(response.message.ifBlank { getString(R.string.network_error_tip) })
            }
        }
    }
}
