/*
 * Renders the batch tab from one EnlargeUiState. batchTabContent stacks a scrolling list from
 * buildBatchList above a bottom bar holding a quota hint and the add and start buttons, and the
 * bar appears only when the queue has items. The list always holds a settings card and a queue
 * header. It adds a progress card only during a run and a summary card only when one exists, then
 * either an empty-state card or one row per item drawn through QueueItemRenderer and queueRow.
 * Nothing is stored here: every choice leaves through the Function1 and Function0 callbacks. Each render
 * method builds a dirty mask from changed, gates its body on composer.shouldExecute, and closes every layout
 * block it opens with one later endNode().
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddPhotoAlternateKt;
import androidx.compose.material.icons.filled.AutoAwesomeKt;
import androidx.compose.material.icons.filled.CheckCircleKt;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material.icons.filled.DeleteSweepKt;
import androidx.compose.material.icons.filled.PhotoLibraryKt;
import androidx.compose.material.icons.filled.PlayArrowKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.unit.TextUnitKt;
import com.norbelia.enlarge.R;
import com.norbelia.enlarge.model.BatchItemStatus;
import com.norbelia.enlarge.model.BatchQueueItem;
import com.norbelia.enlarge.model.BatchRunSummary;
import com.norbelia.enlarge.model.EnlargeConstants;
import com.norbelia.enlarge.model.EnlargeModelsKt;
import com.norbelia.enlarge.model.OutputFormat;
import com.norbelia.enlarge.model.ScaleOptionId;
import com.norbelia.enlarge.model.UpscaleMode;

import java.io.File;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

/**
 * 批量处理 Tab 屏：批量配置、运行控制、进度与队列缩略图。
 */
