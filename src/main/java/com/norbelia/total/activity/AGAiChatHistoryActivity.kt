/*
 * The signed-in user's AI chat history: the back end's list, loaded a page at a time while the
 * end of the list shows, each chat with a delete action; the list ends with the loading or the
 * no-more-history footer. Footers and the delete icon come from
 * ComposableSingletons$AGAiChatHistoryActivityKt.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.bean.AGAiChatHistoryBean
import com.norbelia.total.ui.compose.AGBackPage
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.viewmodel.AGAiChatHistoryViewModel
import com.norbelia.total.ui.compose.asJavaLambda
import java.text.DateFormat
import java.util.Date

/**
 * Everything on this page lives in the view model: the list, paging flags and errors. The
 * composables only read it and call loadMore or delete, and a scroll-driven effect decides when
 * the next page is requested.
 */
class AGAiChatHistoryActivity : AGBaseActivity() {
    override val actionBarAndStatusBar: ActionBarAndStatusBar = ActionBarAndStatusBar.NoActionBar

    /**
     * The view model is scoped to the activity and survives rotation. The holder supplies the
     * prebuilt footer and icon lambdas.
     */
    private val viewModel: AGAiChatHistoryViewModel by viewModels()
    private val holder = `ComposableSingletons$AGAiChatHistoryActivityKt`.INSTANCE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first page is requested only when no chats are held yet. A rotation with loaded
        // chats therefore does not reload, but a recreation after an empty failed load tries
        // again.
        if (viewModel.chats.isEmpty()) viewModel.loadMore()
        setContent {
            AGThemeCompose {
                Surface(Modifier.fillMaxSize().systemBarsPadding(), color = MaterialTheme.colorScheme.background) {
                    AGBackPage(R.string.ai_chat_history, onBack = { finish() }) { HistoryList() }
                }
            }
        }
    }

    @Composable
    private fun HistoryList() {
        val listState = rememberLazyListState()
        val empty = stringResource(R.string.ai_chat_history_empty)
        val retry = stringResource(R.string.retry)
        // The next page loads whenever the loading footer shows and no load runs
        LaunchedEffect(listState) {
            // snapshotFlow emits only when the condition's value changes, so loadMore runs once
            // per false-to-true flip. If the footer is still visible after a page arrives, loading
            // turning false flips the condition again and the next page loads.
            snapshotFlow {
                // The error check means a failure is never retried automatically. The error footer
                // also carries the FOOTER key, but this condition stays false until the retry
                // button clears the way.
                listState.layoutInfo.visibleItemsInfo.any { it.key == FOOTER } &&
                    viewModel.hasMore && !viewModel.loading && viewModel.error == null
            }.collect { if (it) viewModel.loadMore() }
        }
        // Exactly one footer item, always keyed FOOTER, ends the list. Its form depends on the
        // state, and error takes precedence over hasMore.
        LazyColumn(Modifier.fillMaxSize(), state = listState) {
            // Chat ids are the item keys. LazyColumn rejects duplicate keys, so the back end's ids
            // must be unique within the loaded list.
            items(viewModel.chats, key = { it.id }) { chat -> ChatItem(chat) }
            // A local copy lets the nullable error be smart-cast to String inside the item lambda.
            val error = viewModel.error
            when {
                error != null -> item(key = FOOTER) {
                    Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(error, color = MaterialTheme.colorScheme.onSurfaceVariant)
                        // Retry calls loadMore directly. This bypasses the effect, which ignores
                        // the footer while an error is set.
                        TextButton(onClick = { viewModel.loadMore() }) { Text(retry) }
                    }
                }
                // This loading footer becoming visible is what the effect above watches for.
                viewModel.hasMore -> item(key = FOOTER, content = asJavaLambda(holder.loadingMoreItemLambda))
                else -> {
                    // The empty message appears only once paging has finished with no chats. For
                    // example, a first page with no items and hasMore false shows the empty text
                    // followed by the no-more footer.
                    if (viewModel.chats.isEmpty()) {
                        // This item has no key, so it is identified by position, which is safe
                        // since it is the only unkeyed item.
                        item { Text(empty, Modifier.fillMaxWidth().padding(24.dp), style = MaterialTheme.typography.bodyLarge) }
                    }
                    item(key = FOOTER, content = asJavaLambda(holder.noMoreHistoryItemLambda))
                }
            }
        }
    }

    @Composable
    private fun ChatItem(chat: AGAiChatHistoryBean) {
        Row(Modifier.fillMaxWidth().padding(start = 16.dp, end = 4.dp, top = 10.dp, bottom = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(chat.title, style = MaterialTheme.typography.titleSmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(
                    chat.last_message,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                // update_time is treated as milliseconds since the epoch and is formatted with the
                // device locale's medium date and short time.
                Text(
                    DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(chat.update_time)),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            // Delete acts at once with no confirmation. What happens to the list afterward is up
            // to the view model.
            IconButton(onClick = { viewModel.delete(chat) }, content = asJavaLambda(holder.deleteIconLambda))
        }
        HorizontalDivider(Modifier.padding(horizontal = 16.dp))
    }

    private companion object {
        /**
         * One key is shared by all three footer forms, so the effect can detect whichever one is
         * on screen.
         */
        const val FOOTER = "footer"
    }
}
