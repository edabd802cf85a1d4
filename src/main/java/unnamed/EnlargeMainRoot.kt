/*
 * The app's root screen: creates the view model, hosts the Studio, Batch and History tabs, runs
 * the image pickers, hands a shared image on, and puts exports behind the VIP gate.
 */
@file:JvmName("EnlargeMainRootKt")

package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import com.norbelia.enlarge.R
import com.norbelia.enlarge.data.EnlargeRepository
import com.norbelia.enlarge.model.EnlargeConstants
import com.norbelia.enlarge.model.OutputFormat
import com.norbelia.enlarge.model.ScaleOptionId
import com.norbelia.enlarge.model.UpscaleMode
import com.norbelia.enlarge.model.UpscaleHistoryRecord
import com.norbelia.total.AnGuo
import com.norbelia.total.bean.UnLockFunctionMode
import com.norbelia.total.utils.AGPageUtils
import com.norbelia.total.utils.AGVipUtils
import kotlinx.coroutines.flow.StateFlow

/**
 * Builds the enlarger's root screen: one EnlargeViewModel per owner supplies uiState, and a
 * saveable tab index picks which of three tab screens fills the column under a TabRow. Each tab
 * gets that state, a light or dark palette from the system theme, and callbacks that forward to
 * the view model, the content pickers, the preview flag or the share chooser. Costly actions go
 * through the local gated helper with a credit count and subject. The order of TABS must match the
 * when branches: 0 Studio, 1 Batch, anything else History.
 */
private val TABS = listOf(R.string.tab_studio, R.string.tab_batch, R.string.tab_history)