public abstract class BatchTabScreenKt {
    /**
     * Draws one queue entry as a bordered, 14-rounded surface whose content is queueRowContent.
     * Each of the four parameters owns a three-bit slot in dirty, starting at bits 1, 4, 7 and 10.
     * A slot receives 4 (shifted into place) when its changed or changedInstance call returns true, and 2 otherwise.
     * The caller can pre-fill a slot in changed, and then no call is made for it. With the slots
     * item=4, isRunning=2, colors=2, onRemove=2, dirty is 4+16+128+1024 = 1172.
     */
    private static final void renderQueueRow(BatchQueueItem item, boolean isRunning, StudioColors colors, Function0 onRemove,
            Composer composer, int changed) {
        int dirty = changed;
        Composer rowComposer = composer.startRestartGroup(-175751973);
        if ((changed & 6) == 0) {
            // For item, changedInstance is used instead of changed when bit 3 (value 8) of changed is set. In both
            // cases a true result writes 4 into the slot and a false result writes 2, and the
            // original changed bits are kept by the OR.
            dirty = (((changed & 8) == 0 ? rowComposer.changed(item) : rowComposer.changedInstance(item)) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= rowComposer.changed(isRunning) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= rowComposer.changed(colors) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= rowComposer.changedInstance(onRemove) ? 2048 : 1024;
        }
        // 0x493 keeps bit 0 and the low "2" bit of each slot. It equals 1170 (2+16+128+1024) only
        // when every slot reads 2 and bit 0 is clear, so that is the only case where shouldExecute's first
        // argument is false. In the 1172 example above, the masked value is 1170 + 0 with item's 4
        // bit outside the mask. However, item's 2 bit is then missing, so the masked value is
        // 1168, which differs from 1170, and the body runs.
        if (rowComposer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-175751973, dirty, -1, "com.norbelia.enlarge.ui.screens.BatchQueueRow (BatchTabScreen.kt:601)");
            }
            // The rememberComposableLambda key 608538358 is the same key that queueRowContent reports to traceEventStart, which
            // ties the wrapper to its content lambda. The surface colour and the border colour
            // both come from the StudioColors passed in, so a new colors object re-runs the row.
            SurfaceKt.Surface(SizeKt.fillMaxWidth(Modifier.Companion, 0.0F, 1, null), RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(14.0F)), colors.getSurface(), 0L, 0.0F, 0.0F,
                    BorderStrokeKt.BorderStroke(Dp.dp(1.0F), colors.getBorder()),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(608538358, true,
                    (Function2) (lambdaComposer, lambdaChanged) -> queueRowContent(colors, item, isRunning, onRemove,
                    (Composer) lambdaComposer, (Integer) lambdaChanged),
                    rowComposer, 54), rowComposer, 12582918, 56);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // skipToGroupEnd() is the only call made when shouldExecute returns false, so nothing inside the row is rebuilt
            // on that pass.
            rowComposer.skipToGroupEnd();
        }
        // The result of endRestartGroup() is null-checked before use. When it is present, it gets a lambda that
        // calls renderQueueRowRecompose with the same item, isRunning, colors, onRemove and
        // original changed value, so a later re-run re-enters this method with identical inputs.
        ScopeUpdateScope scope = rowComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((lambdaComposer, lambdaChanged) -> renderQueueRowRecompose(item, isRunning, colors, onRemove, changed,
                    (Composer) lambdaComposer, (Integer) lambdaChanged));
        }
    }

    /**
     * Draws the text inside the status chip that queueRowContent places beside the title. labelRes
     * and textColor come from the status switch there, so the chip shows, for example,
     * statusFailed in the error colour. The label is resolved through stringResource, drawn at size 10 with
     * FontWeight.Bold weight and 6 by 2 padding. shouldExecute's first argument is false only when the low two bits
     * of changed equal 2.
     */
    private static final Unit queueRowStatusChip(int labelRes, long textColor, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(455892541, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchQueueRow.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:675)");
            }
            String label = StringResources_androidKt.stringResource(labelRes, composer, 0);
            long fontSize = TextUnitKt.getSp(10);
            FontWeight fontWeight = FontWeight.Companion.getBold();
            TextKt.Text(label, PaddingKt.padding(Modifier.Companion, Dp.dp(6.0F), Dp.dp(2.0F)), textColor, null, fontSize, null, fontWeight, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 1597488, 0, 262056);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Icon content for the remove button of a queue row. It is the only icon in this screen that
     * passes a content description (R.string.removeFromQueue) instead of null, and it is drawn
     * 16 square in the secondary text colour inside the 30-square button.
     */
    private static final Unit queueRowRemoveIcon(StudioColors colors, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1500917369, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchQueueRow.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:704)");
            }
            ImageVector icon = CloseKt.getClose(Icons.Filled.INSTANCE);
            String description = StringResources_androidKt.stringResource(R.string.removeFromQueue, composer, 0);
            long tint = colors.getTextSecondary();
            IconKt.Icon(icon, description, SizeKt.size(Modifier.Companion, Dp.dp(16.0F)), tint, composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Public entry for the batch tab. The first ten parameters share changed, each in a three-bit
     * slot from bit 1 upward: state at 1-3, colors at 4-6, onScale at 7-9, and so on up to
     * onClearQueue at 28-30. The eleventh parameter, onStartBatch, sits in bits 1-3 of changed1.
     * Slots are filled the same way as in renderQueueRow, with 4 (shifted) when the composer call
     * returns true and 2 otherwise.
     */
    public static final void batchTabContent(EnlargeUiState state, StudioColors colors, Function1 onScale, Function1 onMode,
            Function1 onFormat, Function1 onPreserveAlpha, Function0 onPickImages, Function0 onAddDemo, Function1 onRemoveItem, Function0 onClearQueue,
            Function0 onStartBatch, Composer composer, int changed, int changed1) {
        int dirty = changed;
        // The credits one batch costs (EnlargeConstants.CREDITS_BATCH_PRO_SAVE). Used only as a
        // format argument for the trial-remaining and trial-used-up hint strings, never as a limit
        // in any comparison here.
        Integer batchCreditCost = EnlargeConstants.CREDITS_BATCH_PRO_SAVE;
        Composer screenComposer = composer.startRestartGroup(-775840485);
        if ((changed & 6) == 0) {
            // As in renderQueueRow, state is tested with changedInstance when bit 3 of changed is set and with changed
            // otherwise. The same changedInstance(state) test reappears in the invalid computation for the list
            // lambda.
            dirty = (((changed & 8) == 0 ? screenComposer.changed(state) : screenComposer.changedInstance(state)) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= screenComposer.changed(colors) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= screenComposer.changedInstance(onScale) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= screenComposer.changedInstance(onMode) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= screenComposer.changedInstance(onFormat) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= screenComposer.changedInstance(onPreserveAlpha) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= screenComposer.changedInstance(onPickImages) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= screenComposer.changedInstance(onAddDemo) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= screenComposer.changedInstance(onRemoveItem) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= screenComposer.changedInstance(onClearQueue) ? 536870912 : 268435456;
        }
        // onStartBatch gets its own mask because changed has no room left after ten three-bit
        // slots starting at bit 1. Its slot uses the values 4 and 2 in the low bits of changed1.
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (screenComposer.changedInstance(onStartBatch) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        // The mask 0x12492493 keeps bit 0 and the "2" bit of all ten slots, and 306783378 is
        // 0x12492492. shouldExecute's first argument is therefore false only when every slot of changed reads
        // 2, bit 0 is clear, and the low two bits of changed1 equal 2.
        if (screenComposer.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty1 & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-775840485, dirty, dirty1, "com.norbelia.enlarge.ui.screens.BatchTabScreen (BatchTabScreen.kt:78)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // The root column fills the space and paints the background colour behind both the
            // list and the bottom bar. Everything below lives inside this column until the closing
            // endNode() at the end of the body.
            Modifier rootModifier = BackgroundKt.background(SizeKt.fillMaxSize(companion, 0.0F, 1, null), colors.getBackground(), null, 2, null);
            Arrangement arrangement = Arrangement.INSTANCE;
            // This sequence opens one layout block. It computes the policy, the getCurrentCompositeKeyHashCode key hash,
            // the getCurrentCompositionLocalMap() locals and the modifier first. When getApplier() is null it calls ComposablesKt.invalidApplier(), then calls
            // startReusableNode(), then either createNode(factory) or useNode() depending on getInserting(), and finally passes policy,
            // locals, key hash and modifier to the Updater. Every such opening in this screen
            // is matched by exactly one later endNode(), and blocks close innermost first.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), Alignment.Companion.getStart(), screenComposer, 0);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(screenComposer, 0));
            CompositionLocalMap columnLocals = screenComposer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(screenComposer, rootModifier);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 columnFactory = uiNode.getConstructor();
            if (screenComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            screenComposer.startReusableNode();
            if (screenComposer.getInserting()) {
                screenComposer.createNode(columnFactory);
            } else {
                screenComposer.useNode();
            }
            Composer columnUpdater = Updater.constructor(screenComposer);
            Updater.set(columnUpdater, columnPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(columnUpdater, columnLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.set(columnUpdater, columnKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(columnUpdater, columnModifier, uiNode.getSetModifier());
            // listModifier comes from weight on the column scope ColumnScopeInstance.INSTANCE with 1.0F and the default fill. It is
            // applied only to the list and not to the bottom bar, which follows the list in the
            // same column.
            Modifier listModifier = ColumnScopeInstance.INSTANCE.weight(companion, 1.0F, true);
            PaddingValues listPadding = PaddingKt.PaddingValues(Dp.dp(14.0F), Dp.dp(12.0F));
            Arrangement.HorizontalOrVertical listSpacing = ArrangementKt.spacedBy(arrangement, Dp.dp(12.0F));
            // invalid is 1 when any slot the list lambda captures reads exactly 4. For example,
            // (dirty & 0x70) == 32 tests colors and (dirty & 0x70000000) == 536870912 tests
            // onClearQueue. state also counts when bit 3 is set and changedInstance(state) returns true.
            // onStartBatch is left out because buildBatchList never receives it, so a new start
            // callback alone does not rebuild the list content.
            int invalid = ((dirty & 0x70) == 32 ? 1 : 0) | ((dirty & 0xe) != 4 && ((dirty & 8) == 0 || !screenComposer.changedInstance(state)) ? 0 : 1)
                    | ((dirty & 0x380) == 256 ? 1 : 0) | ((dirty & 0x1c00) == 2048 ? 1 : 0) | ((0xe000 & dirty) == 16384 ? 1 : 0)
                    | ((0x70000 & dirty) == 131072 ? 1 : 0) | ((0x70000000 & dirty) == 536870912 ? 1 : 0)
                    | ((0x380000 & dirty) == 1048576 ? 1 : 0) | ((0x1c00000 & dirty) == 8388608 ? 1 : 0)
                    | ((dirty & 0xe000000) == 67108864 ? 1 : 0);
            // The value from rememberedValue() is kept unless invalid is set or the value equals the sentinel
            // from Composer.Companion.getEmpty(). In either of those cases a new lambda capturing the current
            // parameters is created, handed to updateRememberedValue(), and used. On any other pass the lambda built
            // earlier is reused, which is why every captured parameter must be covered by invalid.
            Object listContent = screenComposer.rememberedValue();
            if (invalid != 0 || listContent == Composer.Companion.getEmpty()) {
                Function1 content = lambdaArg -> buildBatchList(state, colors, onPreserveAlpha, onScale, onMode, onFormat,
                        onClearQueue, onPickImages, onAddDemo, onRemoveItem, (LazyListScope) lambdaArg);
                screenComposer.updateRememberedValue(content);
                listContent = content;
            }
            // The list gets padding from PaddingValues(14, 12) and vertical spacing of 12 between items.
            // Its content is the cached lambda, which calls buildBatchList with the list scope
            // each time it is run.
            LazyDslKt.LazyColumn(listModifier, null, listPadding, false, listSpacing, null, null, false, null, (Function1) listContent,
                    screenComposer, 24960, 490);
            // The bottom bar exists only while the queue holds at least one item. An empty queue
            // leaves just the list with its empty-state card. The startReplaceGroup(...) and endReplaceGroup() pairs give each
            // branch, including the empty else branch, its own integer key.
            if (!state.getBatchItems().isEmpty()) {
                screenComposer.startReplaceGroup(-767732263);
                String hint;
                // The hint is chosen in three ways. A VIP user gets batchVipHint. Otherwise a null
                // getTrialRemaining() counts as 0. With 3 trials left, the hint is
                // batchTrialRemaining formatted with {3, 600}. With 0 or null left, it is
                // batchTrialUsedUp formatted with {600}.
                if (state.isVip()) {
                    screenComposer.startReplaceGroup(2053441683);
                    hint = StringResources_androidKt.stringResource(R.string.batchVipHint, screenComposer, 0);
                    screenComposer.endReplaceGroup();
                } else {
                    Integer trialRemaining = state.getTrialRemaining();
                    if ((trialRemaining != null ? trialRemaining.intValue() : 0) > 0) {
                        screenComposer.startReplaceGroup(2053445033);
                        int hintRes = R.string.batchTrialRemaining;
                        Integer remaining = state.getTrialRemaining();
                        hint = StringResources_androidKt.stringResource(hintRes, new Object[]{remaining != null ? remaining.intValue() : 0, batchCreditCost},
                                screenComposer, 0);
                        screenComposer.endReplaceGroup();
                    } else {
                        screenComposer.startReplaceGroup(2053452053);
                        hint = StringResources_androidKt.stringResource(R.string.batchTrialUsedUp, new Object[]{batchCreditCost}, screenComposer, 0);
                        screenComposer.endReplaceGroup();
                    }
                }
                String barHint = hint;
                // The bar is a full-width surface in the surface colour with no shape or border
                // argument. Its content lambda, bottomBarContent, receives the hint chosen above
                // together with state, onPickImages and onStartBatch.
                SurfaceKt.Surface(SizeKt.fillMaxWidth(companion, 0.0F, 1, null), null, colors.getSurface(), 0L, 0.0F, Dp.dp(6.0F), null,
                        (Function2) ComposableLambdaKt.rememberComposableLambda(-2131847697, true,
                        (Function2) (lambdaComposer, lambdaChanged) -> bottomBarContent(colors, state, barHint, onPickImages,
                        onStartBatch, (Composer) lambdaComposer, (Integer) lambdaChanged), screenComposer,
                        54), screenComposer, 12779526, 90);
                screenComposer.endReplaceGroup();
            } else {
                screenComposer.startReplaceGroup(-762838851);
                screenComposer.endReplaceGroup();
            }
            // Closes the root column. It must stay after the bottom-bar branch so that the bar is
            // placed in the same column, below the list.
            screenComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            screenComposer.skipToGroupEnd();
        }
        // The registered lambda replays this call through batchTabContentRecompose with the
        // original changed and changed1 values. That method sets bit 0 only on changed before
        // calling back here.
        ScopeUpdateScope scope = screenComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((lambdaComposer, lambdaChanged) -> batchTabContentRecompose(state, colors, onScale, onMode, onFormat,
                    onPreserveAlpha, onPickImages, onAddDemo, onRemoveItem, onClearQueue, onStartBatch, changed,
                    changed1, (Composer) lambdaComposer, (Integer) lambdaChanged));
        }
    }

    /**
     * Declares the list items in display order. The order is: batch_config, batch_progress only
     * while running, batch_summary only when getBatchSummary() is non-null, batch_queue_header,
     * and then either batch_empty or one row per queued item. For example, a running batch of
     * three items with no summary yields config, progress, header and three rows. The fixed string
     * keys must stay distinct from each other, and queue rows are keyed by item id instead.
     */
    private static final Unit buildBatchList(EnlargeUiState state, StudioColors colors, Function1 onPreserveAlpha,
            Function1 onScale, Function1 onMode, Function1 onFormat, Function0 onClearQueue, Function0 onPickImages, Function0 onAddDemo,
            Function1 onRemoveItem, LazyListScope listScope) {
        listScope.item("batch_config", null,
                (Function3) ComposableLambdaKt.composableLambdaInstance(-1539196880, true,
                (Function3) (lambdaScope, lambdaComposer, lambdaChanged) -> batchConfigItem(colors, state, onPreserveAlpha,
                onScale, onMode, onFormat, (LazyItemScope) lambdaScope, (Composer) lambdaComposer, (Integer) lambdaChanged)));
        // The progress card is tied only to isBatchRunning. Once that turns false the card
        // disappears, and a summary card can show in the same list position if the state carries a
        // summary.
        if (state.isBatchRunning()) {
            listScope.item("batch_progress", null,
                    (Function3) ComposableLambdaKt.composableLambdaInstance(-810538187, true,
                    (Function3) (lambdaScope, lambdaComposer, lambdaChanged) -> batchProgressItem(state, colors,
                    (LazyItemScope) lambdaScope, (Composer) lambdaComposer, (Integer) lambdaChanged)));
        }
        // The summary is read once into a local, so the lambda captures exactly the non-null
        // object that was tested rather than calling getBatchSummary() again later.
        BatchRunSummary summary = state.getBatchSummary();
        if (summary != null) {
            listScope.item("batch_summary", null,
                    (Function3) ComposableLambdaKt.composableLambdaInstance(686364192, true,
                    (Function3) (lambdaScope, lambdaComposer, lambdaChanged) -> batchSummaryItem(colors, summary,
                    (LazyItemScope) lambdaScope, (Composer) lambdaComposer, (Integer) lambdaChanged)));
        }
        listScope.item("batch_queue_header", null,
                (Function3) ComposableLambdaKt.composableLambdaInstance(992629977, true,
                (Function3) (lambdaScope, lambdaComposer, lambdaChanged) -> queueHeaderItem(state, colors, onClearQueue,
                (LazyItemScope) lambdaScope, (Composer) lambdaComposer, (Integer) lambdaChanged)));
        // An empty queue replaces all rows with the empty-state card. The header above is still
        // added and counts 0 against the queue cap.
        if (state.getBatchItems().isEmpty()) {
            listScope.item("batch_empty", null,
                    (Function3) ComposableLambdaKt.composableLambdaInstance(1153964702, true,
                    (Function3) (lambdaScope, lambdaComposer, lambdaChanged) -> batchEmptyItem(colors, onPickImages,
                    onAddDemo, (LazyItemScope) lambdaScope, (Composer) lambdaComposer, (Integer) lambdaChanged)));
        } else {
            // Rows are registered in one call. listScope.items receives the item count, an
            // index-to-key function that goes through queueItemKey to the item id, an
            // index-to-content-type function that always yields null, and a QueueItemRenderer that
            // draws row i. All three index into the same captured items list, so the count and the
            // lookups stay consistent with each other.
            List items = state.getBatchItems();
            Function1 key = lambdaArg -> queueItemKey((BatchQueueItem) lambdaArg);
            NullResultMapper contentType = NullResultMapper.instance;
            listScope.items(items.size(), new ItemIndexMapper(key, items), new ItemIndexLookup(contentType, items),
                    (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true, new QueueItemRenderer(items, state, colors, onRemoveItem)));
        }
        return Unit.INSTANCE;
    }

    /**
     * List-item wrapper that places batchConfigCard inside a full-width, 16-rounded surface with a
     * 1-wide border. For these item lambdas that take a LazyItemScope scope, shouldExecute's first argument is false
     * only when (changed & 0x11) equals 16, that is, bit 4 is set and bit 0 is clear. itemScope
     * itself is never read.
     */
    private static final Unit batchConfigItem(StudioColors colors, EnlargeUiState state, Function1 onPreserveAlpha,
            Function1 onScale, Function1 onMode, Function1 onFormat, LazyItemScope itemScope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1539196880, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:91)");
            }
            SurfaceKt.Surface(SizeKt.fillMaxWidth(Modifier.Companion, 0.0F, 1, null), RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(16.0F)), colors.getSurface(), 0L, 0.0F, 0.0F,
                    BorderStrokeKt.BorderStroke(Dp.dp(1.0F), colors.getBorder()),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(155339573, true,
                    (Function2) (lambdaComposer, lambdaChanged) -> batchConfigCard(colors, state, onPreserveAlpha, onScale,
                    onMode, onFormat, (Composer) lambdaComposer, (Integer) lambdaChanged), composer,
                    54), composer, 12582918, 56);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Body of the settings card: a column with 14 padding and 10 spacing. It holds a header with a
     * pro badge, then three labelled chip rows for scale, mode and output format, and, only when
     * the format is PNG, a preserve-alpha toggle. Every chip is disabled while a batch runs, so
     * the settings cannot change mid-run. A tap only calls a callback, and the highlight moves
     * only when a new state with the new value arrives.
     */
    private static final Unit batchConfigCard(StudioColors colors, EnlargeUiState state, Function1 onPreserveAlpha,
            Function1 onScale, Function1 onMode, Function1 onFormat, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(155339573, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:97)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier cardPadding = PaddingKt.padding(companion, Dp.dp(14.0F));
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.HorizontalOrVertical columnSpacing = ArrangementKt.spacedBy(arrangement, Dp.dp(10.0F));
            Alignment.Companion alignment = Alignment.Companion;
            // Opens the card's column with the sequence described in batchTabContent. The three
            // chip rows are opened and closed inside it, and the column is closed by the last endNode()
            // in this method, after the preserve-alpha branch.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(columnSpacing, alignment.getStart(), composer, 6);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, cardPadding);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 columnFactory = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnFactory);
            } else {
                composer.useNode();
            }
            Composer columnUpdater = Updater.constructor(composer);
            Updater.set(columnUpdater, columnPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(columnUpdater, columnLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.set(columnUpdater, columnKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(columnUpdater, columnModifier, uiNode.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The header's trailing slot is batchConfigHeaderBadge, so the title is always
            // followed by a ProBadge whatever the user's VIP status is.
            StudioComponentsKt.SectionHeader(StringResources_androidKt.stringResource(R.string.batchSettingsTitle, composer, 0), colors,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(1242786722, true,
                    (Function2) (lambdaComposer, lambdaChanged) -> batchConfigHeaderBadge(colors, (Composer) lambdaComposer,
                    (Integer) lambdaChanged), composer, 54), composer, 384, 0);
            TextKt.Text(StringResources_androidKt.stringResource(R.string.batchScaleLabel, composer, 0), null, colors.getTextSecondary(), null, TextUnitKt.getSp(11), null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262122);
            Modifier scaleRowModifier = SizeKt.fillMaxWidth(companion, 0.0F, 1, null);
            // Opens the scale row with 8 spacing. It is closed by the endNode() after the loop, which
            // comes after the endReplaceGroup() that ends the loop's keyed group.
            MeasurePolicy scaleRowPolicy = RowKt.rowMeasurePolicy(ArrangementKt.spacedBy(arrangement, Dp.dp(8.0F)), alignment.getTop(), composer, 6);
            int scaleRowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap scaleRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier scaleRowMaterialized = ComposedModifierKt.materializeModifier(composer, scaleRowModifier);
            Function0 scaleRowFactory = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(scaleRowFactory);
            } else {
                composer.useNode();
            }
            Composer scaleRowUpdater = Updater.constructor(composer);
            Updater.set(scaleRowUpdater, scaleRowPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(scaleRowUpdater, scaleRowLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.set(scaleRowUpdater, scaleRowKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(scaleRowUpdater, scaleRowMaterialized, uiNode.getSetModifier());
            RowScopeInstance scaleRowScope = RowScopeInstance.INSTANCE;
            // startReplaceGroup(1336568724) starts one keyed group that spans all three scale chips, and the endReplaceGroup()
            // after the loop ends it.
            composer.startReplaceGroup(1336568724);
            // The scale row always shows exactly X2, X3 and X4, in that order, taken from listOf
            // over a fixed array. The mode and format rows below iterate getEntries() instead.
            for (ScaleOptionId id : CollectionsKt.listOf(new ScaleOptionId[]{ScaleOptionId.X2, ScaleOptionId.X3,
                    ScaleOptionId.X4})) {
                // Selection uses reference equality with getBatchScale(). One chip is highlighted
                // when the state holds X2, X3 or X4, and no chip is highlighted for any other
                // value.
                boolean selected = state.getBatchScale() == id;
                Modifier chipModifier = scaleRowScope.weight(Modifier.Companion, 1.0F, true);
                boolean enabled = !state.isBatchRunning();
                // The | operator, rather than ||, makes both changed(onScale) and changed(id.ordinal()) run on
                // every pass. The sequence of composer calls therefore stays the same whichever
                // one returns true. The click lambda is rebuilt when either call returns true, or
                // when the stored value is the Composer.Companion.getEmpty() sentinel.
                boolean invalid = composer.changed(onScale) | composer.changed(id.ordinal());
                Object onClick = composer.rememberedValue();
                if (invalid || onClick == Composer.Companion.getEmpty()) {
                    onClick = (Function0) () -> selectScale(onScale, id);
                    composer.updateRememberedValue(onClick);
                }
                // ClickableKt.clickable receives enabled = !isBatchRunning(), so during a run the chip is still
                // drawn with its selected or unselected styling but does not react to taps.
                Modifier clickableModifier = ClickableKt.clickable(chipModifier, enabled, null, null, null, (Function0) onClick, 14, null);
                RoundedCornerShape chipShape = RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(10.0F));
                // A selected chip gets the accent-container fill with a 1.5-wide accent border. An
                // unselected chip gets the surface-variant fill with a 1.0-wide border colour. The
                // mode and format loops repeat the same three choices.
                long chipColor = selected ? colors.getAccentContainer() : colors.getSurfaceVariant();
                float borderWidth = selected ? Dp.dp(1.5F) : Dp.dp(1.0F);
                long borderColor = selected ? colors.getAccent() : colors.getBorder();
                SurfaceKt.Surface(clickableModifier, chipShape, chipColor, 0L, 0.0F, 0.0F, BorderStrokeKt.BorderStroke(borderWidth, borderColor),
                        (Function2) ComposableLambdaKt.rememberComposableLambda(-257149331, true,
                        (Function2) (lambdaComposer, lambdaChanged) -> scaleOptionChip(id, selected, colors,
                        (Composer) lambdaComposer, (Integer) lambdaChanged), composer, 54), composer,
                        12582912, 56);
            }
            // endReplaceGroup() ends the loop's group and endNode() then closes the scale row. This reverses the order
            // in which the row was opened and the group was started.
            composer.endReplaceGroup();
            composer.endNode();
            TextKt.Text(StringResources_androidKt.stringResource(R.string.batchModeLabel, composer, 0), null, colors.getTextSecondary(), null, TextUnitKt.getSp(11), null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262122);
            Modifier modeRowModifier = SizeKt.fillMaxWidth(Modifier.Companion, 0.0F, 1, null);
            // The mode row uses spacing 6 instead of the 8 used by the scale and format rows.
            // Otherwise it is opened the same way and closed by the endNode() after its loop.
            MeasurePolicy modeRowPolicy = RowKt.rowMeasurePolicy(ArrangementKt.spacedBy(Arrangement.INSTANCE, Dp.dp(6.0F)), Alignment.Companion.getTop(), composer, 6);
            int modeRowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap modeRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier modeRowMaterialized = ComposedModifierKt.materializeModifier(composer, modeRowModifier);
            ComposeUiNode.Companion modeRowNode = ComposeUiNode.Companion;
            Function0 modeRowFactory = modeRowNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(modeRowFactory);
            } else {
                composer.useNode();
            }
            Composer modeRowUpdater = Updater.constructor(composer);
            Updater.set(modeRowUpdater, modeRowPolicy, modeRowNode.getSetMeasurePolicy());
            Updater.set(modeRowUpdater, modeRowLocals, modeRowNode.getSetResolvedCompositionLocals());
            Updater.set(modeRowUpdater, modeRowKeyHash, modeRowNode.getSetCompositeKeyHash());
            Updater.set(modeRowUpdater, modeRowMaterialized, modeRowNode.getSetModifier());
            RowScopeInstance modeRowScope = RowScopeInstance.INSTANCE;
            composer.startReplaceGroup(-74917596);
            // One chip is drawn per UpscaleMode entry, in declaration order, so a new entry adds a
            // chip without any change here. Each chip's cached click lambda is keyed on onMode and
            // the entry's ordinal.
            for (UpscaleMode mode : (Iterable<UpscaleMode>) UpscaleMode.getEntries()) {
                boolean selected = state.getBatchMode() == mode;
                Modifier chipModifier = modeRowScope.weight(Modifier.Companion, 1.0F, true);
                boolean enabled = !state.isBatchRunning();
                // As in the scale row, | keeps both composer calls running on every pass. The
                // ordinal separates the cached lambdas of different modes.
                boolean invalid = composer.changed(onMode) | composer.changed(mode.ordinal());
                Object onClick = composer.rememberedValue();
                if (invalid || onClick == Composer.Companion.getEmpty()) {
                    onClick = (Function0) () -> selectMode(onMode, mode);
                    composer.updateRememberedValue(onClick);
                }
                Modifier clickableModifier = ClickableKt.clickable(chipModifier, enabled, null, null, null, (Function0) onClick, 14, null);
                RoundedCornerShape chipShape = RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(10.0F));
                long chipColor = selected ? colors.getAccentContainer() : colors.getSurfaceVariant();
                float borderWidth = selected ? Dp.dp(1.5F) : Dp.dp(1.0F);
                long borderColor = selected ? colors.getAccent() : colors.getBorder();
                SurfaceKt.Surface(clickableModifier, chipShape, chipColor, 0L, 0.0F, 0.0F, BorderStrokeKt.BorderStroke(borderWidth, borderColor),
                        (Function2) ComposableLambdaKt.rememberComposableLambda(-740186980, true,
                        (Function2) (lambdaComposer, lambdaChanged) -> modeOptionChip(mode, selected, colors,
                        (Composer) lambdaComposer, (Integer) lambdaChanged), composer, 54),
                        composer, 12582912, 56);
            }
            composer.endReplaceGroup();
            composer.endNode();
            TextKt.Text(StringResources_androidKt.stringResource(R.string.batchFormatLabel, composer, 0), null, colors.getTextSecondary(), null, TextUnitKt.getSp(11), null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262122);
            Modifier formatRowModifier = SizeKt.fillMaxWidth(Modifier.Companion, 0.0F, 1, null);
            MeasurePolicy formatRowPolicy = RowKt.rowMeasurePolicy(ArrangementKt.spacedBy(Arrangement.INSTANCE, Dp.dp(8.0F)), Alignment.Companion.getTop(), composer, 6);
            int formatRowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap formatRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier formatRowMaterialized = ComposedModifierKt.materializeModifier(composer, formatRowModifier);
            ComposeUiNode.Companion formatRowNode = ComposeUiNode.Companion;
            Function0 formatRowFactory = formatRowNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(formatRowFactory);
            } else {
                composer.useNode();
            }
            Composer formatRowUpdater = Updater.constructor(composer);
            Updater.set(formatRowUpdater, formatRowPolicy, formatRowNode.getSetMeasurePolicy());
            Updater.set(formatRowUpdater, formatRowLocals, formatRowNode.getSetResolvedCompositionLocals());
            Updater.set(formatRowUpdater, formatRowKeyHash, formatRowNode.getSetCompositeKeyHash());
            Updater.set(formatRowUpdater, formatRowMaterialized, formatRowNode.getSetModifier());
            RowScopeInstance formatRowScope = RowScopeInstance.INSTANCE;
            composer.startReplaceGroup(2002528516);
            // One chip is drawn per OutputFormat entry. PNG is the only value checked by name
            // anywhere in this screen, because it controls the preserve-alpha toggle below.
            for (OutputFormat format : (Iterable<OutputFormat>) OutputFormat.getEntries()) {
                boolean selected = state.getBatchFormat() == format;
                Modifier chipModifier = formatRowScope.weight(Modifier.Companion, 1.0F, true);
                boolean enabled = !state.isBatchRunning();
                boolean invalid = composer.changed(onFormat) | composer.changed(format.ordinal());
                Object onClick = composer.rememberedValue();
                if (invalid || onClick == Composer.Companion.getEmpty()) {
                    onClick = (Function0) () -> selectFormat(onFormat, format);
                    composer.updateRememberedValue(onClick);
                }
                Modifier clickableModifier = ClickableKt.clickable(chipModifier, enabled, null, null, null, (Function0) onClick, 14, null);
                RoundedCornerShape chipShape = RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(10.0F));
                long chipColor = selected ? colors.getAccentContainer() : colors.getSurfaceVariant();
                float borderWidth = selected ? Dp.dp(1.5F) : Dp.dp(1.0F);
                long borderColor = selected ? colors.getAccent() : colors.getBorder();
                SurfaceKt.Surface(clickableModifier, chipShape, chipColor, 0L, 0.0F, 0.0F, BorderStrokeKt.BorderStroke(borderWidth, borderColor),
                        (Function2) ComposableLambdaKt.rememberComposableLambda(1858292451, true,
                        (Function2) (lambdaComposer, lambdaChanged) -> formatOptionChip(format, selected, colors,
                        (Composer) lambdaComposer, (Integer) lambdaChanged), composer, 54),
                        composer, 12582912, 56);
            }
            composer.endReplaceGroup();
            composer.endNode();
            // The toggle is shown only for PNG. Choosing another format removes the toggle but
            // leaves getPreferences().getPreserveAlpha() as it was, because nothing here calls
            // onPreserveAlpha when the format changes.
            if (state.getBatchFormat() == OutputFormat.PNG) {
                composer.startReplaceGroup(1188311952);
                Modifier alphaModifier = SizeKt.fillMaxWidth(Modifier.Companion, 0.0F, 1, null);
                boolean enabled = !state.isBatchRunning();
                // The click lambda is keyed on both onPreserveAlpha and state because
                // togglePreserveAlpha reads the flag from the state it captured. A lambda kept
                // from an older state would send the negation of an outdated value.
                boolean invalid = composer.changed(onPreserveAlpha) | composer.changedInstance(state);
                Object onClick = composer.rememberedValue();
                if (invalid || onClick == Composer.Companion.getEmpty()) {
                    onClick = (Function0) () -> togglePreserveAlpha(onPreserveAlpha, state);
                    composer.updateRememberedValue(onClick);
                }
                // The toggle is a bordered surface in the surface-variant colour. It is built with
                // the same enabled flag as the chips, so it also ignores taps during a run.
                SurfaceKt.Surface(ClickableKt.clickable(alphaModifier, enabled, null, null, null, (Function0) onClick, 14, null), RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(10.0F)),
                        colors.getSurfaceVariant(), 0L, 0.0F, 0.0F,
                        BorderStrokeKt.BorderStroke(Dp.dp(1.0F), colors.getBorder()),
                        (Function2) ComposableLambdaKt.rememberComposableLambda(1181033953, true,
                        (Function2) (lambdaComposer, lambdaChanged) -> preserveAlphaChip(state, colors, (Composer) lambdaComposer,
                        (Integer) lambdaChanged), composer, 54), composer,
                        12582912, 56);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1189487255);
                composer.endReplaceGroup();
            }
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Trailing content for the settings header, made of the ProBadge alone.
     */
    private static final Unit batchConfigHeaderBadge(StudioColors colors, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1242786722, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:104)");
            }
            StudioComponentsKt.ProBadge(colors, null, composer, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Forwards the tapped id unchanged. There is no isPro check here, so a pro option is sent to
     * onScale exactly like X2.
     */
    private static final Unit selectScale(Function1 onScale, ScaleOptionId id) {
        onScale.invoke(id);
        return Unit.INSTANCE;
    }

    /**
     * Content of a scale chip: the option's label, at size 13 with FontWeight.Bold weight, in the accent
     * colour when selected and the primary text colour otherwise. When id.isPro() is true, a
     * 4-wide spacer and a ProBadge follow the label. The row has 8 padding on both vertical sides.
     */
    private static final Unit scaleOptionChip(ScaleOptionId id, boolean selected, StudioColors colors, Composer composer,
            int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-257149331, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:132)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier chipPadding = PaddingKt.padding(companion, 0.0F, Dp.dp(8.0F), 1, null);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), Alignment.Companion.getCenterVertically(), composer, 54);
            int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, chipPadding);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 rowFactory = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowFactory);
            } else {
                composer.useNode();
            }
            Composer rowUpdater = Updater.constructor(composer);
            Updater.set(rowUpdater, rowPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(rowUpdater, rowLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.set(rowUpdater, rowKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(rowUpdater, rowModifier, uiNode.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            TextKt.Text(StringResources_androidKt.stringResource(id.getLabelRes(), composer, 0), null, selected ? colors.getAccent() : colors.getTextPrimary(),
                    null, TextUnitKt.getSp(13), null, FontWeight.Companion.getBold(), null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 262058);
            // A pro option adds the spacer and badge inside its own keyed group. The empty else
            // group keeps the two branches under different keys.
            if (id.isPro()) {
                composer.startReplaceGroup(1749671022);
                SpacerKt.Spacer(SizeKt.width(companion, Dp.dp(4.0F)), composer, 6);
                StudioComponentsKt.ProBadge(colors, null, composer, 0, 2);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1749866105);
                composer.endReplaceGroup();
            }
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Forwards the tapped mode unchanged to onMode.
     */
    private static final Unit selectMode(Function1 onMode, UpscaleMode mode) {
        onMode.invoke(mode);
        return Unit.INSTANCE;
    }

    /**
     * Content of a mode chip: a single text that has no pro badge, unlike the scale and format
     * chips. Selection changes both the colour, accent or primary text, and the weight, FontWeight.Bold
     * or FontWeight.Medium. The text uses TextAlign.Center alignment, the TextOverflow.Ellipsis overflow mode and a line
     * count of 1, with 4 by 8 padding.
     */
    private static final Unit modeOptionChip(UpscaleMode mode, boolean selected, StudioColors colors, Composer composer,
            int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-740186980, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:177)");
            }
            String title = StringResources_androidKt.stringResource(mode.getTitleRes(), composer, 0);
            long textColor = selected ? colors.getAccent() : colors.getTextPrimary();
            long fontSize = TextUnitKt.getSp(11);
            FontWeight.Companion fontWeights = FontWeight.Companion;
            FontWeight fontWeight = selected ? fontWeights.getBold() : fontWeights.getMedium();
            int textAlign = TextAlignKt.getCenter(TextAlign.Companion);
            int overflow = TextOverflowKt.getEllipsis(TextOverflow.Companion);
            Modifier.Companion companion = Modifier.Companion;
            float verticalPadding = Dp.dp(8.0F);
            TextKt.Text(title, PaddingKt.padding(companion, Dp.dp(4.0F), verticalPadding), textColor, null, fontSize, null, fontWeight,
                    null, 0L, null, TextAlignKt.box(textAlign), 0L, overflow, false, 1, 0,
                    null, null, composer, 24576, 24960, 240552);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Forwards the tapped format unchanged to onFormat.
     */
    private static final Unit selectFormat(Function1 onFormat, OutputFormat format) {
        onFormat.invoke(format);
        return Unit.INSTANCE;
    }

    /**
     * Same layout as scaleOptionChip, with the format's label at size 12 instead of 13. A 4-wide
     * spacer and a ProBadge follow the label only when format.isPro() is true.
     */
    private static final Unit formatOptionChip(OutputFormat format, boolean selected, StudioColors colors, Composer composer,
            int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1858292451, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:216)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier chipPadding = PaddingKt.padding(companion, 0.0F, Dp.dp(8.0F), 1, null);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), Alignment.Companion.getCenterVertically(), composer, 54);
            int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, chipPadding);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 rowFactory = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowFactory);
            } else {
                composer.useNode();
            }
            Composer rowUpdater = Updater.constructor(composer);
            Updater.set(rowUpdater, rowPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(rowUpdater, rowLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.set(rowUpdater, rowKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(rowUpdater, rowModifier, uiNode.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            TextKt.Text(StringResources_androidKt.stringResource(format.getLabelRes(), composer, 0), null, selected ? colors.getAccent() : colors.getTextPrimary(),
                    null, TextUnitKt.getSp(12), null, FontWeight.Companion.getBold(), null,
                    0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 262058);
            if (format.isPro()) {
                composer.startReplaceGroup(2128533616);
                SpacerKt.Spacer(SizeKt.width(companion, Dp.dp(4.0F)), composer, 6);
                StudioComponentsKt.ProBadge(colors, null, composer, 0, 2);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(2128728699);
                composer.endReplaceGroup();
            }
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Sends the negation of the flag in the captured state. If preserveAlpha is currently true, it
     * invokes onPreserveAlpha(false). Repeated taps before a new state arrives all read the same
     * captured flag and so all send the same value.
     */
    private static final Unit togglePreserveAlpha(Function1 onPreserveAlpha, EnlargeUiState state) {
        onPreserveAlpha.invoke(!state.getPreferences().getPreserveAlpha());
        return Unit.INSTANCE;
    }

    /**
     * Text inside the toggle: preserveAlphaOn when the current flag is true and preserveAlphaOff
     * otherwise. It is drawn at size 11 in the tertiary text colour with 10 by 7 padding, so the
     * label always reflects the state rather than the last tap.
     */
    private static final Unit preserveAlphaChip(EnlargeUiState state, StudioColors colors, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1181033953, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:247)");
            }
            String label = StringResources_androidKt.stringResource(state.getPreferences().getPreserveAlpha() ? R.string.preserveAlphaOn
                    : R.string.preserveAlphaOff, composer, 0);
            long textColor = colors.getTextTertiary();
            long fontSize = TextUnitKt.getSp(11);
            TextKt.Text(label, PaddingKt.padding(Modifier.Companion, Dp.dp(10.0F), Dp.dp(7.0F)), textColor, null, fontSize, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 24624, 0, 262120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Progress card item. The fraction is getBatchProgressIndex() divided by a total that coerceAtLeast
     * forms from the item count and 1. The cast to float makes the division fractional: with index
     * 2 and 5 items the result is 0.4, whereas integer division would give 0. The card uses the
     * accent-container fill and a border colour derived from the accent by Color.copy with alpha 0.4F.
     */
    private static final Unit batchProgressItem(EnlargeUiState state, StudioColors colors, LazyItemScope itemScope,
            Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-810538187, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:265)");
            }
            int total = RangesKt.coerceAtLeast(state.getBatchItems().size(), 1);
            float fraction = (float) state.getBatchProgressIndex() / total;
            SurfaceKt.Surface(SizeKt.fillMaxWidth(Modifier.Companion, 0.0F, 1, null), RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(14.0F)), colors.getAccentContainer(), 0L, 0.0F, 0.0F,
                    BorderStrokeKt.BorderStroke(Dp.dp(1.0F), Color.copy(colors.getAccent(), 0.4F, 0.0F, 0.0F, 0.0F, 14, null)),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(801930234, true,
                    (Function2) (lambdaComposer, lambdaChanged) -> batchProgressCard(state, colors, fraction,
                    (Composer) lambdaComposer, (Integer) lambdaChanged), composer, 54), composer,
                    12582918, 56);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * A column with 12 padding and 8 spacing. It shows batchProgress formatted as {progressIndex,
     * itemCount}, for example {2, 5}, in the accent colour. Below that comes a full-width bar 6
     * high, clipped with a 999 corner radius and drawn by LinearProgressIndicator in accent over the surface colour.
     */
    private static final Unit batchProgressCard(EnlargeUiState state, StudioColors colors, float fraction,
            Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(801930234, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:273)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier cardPadding = PaddingKt.padding(companion, Dp.dp(12.0F));
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ArrangementKt.spacedBy(Arrangement.INSTANCE, Dp.dp(8.0F)), Alignment.Companion.getStart(), composer, 6);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, cardPadding);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 columnFactory = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnFactory);
            } else {
                composer.useNode();
            }
            Composer columnUpdater = Updater.constructor(composer);
            Updater.set(columnUpdater, columnPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(columnUpdater, columnLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.set(columnUpdater, columnKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(columnUpdater, columnModifier, uiNode.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            TextKt.Text(StringResources_androidKt.stringResource(R.string.batchProgress,
                    new Object[]{state.getBatchProgressIndex(), state.getBatchItems().size()}, composer, 0), null,
                    colors.getAccent(), null, TextUnitKt.getSp(13), null,
                    FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 262058);
            // The progress lambda is rebuilt only when changed(fraction) returns true or the stored
            // value is the sentinel. It returns clampProgress(fraction) each time LinearProgressIndicator invokes
            // it, so a new fraction reaches the bar only through a rebuilt lambda.
            boolean fractionChanged = composer.changed(fraction);
            Object progress = composer.rememberedValue();
            if (fractionChanged || progress == Composer.Companion.getEmpty()) {
                progress = (Function0) () -> clampProgress(fraction);
                composer.updateRememberedValue(progress);
            }
            ProgressIndicatorKt.LinearProgressIndicator((Function0) progress, ClipKt.clip(SizeKt.height(SizeKt.fillMaxWidth(companion, 0.0F, 1, null), Dp.dp(6.0F)), RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(999.0F))),
                    colors.getAccent(), colors.getSurface(),
                    0, 0.0F, null, composer, 0, 112);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Passes the fraction to coerceIn with 0.0F and 1.0F. Its result is the only value the
     * progress-bar lambda ever returns.
     */
    private static final float clampProgress(float fraction) {
        return RangesKt.coerceIn(fraction, 0.0F, 1.0F);
    }

    /**
     * Summary card item shown while the state carries a BatchRunSummary. It uses the
     * success-container fill and a border colour derived from the success colour by Color.copy with
     * alpha 0.4F.
     */
    private static final Unit batchSummaryItem(StudioColors colors, BatchRunSummary summary, LazyItemScope itemScope,
            Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(686364192, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:304)");
            }
            SurfaceKt.Surface(SizeKt.fillMaxWidth(Modifier.Companion, 0.0F, 1, null), RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(14.0F)), colors.getSuccessContainer(), 0L, 0.0F, 0.0F,
                    BorderStrokeKt.BorderStroke(Dp.dp(1.0F), Color.copy(colors.getSuccess(), 0.4F, 0.0F, 0.0F, 0.0F, 14, null)),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-123208091, true,
                    (Function2) (lambdaComposer, lambdaChanged) -> batchSummaryCard(colors, summary, (Composer) lambdaComposer,
                    (Integer) lambdaChanged), composer, 54), composer,
                    12582918, 56);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * A row holding a success-tinted 20-square icon, an 8-wide spacer, and a column of two texts.
     * The first text is batchSummaryTitle with {successCount, totalCount}, for example {7, 8}. The
     * second is batchSummaryDetail with the gallery count, formatBytes of the total bytes and
     * formatDurationMs of the duration. The row and then the column each call startReusableNode(), so the two endNode()
     * calls at the end close the column first and the row second.
     */
    private static final Unit batchSummaryCard(StudioColors colors, BatchRunSummary summary, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-123208091, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:310)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier cardPadding = PaddingKt.padding(companion, Dp.dp(12.0F));
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Vertical centerVertically = alignment.getCenterVertically();
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, composer, 48);
            int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, cardPadding);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 rowFactory = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowFactory);
            } else {
                composer.useNode();
            }
            Composer rowUpdater = Updater.constructor(composer);
            Updater.set(rowUpdater, rowPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(rowUpdater, rowLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.set(rowUpdater, rowKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(rowUpdater, rowModifier, uiNode.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            ImageVector icon = CheckCircleKt.getCheckCircle(Icons.Filled.INSTANCE);
            long tint = colors.getSuccess();
            IconKt.Icon(icon, null, SizeKt.size(companion, Dp.dp(20.0F)), tint, composer, 432, 0);
            SpacerKt.Spacer(SizeKt.width(companion, Dp.dp(8.0F)), composer, 6);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer, 0);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, companion);
            Function0 columnFactory = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnFactory);
            } else {
                composer.useNode();
            }
            Composer columnUpdater = Updater.constructor(composer);
            Updater.set(columnUpdater, columnPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(columnUpdater, columnLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.set(columnUpdater, columnKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(columnUpdater, columnModifier, uiNode.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            TextKt.Text(StringResources_androidKt.stringResource(R.string.batchSummaryTitle, new Object[]{summary.getSuccessCount(), summary.getTotalCount()},
                    composer, 0), null, colors.getTextPrimary(),
                    null, TextUnitKt.getSp(13), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597440,
                    0, 262058);
            // All three detail values are formatted before stringResource sees them, so the string resource
            // receives the gallery count as a number and the other two as already-formatted
            // strings.
            String detail = StringResources_androidKt.stringResource(R.string.batchSummaryDetail,
                    new Object[]{summary.getSavedGalleryCount(), EnlargeModelsKt.formatBytes(summary.getTotalBytes()),
                    EnlargeModelsKt.formatDurationMs(summary.getDurationMs())}, composer, 0);
            long detailColor = colors.getTextTertiary();
            long fontSize = TextUnitKt.getSp(11);
            TextKt.Text(detail, PaddingKt.padding(companion, 0.0F, Dp.dp(2.0F), 0.0F, 0.0F, 13, null), detailColor, null, fontSize, null,
                    null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, 24624, 0, 262120);
            composer.endNode();
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Section header for the queue. batchQueueTitle is formatted with {item count, MAX_BATCH_ITEMS},
     * for example {4, 12}, the same bound the bottom bar's add button checks with size < MAX_BATCH_ITEMS.
     * The trailing slot holds queueHeaderActions.
     */
    private static final Unit queueHeaderItem(EnlargeUiState state, StudioColors colors, Function0 onClearQueue,
            LazyItemScope itemScope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(992629977, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:351)");
            }
            StudioComponentsKt.SectionHeader(StringResources_androidKt.stringResource(R.string.batchQueueTitle, new Object[]{state.getBatchItems().size(), EnlargeConstants.MAX_BATCH_ITEMS},
                    composer, 0), colors,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-1987442878, true,
                    (Function2) (lambdaComposer, lambdaChanged) -> queueHeaderActions(state, onClearQueue, colors,
                    (Composer) lambdaComposer, (Integer) lambdaChanged), composer, 54), composer, 384,
                    0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Trailing actions for the queue header. The clear action is shown only when the queue is
     * non-empty and no run is active. The whole row, made of a 16-square icon, a 3-wide spacer and
     * the batchClearQueue label, is clickable. onClearQueue is passed straight to ClickableKt.clickable as its
     * click handler, with no check in between.
     */
    private static final Unit queueHeaderActions(EnlargeUiState state, Function0 onClearQueue, StudioColors colors,
            Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1987442878, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:359)");
            }
            if (!state.getBatchItems().isEmpty() && !state.isBatchRunning()) {
                composer.startReplaceGroup(-1786479787);
                Modifier.Companion companion = Modifier.Companion;
                Modifier clearModifier = PaddingKt.padding(ClickableKt.clickable(companion, false, null, null, null, onClearQueue, 15, null),
                        Dp.dp(4.0F), Dp.dp(2.0F));
                Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
                int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, clearModifier);
                ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
                Function0 rowFactory = uiNode.getConstructor();
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(rowFactory);
                } else {
                    composer.useNode();
                }
                Composer rowUpdater = Updater.constructor(composer);
                Updater.set(rowUpdater, rowPolicy, uiNode.getSetMeasurePolicy());
                Updater.set(rowUpdater, rowLocals, uiNode.getSetResolvedCompositionLocals());
                Updater.set(rowUpdater, rowKeyHash, uiNode.getSetCompositeKeyHash());
                Updater.set(rowUpdater, rowModifier, uiNode.getSetModifier());
                RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                ImageVector icon = DeleteSweepKt.getDeleteSweep(Icons.Filled.INSTANCE);
                long tint = colors.getTextSecondary();
                IconKt.Icon(icon, null, SizeKt.size(companion, Dp.dp(16.0F)), tint, composer, 432, 0);
                SpacerKt.Spacer(SizeKt.width(companion, Dp.dp(3.0F)), composer, 6);
                TextKt.Text(StringResources_androidKt.stringResource(R.string.batchClearQueue, composer, 0), null, colors.getTextSecondary(), null, TextUnitKt.getSp(12),
                        null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 24576, 0, 262122);
                // endNode() closes the action row before endReplaceGroup() ends the branch group, which is the reverse
                // of the order in which they were opened.
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1785423648);
                composer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * List-item wrapper that places batchEmptyCard in a full-width, 16-rounded, bordered surface.
     * It is added only when the queue is empty.
     */
    private static final Unit batchEmptyItem(StudioColors colors, Function0 onPickImages, Function0 onAddDemo, LazyItemScope itemScope,
            Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1153964702, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:386)");
            }
            SurfaceKt.Surface(SizeKt.fillMaxWidth(Modifier.Companion, 0.0F, 1, null), RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(16.0F)), colors.getSurface(), 0L, 0.0F, 0.0F,
                    BorderStrokeKt.BorderStroke(Dp.dp(1.0F), colors.getBorder()),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(252923427, true,
                    (Function2) (lambdaComposer, lambdaChanged) -> batchEmptyCard(colors, onPickImages, onAddDemo,
                    (Composer) lambdaComposer, (Integer) lambdaChanged), composer, 54), composer,
                    12582918, 56);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Content of a queue row, in this order: a 48-square thumbnail box, a 10-wide spacer, and an
     * info column weighted within the row that holds a title row (name plus status chip) above a
     * size line. When no run is in progress, a 30-square remove button follows. Blocks open as
     * row, box, info column, title row. They close as box after the thumbnail, title row after the
     * chip, info column after the size line, and row last, and the endNode() calls must keep that order.
     */
    public static Unit queueRowContent(StudioColors colors, BatchQueueItem item, boolean isRunning, Function0 onRemove,
            Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(608538358, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchQueueRow.<anonymous> (BatchTabScreen.kt:608)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier rowPadding = PaddingKt.padding(SizeKt.fillMaxWidth(companion, 0.0F, 1, null), Dp.dp(10.0F));
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Vertical centerVertically = alignment.getCenterVertically();
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, composer, 48);
            int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, rowPadding);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 rowFactory = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowFactory);
            } else {
                composer.useNode();
            }
            Composer rowUpdater = Updater.constructor(composer);
            Updater.set(rowUpdater, rowPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(rowUpdater, rowLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.set(rowUpdater, rowKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(rowUpdater, rowModifier, uiNode.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            Modifier thumbModifier = BackgroundKt.background(ClipKt.clip(SizeKt.size(companion, Dp.dp(48.0F)), RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(10.0F))),
                    colors.getAccentContainer(), null, 2, null);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
            int boxKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, thumbModifier);
            Function0 boxFactory = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(boxFactory);
            } else {
                composer.useNode();
            }
            Composer boxUpdater = Updater.constructor(composer);
            Updater.set(boxUpdater, boxPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(boxUpdater, boxLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.set(boxUpdater, boxKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(boxUpdater, boxModifier, uiNode.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // Prefer the finished output file, else the source image; demo items have no thumbnail
            Object thumbnail;
            // isBlank is evaluated before new File(...), so a File is built only for a path that
            // passes that test. An output path whose file no longer exists falls through to the
            // source URI for normal items, and to the placeholder icon for demo items. thumbnail
            // is therefore a File in the first case and getSourceUri()'s value in the second, and
            // AsyncImage receives either one.
            if (!StringsKt.isBlank(item.getOutputPath()) && new File(item.getOutputPath()).exists()) {
                thumbnail = new File(item.getOutputPath());
            } else if (!item.isDemo() && !StringsKt.isBlank(item.getSourceUri())) {
                thumbnail = item.getSourceUri();
            } else {
                thumbnail = null;
            }
            // Without a thumbnail, the AutoAwesome icon is drawn at 22 in the accent colour inside the
            // same 48-square accent-container box. That box gives demo items and items without a
            // source the same footprint.
            if (thumbnail != null) {
                composer.startReplaceGroup(1462930823);
                ContentScale contentScale = ContentScale.Companion.getCrop();
                SingletonAsyncImageKt.AsyncImage(thumbnail, null, SizeKt.fillMaxSize(companion, 0.0F, 1, null), null, null, null, contentScale, 0.0F, null, 0,
                        false, null, composer, 1573296,
                        0, 4024);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1463213729);
                ImageVector placeholderIcon = AutoAwesomeKt.getAutoAwesome(Icons.Filled.INSTANCE);
                long placeholderTint = colors.getAccent();
                IconKt.Icon(placeholderIcon, null, SizeKt.size(companion, Dp.dp(22.0F)), placeholderTint, composer, 432, 0);
                composer.endReplaceGroup();
            }
            composer.endNode();
            SpacerKt.Spacer(SizeKt.width(companion, Dp.dp(10.0F)), composer, 6);
            BatchItemStatus status = item.getStatus();
            // label, chip background, chip text color
            Triple statusStyle;
            // Every status picks both chip colours from the same family. For example, FAILED uses
            // the error container with error text. DONE alone looks at another field and shows
            // statusSaved when getSavedToGallery() is true, or statusDone otherwise.
            switch (status) {
                case PENDING:
                    statusStyle = new Triple(R.string.statusPending, Color.box(colors.getSurfaceVariant()),
                            Color.box(colors.getTextSecondary()));
                    break;
                case PROCESSING:
                    statusStyle = new Triple(R.string.statusProcessing, Color.box(colors.getAccentContainer()),
                            Color.box(colors.getAccent()));
                    break;
                case DONE:
                    statusStyle = new Triple(item.getSavedToGallery() ? R.string.statusSaved : R.string.statusDone,
                            Color.box(colors.getSuccessContainer()), Color.box(colors.getSuccess()));
                    break;
                case FAILED:
                    statusStyle = new Triple(R.string.statusFailed, Color.box(colors.getErrorContainer()),
                            Color.box(colors.getError()));
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // These three locals are captured by the status-chip lambda below, so the chip is
            // drawn with the label and colours chosen in the switch for this pass.
            int statusLabel = ((Number) statusStyle.getFirst()).intValue();
            long statusBackground = Color.unbox(statusStyle.getSecond());
            long statusColor = Color.unbox(statusStyle.getThird());
            Modifier infoModifier = rowScope.weight(companion, 1.0F, true);
            MeasurePolicy infoPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer, 0);
            int infoKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap infoLocals = composer.getCurrentCompositionLocalMap();
            Modifier infoMaterialized = ComposedModifierKt.materializeModifier(composer, infoModifier);
            Function0 infoFactory = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(infoFactory);
            } else {
                composer.useNode();
            }
            Composer infoUpdater = Updater.constructor(composer);
            Updater.set(infoUpdater, infoPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(infoUpdater, infoLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.set(infoUpdater, infoKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(infoUpdater, infoMaterialized, uiNode.getSetModifier());
            ColumnScopeInstance infoScope = ColumnScopeInstance.INSTANCE;
            Modifier titleRowModifier = SizeKt.fillMaxWidth(companion, 0.0F, 1, null);
            MeasurePolicy titleRowPolicy = RowKt.rowMeasurePolicy(arrangement.getSpaceBetween(), alignment.getCenterVertically(), composer, 54);
            int titleRowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap titleRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier titleRowMaterialized = ComposedModifierKt.materializeModifier(composer, titleRowModifier);
            Function0 titleRowFactory = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(titleRowFactory);
            } else {
                composer.useNode();
            }
            Composer titleRowUpdater = Updater.constructor(composer);
            Updater.set(titleRowUpdater, titleRowPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(titleRowUpdater, titleRowLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.set(titleRowUpdater, titleRowKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(titleRowUpdater, titleRowMaterialized, uiNode.getSetModifier());
            String title;
            // Demo items take their title from their demo scene's resource, and other items use
            // getDisplayName(). The non-demo branch still opens and closes an empty keyed group
            // before reading the name, so both branches are keyed separately.
            if (item.isDemo()) {
                composer.startReplaceGroup(-965264481);
                title = StringResources_androidKt.stringResource(item.getDemoScene().getTitleRes(), composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-965262909);
                composer.endReplaceGroup();
                title = item.getDisplayName();
            }
            long titleColor = colors.getTextPrimary();
            long titleSize = TextUnitKt.getSp(13);
            FontWeight titleWeight = FontWeight.Companion.getBold();
            TextOverflow.Companion overflows = TextOverflow.Companion;
            int titleOverflow = TextOverflowKt.getEllipsis(overflows);
            // The title is weighted within the title row and limited to a single line with the
            // TextOverflow.Ellipsis overflow mode. The status chip placed after it therefore keeps its own
            // width however long the name is.
            TextKt.Text(title, PaddingKt.padding(rowScope.weight(companion, 1.0F, true), 0.0F, 0.0F, Dp.dp(6.0F), 0.0F, 11, null),
                    titleColor, null, titleSize,
                    null, titleWeight, null, 0L, null, null, 0L, titleOverflow, false, 1, 0, null, null, composer, 1597440,
                    24960, 241576);
            SurfaceKt.Surface(null, RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(6.0F)), statusBackground, 0L, 0.0F, 0.0F, null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(455892541, true,
                    (Function2) (lambdaComposer, lambdaChanged) -> queueRowStatusChip(statusLabel, statusColor,
                    (Composer) lambdaComposer, (Integer) lambdaChanged), composer, 54), composer,
                    12582912, 121);
            composer.endNode();
            // The size line shows dimensions and output. With original 800×600, output 1600×1200
            // and formatBytes returning some text S, the line reads "800×600→1600×1200 · S". While
            // getOutWidth() is 0 or less, only "800×600" is shown, so the output size and byte
            // count appear only after an output width has been set.
            String sizeText = item.getOutWidth() > 0
                    ? item.getOrigWidth() + "×" + item.getOrigHeight() + "→" + item.getOutWidth() + "×"
                    + item.getOutHeight() + " · " + EnlargeModelsKt.formatBytes(item.getOutBytes())
                    : item.getOrigWidth() + "×" + item.getOrigHeight();
            long sizeColor = colors.getTextSecondary();
            long sizeFontSize = TextUnitKt.getSp(11);
            int sizeOverflow = TextOverflowKt.getEllipsis(overflows);
            TextKt.Text(sizeText, PaddingKt.padding(companion, 0.0F, Dp.dp(4.0F), 0.0F, 0.0F, 13, null), sizeColor, null, sizeFontSize,
                    null, null, null, 0L, null,
                    null, 0L, sizeOverflow, false, 1, 0, null, null, composer, 24624, 24960, 241640);
            composer.endNode();
            // The remove button is left out during a run, so items cannot be removed mid-batch.
            // onRemove is the ItemClickAction that QueueItemRenderer builds, which passes this
            // item's id to the screen's onRemoveItem.
            if (!isRunning) {
                composer.startReplaceGroup(-1259135719);
                IconButtonKt.IconButton(onRemove, SizeKt.size(companion, Dp.dp(30.0F)), false, null, null, null,
                        (Function2) ComposableLambdaKt.rememberComposableLambda(1500917369, true,
                        (Function2) (lambdaComposer, lambdaChanged) -> queueRowRemoveIcon(colors, (Composer) lambdaComposer,
                        (Integer) lambdaChanged), composer, 54), composer,
                        1572912, 60);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1258683088);
                composer.endReplaceGroup();
            }
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Empty-state content: a column with 20 by 28 padding and 10 spacing. It holds an accent icon
     * tile, the batchEmptyTitle text, the batchEmptyMessage text with TextAlign.Center alignment, a
     * 4-high spacer, and a row of two buttons built with the same RowScope.weight arguments. The first
     * button, for picking images, takes accent and onAccent colours from ButtonDefaults.buttonColors. The second, for
     * adding a demo, is bordered and draws addDemoButtonContent. The button row and the column are
     * closed by the two endNode() calls at the end.
     */
    private static final Unit batchEmptyCard(StudioColors colors, Function0 onPickImages, Function0 onAddDemo, Composer composer,
            int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(252923427, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:392)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier cardPadding = PaddingKt.padding(SizeKt.fillMaxWidth(companion, 0.0F, 1, null), Dp.dp(20.0F), Dp.dp(28.0F));
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Horizontal centerHorizontally = alignment.getCenterHorizontally();
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ArrangementKt.spacedBy(arrangement, Dp.dp(10.0F)), centerHorizontally, composer, 54);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, cardPadding);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 columnFactory = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnFactory);
            } else {
                composer.useNode();
            }
            Composer columnUpdater = Updater.constructor(composer);
            Updater.set(columnUpdater, columnPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(columnUpdater, columnLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.set(columnUpdater, columnKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(columnUpdater, columnModifier, uiNode.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            SurfaceKt.Surface(null, RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(14.0F)), colors.getAccentContainer(), 0L, 0.0F, 0.0F, null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-1585835980, true,
                    (Function2) (lambdaComposer, lambdaChanged) -> emptyIcon(colors, (Composer) lambdaComposer,
                    (Integer) lambdaChanged), composer, 54), composer, 12582912,
                    121);
            TextKt.Text(StringResources_androidKt.stringResource(R.string.batchEmptyTitle, composer, 0), null, colors.getTextPrimary(), null, TextUnitKt.getSp(15), null,
                    FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 1597440, 0, 262058);
            TextKt.Text(StringResources_androidKt.stringResource(R.string.batchEmptyMessage, composer, 0), null, colors.getTextTertiary(), null, TextUnitKt.getSp(12), null,
                    null, null, 0L, null, TextAlignKt.box(TextAlignKt.getCenter(TextAlign.Companion)), 0L,
                    0, false, 0, 0, null, null, composer, 24576, 0, 261098);
            SpacerKt.Spacer(SizeKt.height(companion, Dp.dp(4.0F)), composer, 6);
            Modifier buttonRowModifier = SizeKt.fillMaxWidth(companion, 0.0F, 1, null);
            MeasurePolicy buttonRowPolicy = RowKt.rowMeasurePolicy(ArrangementKt.spacedBy(arrangement, Dp.dp(10.0F)), alignment.getTop(), composer, 6);
            int buttonRowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap buttonRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier buttonRowMaterialized = ComposedModifierKt.materializeModifier(composer, buttonRowModifier);
            Function0 buttonRowFactory = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(buttonRowFactory);
            } else {
                composer.useNode();
            }
            Composer buttonRowUpdater = Updater.constructor(composer);
            Updater.set(buttonRowUpdater, buttonRowPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(buttonRowUpdater, buttonRowLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.set(buttonRowUpdater, buttonRowKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(buttonRowUpdater, buttonRowMaterialized, uiNode.getSetModifier());
            RowScopeInstance buttonRowScope = RowScopeInstance.INSTANCE;
            Modifier pickModifier = buttonRowScope.weight(companion, 1.0F, true);
            RoundedCornerShape pickShape = RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(12.0F));
            PaddingValues pickPadding = PaddingKt.PaddingValues(Dp.dp(8.0F), Dp.dp(10.0F));
            // onPickImages is the same callback the bottom bar's add button uses. Here it is
            // reachable without the size < MAX_BATCH_ITEMS check, because this card exists only when the queue
            // is empty.
            ButtonKt.Button(onPickImages, pickModifier, false, pickShape,
                    ButtonDefaultsKt.buttonColors(colors.getAccent(), colors.getOnAccent(), 0L, 0L, composer, 24576, 12), null, null,
                    pickPadding, null, ComposableSingletons$BatchTabScreenKt.INSTANCE.getEmptyAddImagesContent(), composer,
                    817889280, 356);
            Modifier demoModifier = buttonRowScope.weight(companion, 1.0F, true);
            RoundedCornerShape demoShape = RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(12.0F));
            PaddingValues demoPadding = PaddingKt.PaddingValues(Dp.dp(8.0F), Dp.dp(10.0F));
            ButtonKt.OutlinedButton(onAddDemo, demoModifier, false, demoShape, null, null, BorderStrokeKt.BorderStroke(Dp.dp(1.0F), colors.getBorder()),
                    demoPadding, null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(978547951, true,
                    (Function3) (lambdaScope, lambdaComposer, lambdaChanged) -> addDemoButtonContent(colors,
                    (RowScope) lambdaScope, (Composer) lambdaComposer, (Integer) lambdaChanged),
                    composer, 54), composer, 817889280, 308);
            composer.endNode();
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The tile icon for the empty state: PhotoLibrary, tinted with the accent colour, with 14 padding and
     * a 28-square size.
     */
    private static final Unit emptyIcon(StudioColors colors, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1585835980, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:403)");
            }
            ImageVector icon = PhotoLibraryKt.getPhotoLibrary(Icons.Filled.INSTANCE);
            long tint = colors.getAccent();
            IconKt.Icon(icon, null, SizeKt.size(PaddingKt.padding(Modifier.Companion, Dp.dp(14.0F)), Dp.dp(28.0F)), tint, composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Content of the add-demo button: a 16-square accent icon, a 4-wide spacer and the
     * batchAddDemo label, drawn with FontWeight.SemiBold weight and limited to one line.
     */
    private static final Unit addDemoButtonContent(StudioColors colors, RowScope rowScope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(978547951, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:460)");
            }
            ImageVector icon = AutoAwesomeKt.getAutoAwesome(Icons.Filled.INSTANCE);
            long tint = colors.getAccent();
            Modifier.Companion companion = Modifier.Companion;
            IconKt.Icon(icon, null, SizeKt.size(companion, Dp.dp(16.0F)), tint, composer, 432, 0);
            SpacerKt.Spacer(SizeKt.width(companion, Dp.dp(4.0F)), composer, 6);
            TextKt.Text(StringResources_androidKt.stringResource(R.string.batchAddDemo, composer, 0), null, colors.getTextPrimary(), null, TextUnitKt.getSp(12), null,
                    FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L,
                    TextOverflowKt.getEllipsis(TextOverflow.Companion), false, 1, 0, null, null, composer, 1597440, 24960, 241578);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Key function for queue rows. Each row's key is its item id, so ids must be distinct within
     * one queue. Two items with the same id would produce the same key.
     */
    private static final Object queueItemKey(BatchQueueItem item) {
        return item.getId();
    }

    /**
     * Bottom bar content: an outer column holding a 0.5-thick divider in the border colour, then
     * an inner column with 14 by 10 padding. The inner column holds the one-line hint, in the
     * success colour for VIP users and the secondary colour otherwise, above a row with the
     * add-images and start buttons. Three blocks are opened (outer column, inner column, button
     * row), and the three endNode() calls at the end close them innermost first.
     */
    private static final Unit bottomBarContent(StudioColors colors, EnlargeUiState state, String hint,
            Function0 onPickImages, Function0 onStartBatch, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2131847697, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous> (BatchTabScreen.kt:512)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier barModifier = SizeKt.fillMaxWidth(companion, 0.0F, 1, null);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical topArrangement = arrangement.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy outerPolicy = ColumnKt.columnMeasurePolicy(topArrangement, alignment.getStart(), composer, 0);
            int outerKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap outerLocals = composer.getCurrentCompositionLocalMap();
            Modifier outerModifier = ComposedModifierKt.materializeModifier(composer, barModifier);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 outerFactory = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(outerFactory);
            } else {
                composer.useNode();
            }
            Composer outerUpdater = Updater.constructor(composer);
            Updater.set(outerUpdater, outerPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(outerUpdater, outerLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.set(outerUpdater, outerKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(outerUpdater, outerModifier, uiNode.getSetModifier());
            ColumnScopeInstance outerScope = ColumnScopeInstance.INSTANCE;
            long dividerColor = colors.getBorder();
            DividerKt.HorizontalDivider(null, Dp.dp(0.5F), dividerColor, composer, 48, 1);
            Modifier innerPadding = PaddingKt.padding(SizeKt.fillMaxWidth(companion, 0.0F, 1, null), Dp.dp(14.0F), Dp.dp(10.0F));
            MeasurePolicy innerPolicy = ColumnKt.columnMeasurePolicy(ArrangementKt.spacedBy(arrangement, Dp.dp(8.0F)), alignment.getStart(), composer, 6);
            int innerKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap innerLocals = composer.getCurrentCompositionLocalMap();
            Modifier innerModifier = ComposedModifierKt.materializeModifier(composer, innerPadding);
            Function0 innerFactory = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(innerFactory);
            } else {
                composer.useNode();
            }
            Composer innerUpdater = Updater.constructor(composer);
            Updater.set(innerUpdater, innerPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(innerUpdater, innerLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.set(innerUpdater, innerKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(innerUpdater, innerModifier, uiNode.getSetModifier());
            TextKt.Text(hint, null, state.isVip() ? colors.getSuccess() : colors.getTextSecondary(), null, TextUnitKt.getSp(11), null,
                    FontWeight.Companion.getMedium(), null, 0L, null, null, 0L,
                    TextOverflowKt.getEllipsis(TextOverflow.Companion), false, 1, 0, null, null, composer, 1597440, 24960, 241578);
            Modifier buttonRowModifier = SizeKt.fillMaxWidth(companion, 0.0F, 1, null);
            MeasurePolicy buttonRowPolicy = RowKt.rowMeasurePolicy(ArrangementKt.spacedBy(arrangement, Dp.dp(10.0F)), alignment.getTop(), composer, 6);
            // The add button's enabled flag is !isBatchRunning() && size < MAX_BATCH_ITEMS. With 11
            // queued items the button is enabled. With 12 items, or during a run, it is disabled.
            int buttonRowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap buttonRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier buttonRowMaterialized = ComposedModifierKt.materializeModifier(composer, buttonRowModifier);
            Function0 buttonRowFactory = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(buttonRowFactory);
            } else {
                composer.useNode();
            }
            Composer buttonRowUpdater = Updater.constructor(composer);
            Updater.set(buttonRowUpdater, buttonRowPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(buttonRowUpdater, buttonRowLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.set(buttonRowUpdater, buttonRowKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(buttonRowUpdater, buttonRowMaterialized, uiNode.getSetModifier());
            RowScopeInstance buttonRowScope = RowScopeInstance.INSTANCE;
            ButtonKt.OutlinedButton(onPickImages, null,
                    !state.isBatchRunning() && state.getBatchItems().size() < EnlargeConstants.MAX_BATCH_ITEMS,
                    RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(12.0F)), null, null,
                    BorderStrokeKt.BorderStroke(Dp.dp(1.0F), colors.getBorder()), PaddingKt.PaddingValues(Dp.dp(12.0F), Dp.dp(12.0F)), null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-1546334671, true,
                    (Function3) (lambdaScope, lambdaComposer, lambdaChanged) -> addImagesButtonContent(colors,
                    (RowScope) lambdaScope, (Composer) lambdaComposer, (Integer) lambdaChanged),
                    composer, 54), composer, 817889280, 306);
            // Start is disabled only during a run. There is no size check because this bar exists
            // only when the queue has at least one item.
            boolean startEnabled = !state.isBatchRunning();
            // The start button is the only control in the bar built with RowScope.weight on the row scope,
            // while the add button is built with none. It uses accent and onAccent colours from
            // ButtonDefaults.buttonColors and 14 by 12 padding.
            ButtonKt.Button(onStartBatch, buttonRowScope.weight(companion, 1.0F, true), startEnabled,
                    RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(12.0F)),
                    ButtonDefaultsKt.buttonColors(colors.getAccent(), colors.getOnAccent(), 0L, 0L, composer, 24576, 12), null, null,
                    PaddingKt.PaddingValues(Dp.dp(14.0F), Dp.dp(12.0F)), null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-279322065, true,
                    (Function3) (lambdaScope, lambdaComposer, lambdaChanged) -> startButtonContent(state, colors,
                    (RowScope) lambdaScope, (Composer) lambdaComposer, (Integer) lambdaChanged), composer, 54),
                    composer, 817889280, 352);
            composer.endNode();
            composer.endNode();
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Content of the add-images button: an 18-square AddPhotoAlternate icon in the primary text colour, a
     * 5-wide spacer and the batchAddImages label drawn with FontWeight.SemiBold weight.
     */
    private static final Unit addImagesButtonContent(StudioColors colors, RowScope rowScope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1546334671, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:539)");
            }
            ImageVector icon = AddPhotoAlternateKt.getAddPhotoAlternate(Icons.Filled.INSTANCE);
            long tint = colors.getTextPrimary();
            Modifier.Companion companion = Modifier.Companion;
            IconKt.Icon(icon, null, SizeKt.size(companion, Dp.dp(18.0F)), tint, composer, 432, 0);
            SpacerKt.Spacer(SizeKt.width(companion, Dp.dp(5.0F)), composer, 6);
            TextKt.Text(StringResources_androidKt.stringResource(R.string.batchAddImages, composer, 0), null, colors.getTextPrimary(), null, TextUnitKt.getSp(13), null,
                    FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 1597440, 0, 262058);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The leading visual follows the run state. During a run it is a 16-square CircularProgressIndicator spinner in
     * the onAccent colour with stroke 2. Otherwise it is the PlayArrow icon at 18. companion is
     * assigned in both branches because the spacer after them needs it. The label is batchStart
     * formatted with the queue size, for example {5} for five items.
     */
    private static final Unit startButtonContent(EnlargeUiState state, StudioColors colors, RowScope rowScope,
            Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-279322065, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:565)");
            }
            Modifier.Companion companion;
            if (state.isBatchRunning()) {
                composer.startReplaceGroup(-1931878739);
                companion = Modifier.Companion;
                Modifier spinnerModifier = SizeKt.size(companion, Dp.dp(16.0F));
                float strokeWidth = Dp.dp(2.0F);
                ProgressIndicatorKt.CircularProgressIndicator(spinnerModifier, colors.getOnAccent(), strokeWidth, 0L, 0, 0.0F, composer, 390, 56);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1931576985);
                ImageVector icon = PlayArrowKt.getPlayArrow(Icons.Filled.INSTANCE);
                companion = Modifier.Companion;
                IconKt.Icon(icon, null, SizeKt.size(companion, Dp.dp(18.0F)), 0L, composer, 432, 8);
                composer.endReplaceGroup();
            }
            SpacerKt.Spacer(SizeKt.width(companion, Dp.dp(5.0F)), composer, 6);
            TextKt.Text(StringResources_androidKt.stringResource(R.string.batchStart, new Object[]{state.getBatchItems().size()}, composer, 0), null, 0L, null,
                    TextUnitKt.getSp(14), null, FontWeight.Companion.getBold(), null, 0L,
                    null, null, 0L, TextOverflowKt.getEllipsis(TextOverflow.Companion), false, 1, 0, null, null, composer, 1597440, 24960, 241582);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Public entry used by QueueItemRenderer for each row. It passes every argument, including
     * changed, straight to renderQueueRow.
     */
    public static final void queueRow(BatchQueueItem item, boolean isRunning, StudioColors colors, Function0 onRemove,
            Composer composer, int changed) {
        renderQueueRow(item, isRunning, colors, onRemove, composer, changed);
    }

    /**
     * Replays batchTabContent for the lambda registered at the end of that method. changed goes
     * through updateChangedFlags with bit 0 set, and changed1 goes through updateChangedFlags unchanged. The force parameter
     * is not read.
     */
    public static Unit batchTabContentRecompose(EnlargeUiState state, StudioColors colors, Function1 onScale, Function1 onMode,
            Function1 onFormat, Function1 onPreserveAlpha, Function0 onPickImages, Function0 onAddDemo, Function1 onRemoveItem, Function0 onClearQueue,
            Function0 onStartBatch, int changed, int changed1, Composer composer, int force) {
        batchTabContent(state, colors, onScale, onMode, onFormat, onPreserveAlpha, onPickImages, onAddDemo,
                onRemoveItem, onClearQueue, onStartBatch, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1));
        return Unit.INSTANCE;
    }

    /**
     * Replays renderQueueRow with changed | 1 through updateChangedFlags. The force parameter is not read.
     */
    public static Unit renderQueueRowRecompose(BatchQueueItem item, boolean isRunning, StudioColors colors,
            Function0 onRemove, int changed, Composer composer, int force) {
        renderQueueRow(item, isRunning, colors, onRemove, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
