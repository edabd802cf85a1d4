/*
 * Theme settings: follow the system, light or dark. The choice is kept (SharedPreferences) and
 * applied app-wide through AppCompat's night mode; AnGuo.init applies the kept one at start.
 */
package com.norbelia.total.activity

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.ui.compose.AGBackPage
import com.norbelia.total.ui.compose.components.AGThemeCompose

class AGThemeComposeActivity : AGBaseActivity() {
    override val actionBarAndStatusBar: ActionBarAndStatusBar = ActionBarAndStatusBar.NoActionBar

    companion object {
        private const val PREFS = "ag_theme"
        private const val KEY_NIGHT_MODE = "night_mode"

        /** The kept choice: an AppCompatDelegate night mode (follow the system when none is kept). */
        @JvmStatic
        fun getSavedNightMode(context: Context): Int =
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getInt(KEY_NIGHT_MODE, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

        /** Applies the kept choice (at start). */
        @JvmStatic
        fun applySavedNightMode(context: Context) {
            AppCompatDelegate.setDefaultNightMode(getSavedNightMode(context))
        }

        /** Keeps [mode] and applies it to every screen. */
        @JvmStatic
        fun setNightMode(context: Context, mode: Int) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_NIGHT_MODE, mode).apply()
            AppCompatDelegate.setDefaultNightMode(mode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AGThemeCompose {
                Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                    AGBackPage(R.string.theme_settings, { finish() }) {
                        var mode by remember { mutableIntStateOf(getSavedNightMode(this@AGThemeComposeActivity)) }
                        listOf(
                            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM to R.string.ag_follow_system,
                            AppCompatDelegate.MODE_NIGHT_NO to R.string.ag_theme_light,
                            AppCompatDelegate.MODE_NIGHT_YES to R.string.ag_theme_dark,
                        ).forEach { (value, label) ->
                            AGChoiceRow(stringResource(label), mode == value) {
                                mode = value
                                setNightMode(this@AGThemeComposeActivity, value)
                            }
                        }
                    }
                }
            }
        }
    }
}
