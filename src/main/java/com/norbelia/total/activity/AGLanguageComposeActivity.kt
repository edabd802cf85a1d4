/*
 * Language settings: follow the system or pick the app's language. The choice is the app's
 * locale list (AppCompatDelegate.setApplicationLocales), which AppCompat keeps and applies to
 * every screen (recreating the open ones).
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.core.os.LocaleListCompat
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.ui.compose.AGBackPage
import com.norbelia.total.ui.compose.components.AGThemeCompose
import java.util.Locale

class AGLanguageComposeActivity : AGBaseActivity() {
    override val actionBarAndStatusBar: ActionBarAndStatusBar = ActionBarAndStatusBar.NoActionBar

    companion object {
        /** The languages offered, as BCP 47 tags ("" follows the system). */
        @JvmField
        val LANGUAGE_TAGS = listOf("", "en", "zh-CN")

        /** The app's language now in force ("" when it follows the system). */
        @JvmStatic
        fun currentLanguageTag(): String = AppCompatDelegate.getApplicationLocales().toLanguageTags()

        /** Sets the app's language to [tag] ("": follow the system). */
        @JvmStatic
        fun setLanguage(tag: String) {
            AppCompatDelegate.setApplicationLocales(
                if (tag.isEmpty()) LocaleListCompat.getEmptyLocaleList() else LocaleListCompat.forLanguageTags(tag)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AGThemeCompose {
                Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                    AGBackPage(R.string.language_settings, { finish() }) {
                        var current by remember { mutableStateOf(currentLanguageTag()) }
                        LANGUAGE_TAGS.forEach { tag ->
                            // each language by its own name (English, 中文 (中国))
                            val label = if (tag.isEmpty()) {
                                stringResource(R.string.ag_follow_system)
                            } else {
                                Locale.forLanguageTag(tag).let { it.getDisplayName(it) }
                            }
                            AGChoiceRow(label, current.equals(tag, ignoreCase = true)) {
                                current = tag
                                setLanguage(tag)
                            }
                        }
                    }
                }
            }
        }
    }
}
