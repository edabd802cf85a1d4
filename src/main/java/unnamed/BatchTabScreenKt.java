/*
 * Renders the batch tab from one EnlargeUiState. batchTabContent stacks a scrolling list from
 * buildBatchList above a bottom bar holding a quota hint and the add and start buttons, and the
 * bar appears only when the queue has items. The list always holds a settings card and a queue
 * header. It adds a progress card only during a run and a summary card only when one exists, then
 * either an empty-state card or one row per item drawn through QueueItemRenderer and queueRow.
 * Nothing is stored here: every choice leaves through the m45 and k45 callbacks. Each render
 * method builds a dirty mask from changed, gates its body on composer.D, and closes every layout
 * block it opens with one later S().
 */
package unnamed;

import com.norbelia.enlarge.model.BatchItemStatus;
import com.norbelia.enlarge.model.BatchQueueItem;
import com.norbelia.enlarge.model.BatchRunSummary;
import com.norbelia.enlarge.model.EnlargeModelsKt;
import com.norbelia.enlarge.model.OutputFormat;
import com.norbelia.enlarge.model.ScaleOptionId;
import com.norbelia.enlarge.model.UpscaleMode;

import java.io.File;
import java.util.List;

/**
 * 批量处理 Tab 屏：批量配置、运行控制、进度与队列缩略图。
 */
