/*
 * The personal information screen: the signed-in user's avatar (tap it to pick a new one), nickname,
 * phone number and e-mail address, under a back banner. It follows the user view model, so a new
 * avatar shows as soon as the back end has it.
 */
package com.norbelia.total.activity.ui.screen

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.norbelia.total.R
import com.norbelia.total.ui.compose.AGBackString
import com.norbelia.total.viewmodel.AGUserViewModel

/**
 * @param viewModel holds the signed-in user (null when signed out: the defaults show).
 * @param onPickAvatar called when the avatar is tapped.
 * @param activity the host; the back control finishes it.
 */
@Composable
fun PersonalInformationScreen(viewModel: AGUserViewModel, onPickAvatar: () -> Unit, activity: Activity) {
    // observeAsState yields null until the LiveData delivers a user, and stays null while signed
    // out. Every read below goes through user?. so that the defaults show in that case.
    val user by viewModel.userLiveData.observeAsState()
    // Read once because it serves both as the row label and as the content description of the
    // avatar glyph and image.
    val avatarLabel = stringResource(R.string.person_avatar)
    // The back control finishes the host activity instead of popping a screen inside it.
    AGBackString(
        text = stringResource(R.string.persion_infomation),
        icon = { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back)) },
        backgroundColor = null,
        onBackClick = { activity.finish() },
        showBack = true,
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
        content = {
            Surface(
                Modifier.fillMaxWidth().padding(16.dp),
                shape = RoundedCornerShape(16.dp),
                color = MaterialTheme.colorScheme.surface,
                shadowElevation = 1.dp,
            ) {
                Column {
                    // The clickable is passed into InfoRow, which applies it before fillMaxWidth
                    // and padding. The whole padded row is therefore the tap target.
                    InfoRow(avatarLabel, Modifier.clickable(onClick = onPickAvatar)) {
                        // orEmpty folds a null user and an empty avatar into "". The branch below
                        // shows the person glyph for "" and loads anything else with Coil.
                        val avatar = user?.avatar.orEmpty()
                        Box(
                            Modifier.size(56.dp).clip(CircleShape).background(MaterialTheme.colorScheme.surfaceVariant),
                            contentAlignment = Alignment.Center,
                        ) {
                            if (avatar.isEmpty()) {
                                Icon(Icons.Filled.Person, avatarLabel, Modifier.size(36.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
                            } else {
                                // Crop fills the 56 dp box, and the box's CircleShape clip rounds
                                // the picture.
                                AsyncImage(avatar, avatarLabel, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                            }
                        }
                        // The arrow only marks the row as tappable, so its null description keeps
                        // screen readers from announcing it.
                        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
                    }
                    HorizontalDivider(Modifier.padding(horizontal = 16.dp))
                    InfoRow(stringResource(R.string.personal_info_nickname)) {
                        // An empty nickname is treated like a missing one, so the default nickname
                        // string shows in both cases.
                        InfoValue(user?.nickname?.takeIf { it.isNotEmpty() } ?: stringResource(R.string.nick_name_default))
                    }
                    // The divider and phone row appear only when the formatted phone is non-empty.
                    // getFormatPhone masks numbers of seven or more characters, e.g. 13800000000
                    // becomes 138****0000; shorter ones pass unchanged.
                    user?.getFormatPhone()?.takeIf { it.isNotEmpty() }?.let { phone ->
                        HorizontalDivider(Modifier.padding(horizontal = 16.dp))
                        InfoRow(stringResource(R.string.mobile)) { InfoValue(phone) }
                    }
                    // Same rule as the phone: with no e-mail there is no divider and no row, so
                    // dividers sit only between rows that show.
                    user?.email?.takeIf { it.isNotEmpty() }?.let { email ->
                        HorizontalDivider(Modifier.padding(horizontal = 16.dp))
                        InfoRow(stringResource(R.string.personal_info_email)) { InfoValue(email) }
                    }
                }
            }
        },
    )
}

/** One line: [label] at the start, [value] at the end. */
@Composable
private fun InfoRow(label: String, modifier: Modifier = Modifier, value: @Composable () -> Unit) {
    // The caller's modifier comes first, so a clickable passed in spans the padded row.
    Row(modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) takes the free width, which keeps the value at the end however long the label
        // is.
        Text(label, Modifier.weight(1f), color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyLarge)
        // Keeps a gap between the label and the value even when the label fills its share.
        Spacer(Modifier.width(12.dp))
        value()
    }
}

/**
 * The value text of a row, in the muted surface-variant colour and a smaller style than the label.
 */
@Composable
private fun InfoValue(text: String) {
    Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
}
