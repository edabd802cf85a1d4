/*
 * Contact customer service (AGSettingPageUtils.openContact opens it): the back end's contact
 * details, loaded on entry and again on retry; the e-mail address to copy or to write to (the
 * system's mail app, through ACTION_SENDTO mailto:), and the app / device / account details to
 * paste into the message. The title bar is the back banner with a feedback action. Icons and
 * button contents come from ComposableSingletons$AGContactActivityKt.
 */
package com.norbelia.total.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.bean.AGContactBean
import com.norbelia.total.ui.compose.AGBackString
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.utils.AGPageUtils
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.CopyTextUtils
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.ToastUtils
import com.norbelia.total.viewmodel.AGContactViewModel
import com.norbelia.total.ui.compose.asJavaLambda

/**
 * The view model holds the contact, the error and the loading. The composables choose between
 * details, error-with-retry and a spinner, and copying and mailing are handled here in the
 * activity.
 */
class AGContactActivity : AGBaseActivity() {
    override val actionBarAndStatusBar: ActionBarAndStatusBar = ActionBarAndStatusBar.NoActionBar

    /**
     * The view model is kept across rotation. The holder supplies the icon and button-content
     * lambdas.
     */
    private val viewModel: AGContactViewModel by viewModels()
    private val holder = `ComposableSingletons$AGContactActivityKt`.INSTANCE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Details are loaded only while none are held, so a rotation after a successful load does
        // not fetch again. After a failure contact is still null, so a recreation loads again.
        if (viewModel.contact == null) viewModel.load()
        setContent {
            AGThemeCompose {
                Surface(Modifier.fillMaxSize().systemBarsPadding(), color = MaterialTheme.colorScheme.background) {
                    ContactPage()
                }
            }
        }
    }

    @Composable
    private fun ContactPage() {
        // asJavaLambda turns the holder's stored lambdas into composable function values that can
        // be called or passed as content.
        val backIcon: @Composable () -> Unit = asJavaLambda(holder.backIconLambda)
        val feedbackIcon: @Composable () -> Unit = asJavaLambda(holder.feedbackIconLambda)
        AGBackString(
            text = stringResource(R.string.contact_customer_service),
            icon = { backIcon() },
            backgroundColor = null,
            onBackClick = { finish() },
            showBack = true,
            content = { ContactBody() },
            actions = { IconButton(onClick = { AGPageUtils.feedBackList(this@AGContactActivity) }, content = feedbackIcon) },
        )
    }

    @Composable
    private fun ContactBody() {
        val contact = viewModel.contact
        val error = viewModel.error
        Column(
            Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Loaded details win over an error. With neither, the spinner shows, which is the
            // state from entry until the first load finishes.
            when {
                contact != null -> ContactDetails(contact)
                error != null -> {
                    Text(stringResource(R.string.ag_contact_load_failed), style = MaterialTheme.typography.titleMedium)
                    Text(error, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    // Retry calls load again. The view model decides what the page shows while
                    // that load runs.
                    Button(onClick = { viewModel.load() }, content = asJavaLambda(holder.retryButtonContentLambda))
                }
                else -> CircularProgressIndicator(Modifier.padding(32.dp))
            }
        }
    }

    @Composable
    private fun ContactDetails(contact: AGContactBean) {
        // Built once per composition of ContactDetails, so the text shown, the text copied and the
        // mail body are the same string.
        val details = details()
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(R.string.ag_contact_email_label), style = MaterialTheme.typography.labelLarge)
                Text(contact.email, style = MaterialTheme.typography.titleMedium)
                // A blank description is left out rather than shown as an empty line.
                if (contact.desc.isNotBlank()) Text(contact.desc, color = MaterialTheme.colorScheme.onSurfaceVariant)
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // This copies only the address, while the button beside it passes the full
                    // details string as the mail body.
                    Button(onClick = { copy(contact.email) }, content = asJavaLambda(holder.copyButtonContentLambda))
                    Button(onClick = { sendEmail(contact.email, details) }, content = asJavaLambda(holder.sendEmailButtonContentLambda))
                }
            }
        }
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(R.string.ag_contact_details_title), style = MaterialTheme.typography.labelLarge)
                Text(details, style = MaterialTheme.typography.bodyMedium)
                Button(onClick = { copy(details) }, content = asJavaLambda(holder.copyDescriptionButtonContentLambda))
            }
        }
    }

    /** What customer service needs to know: the app and its version, the device, the account. */
    private fun details(): String {
        // A lookup failure or a null versionName gives "", so the first line reads like "App:
        // MyApp " with a trailing space.
        val version = runCatching { packageManager.getPackageInfo(packageName, 0).versionName }.getOrNull().orEmpty()
        val account = AGV2UserUtils.getLoginPhone().ifEmpty { AGV2UserUtils.getLoginEmail() }.ifEmpty { "-" }
        return "App: ${DeviceUtils.getAppName(this)} $version\n" +
            "Device: ${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE}\n" +
            "Account: $account"
    }

    /**
     * Copy first, then confirm with a toast. The toast shows even when copying the same text
     * twice.
     */
    private fun copy(text: String) {
        CopyTextUtils.copyTextToBoard(this, text)
        ToastUtils.showRes(R.string.ag_contact_copied)
    }

    /** Opens a new message to [address] in the mail app, with a subject and [body]. */
    private fun sendEmail(address: String, body: String) {
        // ACTION_SENDTO with a mailto: URI lets only apps that handle mailto links answer, and the
        // address goes in as the recipient. The subject is ag_contact_mail_subject filled with the
        // app name.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address"))
            .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ag_contact_mail_subject, DeviceUtils.getAppName(this)))
            .putExtra(Intent.EXTRA_TEXT, body)
        // With no app able to handle the intent, startActivity throws ActivityNotFoundException.
        // This catches it and shows a toast instead of crashing.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showRes(R.string.ag_contact_no_email_app)
        }
    }
}