@Composable
fun showEnlargeRoot(sharedImageUri: StateFlow<Uri?>, onSharedImageConsumed: () -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Null when the host context is not an Activity; gated then does nothing and shareRecord
    // receives null.
    val activity = ContextResolver.INSTANCE.findHostContext(context) as? Activity
    // The factory runs only when no EnlargeViewModel is stored for this owner yet, so the
    // repository is built once; both get the application context because the view model can
    // outlive the Activity.
    val viewModel: EnlargeViewModel = viewModel {
        EnlargeViewModel(context.applicationContext, EnlargeRepository(context.applicationContext))
    }
    val state by viewModel.uiState.collectAsState()
    val shared by sharedImageUri.collectAsState()
    // The selected tab survives configuration changes and state restoration.
    var tab by rememberSaveable { mutableIntStateOf(0) }
    val colors = if (isSystemInDarkTheme()) StudioColors.Dark else StudioColors.Light

    // GetContent hands back null when the user backs out, so nothing is loaded then.
    val pickImage = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) viewModel.loadSingleImage(uri)
    }
    // GetMultipleContents gives an empty list on cancel, and importUris receives it unchanged.
    val pickImages = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        viewModel.importUris(uris)
    }

    // Keyed on Unit, so the quota refresh starts once when this screen enters composition, not on
    // each recomposition.
    LaunchedEffect(Unit) { viewModel.startQuotaRefresh() }
    // Restarts each time the shared URI changes. A null value exits at once; otherwise the image
    // loads and the Studio tab opens only if the privacy policy is agreed, but
    // onSharedImageConsumed runs in both cases, so an image shared before consent is not retried
    // here.
    LaunchedEffect(shared) {
        val uri = shared ?: return@LaunchedEffect
        if (AnGuo.isAgreePrivacyPolicy()) {
            viewModel.loadSingleImage(uri)
            tab = 0
        }
        onSharedImageConsumed()
    }

    /** Runs [action] for a VIP user; others meet the unlock prompt for [credits] and [subject]. */
    fun gated(credits: Int, subject: Int, action: () -> Unit) {
        // Without an Activity the unlock prompt cannot be shown, so the action is skipped without
        // any message.
        if (activity == null) return
        // The action is the last argument; the empty lambda before it does nothing.
        AGVipUtils.vipFunction(activity, credits, context.getString(subject), UnLockFunctionMode.All, {}, action)
    }

    // The dialog needs both this flag and a previewBundle; if the flag is set while the bundle is
    // null, the dialog appears later once a bundle arrives.
    var showPreview by rememberSaveable { mutableStateOf(false) }
    val preview = state.previewBundle
    if (showPreview && preview != null) {
        Dialog(onDismissRequest = { showPreview = false }) {
            // FillWidth scales the after-bitmap to the dialog width, keeping its aspect ratio;
            // tapping the image closes the dialog just as a dismiss does.
            Image(
                preview.afterBitmap.asImageBitmap(),
                contentDescription = stringResource(R.string.preview_button),
                modifier = Modifier.fillMaxWidth().clickable { showPreview = false },
                contentScale = ContentScale.FillWidth,
            )
        }
    }

    Surface(modifier.fillMaxSize(), color = colors.background) {
        Column(Modifier.fillMaxSize().systemBarsPadding()) {
            TabRow(selectedTabIndex = tab) {
                TABS.forEachIndexed { index, title ->
                    Tab(selected = tab == index, onClick = { tab = index }, text = { Text(stringResource(title)) })
                }
            }
            // weight(1f) gives the tab content all the height left under the TabRow.
            Box(Modifier.weight(1f)) {
                when (tab) {
                    // The demo-scene loader reaches the Studio subtree through
                    // LocalDemoSceneSelected. The call passes currentComposer and the trailing
                    // change and default masks explicitly, all zero. CUSTOM scale goes to
                    // setScaleOption, any other option to setScalePreference. The export's cost
                    // comes from the current params' requiredCredits, so a bigger setting can ask
                    // for more credits.
                    0 -> CompositionLocalProvider(LocalDemoSceneSelected provides viewModel::loadDemoScene) {
                        StudioTabScreenKt.StudioTabScreen(
                            state, colors,
                            { showPreview = true },
                            viewModel::setSplitRatio,
                            { viewModel.toggleLoupe() },
                            { pickImage.launch("image/*") },
                            { if (it == ScaleOptionId.CUSTOM) viewModel.setScaleOption(it) else viewModel.setScalePreference(it) },
                            viewModel::applyCustomPreset,
                            viewModel::toggleLockAspect,
                            viewModel::onWidthInput,
                            viewModel::onHeightInput,
                            viewModel::applyMode,
                            viewModel::setSharpen,
                            viewModel::setDenoise,
                            viewModel::resetParams,
                            viewModel::setFormatPreference,
                            viewModel::setQuality,
                            viewModel::setPreserveAlpha,
                            { gated(state.params.requiredCredits, state.params.vipSubjectRes()) { viewModel.runUpscale() } },
                            { viewModel.shareRecord(activity, it) },
                            { AGPageUtils.openVip(context) },
                            currentComposer, 0, 0, 0,
                        )
                    }
                    // These callbacks take Any?, so each casts to the type its view model setter
                    // expects; a value of another type throws ClassCastException. A batch run
                    // always costs the fixed CREDITS_BATCH_PRO_SAVE, whatever the queue holds.
                    1 -> BatchTabScreenKt.batchTabContent(
                        state, colors,
                        { option: Any? -> viewModel.setBatchScale(option as ScaleOptionId) },
                        { mode: Any? -> viewModel.setBatchMode(mode as UpscaleMode) },
                        { format: Any? -> viewModel.setBatchFormat(format as OutputFormat) },
                        { keep: Any? -> viewModel.setPreserveAlpha(keep as Boolean) },
                        { pickImages.launch("image/*") },
                        viewModel::addDemoItems,
                        { id: Any? -> viewModel.removeBatchItem(id as String) },
                        viewModel::clearBatchQueue,
                        { gated(EnlargeConstants.CREDITS_BATCH_PRO_SAVE, R.string.vipSubjectHeavyPro) { viewModel.runBatch() } },
                        currentComposer, 0, 0,
                    )
                    else -> HistoryTabUi.historyTab(
                        state, colors,
                        { context.shareApp() },
                        { tab = 0 },
                        { record: UpscaleHistoryRecord -> viewModel.shareRecord(activity, record) },
                        { record: UpscaleHistoryRecord ->
                            gated(EnlargeConstants.CREDITS_HISTORY_REUPSCALE, R.string.vipSubjectHeavyPro) { viewModel.rerunRecord(record) }
                        },
                        viewModel::saveRecordToGallery,
                        { record: UpscaleHistoryRecord -> viewModel.deleteHistory(record.id) },
                        viewModel::clearHistory,
                        currentComposer, 0,
                    )
                }
            }
        }
    }
}

/** Shares a line about the app, which is what the History tab's invite banner offers. */
private fun Context.shareApp() {
    // The invite text is formatted with the app name filled in.
    val text = getString(R.string.invite_share_text, getString(R.string.app_name))
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when this Context is not an Activity,
    // such as a wrapper from LocalContext.
    startActivity(Intent.createChooser(send, getString(R.string.history_invite_title)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
