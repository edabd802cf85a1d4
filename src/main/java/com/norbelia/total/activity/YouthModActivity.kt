/*
 * Youth mode: while it is on (MMKV flag "youth_mode"), purchases are blocked and the purchase
 * screen sends the user here. The screen shows the mode's state and turns it on or off.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.ui.compose.AGBackPage
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.tencent.mmkv.MMKV

class YouthModActivity : AGBaseActivity() {
    override val actionBarAndStatusBar: ActionBarAndStatusBar = ActionBarAndStatusBar.NoActionBar

    companion object {
        /** The MMKV key of the youth-mode flag. */
        const val KEY_YOUTH_MODE = "youth_mode"

        @JvmStatic
        fun isYouthMode(): Boolean = MMKV.defaultMMKV().decodeBool(KEY_YOUTH_MODE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AGThemeCompose {
                Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                    var on by remember { mutableStateOf(isYouthMode()) }
                    AGBackPage(R.string.youth_mode, { finish() }) {
                        Column(
                            Modifier.padding(24.dp),
                            verticalArrangement = Arrangement.spacedBy(16.dp),
                        ) {
                            Text(stringResource(if (on) R.string.youth_mode_on else R.string.youth_mode_off))
                            Text(stringResource(R.string.youth_mode_desc), color = MaterialTheme.colorScheme.onSurfaceVariant)
                            Button(
                                onClick = {
                                    MMKV.defaultMMKV().encode(KEY_YOUTH_MODE, !on)
                                    on = isYouthMode()
                                },
                                modifier = Modifier.fillMaxWidth(),
                            ) {
                                Text(stringResource(if (on) R.string.youth_mode_turn_off else R.string.youth_mode_turn_on))
                            }
                        }
                    }
                }
            }
        }
    }
}
