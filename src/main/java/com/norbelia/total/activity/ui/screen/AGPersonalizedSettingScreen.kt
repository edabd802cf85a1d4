/*
 * Personalized settings: the personalized-push switch, kept in the app's preferences. The
 * description card and the bottom spacer come from ComposableSingletons$AGPersonalizedSettingScreenKt.
 */
package com.norbelia.total.activity.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.norbelia.total.R
import com.norbelia.total.ui.compose.AGBackPage
import com.norbelia.total.ui.compose.asJavaLambda

/**
 * The preferences file name. isPersonalizedPushOn and setPersonalizedPushOn must both use it, and
 * the key below, or a stored choice would not be read back.
 */
private const val PREFS = "ag_settings"
private const val KEY_PERSONALIZED_PUSH = "personalized_push"

/** Whether personalized push is on (it is until the user turns it off). */
fun isPersonalizedPushOn(context: Context): Boolean =
    context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_PERSONALIZED_PUSH, true)

/**
 * Stores the choice with apply(), which writes in the background. The screen therefore keeps its
 * own state in step instead of reading the value back.
 */
fun setPersonalizedPushOn(context: Context, on: Boolean) {
    context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_PERSONALIZED_PUSH, on).apply()
}

/** The personalized-push switch under a back banner; [onBack] leaves. */
@Composable
fun AGPersonalizedSettingScreen(onBack: () -> Unit) {
    // The description card and the bottom spacer come from the singleton holder. Each is passed to
    // item() below as a LazyItemScope body.
    val holder = `ComposableSingletons$AGPersonalizedSettingScreenKt`.INSTANCE
    val pushCard: @Composable LazyItemScope.() -> Unit = asJavaLambda(holder.pushCardContentLambda)
    val bottomSpacer: @Composable LazyItemScope.() -> Unit = asJavaLambda(holder.bottomSpacerLambda)
    val context = LocalContext.current
    // remember reads the stored value only on first composition. The default is true, so a user
    // who never touched it sees the switch on. After that, taps are tracked by this state, not by
    // rereading preferences.
    var on by remember { mutableStateOf(isPersonalizedPushOn(context)) }
    val title = stringResource(R.string.personalized_push)

    AGBackPage(R.string.personalized_settings, onBack) {
        LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            item(content = pushCard)
            item {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .toggleable(value = on, role = Role.Switch) {
                            // The UI state and the stored value are updated in the same tap, so
                            // the switch and the preferences stay in step.
                            on = it
                            setPersonalizedPushOn(context, it)
                        }
                        .padding(vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the title the remaining width, which pushes the switch to
                    // the row's end.
                    Text(title, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
                    // onCheckedChange is null because the row's toggleable handles the tap. The
                    // Switch only displays the state, and the row is the single target announced
                    // as a switch.
                    Switch(checked = on, onCheckedChange = null)
                }
            }
            item(content = bottomSpacer)
        }
    }
}
