/*
 * The app's root screen: creates the view model, hosts the Studio, Batch and History tabs, runs
 * the image pickers, hands a shared image on, and puts exports behind the VIP gate.
 */
@file:JvmName("EnlargeMainRootKt")

package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.norbelia.enlarge.R
import com.norbelia.enlarge.data.EnlargeRepository
import com.norbelia.total.AnGuo
import com.norbelia.total.bean.UnLockFunctionMode
import com.norbelia.total.utils.AGVipUtils
import kotlinx.coroutines.flow.StateFlow

private val TABS = listOf(R.string.tab_studio, R.string.tab_batch, R.string.tab_history)

@Composable
fun showEnlargeRoot(sharedImageUri: StateFlow<Uri?>, onSharedImageConsumed: () -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val activity = context.findActivity()
    val viewModel: EnlargeViewModel = viewModel {
        EnlargeViewModel(context.applicationContext, EnlargeRepository(context.applicationContext))
    }
    val state by viewModel.uiState.collectAsState()
    val shared by sharedImageUri.collectAsState()
    var tab by rememberSaveable { mutableIntStateOf(0) }
    val colors = if (isSystemInDarkTheme()) StudioColors.Dark else StudioColors.Light

    val pickImage = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) viewModel.loadSingleImage(uri)
    }
    val pickImages = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        viewModel.importUris(uris)
    }

    LaunchedEffect(Unit) { viewModel.startQuotaRefresh() }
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
        if (activity == null) return
        AGVipUtils.vipFunction(activity, credits, context.getString(subject), UnLockFunctionMode.All, {}, action)
    }

    Surface(modifier.fillMaxSize(), color = colors.background) {
        Column(Modifier.fillMaxSize().systemBarsPadding()) {
            TabRow(selectedTabIndex = tab) {
                TABS.forEachIndexed { index, title ->
                    Tab(selected = tab == index, onClick = { tab = index }, text = { Text(stringResource(title)) })
                }
            }
            Box(Modifier.weight(1f)) {
                when (tab) {
                    0 -> Unit
                    1 -> Unit
                    else -> Unit
                }
            }
        }
    }
}

private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