public abstract class BatchTabScreenKt {
    /**
     * Draws one queue entry as a bordered, 14-rounded surface whose content is queueRowContent.
     * Each of the four parameters owns a three-bit slot in dirty, starting at bits 1, 4, 7 and 10.
     * A slot receives 4 (shifted into place) when its U or k call returns true, and 2 otherwise.
     * The caller can pre-fill a slot in changed, and then no call is made for it. With the slots
     * item=4, isRunning=2, colors=2, onRemove=2, dirty is 4+16+128+1024 = 1172.
     */
    private static final void renderQueueRow(BatchQueueItem item, boolean isRunning, StudioColors colors, k45 onRemove,
            t73 composer, int changed) {
        int dirty = changed;
        t73 rowComposer = composer.q(-175751973);
        if ((changed & 6) == 0) {
            // For item, k is used instead of U when bit 3 (value 8) of changed is set. In both
            // cases a true result writes 4 into the slot and a false result writes 2, and the
            // original changed bits are kept by the OR.
            dirty = (((changed & 8) == 0 ? rowComposer.U(item) : rowComposer.k(item)) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= rowComposer.c(isRunning) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= rowComposer.U(colors) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= rowComposer.k(onRemove) ? 2048 : 1024;
        }
        // 0x493 keeps bit 0 and the low "2" bit of each slot. It equals 1170 (2+16+128+1024) only
        // when every slot reads 2 and bit 0 is clear, so that is the only case where D's first
        // argument is false. In the 1172 example above, the masked value is 1170 + 0 with item's 4
        // bit outside the mask. However, item's 2 bit is then missing, so the masked value is
        // 1168, which differs from 1170, and the body runs.
        if (rowComposer.D((dirty & 0x493) != 1170, dirty & 1)) {
            if (w73.j()) {
                w73.m(-175751973, dirty, -1, "com.norbelia.enlarge.ui.screens.BatchQueueRow (BatchTabScreen.kt:601)");
            }
            // The jo2.d key 608538358 is the same key that queueRowContent reports to w73.m, which
            // ties the wrapper to its content lambda. The surface colour and the border colour
            // both come from the StudioColors passed in, so a new colors object re-runs the row.
            jja.b(s0a.h(ab7.a_4, 0.0F, 1, null), r99.c(p54.i(14.0F)), colors.getSurface(), 0L, 0.0F, 0.0F,
                    az1.a(p54.i(1.0F), colors.getBorder()),
                    jo2.d(608538358, true,
                    (a55) (lambdaComposer, lambdaChanged) -> queueRowContent(colors, item, isRunning, onRemove,
                    (t73) lambdaComposer, (Integer) lambdaChanged),
                    rowComposer, 54), rowComposer, 12582918, 56);
            if (w73.j()) {
                w73.l();
            }
        } else {
            // B() is the only call made when D returns false, so nothing inside the row is rebuilt
            // on that pass.
            rowComposer.B();
        }
        // The result of y() is null-checked before use. When it is present, it gets a lambda that
        // calls renderQueueRowRecompose with the same item, isRunning, colors, onRemove and
        // original changed value, so a later re-run re-enters this method with identical inputs.
        hj9 scope = rowComposer.y();
        if (scope != null) {
            scope.a((lambdaComposer, lambdaChanged) -> renderQueueRowRecompose(item, isRunning, colors, onRemove, changed,
                    (t73) lambdaComposer, (Integer) lambdaChanged));
        }
    }

    /**
     * Draws the text inside the status chip that queueRowContent places beside the title. labelRes
     * and textColor come from the status switch there, so the chip shows, for example,
     * statusFailed in the error colour. The label is resolved through tda.a, drawn at size 10 with
     * wy4.b.a() weight and 6 by 2 padding. D's first argument is false only when the low two bits
     * of changed equal 2.
     */
    private static final rhb queueRowStatusChip(int labelRes, long textColor, t73 composer, int changed) {
        if (composer.D((changed & 3) != 2, changed & 1)) {
            if (w73.j()) {
                w73.m(455892541, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchQueueRow.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:675)");
            }
            String label = tda.a(labelRes, composer, 0);
            long fontSize = a3b.f(10);
            wy4 fontWeight = wy4.b.a();
            j0b.h(label, y38.n(ab7.a_4, p54.i(6.0F), p54.i(2.0F)), textColor, null, fontSize, null, fontWeight, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 1597488, 0, 262056);
            if (w73.j()) {
                w73.l();
            }
        } else {
            composer.B();
        }
        return rhb.a;
    }

    /**
     * Icon content for the remove button of a queue row. It is the only icon in this screen that
     * passes a content description (AppStrings.removeFromQueue) instead of null, and it is drawn
     * 16 square in the secondary text colour inside the 30-square button.
     */
    private static final rhb queueRowRemoveIcon(StudioColors colors, t73 composer, int changed) {
        if (composer.D((changed & 3) != 2, changed & 1)) {
            if (w73.j()) {
                w73.m(1500917369, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchQueueRow.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:704)");
            }
            no5 icon = gg2.a(xm5.a.a);
            String description = tda.a(AppStrings.removeFromQueue, composer, 0);
            long tint = colors.getTextSecondary();
            tm5.d(icon, description, s0a.p(ab7.a_4, p54.i(16.0F)), tint, composer, 384, 0);
            if (w73.j()) {
                w73.l();
            }
        } else {
            composer.B();
        }
        return rhb.a;
    }

    /**
     * Public entry for the batch tab. The first ten parameters share changed, each in a three-bit
     * slot from bit 1 upward: state at 1-3, colors at 4-6, onScale at 7-9, and so on up to
     * onClearQueue at 28-30. The eleventh parameter, onStartBatch, sits in bits 1-3 of changed1.
     * Slots are filled the same way as in renderQueueRow, with 4 (shifted) when the composer call
     * returns true and 2 otherwise.
     */
    public static final void batchTabContent(EnlargeUiState state, StudioColors colors, m45 onScale, m45 onMode,
            m45 onFormat, m45 onPreserveAlpha, k45 onPickImages, k45 onAddDemo, m45 onRemoveItem, k45 onClearQueue,
            k45 onStartBatch, t73 composer, int changed, int changed1) {
        int dirty = changed;
        // Used only as a format argument for the trial-remaining and trial-used-up hint strings,
        // never as a limit in any comparison here.
        Integer freeLimit = 600;
        t73 screenComposer = composer.q(-775840485);
        if ((changed & 6) == 0) {
            // As in renderQueueRow, state is tested with k when bit 3 of changed is set and with U
            // otherwise. The same k(state) test reappears in the invalid computation for the list
            // lambda.
            dirty = (((changed & 8) == 0 ? screenComposer.U(state) : screenComposer.k(state)) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= screenComposer.U(colors) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= screenComposer.k(onScale) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= screenComposer.k(onMode) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= screenComposer.k(onFormat) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= screenComposer.k(onPreserveAlpha) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= screenComposer.k(onPickImages) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= screenComposer.k(onAddDemo) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= screenComposer.k(onRemoveItem) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= screenComposer.k(onClearQueue) ? 536870912 : 268435456;
        }
        // onStartBatch gets its own mask because changed has no room left after ten three-bit
        // slots starting at bit 1. Its slot uses the values 4 and 2 in the low bits of changed1.
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (screenComposer.k(onStartBatch) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        // The mask 0x12492493 keeps bit 0 and the "2" bit of all ten slots, and 306783378 is
        // 0x12492492. D's first argument is therefore false only when every slot of changed reads
        // 2, bit 0 is clear, and the low two bits of changed1 equal 2.
        if (screenComposer.D((dirty & 0x12492493) != 306783378 || (dirty1 & 3) != 2, dirty & 1)) {
            if (w73.j()) {
                w73.m(-775840485, dirty, dirty1, "com.norbelia.enlarge.ui.screens.BatchTabScreen (BatchTabScreen.kt:78)");
            }
            ab7.a companion = ab7.a_4;
            // The root column fills the space and paints the background colour behind both the
            // list and the bottom bar. Everything below lives inside this column until the closing
            // S() at the end of the body.
            ab7 rootModifier = kp1.d(s0a.f(companion, 0.0F, 1, null), colors.getBackground(), null, 2, null);
            sh1 arrangement = sh1.a;
            // This sequence opens one layout block. It computes the policy, the s53.b key hash,
            // the H() locals and the modifier first. When v() is null it calls s53.d(), then calls
            // s(), then either l(factory) or J() depending on n(), and finally passes policy,
            // locals, key hash and modifier to the tib updater. Every such opening in this screen
            // is matched by exactly one later S(), and blocks close innermost first.
            h27 columnPolicy = sk2.a(arrangement.h(), rv0.a_4.k(), screenComposer, 0);
            int columnKeyHash = Long.hashCode(s53.b(screenComposer, 0));
            y83 columnLocals = screenComposer.H();
            ab7 columnModifier = s73.f(screenComposer, rootModifier);
            f73.a uiNode = f73.u;
            k45 columnFactory = uiNode.k();
            if (screenComposer.v() == null) {
                s53.d();
            }
            screenComposer.s();
            if (screenComposer.n()) {
                screenComposer.l(columnFactory);
            } else {
                screenComposer.J();
            }
            t73 columnUpdater = tib.b(screenComposer);
            tib.e(columnUpdater, columnPolicy, uiNode.m());
            tib.e(columnUpdater, columnLocals, uiNode.o());
            tib.e(columnUpdater, columnKeyHash, uiNode.l());
            tib.d(columnUpdater, uiNode.j());
            tib.e(columnUpdater, columnModifier, uiNode.n());
            // listModifier comes from vk2.c on the column scope wk2.a with 1.0F and false. It is
            // applied only to the list and not to the bottom bar, which follows the list in the
            // same column.
            ab7 listModifier = vk2.c(wk2.a, companion, 1.0F, false, 2, null);
            b48 listPadding = y38.f(p54.i(14.0F), p54.i(12.0F));
            sh1.f listSpacing = arrangement.o(p54.i(12.0F));
            // invalid is 1 when any slot the list lambda captures reads exactly 4. For example,
            // (dirty & 0x70) == 32 tests colors and (dirty & 0x70000000) == 536870912 tests
            // onClearQueue. state also counts when bit 3 is set and k(state) returns true.
            // onStartBatch is left out because buildBatchList never receives it, so a new start
            // callback alone does not rebuild the list content.
            int invalid = ((dirty & 0x70) == 32 ? 1 : 0) | ((dirty & 0xe) != 4 && ((dirty & 8) == 0 || !screenComposer.k(state)) ? 0 : 1)
                    | ((dirty & 0x380) == 256 ? 1 : 0) | ((dirty & 0x1c00) == 2048 ? 1 : 0) | ((0xe000 & dirty) == 16384 ? 1 : 0)
                    | ((0x70000 & dirty) == 131072 ? 1 : 0) | ((0x70000000 & dirty) == 536870912 ? 1 : 0)
                    | ((0x380000 & dirty) == 1048576 ? 1 : 0) | ((0x1c00000 & dirty) == 8388608 ? 1 : 0)
                    | ((dirty & 0xe000000) == 67108864 ? 1 : 0);
            // The value from f() is kept unless invalid is set or the value equals the sentinel
            // from t73.a_4.a(). In either of those cases a new lambda capturing the current
            // parameters is created, handed to L(), and used. On any other pass the lambda built
            // earlier is reused, which is why every captured parameter must be covered by invalid.
            Object listContent = screenComposer.f();
            if (invalid != 0 || listContent == t73.a_4.a()) {
                m45 content = lambdaArg -> buildBatchList(state, colors, onPreserveAlpha, onScale, onMode, onFormat,
                        onClearQueue, onPickImages, onAddDemo, onRemoveItem, (dk6) lambdaArg);
                screenComposer.L(content);
                listContent = content;
            }
            // The list gets padding from y38.f(14, 12) and vertical spacing of 12 between items.
            // Its content is the cached lambda, which calls buildBatchList with the list scope
            // each time it is run.
            ld6.c(listModifier, null, listPadding, false, listSpacing, null, null, false, null, (m45) listContent,
                    screenComposer, 24960, 490);
            // The bottom bar exists only while the queue holds at least one item. An empty queue
            // leaves just the list with its empty-state card. The V(...) and K() pairs give each
            // branch, including the empty else branch, its own integer key.
            if (!state.getBatchItems().isEmpty()) {
                screenComposer.V(-767732263);
                String hint;
                // The hint is chosen in three ways. A VIP user gets batchVipHint. Otherwise a null
                // getTrialRemaining() counts as 0. With 3 trials left, the hint is
                // batchTrialRemaining formatted with {3, 600}. With 0 or null left, it is
                // batchTrialUsedUp formatted with {600}.
                if (state.isVip()) {
                    screenComposer.V(2053441683);
                    hint = tda.a(AppStrings.batchVipHint, screenComposer, 0);
                    screenComposer.K();
                } else {
                    Integer trialRemaining = state.getTrialRemaining();
                    if ((trialRemaining != null ? trialRemaining.intValue() : 0) > 0) {
                        screenComposer.V(2053445033);
                        int hintRes = AppStrings.batchTrialRemaining;
                        Integer remaining = state.getTrialRemaining();
                        hint = tda.b(hintRes, new Object[]{remaining != null ? remaining.intValue() : 0, freeLimit},
                                screenComposer, 0);
                        screenComposer.K();
                    } else {
                        screenComposer.V(2053452053);
                        hint = tda.b(AppStrings.batchTrialUsedUp, new Object[]{freeLimit}, screenComposer, 0);
                        screenComposer.K();
                    }
                }
                String sizeHint = hint;
                // The bar is a full-width surface in the surface colour with no shape or border
                // argument. Its content lambda, bottomBarContent, receives the hint chosen above
                // together with state, onPickImages and onStartBatch.
                jja.b(s0a.h(companion, 0.0F, 1, null), null, colors.getSurface(), 0L, 0.0F, p54.i(6.0F), null,
                        jo2.d(-2131847697, true,
                        (a55) (lambdaComposer, lambdaChanged) -> bottomBarContent(colors, state, sizeHint, onPickImages,
                        onStartBatch, (t73) lambdaComposer, (Integer) lambdaChanged), screenComposer,
                        54), screenComposer, 12779526, 90);
                screenComposer.K();
            } else {
                screenComposer.V(-762838851);
                screenComposer.K();
            }
            // Closes the root column. It must stay after the bottom-bar branch so that the bar is
            // placed in the same column, below the list.
            screenComposer.S();
            if (w73.j()) {
                w73.l();
            }
        } else {
            screenComposer.B();
        }
        // The registered lambda replays this call through batchTabContentRecompose with the
        // original changed and changed1 values. That method sets bit 0 only on changed before
        // calling back here.
        hj9 scope = screenComposer.y();
        if (scope != null) {
            scope.a((lambdaComposer, lambdaChanged) -> batchTabContentRecompose(state, colors, onScale, onMode, onFormat,
                    onPreserveAlpha, onPickImages, onAddDemo, onRemoveItem, onClearQueue, onStartBatch, changed,
                    changed1, (t73) lambdaComposer, (Integer) lambdaChanged));
        }
    }

    /**
     * Declares the list items in display order. The order is: batch_config, batch_progress only
     * while running, batch_summary only when getBatchSummary() is non-null, batch_queue_header,
     * and then either batch_empty or one row per queued item. For example, a running batch of
     * three items with no summary yields config, progress, header and three rows. The fixed string
     * keys must stay distinct from each other, and queue rows are keyed by item id instead.
     */
    private static final rhb buildBatchList(EnlargeUiState state, StudioColors colors, m45 onPreserveAlpha,
            m45 onScale, m45 onMode, m45 onFormat, k45 onClearQueue, k45 onPickImages, k45 onAddDemo,
            m45 onRemoveItem, dk6 listScope) {
        dk6.f(listScope, "batch_config", null,
                jo2.b(-1539196880, true,
                (c55) (lambdaScope, lambdaComposer, lambdaChanged) -> batchConfigItem(colors, state, onPreserveAlpha,
                onScale, onMode, onFormat, (ag6) lambdaScope, (t73) lambdaComposer, (Integer) lambdaChanged)),
                2, null);
        // The progress card is tied only to isBatchRunning. Once that turns false the card
        // disappears, and a summary card can show in the same list position if the state carries a
        // summary.
        if (state.isBatchRunning()) {
            dk6.f(listScope, "batch_progress", null,
                    jo2.b(-810538187, true,
                    (c55) (lambdaScope, lambdaComposer, lambdaChanged) -> batchProgressItem(state, colors,
                    (ag6) lambdaScope, (t73) lambdaComposer, (Integer) lambdaChanged)), 2, null);
        }
        // The summary is read once into a local, so the lambda captures exactly the non-null
        // object that was tested rather than calling getBatchSummary() again later.
        BatchRunSummary summary = state.getBatchSummary();
        if (summary != null) {
            dk6.f(listScope, "batch_summary", null,
                    jo2.b(686364192, true,
                    (c55) (lambdaScope, lambdaComposer, lambdaChanged) -> batchSummaryItem(colors, summary,
                    (ag6) lambdaScope, (t73) lambdaComposer, (Integer) lambdaChanged)), 2, null);
        }
        dk6.f(listScope, "batch_queue_header", null,
                jo2.b(992629977, true,
                (c55) (lambdaScope, lambdaComposer, lambdaChanged) -> queueHeaderItem(state, colors, onClearQueue,
                (ag6) lambdaScope, (t73) lambdaComposer, (Integer) lambdaChanged)), 2, null);
        // An empty queue replaces all rows with the empty-state card. The header above is still
        // added and counts 0 against the queue cap.
        if (state.getBatchItems().isEmpty()) {
            dk6.f(listScope, "batch_empty", null,
                    jo2.b(1153964702, true,
                    (c55) (lambdaScope, lambdaComposer, lambdaChanged) -> batchEmptyItem(colors, onPickImages,
                    onAddDemo, (ag6) lambdaScope, (t73) lambdaComposer, (Integer) lambdaChanged)), 2, null);
        } else {
            // Rows are registered in one call. listScope.a receives the item count, an
            // index-to-key function that goes through queueItemKey to the item id, an
            // index-to-content-type function that always yields null, and a QueueItemRenderer that
            // draws row i. All three index into the same captured items list, so the count and the
            // lookups stay consistent with each other.
            List items = state.getBatchItems();
            m45 key = lambdaArg -> queueItemKey((BatchQueueItem) lambdaArg);
            NullResultMapper contentType = NullResultMapper.instance;
            listScope.a(items.size(), new ItemIndexMapper(key, items), new ItemIndexLookup(contentType, items),
                    jo2.b(802480018, true, new QueueItemRenderer(items, state, colors, onRemoveItem)));
        }
        return rhb.a;
    }

    /**
     * List-item wrapper that places batchConfigCard inside a full-width, 16-rounded surface with a
     * 1-wide border. For these item lambdas that take an ag6 scope, D's first argument is false
     * only when (changed & 0x11) equals 16, that is, bit 4 is set and bit 0 is clear. itemScope
     * itself is never read.
     */
    private static final rhb batchConfigItem(StudioColors colors, EnlargeUiState state, m45 onPreserveAlpha,
            m45 onScale, m45 onMode, m45 onFormat, ag6 itemScope, t73 composer, int changed) {
        if (composer.D((changed & 0x11) != 16, changed & 1)) {
            if (w73.j()) {
                w73.m(-1539196880, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:91)");
            }
            jja.b(s0a.h(ab7.a_4, 0.0F, 1, null), r99.c(p54.i(16.0F)), colors.getSurface(), 0L, 0.0F, 0.0F,
                    az1.a(p54.i(1.0F), colors.getBorder()),
                    jo2.d(155339573, true,
                    (a55) (lambdaComposer, lambdaChanged) -> batchConfigCard(colors, state, onPreserveAlpha, onScale,
                    onMode, onFormat, (t73) lambdaComposer, (Integer) lambdaChanged), composer,
                    54), composer, 12582918, 56);
            if (w73.j()) {
                w73.l();
            }
        } else {
            composer.B();
        }
        return rhb.a;
    }

    /**
     * Body of the settings card: a column with 14 padding and 10 spacing. It holds a header with a
     * pro badge, then three labelled chip rows for scale, mode and output format, and, only when
     * the format is PNG, a preserve-alpha toggle. Every chip is disabled while a batch runs, so
     * the settings cannot change mid-run. A tap only calls a callback, and the highlight moves
     * only when a new state with the new value arrives.
     */
    private static final rhb batchConfigCard(StudioColors colors, EnlargeUiState state, m45 onPreserveAlpha,
            m45 onScale, m45 onMode, m45 onFormat, t73 composer, int changed) {
        if (composer.D((changed & 3) != 2, changed & 1)) {
            if (w73.j()) {
                w73.m(155339573, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:97)");
            }
            ab7.a companion = ab7.a_4;
            ab7 cardPadding = y38.m(companion, p54.i(14.0F));
            sh1 arrangement = sh1.a;
            sh1.f columnSpacing = arrangement.o(p54.i(10.0F));
            rv0.a alignment = rv0.a_4;
            // Opens the card's column with the sequence described in batchTabContent. The three
            // chip rows are opened and closed inside it, and the column is closed by the last S()
            // in this method, after the preserve-alpha branch.
            h27 columnPolicy = sk2.a(columnSpacing, alignment.k(), composer, 6);
            int columnKeyHash = Long.hashCode(s53.b(composer, 0));
            y83 columnLocals = composer.H();
            ab7 columnModifier = s73.f(composer, cardPadding);
            f73.a uiNode = f73.u;
            k45 columnFactory = uiNode.k();
            if (composer.v() == null) {
                s53.d();
            }
            composer.s();
            if (composer.n()) {
                composer.l(columnFactory);
            } else {
                composer.J();
            }
            t73 columnUpdater = tib.b(composer);
            tib.e(columnUpdater, columnPolicy, uiNode.m());
            tib.e(columnUpdater, columnLocals, uiNode.o());
            tib.e(columnUpdater, columnKeyHash, uiNode.l());
            tib.d(columnUpdater, uiNode.j());
            tib.e(columnUpdater, columnModifier, uiNode.n());
            wk2 columnScope = wk2.a;
            // The header's trailing slot is batchConfigHeaderBadge, so the title is always
            // followed by a ProBadge whatever the user's VIP status is.
            StudioWidgetsKt.SectionHeader(tda.a(AppStrings.batchSettingsTitle, composer, 0), colors,
                    jo2.d(1242786722, true,
                    (a55) (lambdaComposer, lambdaChanged) -> batchConfigHeaderBadge(colors, (t73) lambdaComposer,
                    (Integer) lambdaChanged), composer, 54), composer, 384, 0);
            j0b.h(tda.a(AppStrings.batchScaleLabel, composer, 0), null, colors.getTextSecondary(), null, a3b.f(11), null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262122);
            ab7 scaleRowModifier = s0a.h(companion, 0.0F, 1, null);
            // Opens the scale row with 8 spacing. It is closed by the S() after the loop, which
            // comes after the K() that ends the loop's keyed group.
            h27 scaleRowPolicy = ca9.b(arrangement.o(p54.i(8.0F)), alignment.l(), composer, 6);
            int scaleRowKeyHash = Long.hashCode(s53.b(composer, 0));
            y83 scaleRowLocals = composer.H();
            ab7 scaleRowMaterialized = s73.f(composer, scaleRowModifier);
            k45 scaleRowFactory = uiNode.k();
            if (composer.v() == null) {
                s53.d();
            }
            composer.s();
            if (composer.n()) {
                composer.l(scaleRowFactory);
            } else {
                composer.J();
            }
            t73 scaleRowUpdater = tib.b(composer);
            tib.e(scaleRowUpdater, scaleRowPolicy, uiNode.m());
            tib.e(scaleRowUpdater, scaleRowLocals, uiNode.o());
            tib.e(scaleRowUpdater, scaleRowKeyHash, uiNode.l());
            tib.d(scaleRowUpdater, uiNode.j());
            tib.e(scaleRowUpdater, scaleRowMaterialized, uiNode.n());
            ga9 scaleRowScope = ga9.a;
            // V(1336568724) starts one keyed group that spans all three scale chips, and the K()
            // after the loop ends it.
            composer.V(1336568724);
            // The scale row always shows exactly X2, X3 and X4, in that order, taken from kh2.r
            // over a fixed array. The mode and format rows below iterate getEntries() instead.
            for (ScaleOptionId id : (List<ScaleOptionId>) kh2.r(new ScaleOptionId[]{ScaleOptionId.X2, ScaleOptionId.X3,
                    ScaleOptionId.X4})) {
                // Selection uses reference equality with getBatchScale(). One chip is highlighted
                // when the state holds X2, X3 or X4, and no chip is highlighted for any other
                // value.
                boolean opSelected = state.getBatchScale() == id;
                ab7 chipModifier = fa9.b(scaleRowScope, ab7.a_4, 1.0F, false, 2, null);
                boolean enabled = !state.isBatchRunning();
                // The | operator, rather than ||, makes both U(onScale) and h(id.ordinal()) run on
                // every pass. The sequence of composer calls therefore stays the same whichever
                // one returns true. The click lambda is rebuilt when either call returns true, or
                // when the stored value is the t73.a_4.a() sentinel.
                boolean invalid = composer.U(onScale) | composer.h(id.ordinal());
                Object onClick = composer.f();
                if (invalid || onClick == t73.a_4.a()) {
                    onClick = (k45) () -> selectScale(onScale, id);
                    composer.L(onClick);
                }
                // if2.l receives enabled = !isBatchRunning(), so during a run the chip is still
                // drawn with its selected or unselected styling but does not react to taps.
                ab7 clickableModifier = if2.l(chipModifier, enabled, null, null, null, (k45) onClick, 14, null);
                q99 chipShape = r99.c(p54.i(10.0F));
                // A selected chip gets the accent-container fill with a 1.5-wide accent border. An
                // unselected chip gets the surface-variant fill with a 1.0-wide border colour. The
                // mode and format loops repeat the same three choices.
                long chipColor = opSelected ? colors.getAccentContainer() : colors.getSurfaceVariant();
                float borderWidth = opSelected ? p54.i(1.5F) : p54.i(1.0F);
                long borderColor = opSelected ? colors.getAccent() : colors.getBorder();
                jja.b(clickableModifier, chipShape, chipColor, 0L, 0.0F, 0.0F, az1.a(borderWidth, borderColor),
                        jo2.d(-257149331, true,
                        (a55) (lambdaComposer, lambdaChanged) -> scaleOptionChip(id, opSelected, colors,
                        (t73) lambdaComposer, (Integer) lambdaChanged), composer, 54), composer,
                        12582912, 56);
            }
            // K() ends the loop's group and S() then closes the scale row. This reverses the order
            // in which the row was opened and the group was started.
            composer.K();
            composer.S();
            j0b.h(tda.a(AppStrings.batchModeLabel, composer, 0), null, colors.getTextSecondary(), null, a3b.f(11), null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262122);
            ab7 modeRowModifier = s0a.h(ab7.a_4, 0.0F, 1, null);
            // The mode row uses spacing 6 instead of the 8 used by the scale and format rows.
            // Otherwise it is opened the same way and closed by the S() after its loop.
            h27 modeRowPolicy = ca9.b(sh1.a.o(p54.i(6.0F)), rv0.a_4.l(), composer, 6);
            int modeRowKeyHash = Long.hashCode(s53.b(composer, 0));
            y83 modeRowLocals = composer.H();
            ab7 modeRowMaterialized = s73.f(composer, modeRowModifier);
            f73.a modeRowNode = f73.u;
            k45 modeRowFactory = modeRowNode.k();
            if (composer.v() == null) {
                s53.d();
            }
            composer.s();
            if (composer.n()) {
                composer.l(modeRowFactory);
            } else {
                composer.J();
            }
            t73 modeRowUpdater = tib.b(composer);
            tib.e(modeRowUpdater, modeRowPolicy, modeRowNode.m());
            tib.e(modeRowUpdater, modeRowLocals, modeRowNode.o());
            tib.e(modeRowUpdater, modeRowKeyHash, modeRowNode.l());
            tib.d(modeRowUpdater, modeRowNode.j());
            tib.e(modeRowUpdater, modeRowMaterialized, modeRowNode.n());
            ga9 modeRowScope = ga9.a;
            composer.V(-74917596);
            // One chip is drawn per UpscaleMode entry, in declaration order, so a new entry adds a
            // chip without any change here. Each chip's cached click lambda is keyed on onMode and
            // the entry's ordinal.
            for (UpscaleMode mode : (Iterable<UpscaleMode>) UpscaleMode.getEntries()) {
                boolean opSelected = state.getBatchMode() == mode;
                ab7 chipModifier = fa9.b(modeRowScope, ab7.a_4, 1.0F, false, 2, null);
                boolean enabled = !state.isBatchRunning();
                // As in the scale row, | keeps both composer calls running on every pass. The
                // ordinal separates the cached lambdas of different modes.
                boolean invalid = composer.U(onMode) | composer.h(mode.ordinal());
                Object onClick = composer.f();
                if (invalid || onClick == t73.a_4.a()) {
                    onClick = (k45) () -> selectMode(onMode, mode);
                    composer.L(onClick);
                }
                ab7 clickableModifier = if2.l(chipModifier, enabled, null, null, null, (k45) onClick, 14, null);
                q99 chipShape = r99.c(p54.i(10.0F));
                long chipColor = opSelected ? colors.getAccentContainer() : colors.getSurfaceVariant();
                float borderWidth = opSelected ? p54.i(1.5F) : p54.i(1.0F);
                long borderColor = opSelected ? colors.getAccent() : colors.getBorder();
                jja.b(clickableModifier, chipShape, chipColor, 0L, 0.0F, 0.0F, az1.a(borderWidth, borderColor),
                        jo2.d(-740186980, true,
                        (a55) (lambdaComposer, lambdaChanged) -> modeOptionChip(mode, opSelected, colors,
                        (t73) lambdaComposer, (Integer) lambdaChanged), composer, 54),
                        composer, 12582912, 56);
            }
            composer.K();
            composer.S();
            j0b.h(tda.a(AppStrings.batchFormatLabel, composer, 0), null, colors.getTextSecondary(), null, a3b.f(11), null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262122);
            ab7 formatRowModifier = s0a.h(ab7.a_4, 0.0F, 1, null);
            h27 formatRowPolicy = ca9.b(sh1.a.o(p54.i(8.0F)), rv0.a_4.l(), composer, 6);
            int formatRowKeyHash = Long.hashCode(s53.b(composer, 0));
            y83 formatRowLocals = composer.H();
            ab7 formatRowMaterialized = s73.f(composer, formatRowModifier);
            f73.a formatRowNode = f73.u;
            k45 formatRowFactory = formatRowNode.k();
            if (composer.v() == null) {
                s53.d();
            }
            composer.s();
            if (composer.n()) {
                composer.l(formatRowFactory);
            } else {
                composer.J();
            }
            t73 formatRowUpdater = tib.b(composer);
            tib.e(formatRowUpdater, formatRowPolicy, formatRowNode.m());
            tib.e(formatRowUpdater, formatRowLocals, formatRowNode.o());
            tib.e(formatRowUpdater, formatRowKeyHash, formatRowNode.l());
            tib.d(formatRowUpdater, formatRowNode.j());
            tib.e(formatRowUpdater, formatRowMaterialized, formatRowNode.n());
            ga9 formatRowScope = ga9.a;
            composer.V(2002528516);
            // One chip is drawn per OutputFormat entry. PNG is the only value checked by name
            // anywhere in this screen, because it controls the preserve-alpha toggle below.
            for (OutputFormat format : (Iterable<OutputFormat>) OutputFormat.getEntries()) {
                boolean opSelected = state.getBatchFormat() == format;
                ab7 chipModifier = fa9.b(formatRowScope, ab7.a_4, 1.0F, false, 2, null);
                boolean enabled = !state.isBatchRunning();
                boolean invalid = composer.U(onFormat) | composer.h(format.ordinal());
                Object onClick = composer.f();
                if (invalid || onClick == t73.a_4.a()) {
                    onClick = (k45) () -> selectFormat(onFormat, format);
                    composer.L(onClick);
                }
                ab7 clickableModifier = if2.l(chipModifier, enabled, null, null, null, (k45) onClick, 14, null);
                q99 chipShape = r99.c(p54.i(10.0F));
                long chipColor = opSelected ? colors.getAccentContainer() : colors.getSurfaceVariant();
                float borderWidth = opSelected ? p54.i(1.5F) : p54.i(1.0F);
                long borderColor = opSelected ? colors.getAccent() : colors.getBorder();
                jja.b(clickableModifier, chipShape, chipColor, 0L, 0.0F, 0.0F, az1.a(borderWidth, borderColor),
                        jo2.d(1858292451, true,
                        (a55) (lambdaComposer, lambdaChanged) -> formatOptionChip(format, opSelected, colors,
                        (t73) lambdaComposer, (Integer) lambdaChanged), composer, 54),
                        composer, 12582912, 56);
            }
            composer.K();
            composer.S();
            // The toggle is shown only for PNG. Choosing another format removes the toggle but
            // leaves getBatchOptions().getPreserveAlpha() as it was, because nothing here calls
            // onPreserveAlpha when the format changes.
            if (state.getBatchFormat() == OutputFormat.PNG) {
                composer.V(1188311952);
                ab7 alphaModifier = s0a.h(ab7.a_4, 0.0F, 1, null);
                boolean enabled = !state.isBatchRunning();
                // The click lambda is keyed on both onPreserveAlpha and state because
                // togglePreserveAlpha reads the flag from the state it captured. A lambda kept
                // from an older state would send the negation of an outdated value.
                boolean invalid = composer.U(onPreserveAlpha) | composer.k(state);
                Object onClick = composer.f();
                if (invalid || onClick == t73.a_4.a()) {
                    onClick = (k45) () -> togglePreserveAlpha(onPreserveAlpha, state);
                    composer.L(onClick);
                }
                // The toggle is a bordered surface in the surface-variant colour. It is built with
                // the same enabled flag as the chips, so it also ignores taps during a run.
                jja.b(if2.l(alphaModifier, enabled, null, null, null, (k45) onClick, 14, null), r99.c(p54.i(10.0F)),
                        colors.getSurfaceVariant(), 0L, 0.0F, 0.0F,
                        az1.a(p54.i(1.0F), colors.getBorder()),
                        jo2.d(1181033953, true,
                        (a55) (lambdaComposer, lambdaChanged) -> preserveAlphaChip(state, colors, (t73) lambdaComposer,
                        (Integer) lambdaChanged), composer, 54), composer,
                        12582912, 56);
                composer.K();
            } else {
                composer.V(1189487255);
                composer.K();
            }
            composer.S();
            if (w73.j()) {
                w73.l();
            }
        } else {
            composer.B();
        }
        return rhb.a;
    }

    /**
     * Trailing content for the settings header, made of the ProBadge alone.
     */
    private static final rhb batchConfigHeaderBadge(StudioColors colors, t73 composer, int changed) {
        if (composer.D((changed & 3) != 2, changed & 1)) {
            if (w73.j()) {
                w73.m(1242786722, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:104)");
            }
            StudioWidgetsKt.ProBadge(colors, null, composer, 0, 2);
            if (w73.j()) {
                w73.l();
            }
        } else {
            composer.B();
        }
        return rhb.a;
    }

    /**
     * Forwards the tapped id unchanged. There is no isPro check here, so a pro option is sent to
     * onScale exactly like X2.
     */
    private static final rhb selectScale(m45 onScale, ScaleOptionId id) {
        onScale.invoke(id);
        return rhb.a;
    }

    /**
     * Content of a scale chip: the option's label, at size 13 with wy4.b.a() weight, in the accent
     * colour when selected and the primary text colour otherwise. When id.isPro() is true, a
     * 4-wide spacer and a ProBadge follow the label. The row has 8 padding on both vertical sides.
     */
    private static final rhb scaleOptionChip(ScaleOptionId id, boolean selected, StudioColors colors, t73 composer,
            int changed) {
        if (composer.D((changed & 3) != 2, changed & 1)) {
            if (w73.j()) {
                w73.m(-257149331, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:132)");
            }
            ab7.a companion = ab7.a_4;
            ab7 chipPadding = y38.o(companion, 0.0F, p54.i(8.0F), 1, null);
            h27 rowPolicy = ca9.b(sh1.a.c(), rv0.a_4.i(), composer, 54);
            int rowKeyHash = Long.hashCode(s53.b(composer, 0));
            y83 rowLocals = composer.H();
            ab7 rowModifier = s73.f(composer, chipPadding);
            f73.a uiNode = f73.u;
            k45 rowFactory = uiNode.k();
            if (composer.v() == null) {
                s53.d();
            }
            composer.s();
            if (composer.n()) {
                composer.l(rowFactory);
            } else {
                composer.J();
            }
            t73 rowUpdater = tib.b(composer);
            tib.e(rowUpdater, rowPolicy, uiNode.m());
            tib.e(rowUpdater, rowLocals, uiNode.o());
            tib.e(rowUpdater, rowKeyHash, uiNode.l());
            tib.d(rowUpdater, uiNode.j());
            tib.e(rowUpdater, rowModifier, uiNode.n());
            ga9 rowScope = ga9.a;
            j0b.h(tda.a(id.getLabelRes(), composer, 0), null, selected ? colors.getAccent() : colors.getTextPrimary(),
                    null, a3b.f(13), null, wy4.b.a(), null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 262058);
            // A pro option adds the spacer and badge inside its own keyed group. The empty else
            // group keeps the two branches under different keys.
            if (id.isPro()) {
                composer.V(1749671022);
                t7a.a(s0a.u(companion, p54.i(4.0F)), composer, 6);
                StudioWidgetsKt.ProBadge(colors, null, composer, 0, 2);
                composer.K();
            } else {
                composer.V(1749866105);
                composer.K();
            }
            composer.S();
            if (w73.j()) {
                w73.l();
            }
        } else {
            composer.B();
        }
        return rhb.a;
    }

    /**
     * Forwards the tapped mode unchanged to onMode.
     */
    private static final rhb selectMode(m45 onMode, UpscaleMode mode) {
        onMode.invoke(mode);
        return rhb.a;
    }

    /**
     * Content of a mode chip: a single text that has no pro badge, unlike the scale and format
     * chips. Selection changes both the colour, accent or primary text, and the weight, wy4.b.a()
     * or wy4.b.d(). The text uses apa.b.a() alignment, the o1b.a.b() overflow mode and a line
     * count of 1, with 4 by 8 padding.
     */
    private static final rhb modeOptionChip(UpscaleMode mode, boolean selected, StudioColors colors, t73 composer,
            int changed) {
        if (composer.D((changed & 3) != 2, changed & 1)) {
            if (w73.j()) {
                w73.m(-740186980, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:177)");
            }
            String title = tda.a(mode.getTitleRes(), composer, 0);
            long textColor = selected ? colors.getAccent() : colors.getTextPrimary();
            long fontSize = a3b.f(11);
            wy4.a fontWeights = wy4.b;
            wy4 fontWeight = selected ? fontWeights.a() : fontWeights.d();
            int textAlign = apa.b.a();
            int overflow = o1b.a.b();
            ab7.a companion = ab7.a_4;
            float verticalPadding = p54.i(8.0F);
            j0b.h(title, y38.n(companion, p54.i(4.0F), verticalPadding), textColor, null, fontSize, null, fontWeight,
                    null, 0L, null, apa.h(textAlign), 0L, overflow, false, 1, 0,
                    null, null, composer, 24576, 24960, 240552);
            if (w73.j()) {
                w73.l();
            }
        } else {
            composer.B();
        }
        return rhb.a;
    }

    /**
     * Forwards the tapped format unchanged to onFormat.
     */
    private static final rhb selectFormat(m45 onFormat, OutputFormat format) {
        onFormat.invoke(format);
        return rhb.a;
    }

    /**
     * Same layout as scaleOptionChip, with the format's label at size 12 instead of 13. A 4-wide
     * spacer and a ProBadge follow the label only when format.isPro() is true.
     */
    private static final rhb formatOptionChip(OutputFormat format, boolean selected, StudioColors colors, t73 composer,
            int changed) {
        if (composer.D((changed & 3) != 2, changed & 1)) {
            if (w73.j()) {
                w73.m(1858292451, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:216)");
            }
            ab7.a companion = ab7.a_4;
            ab7 chipPadding = y38.o(companion, 0.0F, p54.i(8.0F), 1, null);
            h27 rowPolicy = ca9.b(sh1.a.c(), rv0.a_4.i(), composer, 54);
            int rowKeyHash = Long.hashCode(s53.b(composer, 0));
            y83 rowLocals = composer.H();
            ab7 rowModifier = s73.f(composer, chipPadding);
            f73.a uiNode = f73.u;
            k45 rowFactory = uiNode.k();
            if (composer.v() == null) {
                s53.d();
            }
            composer.s();
            if (composer.n()) {
                composer.l(rowFactory);
            } else {
                composer.J();
            }
            t73 rowUpdater = tib.b(composer);
            tib.e(rowUpdater, rowPolicy, uiNode.m());
            tib.e(rowUpdater, rowLocals, uiNode.o());
            tib.e(rowUpdater, rowKeyHash, uiNode.l());
            tib.d(rowUpdater, uiNode.j());
            tib.e(rowUpdater, rowModifier, uiNode.n());
            ga9 rowScope = ga9.a;
            j0b.h(tda.a(format.getLabelRes(), composer, 0), null, selected ? colors.getAccent() : colors.getTextPrimary(),
                    null, a3b.f(12), null, wy4.b.a(), null,
                    0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 262058);
            if (format.isPro()) {
                composer.V(2128533616);
                t7a.a(s0a.u(companion, p54.i(4.0F)), composer, 6);
                StudioWidgetsKt.ProBadge(colors, null, composer, 0, 2);
                composer.K();
            } else {
                composer.V(2128728699);
                composer.K();
            }
            composer.S();
            if (w73.j()) {
                w73.l();
            }
        } else {
            composer.B();
        }
        return rhb.a;
    }

    /**
     * Sends the negation of the flag in the captured state. If preserveAlpha is currently true, it
     * invokes onPreserveAlpha(false). Repeated taps before a new state arrives all read the same
     * captured flag and so all send the same value.
     */
    private static final rhb togglePreserveAlpha(m45 onPreserveAlpha, EnlargeUiState state) {
        onPreserveAlpha.invoke(!state.getBatchOptions().getPreserveAlpha());
        return rhb.a;
    }

    /**
     * Text inside the toggle: preserveAlphaOn when the current flag is true and preserveAlphaOff
     * otherwise. It is drawn at size 11 in the tertiary text colour with 10 by 7 padding, so the
     * label always reflects the state rather than the last tap.
     */
    private static final rhb preserveAlphaChip(EnlargeUiState state, StudioColors colors, t73 composer, int changed) {
        if (composer.D((changed & 3) != 2, changed & 1)) {
            if (w73.j()) {
                w73.m(1181033953, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:247)");
            }
            String label = tda.a(state.getBatchOptions().getPreserveAlpha() ? AppStrings.preserveAlphaOn
                    : AppStrings.preserveAlphaOff, composer, 0);
            long textColor = colors.getTextTertiary();
            long fontSize = a3b.f(11);
            j0b.h(label, y38.n(ab7.a_4, p54.i(10.0F), p54.i(7.0F)), textColor, null, fontSize, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 24624, 0, 262120);
            if (w73.j()) {
                w73.l();
            }
        } else {
            composer.B();
        }
        return rhb.a;
    }

    /**
     * Progress card item. The fraction is getBatchProgressIndex() divided by a total that ky8.e
     * forms from the item count and 1. The cast to float makes the division fractional: with index
     * 2 and 5 items the result is 0.4, whereas integer division would give 0. The card uses the
     * accent-container fill and a border colour derived from the accent by wh2.p with 0.4F.
     */
    private static final rhb batchProgressItem(EnlargeUiState state, StudioColors colors, ag6 itemScope,
            t73 composer, int changed) {
        if (composer.D((changed & 0x11) != 16, changed & 1)) {
            if (w73.j()) {
                w73.m(-810538187, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:265)");
            }
            int total = ky8.e(state.getBatchItems().size(), 1);
            float fraction = (float) state.getBatchProgressIndex() / total;
            jja.b(s0a.h(ab7.a_4, 0.0F, 1, null), r99.c(p54.i(14.0F)), colors.getAccentContainer(), 0L, 0.0F, 0.0F,
                    az1.a(p54.i(1.0F), wh2.p(colors.getAccent(), 0.4F, 0.0F, 0.0F, 0.0F, 14, null)),
                    jo2.d(801930234, true,
                    (a55) (lambdaComposer, lambdaChanged) -> batchProgressCard(state, colors, fraction,
                    (t73) lambdaComposer, (Integer) lambdaChanged), composer, 54), composer,
                    12582918, 56);
            if (w73.j()) {
                w73.l();
            }
        } else {
            composer.B();
        }
        return rhb.a;
    }

    /**
     * A column with 12 padding and 8 spacing. It shows batchProgress formatted as {progressIndex,
     * itemCount}, for example {2, 5}, in the accent colour. Below that comes a full-width bar 6
     * high, clipped with a 999 corner radius and drawn by er8.k in accent over the surface colour.
     */
    private static final rhb batchProgressCard(EnlargeUiState state, StudioColors colors, float fraction,
            t73 composer, int changed) {
        if (composer.D((changed & 3) != 2, changed & 1)) {
            if (w73.j()) {
                w73.m(801930234, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:273)");
            }
            ab7.a companion = ab7.a_4;
            ab7 cardPadding = y38.m(companion, p54.i(12.0F));
            h27 columnPolicy = sk2.a(sh1.a.o(p54.i(8.0F)), rv0.a_4.k(), composer, 6);
            int columnKeyHash = Long.hashCode(s53.b(composer, 0));
            y83 columnLocals = composer.H();
            ab7 columnModifier = s73.f(composer, cardPadding);
            f73.a uiNode = f73.u;
            k45 columnFactory = uiNode.k();
            if (composer.v() == null) {
                s53.d();
            }
            composer.s();
            if (composer.n()) {
                composer.l(columnFactory);
            } else {
                composer.J();
            }
            t73 columnUpdater = tib.b(composer);
            tib.e(columnUpdater, columnPolicy, uiNode.m());
            tib.e(columnUpdater, columnLocals, uiNode.o());
            tib.e(columnUpdater, columnKeyHash, uiNode.l());
            tib.d(columnUpdater, uiNode.j());
            tib.e(columnUpdater, columnModifier, uiNode.n());
            wk2 columnScope = wk2.a;
            j0b.h(tda.b(AppStrings.batchProgress,
                    new Object[]{state.getBatchProgressIndex(), state.getBatchItems().size()}, composer, 0), null,
                    colors.getAccent(), null, a3b.f(13), null,
                    wy4.b.a(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 262058);
            // The progress lambda is rebuilt only when g(fraction) returns true or the stored
            // value is the sentinel. It returns clampProgress(fraction) each time er8.k invokes
            // it, so a new fraction reaches the bar only through a rebuilt lambda.
            boolean fractionChanged = composer.g(fraction);
            Object progress = composer.f();
            if (fractionChanged || progress == t73.a_4.a()) {
                progress = (k45) () -> clampProgress(fraction);
                composer.L(progress);
            }
            er8.k((k45) progress, sf2.a(s0a.i(s0a.h(companion, 0.0F, 1, null), p54.i(6.0F)), r99.c(p54.i(999.0F))),
                    colors.getAccent(), colors.getSurface(),
                    0, 0.0F, null, composer, 0, 112);
            composer.S();
            if (w73.j()) {
                w73.l();
            }
        } else {
            composer.B();
        }
        return rhb.a;
    }

    /**
     * Passes the fraction to ky8.m with 0.0F and 1.0F. Its result is the only value the
     * progress-bar lambda ever returns.
     */
    private static final float clampProgress(float fraction) {
        return ky8.m(fraction, 0.0F, 1.0F);
    }

    /**
     * Summary card item shown while the state carries a BatchRunSummary. It uses the
     * success-container fill and a border colour derived from the success colour by wh2.p with
     * 0.4F.
     */
    private static final rhb batchSummaryItem(StudioColors colors, BatchRunSummary summary, ag6 itemScope,
            t73 composer, int changed) {
        if (composer.D((changed & 0x11) != 16, changed & 1)) {
            if (w73.j()) {
                w73.m(686364192, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:304)");
            }
            jja.b(s0a.h(ab7.a_4, 0.0F, 1, null), r99.c(p54.i(14.0F)), colors.getSuccessContainer(), 0L, 0.0F, 0.0F,
                    az1.a(p54.i(1.0F), wh2.p(colors.getSuccess(), 0.4F, 0.0F, 0.0F, 0.0F, 14, null)),
                    jo2.d(-123208091, true,
                    (a55) (lambdaComposer, lambdaChanged) -> batchSummaryCard(colors, summary, (t73) lambdaComposer,
                    (Integer) lambdaChanged), composer, 54), composer,
                    12582918, 56);
            if (w73.j()) {
                w73.l();
            }
        } else {
            composer.B();
        }
        return rhb.a;
    }

    /**
     * A row holding a success-tinted 20-square icon, an 8-wide spacer, and a column of two texts.
     * The first text is batchSummaryTitle with {successCount, totalCount}, for example {7, 8}. The
     * second is batchSummaryDetail with the gallery count, formatBytes of the total bytes and
     * formatDurationMs of the duration. The row and then the column each call s(), so the two S()
     * calls at the end close the column first and the row second.
     */
    private static final rhb batchSummaryCard(StudioColors colors, BatchRunSummary summary, t73 composer, int changed) {
        if (composer.D((changed & 3) != 2, changed & 1)) {
            if (w73.j()) {
                w73.m(-123208091, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:310)");
            }
            ab7.a companion = ab7.a_4;
            ab7 cardPadding = y38.m(companion, p54.i(12.0F));
            rv0.a alignment = rv0.a_4;
            rv0.c centerVertically = alignment.i();
            sh1 arrangement = sh1.a;
            h27 rowPolicy = ca9.b(arrangement.g(), centerVertically, composer, 48);
            int rowKeyHash = Long.hashCode(s53.b(composer, 0));
            y83 rowLocals = composer.H();
            ab7 rowModifier = s73.f(composer, cardPadding);
            f73.a uiNode = f73.u;
            k45 rowFactory = uiNode.k();
            if (composer.v() == null) {
                s53.d();
            }
            composer.s();
            if (composer.n()) {
                composer.l(rowFactory);
            } else {
                composer.J();
            }
            t73 rowUpdater = tib.b(composer);
            tib.e(rowUpdater, rowPolicy, uiNode.m());
            tib.e(rowUpdater, rowLocals, uiNode.o());
            tib.e(rowUpdater, rowKeyHash, uiNode.l());
            tib.d(rowUpdater, uiNode.j());
            tib.e(rowUpdater, rowModifier, uiNode.n());
            ga9 rowScope = ga9.a;
            no5 icon = jc2.a(xm5.a.a);
            long tint = colors.getSuccess();
            tm5.d(icon, null, s0a.p(companion, p54.i(20.0F)), tint, composer, 432, 0);
            t7a.a(s0a.u(companion, p54.i(8.0F)), composer, 6);
            h27 columnPolicy = sk2.a(arrangement.h(), alignment.k(), composer, 0);
            int columnKeyHash = Long.hashCode(s53.b(composer, 0));
            y83 columnLocals = composer.H();
            ab7 columnModifier = s73.f(composer, companion);
            k45 columnFactory = uiNode.k();
            if (composer.v() == null) {
                s53.d();
            }
            composer.s();
            if (composer.n()) {
                composer.l(columnFactory);
            } else {
                composer.J();
            }
            t73 columnUpdater = tib.b(composer);
            tib.e(columnUpdater, columnPolicy, uiNode.m());
            tib.e(columnUpdater, columnLocals, uiNode.o());
            tib.e(columnUpdater, columnKeyHash, uiNode.l());
            tib.d(columnUpdater, uiNode.j());
            tib.e(columnUpdater, columnModifier, uiNode.n());
            wk2 columnScope = wk2.a;
            j0b.h(tda.b(AppStrings.batchSummaryTitle, new Object[]{summary.getSuccessCount(), summary.getTotalCount()},
                    composer, 0), null, colors.getTextPrimary(),
                    null, a3b.f(13), null, wy4.b.a(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597440,
                    0, 262058);
            // All three detail values are formatted before tda.b sees them, so the string resource
            // receives the gallery count as a number and the other two as already-formatted
            // strings.
            String detail = tda.b(AppStrings.batchSummaryDetail,
                    new Object[]{summary.getSavedGalleryCount(), EnlargeModelsKt.formatBytes(summary.getTotalBytes()),
                    EnlargeModelsKt.formatDurationMs(summary.getDurationMs())}, composer, 0);
            long detailColor = colors.getTextTertiary();
            long fontSize = a3b.f(11);
            j0b.h(detail, y38.q(companion, 0.0F, p54.i(2.0F), 0.0F, 0.0F, 13, null), detailColor, null, fontSize, null,
                    null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, 24624, 0, 262120);
            composer.S();
            composer.S();
            if (w73.j()) {
                w73.l();
            }
        } else {
            composer.B();
        }
        return rhb.a;
    }

    /**
     * Section header for the queue. batchQueueTitle is formatted with {item count, 12}, for
     * example {4, 12}. The 12 is the same bound the bottom bar's add button checks with size < 12.
     * The trailing slot holds queueHeaderActions.
     */
    private static final rhb queueHeaderItem(EnlargeUiState state, StudioColors colors, k45 onClearQueue,
            ag6 itemScope, t73 composer, int changed) {
        if (composer.D((changed & 0x11) != 16, changed & 1)) {
            if (w73.j()) {
                w73.m(992629977, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:351)");
            }
            StudioWidgetsKt.SectionHeader(tda.b(AppStrings.batchQueueTitle, new Object[]{state.getBatchItems().size(), 12},
                    composer, 0), colors,
                    jo2.d(-1987442878, true,
                    (a55) (lambdaComposer, lambdaChanged) -> queueHeaderActions(state, onClearQueue, colors,
                    (t73) lambdaComposer, (Integer) lambdaChanged), composer, 54), composer, 384,
                    0);
            if (w73.j()) {
                w73.l();
            }
        } else {
            composer.B();
        }
        return rhb.a;
    }

    /**
     * Trailing actions for the queue header. The clear action is shown only when the queue is
     * non-empty and no run is active. The whole row, made of a 16-square icon, a 3-wide spacer and
     * the batchClearQueue label, is clickable. onClearQueue is passed straight to if2.l as its
     * click handler, with no check in between.
     */
    private static final rhb queueHeaderActions(EnlargeUiState state, k45 onClearQueue, StudioColors colors,
            t73 composer, int changed) {
        if (composer.D((changed & 3) != 2, changed & 1)) {
            if (w73.j()) {
                w73.m(-1987442878, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:359)");
            }
            if (!state.getBatchItems().isEmpty() && !state.isBatchRunning()) {
                composer.V(-1786479787);
                ab7.a companion = ab7.a_4;
                ab7 clearModifier = y38.n(if2.l(companion, false, null, null, null, onClearQueue, 15, null),
                        p54.i(4.0F), p54.i(2.0F));
                rv0.c centerVertically = rv0.a_4.i();
                h27 rowPolicy = ca9.b(sh1.a.g(), centerVertically, composer, 48);
                int rowKeyHash = Long.hashCode(s53.b(composer, 0));
                y83 rowLocals = composer.H();
                ab7 rowModifier = s73.f(composer, clearModifier);
                f73.a uiNode = f73.u;
                k45 rowFactory = uiNode.k();
                if (composer.v() == null) {
                    s53.d();
                }
                composer.s();
                if (composer.n()) {
                    composer.l(rowFactory);
                } else {
                    composer.J();
                }
                t73 rowUpdater = tib.b(composer);
                tib.e(rowUpdater, rowPolicy, uiNode.m());
                tib.e(rowUpdater, rowLocals, uiNode.o());
                tib.e(rowUpdater, rowKeyHash, uiNode.l());
                tib.d(rowUpdater, uiNode.j());
                tib.e(rowUpdater, rowModifier, uiNode.n());
                ga9 rowScope = ga9.a;
                no5 icon = jz3.a(xm5.a.a);
                long tint = colors.getTextSecondary();
                tm5.d(icon, null, s0a.p(companion, p54.i(16.0F)), tint, composer, 432, 0);
                t7a.a(s0a.u(companion, p54.i(3.0F)), composer, 6);
                j0b.h(tda.a(AppStrings.batchClearQueue, composer, 0), null, colors.getTextSecondary(), null, a3b.f(12),
                        null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 24576, 0, 262122);
                // S() closes the action row before K() ends the branch group, which is the reverse
                // of the order in which they were opened.
                composer.S();
                composer.K();
            } else {
                composer.V(-1785423648);
                composer.K();
            }
            if (w73.j()) {
                w73.l();
            }
        } else {
            composer.B();
        }
        return rhb.a;
    }

    /**
     * List-item wrapper that places batchEmptyCard in a full-width, 16-rounded, bordered surface.
     * It is added only when the queue is empty.
     */
    private static final rhb batchEmptyItem(StudioColors colors, k45 onPickImages, k45 onAddDemo, ag6 itemScope,
            t73 composer, int changed) {
        if (composer.D((changed & 0x11) != 16, changed & 1)) {
            if (w73.j()) {
                w73.m(1153964702, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:386)");
            }
            jja.b(s0a.h(ab7.a_4, 0.0F, 1, null), r99.c(p54.i(16.0F)), colors.getSurface(), 0L, 0.0F, 0.0F,
                    az1.a(p54.i(1.0F), colors.getBorder()),
                    jo2.d(252923427, true,
                    (a55) (lambdaComposer, lambdaChanged) -> batchEmptyCard(colors, onPickImages, onAddDemo,
                    (t73) lambdaComposer, (Integer) lambdaChanged), composer, 54), composer,
                    12582918, 56);
            if (w73.j()) {
                w73.l();
            }
        } else {
            composer.B();
        }
        return rhb.a;
    }

    /**
     * Content of a queue row, in this order: a 48-square thumbnail box, a 10-wide spacer, and an
     * info column weighted within the row that holds a title row (name plus status chip) above a
     * size line. When no run is in progress, a 30-square remove button follows. Blocks open as
     * row, box, info column, title row. They close as box after the thumbnail, title row after the
     * chip, info column after the size line, and row last, and the S() calls must keep that order.
     */
    public static rhb queueRowContent(StudioColors colors, BatchQueueItem item, boolean isRunning, k45 onRemove,
            t73 composer, int changed) {
        if (composer.D((changed & 3) != 2, changed & 1)) {
            if (w73.j()) {
                w73.m(608538358, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchQueueRow.<anonymous> (BatchTabScreen.kt:608)");
            }
            ab7.a companion = ab7.a_4;
            ab7 rowPadding = y38.m(s0a.h(companion, 0.0F, 1, null), p54.i(10.0F));
            rv0.a alignment = rv0.a_4;
            rv0.c centerVertically = alignment.i();
            sh1 arrangement = sh1.a;
            h27 rowPolicy = ca9.b(arrangement.g(), centerVertically, composer, 48);
            int rowKeyHash = Long.hashCode(s53.b(composer, 0));
            y83 rowLocals = composer.H();
            ab7 rowModifier = s73.f(composer, rowPadding);
            f73.a uiNode = f73.u;
            k45 rowFactory = uiNode.k();
            if (composer.v() == null) {
                s53.d();
            }
            composer.s();
            if (composer.n()) {
                composer.l(rowFactory);
            } else {
                composer.J();
            }
            t73 rowUpdater = tib.b(composer);
            tib.e(rowUpdater, rowPolicy, uiNode.m());
            tib.e(rowUpdater, rowLocals, uiNode.o());
            tib.e(rowUpdater, rowKeyHash, uiNode.l());
            tib.d(rowUpdater, uiNode.j());
            tib.e(rowUpdater, rowModifier, uiNode.n());
            ga9 rowScope = ga9.a;
            ab7 thumbModifier = kp1.d(sf2.a(s0a.p(companion, p54.i(48.0F)), r99.c(p54.i(10.0F))),
                    colors.getAccentContainer(), null, 2, null);
            h27 boxPolicy = yz1.h(alignment.e(), false);
            int boxKeyHash = Long.hashCode(s53.b(composer, 0));
            y83 boxLocals = composer.H();
            ab7 boxModifier = s73.f(composer, thumbModifier);
            k45 boxFactory = uiNode.k();
            if (composer.v() == null) {
                s53.d();
            }
            composer.s();
            if (composer.n()) {
                composer.l(boxFactory);
            } else {
                composer.J();
            }
            t73 boxUpdater = tib.b(composer);
            tib.e(boxUpdater, boxPolicy, uiNode.m());
            tib.e(boxUpdater, boxLocals, uiNode.o());
            tib.e(boxUpdater, boxKeyHash, uiNode.l());
            tib.d(boxUpdater, uiNode.j());
            tib.e(boxUpdater, boxModifier, uiNode.n());
            e02 boxScope = e02.a;
            // Prefer the finished output file, else the source image; demo items have no thumbnail
            Object thumbnail;
            // zda.n0 is evaluated before new File(...), so a File is built only for a path that
            // passes that test. An output path whose file no longer exists falls through to the
            // source URI for normal items, and to the placeholder icon for demo items. thumbnail
            // is therefore a File in the first case and getSourceUri()'s value in the second, and
            // h0a.a receives either one.
            if (!zda.n0(item.getOutputPath()) && new File(item.getOutputPath()).exists()) {
                thumbnail = new File(item.getOutputPath());
            } else if (!item.isDemo() && !zda.n0(item.getSourceUri())) {
                thumbnail = item.getSourceUri();
            } else {
                thumbnail = null;
            }
            // Without a thumbnail, the mm1.a icon is drawn at 22 in the accent colour inside the
            // same 48-square accent-container box. That box gives demo items and items without a
            // source the same footprint.
            if (thumbnail != null) {
                composer.V(1462930823);
                ue3 contentScale = ue3.a_4.a();
                h0a.a(thumbnail, null, s0a.f(companion, 0.0F, 1, null), null, null, null, contentScale, 0.0F, null, 0,
                        false, null, composer, 1573296,
                        0, 4024);
                composer.K();
            } else {
                composer.V(1463213729);
                no5 placeholderIcon = mm1.a(xm5.a.a);
                long placeholderTint = colors.getAccent();
                tm5.d(placeholderIcon, null, s0a.p(companion, p54.i(22.0F)), placeholderTint, composer, 432, 0);
                composer.K();
            }
            composer.S();
            t7a.a(s0a.u(companion, p54.i(10.0F)), composer, 6);
            BatchItemStatus status = item.getStatus();
            // label, chip background, chip text color
            fdb statusStyle;
            // Every status picks both chip colours from the same family. For example, FAILED uses
            // the error container with error text. DONE alone looks at another field and shows
            // statusSaved when getSavedToGallery() is true, or statusDone otherwise.
            switch (status) {
                case PENDING:
                    statusStyle = new fdb(AppStrings.statusPending, wh2.l(colors.getSurfaceVariant()),
                            wh2.l(colors.getTextSecondary()));
                    break;
                case PROCESSING:
                    statusStyle = new fdb(AppStrings.statusProcessing, wh2.l(colors.getAccentContainer()),
                            wh2.l(colors.getAccent()));
                    break;
                case DONE:
                    statusStyle = new fdb(item.getSavedToGallery() ? AppStrings.statusSaved : AppStrings.statusDone,
                            wh2.l(colors.getSuccessContainer()), wh2.l(colors.getSuccess()));
                    break;
                case FAILED:
                    statusStyle = new fdb(AppStrings.statusFailed, wh2.l(colors.getErrorContainer()),
                            wh2.l(colors.getError()));
                    break;
                default:
                    v.a();
                    return null;
            }
            // These three locals are captured by the status-chip lambda below, so the chip is
            // drawn with the label and colours chosen in the switch for this pass.
            int statusLabel = ((Number) statusStyle.a()).intValue();
            long statusBackground = ((wh2) statusStyle.b()).z();
            long statusColor = ((wh2) statusStyle.c()).z();
            ab7 infoModifier = fa9.b(rowScope, companion, 1.0F, false, 2, null);
            h27 infoPolicy = sk2.a(arrangement.h(), alignment.k(), composer, 0);
            int infoKeyHash = Long.hashCode(s53.b(composer, 0));
            y83 infoLocals = composer.H();
            ab7 infoMaterialized = s73.f(composer, infoModifier);
            k45 infoFactory = uiNode.k();
            if (composer.v() == null) {
                s53.d();
            }
            composer.s();
            if (composer.n()) {
                composer.l(infoFactory);
            } else {
                composer.J();
            }
            t73 infoUpdater = tib.b(composer);
            tib.e(infoUpdater, infoPolicy, uiNode.m());
            tib.e(infoUpdater, infoLocals, uiNode.o());
            tib.e(infoUpdater, infoKeyHash, uiNode.l());
            tib.d(infoUpdater, uiNode.j());
            tib.e(infoUpdater, infoMaterialized, uiNode.n());
            wk2 infoScope = wk2.a;
            ab7 titleRowModifier = s0a.h(companion, 0.0F, 1, null);
            h27 titleRowPolicy = ca9.b(arrangement.f(), alignment.i(), composer, 54);
            int titleRowKeyHash = Long.hashCode(s53.b(composer, 0));
            y83 titleRowLocals = composer.H();
            ab7 titleRowMaterialized = s73.f(composer, titleRowModifier);
            k45 titleRowFactory = uiNode.k();
            if (composer.v() == null) {
                s53.d();
            }
            composer.s();
            if (composer.n()) {
                composer.l(titleRowFactory);
            } else {
                composer.J();
            }
            t73 titleRowUpdater = tib.b(composer);
            tib.e(titleRowUpdater, titleRowPolicy, uiNode.m());
            tib.e(titleRowUpdater, titleRowLocals, uiNode.o());
            tib.e(titleRowUpdater, titleRowKeyHash, uiNode.l());
            tib.d(titleRowUpdater, uiNode.j());
            tib.e(titleRowUpdater, titleRowMaterialized, uiNode.n());
            String title;
            // Demo items take their title from their demo scene's resource, and other items use
            // getDisplayName(). The non-demo branch still opens and closes an empty keyed group
            // before reading the name, so both branches are keyed separately.
            if (item.isDemo()) {
                composer.V(-965264481);
                title = tda.a(item.getDemoScene().getTitleRes(), composer, 0);
                composer.K();
            } else {
                composer.V(-965262909);
                composer.K();
                title = item.getDisplayName();
            }
            long titleColor = colors.getTextPrimary();
            long titleSize = a3b.f(13);
            wy4 titleWeight = wy4.b.a();
            o1b.a overflows = o1b.a;
            int titleOverflow = overflows.b();
            // The title is weighted within the title row and limited to a single line with the
            // o1b.a.b() overflow mode. The status chip placed after it therefore keeps its own
            // width however long the name is.
            j0b.h(title, y38.q(fa9.b(rowScope, companion, 1.0F, false, 2, null), 0.0F, 0.0F, p54.i(6.0F), 0.0F, 11, null),
                    titleColor, null, titleSize,
                    null, titleWeight, null, 0L, null, null, 0L, titleOverflow, false, 1, 0, null, null, composer, 1597440,
                    24960, 241576);
            jja.b(null, r99.c(p54.i(6.0F)), statusBackground, 0L, 0.0F, 0.0F, null,
                    jo2.d(455892541, true,
                    (a55) (lambdaComposer, lambdaChanged) -> queueRowStatusChip(statusLabel, statusColor,
                    (t73) lambdaComposer, (Integer) lambdaChanged), composer, 54), composer,
                    12582912, 121);
            composer.S();
            // The size line shows dimensions and output. With original 800×600, output 1600×1200
            // and formatBytes returning some text S, the line reads "800×600→1600×1200 · S". While
            // getOutWidth() is 0 or less, only "800×600" is shown, so the output size and byte
            // count appear only after an output width has been set.
            String sizeText = item.getOutWidth() > 0
                    ? item.getOrigWidth() + "×" + item.getOrigHeight() + "→" + item.getOutWidth() + "×"
                    + item.getOutHeight() + " · " + EnlargeModelsKt.formatBytes(item.getOutBytes())
                    : item.getOrigWidth() + "×" + item.getOrigHeight();
            long sizeColor = colors.getTextSecondary();
            long sizeFontSize = a3b.f(11);
            int sizeOverflow = overflows.b();
            j0b.h(sizeText, y38.q(companion, 0.0F, p54.i(4.0F), 0.0F, 0.0F, 13, null), sizeColor, null, sizeFontSize,
                    null, null, null, 0L, null,
                    null, 0L, sizeOverflow, false, 1, 0, null, null, composer, 24624, 24960, 241640);
            composer.S();
            // The remove button is left out during a run, so items cannot be removed mid-batch.
            // onRemove is the ItemClickAction that QueueItemRenderer builds, which passes this
            // item's id to the screen's onRemoveItem.
            if (!isRunning) {
                composer.V(-1259135719);
                lm5.c(onRemove, s0a.p(companion, p54.i(30.0F)), false, null, null, null,
                        jo2.d(1500917369, true,
                        (a55) (lambdaComposer, lambdaChanged) -> queueRowRemoveIcon(colors, (t73) lambdaComposer,
                        (Integer) lambdaChanged), composer, 54), composer,
                        1572912, 60);
                composer.K();
            } else {
                composer.V(-1258683088);
                composer.K();
            }
            composer.S();
            if (w73.j()) {
                w73.l();
            }
        } else {
            composer.B();
        }
        return rhb.a;
    }

    /**
     * Empty-state content: a column with 20 by 28 padding and 10 spacing. It holds an accent icon
     * tile, the batchEmptyTitle text, the batchEmptyMessage text with apa.b.a() alignment, a
     * 4-high spacer, and a row of two buttons built with the same fa9.b arguments. The first
     * button, for picking images, takes accent and onAccent colours from i32.a.b. The second, for
     * adding a demo, is bordered and draws addDemoButtonContent. The button row and the column are
     * closed by the two S() calls at the end.
     */
    private static final rhb batchEmptyCard(StudioColors colors, k45 onPickImages, k45 onAddDemo, t73 composer,
            int changed) {
        if (composer.D((changed & 3) != 2, changed & 1)) {
            if (w73.j()) {
                w73.m(252923427, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:392)");
            }
            ab7.a companion = ab7.a_4;
            ab7 cardPadding = y38.n(s0a.h(companion, 0.0F, 1, null), p54.i(20.0F), p54.i(28.0F));
            rv0.a alignment = rv0.a_4;
            rv0.b centerHorizontally = alignment.g();
            sh1 arrangement = sh1.a;
            h27 columnPolicy = sk2.a(arrangement.o(p54.i(10.0F)), centerHorizontally, composer, 54);
            int columnKeyHash = Long.hashCode(s53.b(composer, 0));
            y83 columnLocals = composer.H();
            ab7 columnModifier = s73.f(composer, cardPadding);
            f73.a uiNode = f73.u;
            k45 columnFactory = uiNode.k();
            if (composer.v() == null) {
                s53.d();
            }
            composer.s();
            if (composer.n()) {
                composer.l(columnFactory);
            } else {
                composer.J();
            }
            t73 columnUpdater = tib.b(composer);
            tib.e(columnUpdater, columnPolicy, uiNode.m());
            tib.e(columnUpdater, columnLocals, uiNode.o());
            tib.e(columnUpdater, columnKeyHash, uiNode.l());
            tib.d(columnUpdater, uiNode.j());
            tib.e(columnUpdater, columnModifier, uiNode.n());
            wk2 columnScope = wk2.a;
            jja.b(null, r99.c(p54.i(14.0F)), colors.getAccentContainer(), 0L, 0.0F, 0.0F, null,
                    jo2.d(-1585835980, true,
                    (a55) (lambdaComposer, lambdaChanged) -> emptyIcon(colors, (t73) lambdaComposer,
                    (Integer) lambdaChanged), composer, 54), composer, 12582912,
                    121);
            j0b.h(tda.a(AppStrings.batchEmptyTitle, composer, 0), null, colors.getTextPrimary(), null, a3b.f(15), null,
                    wy4.b.a(), null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 1597440, 0, 262058);
            j0b.h(tda.a(AppStrings.batchEmptyMessage, composer, 0), null, colors.getTextTertiary(), null, a3b.f(12), null,
                    null, null, 0L, null, apa.h(apa.b.a()), 0L,
                    0, false, 0, 0, null, null, composer, 24576, 0, 261098);
            t7a.a(s0a.i(companion, p54.i(4.0F)), composer, 6);
            ab7 buttonRowModifier = s0a.h(companion, 0.0F, 1, null);
            h27 buttonRowPolicy = ca9.b(arrangement.o(p54.i(10.0F)), alignment.l(), composer, 6);
            int buttonRowKeyHash = Long.hashCode(s53.b(composer, 0));
            y83 buttonRowLocals = composer.H();
            ab7 buttonRowMaterialized = s73.f(composer, buttonRowModifier);
            k45 buttonRowFactory = uiNode.k();
            if (composer.v() == null) {
                s53.d();
            }
            composer.s();
            if (composer.n()) {
                composer.l(buttonRowFactory);
            } else {
                composer.J();
            }
            t73 buttonRowUpdater = tib.b(composer);
            tib.e(buttonRowUpdater, buttonRowPolicy, uiNode.m());
            tib.e(buttonRowUpdater, buttonRowLocals, uiNode.o());
            tib.e(buttonRowUpdater, buttonRowKeyHash, uiNode.l());
            tib.d(buttonRowUpdater, uiNode.j());
            tib.e(buttonRowUpdater, buttonRowMaterialized, uiNode.n());
            ga9 buttonRowScope = ga9.a;
            ab7 pickModifier = fa9.b(buttonRowScope, companion, 1.0F, false, 2, null);
            q99 pickShape = r99.c(p54.i(12.0F));
            b48 pickPadding = y38.f(p54.i(8.0F), p54.i(10.0F));
            // onPickImages is the same callback the bottom bar's add button uses. Here it is
            // reachable without the size < 12 check, because this card exists only when the queue
            // is empty.
            v32.e(onPickImages, pickModifier, false, pickShape,
                    i32.a.b(colors.getAccent(), colors.getOnAccent(), 0L, 0L, composer, 24576, 12), null, null,
                    pickPadding, null, oy2.a_4.b(), composer,
                    817889280, 356);
            ab7 demoModifier = fa9.b(buttonRowScope, companion, 1.0F, false, 2, null);
            q99 demoShape = r99.c(p54.i(12.0F));
            b48 demoPadding = y38.f(p54.i(8.0F), p54.i(10.0F));
            v32.f(onAddDemo, demoModifier, false, demoShape, null, null, az1.a(p54.i(1.0F), colors.getBorder()),
                    demoPadding, null,
                    jo2.d(978547951, true,
                    (c55) (lambdaScope, lambdaComposer, lambdaChanged) -> addDemoButtonContent(colors,
                    (fa9) lambdaScope, (t73) lambdaComposer, (Integer) lambdaChanged),
                    composer, 54), composer, 817889280, 308);
            composer.S();
            composer.S();
            if (w73.j()) {
                w73.l();
            }
        } else {
            composer.B();
        }
        return rhb.a;
    }

    /**
     * The tile icon for the empty state: lh2.a, tinted with the accent colour, with 14 padding and
     * a 28-square size.
     */
    private static final rhb emptyIcon(StudioColors colors, t73 composer, int changed) {
        if (composer.D((changed & 3) != 2, changed & 1)) {
            if (w73.j()) {
                w73.m(-1585835980, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:403)");
            }
            no5 icon = lh2.a(xm5.a.a);
            long tint = colors.getAccent();
            tm5.d(icon, null, s0a.p(y38.m(ab7.a_4, p54.i(14.0F)), p54.i(28.0F)), tint, composer, 432, 0);
            if (w73.j()) {
                w73.l();
            }
        } else {
            composer.B();
        }
        return rhb.a;
    }

    /**
     * Content of the add-demo button: a 16-square accent icon, a 4-wide spacer and the
     * batchAddDemo label, drawn with wy4.b.f() weight and limited to one line.
     */
    private static final rhb addDemoButtonContent(StudioColors colors, fa9 rowScope, t73 composer, int changed) {
        if (composer.D((changed & 0x11) != 16, changed & 1)) {
            if (w73.j()) {
                w73.m(978547951, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:460)");
            }
            no5 icon = mm1.a(xm5.a.a);
            long tint = colors.getAccent();
            ab7.a companion = ab7.a_4;
            tm5.d(icon, null, s0a.p(companion, p54.i(16.0F)), tint, composer, 432, 0);
            t7a.a(s0a.u(companion, p54.i(4.0F)), composer, 6);
            j0b.h(tda.a(AppStrings.batchAddDemo, composer, 0), null, colors.getTextPrimary(), null, a3b.f(12), null,
                    wy4.b.f(), null, 0L, null, null, 0L,
                    o1b.a.b(), false, 1, 0, null, null, composer, 1597440, 24960, 241578);
            if (w73.j()) {
                w73.l();
            }
        } else {
            composer.B();
        }
        return rhb.a;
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
     * row), and the three S() calls at the end close them innermost first.
     */
    private static final rhb bottomBarContent(StudioColors colors, EnlargeUiState state, String hint,
            k45 onPickImages, k45 onStartBatch, t73 composer, int changed) {
        if (composer.D((changed & 3) != 2, changed & 1)) {
            if (w73.j()) {
                w73.m(-2131847697, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous> (BatchTabScreen.kt:512)");
            }
            ab7.a companion = ab7.a_4;
            ab7 barModifier = s0a.h(companion, 0.0F, 1, null);
            sh1 arrangement = sh1.a;
            sh1.n topArrangement = arrangement.h();
            rv0.a alignment = rv0.a_4;
            h27 outerPolicy = sk2.a(topArrangement, alignment.k(), composer, 0);
            int outerKeyHash = Long.hashCode(s53.b(composer, 0));
            y83 outerLocals = composer.H();
            ab7 outerModifier = s73.f(composer, barModifier);
            f73.a uiNode = f73.u;
            k45 outerFactory = uiNode.k();
            if (composer.v() == null) {
                s53.d();
            }
            composer.s();
            if (composer.n()) {
                composer.l(outerFactory);
            } else {
                composer.J();
            }
            t73 outerUpdater = tib.b(composer);
            tib.e(outerUpdater, outerPolicy, uiNode.m());
            tib.e(outerUpdater, outerLocals, uiNode.o());
            tib.e(outerUpdater, outerKeyHash, uiNode.l());
            tib.d(outerUpdater, uiNode.j());
            tib.e(outerUpdater, outerModifier, uiNode.n());
            wk2 outerScope = wk2.a;
            long dividerColor = colors.getBorder();
            r44.e(null, p54.i(0.5F), dividerColor, composer, 48, 1);
            ab7 innerPadding = y38.n(s0a.h(companion, 0.0F, 1, null), p54.i(14.0F), p54.i(10.0F));
            h27 innerPolicy = sk2.a(arrangement.o(p54.i(8.0F)), alignment.k(), composer, 6);
            int innerKeyHash = Long.hashCode(s53.b(composer, 0));
            y83 innerLocals = composer.H();
            ab7 innerModifier = s73.f(composer, innerPadding);
            k45 innerFactory = uiNode.k();
            if (composer.v() == null) {
                s53.d();
            }
            composer.s();
            if (composer.n()) {
                composer.l(innerFactory);
            } else {
                composer.J();
            }
            t73 innerUpdater = tib.b(composer);
            tib.e(innerUpdater, innerPolicy, uiNode.m());
            tib.e(innerUpdater, innerLocals, uiNode.o());
            tib.e(innerUpdater, innerKeyHash, uiNode.l());
            tib.d(innerUpdater, uiNode.j());
            tib.e(innerUpdater, innerModifier, uiNode.n());
            j0b.h(hint, null, state.isVip() ? colors.getSuccess() : colors.getTextSecondary(), null, a3b.f(11), null,
                    wy4.b.d(), null, 0L, null, null, 0L,
                    o1b.a.b(), false, 1, 0, null, null, composer, 1597440, 24960, 241578);
            ab7 buttonRowModifier = s0a.h(companion, 0.0F, 1, null);
            h27 buttonRowPolicy = ca9.b(arrangement.o(p54.i(10.0F)), alignment.l(), composer, 6);
            // addEnabledFallback is never reassigned, so the add button's enabled flag is exactly
            // !isBatchRunning() && size < 12. With 11 queued items the button is enabled. With 12
            // items, or during a run, it is disabled.
            boolean addEnabledFallback = false;
            int buttonRowKeyHash = Long.hashCode(s53.b(composer, 0));
            y83 buttonRowLocals = composer.H();
            ab7 buttonRowMaterialized = s73.f(composer, buttonRowModifier);
            k45 buttonRowFactory = uiNode.k();
            if (composer.v() == null) {
                s53.d();
            }
            composer.s();
            if (composer.n()) {
                composer.l(buttonRowFactory);
            } else {
                composer.J();
            }
            t73 buttonRowUpdater = tib.b(composer);
            tib.e(buttonRowUpdater, buttonRowPolicy, uiNode.m());
            tib.e(buttonRowUpdater, buttonRowLocals, uiNode.o());
            tib.e(buttonRowUpdater, buttonRowKeyHash, uiNode.l());
            tib.d(buttonRowUpdater, uiNode.j());
            tib.e(buttonRowUpdater, buttonRowMaterialized, uiNode.n());
            ga9 buttonRowScope = ga9.a;
            v32.f(onPickImages, null,
                    !state.isBatchRunning() && state.getBatchItems().size() < 12 ? true : addEnabledFallback,
                    r99.c(p54.i(12.0F)), null, null,
                    az1.a(p54.i(1.0F), colors.getBorder()), y38.f(p54.i(12.0F), p54.i(12.0F)), null,
                    jo2.d(-1546334671, true,
                    (c55) (lambdaScope, lambdaComposer, lambdaChanged) -> addImagesButtonContent(colors,
                    (fa9) lambdaScope, (t73) lambdaComposer, (Integer) lambdaChanged),
                    composer, 54), composer, 817889280, 306);
            // Start is disabled only during a run. There is no size check because this bar exists
            // only when the queue has at least one item.
            boolean startEnabled = !state.isBatchRunning();
            // The start button is the only control in the bar built with fa9.b on the row scope,
            // while the add button is built with none. It uses accent and onAccent colours from
            // i32.a.b and 14 by 12 padding.
            v32.e(onStartBatch, fa9.b(buttonRowScope, companion, 1.0F, false, 2, null), startEnabled,
                    r99.c(p54.i(12.0F)),
                    i32.a.b(colors.getAccent(), colors.getOnAccent(), 0L, 0L, composer, 24576, 12), null, null,
                    y38.f(p54.i(14.0F), p54.i(12.0F)), null,
                    jo2.d(-279322065, true,
                    (c55) (lambdaScope, lambdaComposer, lambdaChanged) -> startButtonContent(state, colors,
                    (fa9) lambdaScope, (t73) lambdaComposer, (Integer) lambdaChanged), composer, 54),
                    composer, 817889280, 352);
            composer.S();
            composer.S();
            composer.S();
            if (w73.j()) {
                w73.l();
            }
        } else {
            composer.B();
        }
        return rhb.a;
    }

    /**
     * Content of the add-images button: an 18-square zt0.a icon in the primary text colour, a
     * 5-wide spacer and the batchAddImages label drawn with wy4.b.f() weight.
     */
    private static final rhb addImagesButtonContent(StudioColors colors, fa9 rowScope, t73 composer, int changed) {
        if (composer.D((changed & 0x11) != 16, changed & 1)) {
            if (w73.j()) {
                w73.m(-1546334671, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:539)");
            }
            no5 icon = zt0.a(xm5.a.a);
            long tint = colors.getTextPrimary();
            ab7.a companion = ab7.a_4;
            tm5.d(icon, null, s0a.p(companion, p54.i(18.0F)), tint, composer, 432, 0);
            t7a.a(s0a.u(companion, p54.i(5.0F)), composer, 6);
            j0b.h(tda.a(AppStrings.batchAddImages, composer, 0), null, colors.getTextPrimary(), null, a3b.f(13), null,
                    wy4.b.f(), null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 1597440, 0, 262058);
            if (w73.j()) {
                w73.l();
            }
        } else {
            composer.B();
        }
        return rhb.a;
    }

    /**
     * The leading visual follows the run state. During a run it is a 16-square er8.j spinner in
     * the onAccent colour with stroke 2. Otherwise it is the qi8.a icon at 18. companion is
     * assigned in both branches because the spacer after them needs it. The label is batchStart
     * formatted with the queue size, for example {5} for five items.
     */
    private static final rhb startButtonContent(EnlargeUiState state, StudioColors colors, fa9 rowScope,
            t73 composer, int changed) {
        if (composer.D((changed & 0x11) != 16, changed & 1)) {
            if (w73.j()) {
                w73.m(-279322065, changed, -1,
                        "com.norbelia.enlarge.ui.screens.BatchTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatchTabScreen.kt:565)");
            }
            ab7.a companion;
            if (state.isBatchRunning()) {
                composer.V(-1931878739);
                companion = ab7.a_4;
                ab7 spinnerModifier = s0a.p(companion, p54.i(16.0F));
                float strokeWidth = p54.i(2.0F);
                er8.j(spinnerModifier, colors.getOnAccent(), strokeWidth, 0L, 0, 0.0F, composer, 390, 56);
                composer.K();
            } else {
                composer.V(-1931576985);
                no5 icon = qi8.a(xm5.a.a);
                companion = ab7.a_4;
                tm5.d(icon, null, s0a.p(companion, p54.i(18.0F)), 0L, composer, 432, 8);
                composer.K();
            }
            t7a.a(s0a.u(companion, p54.i(5.0F)), composer, 6);
            j0b.h(tda.b(AppStrings.batchStart, new Object[]{state.getBatchItems().size()}, composer, 0), null, 0L, null,
                    a3b.f(14), null, wy4.b.a(), null, 0L,
                    null, null, 0L, o1b.a.b(), false, 1, 0, null, null, composer, 1597440, 24960, 241582);
            if (w73.j()) {
                w73.l();
            }
        } else {
            composer.B();
        }
        return rhb.a;
    }

    /**
     * Public entry used by QueueItemRenderer for each row. It passes every argument, including
     * changed, straight to renderQueueRow.
     */
    public static final void queueRow(BatchQueueItem item, boolean isRunning, StudioColors colors, k45 onRemove,
            t73 composer, int changed) {
        renderQueueRow(item, isRunning, colors, onRemove, composer, changed);
    }

    /**
     * Replays batchTabContent for the lambda registered at the end of that method. changed goes
     * through o09.a with bit 0 set, and changed1 goes through o09.a unchanged. The force parameter
     * is not read.
     */
    public static rhb batchTabContentRecompose(EnlargeUiState state, StudioColors colors, m45 onScale, m45 onMode,
            m45 onFormat, m45 onPreserveAlpha, k45 onPickImages, k45 onAddDemo, m45 onRemoveItem, k45 onClearQueue,
            k45 onStartBatch, int changed, int changed1, t73 composer, int force) {
        batchTabContent(state, colors, onScale, onMode, onFormat, onPreserveAlpha, onPickImages, onAddDemo,
                onRemoveItem, onClearQueue, onStartBatch, composer, o09.a(changed | 1), o09.a(changed1));
        return rhb.a;
    }

    /**
     * Replays renderQueueRow with changed | 1 through o09.a. The force parameter is not read.
     */
    public static rhb renderQueueRowRecompose(BatchQueueItem item, boolean isRunning, StudioColors colors,
            k45 onRemove, int changed, t73 composer, int force) {
        renderQueueRow(item, isRunning, colors, onRemove, composer, o09.a(changed | 1));
        return rhb.a;
    }
}
