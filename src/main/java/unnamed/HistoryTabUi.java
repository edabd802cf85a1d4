/*
 * Builds the history tab as a keyed scrolling list. historyTab keeps a list-content lambda cached
 * in the composer and hands it to LazyColumn, and that lambda runs buildHistoryList. buildHistoryList
 * adds an invite banner only when state.isVip() is false, always adds a header with the record count,
 * then adds either one empty-state card or one card per record in state.getHistoryRecords(). Each card shows a
 * thumbnail from the output file, the name, the size change and three tags, then either a progress
 * row or four action controls. Lambdas reach the private bodies through public forwarders, and
 * each body calls composer.skipToGroupEnd instead of drawing when its changed bits say nothing it reads has
 * changed.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AutoAwesomeKt;
import androidx.compose.material.icons.filled.CardGiftcardKt;
import androidx.compose.material.icons.filled.ChevronRightKt;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.material.icons.filled.DeleteSweepKt;
import androidx.compose.material.icons.filled.DownloadKt;
import androidx.compose.material.icons.filled.ImageKt;
import androidx.compose.material.icons.filled.ShareKt;
import androidx.compose.material3.ButtonKt;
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
import com.norbelia.enlarge.model.EnlargeModelsKt;
import com.norbelia.enlarge.model.UpscaleHistoryRecord;

import java.io.File;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * Holds only static members. HistoryItemContent reaches it through recordCard, and lambdas built
 * here re-enter the private bodies through the public forwarding methods.
 */
public abstract class HistoryTabUi {
   /**
    * Item body for the header row. It passes the count text from R.string.history_count, formatted with the number
    * of records, to SectionHeader together with a nested lambda that draws the hint row.
    */
   private static final Unit historyHeader(EnlargeUiState state, StudioColors colors, Function0 onClearHistory, LazyItemScope itemScope, Composer composer, int changed) {
      // getClass() serves only to throw NullPointerException on a null itemScope before anything
      // is drawn; the other item bodies use the same idiom.
      itemScope.getClass();
      // The body runs unless changed masked with 17 equals 16. For example changed = 16 skips,
      // while changed = 0 or 17 runs.
      if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-771613171, changed, -1, "com.norbelia.enlarge.ui.screens.HistoryTabScreen.<anonymous>.<anonymous>.<anonymous> (HistoryTabScreen.kt:131)");
         }

         // The count is read on every run, so three records give the argument array [3]. The key
         // -36971722 given to rememberComposableLambda is the same number historyRecordsHint passes
         // to ComposerKt.traceEventStart.
         StudioComponentsKt.SectionHeader(StringResources_androidKt.stringResource(R.string.history_count, new Object[]{state.getHistoryRecords().size()}, composer, 0), colors, (Function2) ComposableLambdaKt.rememberComposableLambda(-36971722, true, (Function2) (innerComposer, innerChanged) -> historyRecordsHintEntry(state, onClearHistory, colors, (Composer) innerComposer, (Integer) innerChanged), composer, 54), composer, 384, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   /**
    * Nested hint for the header. It draws a clickable icon-and-text row only when state.getHistoryRecords() is
    * non-empty, so an empty history shows the count text alone.
    */
   private static final Unit historyRecordsHint(EnlargeUiState state, Function0 onClearHistory, StudioColors colors, Composer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-36971722, changed, -1, "com.norbelia.enlarge.ui.screens.HistoryTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HistoryTabScreen.kt:135)");
         }

         if (!state.getHistoryRecords().isEmpty()) {
            // Each branch opens its own group with a distinct key and closes it with composer.endReplaceGroup,
            // so the startReplaceGroup and endReplaceGroup calls stay balanced whichever branch runs.
            composer.startReplaceGroup(-1912848239);
            Modifier.Companion base = Modifier.Companion;
            // The row calls onClearHistory when clicked and gets padding of 4 and 2. The mask
            // 15 handed to clickable marks its leading arguments, this false among them, as defaults,
            // so that false is not applied.
            Modifier rowModifier = PaddingKt.padding(ClickableKt.clickable(base, false, null, null, null, onClearHistory, 15, null), Dp.dp(4.0F), Dp.dp(2.0F));
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 constructor = node.getConstructor();
            if (composer.getApplier() == null) {
               ComposablesKt.invalidApplier();
            }

            // composer.startReusableNode() opens a node that composer.endNode() closes after the
            // row's children. In between, composer.getInserting() chooses between
            // composer.createNode with node.getConstructor(), which builds the node, and
            // composer.useNode(). Every row, column and box below repeats this open, build,
            // update and close sequence.
            composer.startReusableNode();
            if (composer.getInserting()) {
               composer.createNode(constructor);
            } else {
               composer.useNode();
            }

            // The four Updater.set calls write measurePolicy, localMap, hashCode and the
            // materialized modifier into the node, in this fixed order, before any child is
            // emitted. (Newer Compose UI also reconciles an ApplyOnDeactivatedNodeAssertion here;
            // ui 1.9.4 has no such step, and its own Layout does not run one.)
            Composer updater = Updater.constructor(composer);
            Updater.set(updater, measurePolicy, node.getSetMeasurePolicy());
            Updater.set(updater, localMap, node.getSetResolvedCompositionLocals());
            Updater.set(updater, hashCode, node.getSetCompositeKeyHash());
            Updater.set(updater, materialized, node.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            ImageVector icon = DeleteSweepKt.getDeleteSweep(Icons.Filled.INSTANCE);
            long tint = colors.getTextSecondary();
            // The icon at 16 and the size-12 text both use colors.getTextSecondary(), with a spacer of 3 from
            // Spacer between them.
            IconKt.Icon(icon, null, SizeKt.size(base, Dp.dp(16.0F)), tint, composer, 432, 0);
            SpacerKt.Spacer(SizeKt.width(base, Dp.dp(3.0F)), composer, 6);
            TextKt.Text(StringResources_androidKt.stringResource(R.string.history_clear, composer, 0), null, colors.getTextSecondary(), null, TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262122);
            // endNode closes the row node opened by startReusableNode, and endReplaceGroup closes the
            // group opened by startReplaceGroup(-1912848239); both must stay paired with their openers.
            composer.endNode();
            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(-1911868980);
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
    * Item body shown in place of record cards when state.getHistoryRecords() is empty. It is a full-width
    * container with corner 16, fill colors.getSurface() and a 1-wide border in colors.getBorder(), and
    * emptyHistoryContent draws its content.
    */
   private static final Unit emptyHistory(StudioColors colors, Function0 onEmptyAction, LazyItemScope itemScope, Composer composer, int changed) {
      itemScope.getClass();
      if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1408673925, changed, -1, "com.norbelia.enlarge.ui.screens.HistoryTabScreen.<anonymous>.<anonymous>.<anonymous> (HistoryTabScreen.kt:162)");
         }

         SurfaceKt.Surface(SizeKt.fillMaxWidth(Modifier.Companion, 0.0F, 1, null), RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(16.0F)), colors.getSurface(), 0L, 0.0F, 0.0F, BorderStrokeKt.BorderStroke(Dp.dp(1.0F), colors.getBorder()), (Function2) ComposableLambdaKt.rememberComposableLambda(-1550860928, true, (Function2) (innerComposer, innerChanged) -> emptyHistoryContentEntry(colors, onEmptyAction, (Composer) innerComposer, (Integer) innerChanged), composer, 54), composer, 12582918, 56);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   private static final Unit emptyHistoryContent(StudioColors colors, Function0 onEmptyAction, Composer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1550860928, changed, -1, "com.norbelia.enlarge.ui.screens.HistoryTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HistoryTabScreen.kt:168)");
         }

         Modifier.Companion base = Modifier.Companion;
         // The column fills the width, is padded by padding with 20 and 32, centres its children
         // horizontally and spaces them 10 apart.
         Modifier columnModifier = PaddingKt.padding(SizeKt.fillMaxWidth(base, 0.0F, 1, null), Dp.dp(20.0F), Dp.dp(32.0F));
         Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
         MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(ArrangementKt.spacedBy(Arrangement.INSTANCE, Dp.dp(10.0F)), centerHorizontally, composer, 54);
         int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
         CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
         Modifier materialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
         ComposeUiNode.Companion node = ComposeUiNode.Companion;
         Function0 constructor = node.getConstructor();
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         Composer updater = Updater.constructor(composer);
         Updater.set(updater, measurePolicy, node.getSetMeasurePolicy());
         Updater.set(updater, localMap, node.getSetResolvedCompositionLocals());
         Updater.set(updater, hashCode, node.getSetCompositeKeyHash());
         Updater.set(updater, materialized, node.getSetModifier());
         ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
         // Icon badge: a shape with corner 14 filled with colors.getAccentContainer(), drawn by placeholderIcon
         // through the lambda keyed -1058981871.
         SurfaceKt.Surface(null, RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(14.0F)), colors.getAccentContainer(), 0L, 0.0F, 0.0F, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1058981871, true, (Function2) (innerComposer, innerChanged) -> placeholderIconEntry(colors, (Composer) innerComposer, (Integer) innerChanged), composer, 54), composer, 12582912, 121);
         // Title text R.string.history_empty_title at size 15 in colors.getTextPrimary(), followed
         // by the size-12 description R.string.history_empty_text in colors.getTextTertiary(),
         // centred.
         TextKt.Text(StringResources_androidKt.stringResource(R.string.history_empty_title, composer, 0), null, colors.getTextPrimary(), null, TextUnitKt.getSp(15), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 262058);
         TextKt.Text(StringResources_androidKt.stringResource(R.string.history_empty_text, composer, 0), null, colors.getTextTertiary(), null, TextUnitKt.getSp(12), null, null, null, 0L, null, TextAlignKt.box(TextAlignKt.getCenter(TextAlign.Companion)), 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 261098);
         // This spacer is one more child of the column, so the spacing of 10 applies on both of
         // its sides. The gap before the action control is therefore at least 20, against 10
         // between the texts.
         SpacerKt.Spacer(SizeKt.height(base, Dp.dp(4.0F)), composer, 6);
         // Button gets onEmptyAction as its first argument, a corner of 12 and colours from
         // colors.getAccent() and colors.getOnAccent(). It is the only element in this card given a callback.
         ButtonKt.Button(onEmptyAction, null, false, RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(12.0F)), ButtonDefaultsKt.buttonColors(colors.getAccent(), colors.getOnAccent(), 0L, 0L, composer, 24576, 12), null, null, null, null, ComposableSingletons$HistoryTabScreenKt.INSTANCE.getEmptyActionContent(), composer, 805306368, 486);
         // Closes the column node opened by composer.startReusableNode() above; without it the following nodes
         // would nest inside the column.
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
    * Icon for the empty-state badge: padded by 14, given 28 through size, and tinted colors.getAccent().
    */
   private static final Unit placeholderIcon(StudioColors colors, Composer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1058981871, changed, -1, "com.norbelia.enlarge.ui.screens.HistoryTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HistoryTabScreen.kt:179)");
         }

         ImageVector icon = ImageKt.getImage(Icons.Filled.INSTANCE);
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
    * Key for each record item in the list, taken from the record id; getClass() throws
    * NullPointerException for a null record. Ids must differ from each other and from the fixed
    * string keys used in buildHistoryList, because the list identifies items by these keys.
    */
   private static final Object recordKey(UpscaleHistoryRecord record) {
      record.getClass();
      return record.getId();
   }

   /**
    * Small tag chip holding one line of text. It is restartable: it opens group 421281712 with
    * composer.startRestartGroup, computes dirty bits for text and colors, and at the end registers a lambda that
    * re-enters through metaTagEntry.
    */
   private static final void metaTag(String text, StudioColors colors, Composer composer, int changed) {
      int dirty = changed;
      composer = composer.startRestartGroup(421281712);
      // Each argument has its own bits. When the caller left the text slot (mask 6) at 0,
      // composer.changed compares text and records 4 for changed or 2 for unchanged; otherwise the
      // caller's bits are taken as they are. colors uses the next slot, mask 48, with 32 or 16.
      if ((changed & 6) == 0) {
         if (composer.changed(text)) {
            dirty = 4;
         } else {
            dirty = 2;
         }

         dirty |= changed;
      }

      if ((changed & 48) == 0) {
         if (composer.changed(colors)) {
            dirty |= 32;
         } else {
            dirty |= 16;
         }
      }

      // The mask 19 covers bit 0 plus the unchanged bits 2 and 16. With changed = 0 and both
      // arguments unchanged, dirty = 2 | 16 = 18 and the body is skipped. A changed text gives 4 |
      // 16 = 20, which runs, and so does any odd value from a forced re-run.
      if (composer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(421281712, dirty, -1, "com.norbelia.enlarge.ui.screens.MetaTag (HistoryTabScreen.kt:405)");
         }

         RoundedCornerShape shape = RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(6.0F));
         // Shape with corner 6 filled with colors.getSurfaceVariant(). metaTagContent draws the text itself
         // through the lambda keyed 1743495947.
         SurfaceKt.Surface(null, shape, colors.getSurfaceVariant(), 0L, 0.0F, 0.0F, null, (Function2) ComposableLambdaKt.rememberComposableLambda(1743495947, true, (Function2) (innerComposer, innerChanged) -> metaTagContent(colors, text, (Composer) innerComposer, (Integer) innerChanged), composer, 54), composer, 12582912, 121);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      // When composer.endRestartGroup() returns null, no re-run is registered. Otherwise the lambda keeps the
      // caller's original changed value rather than dirty, and metaTagEntry adds bit 0 before
      // calling updateChangedFlags.
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope((innerComposer, innerChanged) -> metaTagEntry(text, colors, changed, (Composer) innerComposer, (Integer) innerChanged));
      }
   }

   /**
    * Public entry used by HistoryItemContent; it forwards every argument unchanged to the private
    * historyRecordCard.
    */
   public static final void recordCard(UpscaleHistoryRecord record, boolean isActive, boolean isBusy, StudioColors colors, Function0 onShare, Function0 onRerun, Function0 onSave, Function0 onDelete, Composer composer, int changed) {
      historyRecordCard(record, isActive, isBusy, colors, onShare, onRerun, onSave, onDelete, composer, changed);
   }

   /**
    * Re-entry point for the restart lambda. forced is ignored and bit 0 is ORed into changed, so
    * the skip test in metaTag cannot match on the re-run. Unit.INSTANCE is returned to fit the lambda
    * type.
    */
   public static Unit metaTagEntry(String text, StudioColors colors, int changed, Composer composer, int forced) {
      metaTag(text, colors, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }

   /**
    * Forwarders like this one let the lambdas built in this class call the private bodies; they
    * pass their arguments through unchanged.
    */
   public static Unit deleteIconEntry(StudioColors colors, Composer composer, int changed) {
      return deleteIcon(colors, composer, changed);
   }

   public static Unit buildHistoryListEntry(EnlargeUiState state, Function0 onInviteClick, StudioColors colors, Function0 onClearHistory, Function0 onEmptyAction, Function1 onShare, Function1 onRerun, Function1 onSave, Function1 onDelete, LazyListScope listScope) {
      return buildHistoryList(state, onInviteClick, colors, onClearHistory, onEmptyAction, onShare, onRerun, onSave, onDelete, listScope);
   }

   public static Unit emptyHistoryContentEntry(StudioColors colors, Function0 onEmptyAction, Composer composer, int changed) {
      return emptyHistoryContent(colors, onEmptyAction, composer, changed);
   }

   public static Unit inviteBannerEntry(Function0 onInviteClick, StudioColors colors, LazyItemScope itemScope, Composer composer, int changed) {
      return inviteBanner(onInviteClick, colors, itemScope, composer, changed);
   }

   /**
    * Restart re-entry for historyRecordCard. Like metaTagEntry, it drops forced and ORs bit 0 into
    * the original changed bits.
    */
   public static Unit historyRecordCardEntry(UpscaleHistoryRecord record, boolean isActive, boolean isBusy, StudioColors colors, Function0 onShare, Function0 onRerun, Function0 onSave, Function0 onDelete, int changed, Composer composer, int forced) {
      historyRecordCard(record, isActive, isBusy, colors, onShare, onRerun, onSave, onDelete, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }

   public static Unit historyRecordsHintEntry(EnlargeUiState state, Function0 onClearHistory, StudioColors colors, Composer composer, int changed) {
      return historyRecordsHint(state, onClearHistory, colors, composer, changed);
   }

   public static Unit historyHeaderEntry(EnlargeUiState state, StudioColors colors, Function0 onClearHistory, LazyItemScope itemScope, Composer composer, int changed) {
      return historyHeader(state, colors, onClearHistory, itemScope, composer, changed);
   }

   /**
    * Inside of an action pill: a row padded by 5 and 7 holding the icon at 13, a spacer of 3 and
    * the label at size 11. The icon and the label both use contentColor, so they always share one
    * colour.
    */
   public static Unit actionPillContent(ImageVector icon, long contentColor, String label, Composer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-746574936, changed, -1, "com.norbelia.enlarge.ui.screens.HistoryActionPill.<anonymous> (HistoryTabScreen.kt:437)");
         }

         Modifier.Companion base = Modifier.Companion;
         Modifier rowModifier = PaddingKt.padding(base, Dp.dp(5.0F), Dp.dp(7.0F));
         MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), Alignment.Companion.getCenterVertically(), composer, 54);
         int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
         CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
         Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
         ComposeUiNode.Companion node = ComposeUiNode.Companion;
         Function0 constructor = node.getConstructor();
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         Composer updater = Updater.constructor(composer);
         Updater.set(updater, measurePolicy, node.getSetMeasurePolicy());
         Updater.set(updater, localMap, node.getSetResolvedCompositionLocals());
         Updater.set(updater, hashCode, node.getSetCompositeKeyHash());
         Updater.set(updater, materialized, node.getSetModifier());
         RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
         IconKt.Icon(icon, null, SizeKt.size(base, Dp.dp(13.0F)), contentColor, composer, 432, 0);
         SpacerKt.Spacer(SizeKt.width(base, Dp.dp(3.0F)), composer, 6);
         TextKt.Text(label, null, contentColor, null, TextUnitKt.getSp(11), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, TextOverflowKt.getEllipsis(TextOverflow.Companion), false, 1, 0, null, null, composer, 1597440, 24960, 241578);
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
    * Restart re-entry for actionPill. defaults is passed on as received, so a pill first called
    * with the modifier omitted falls back to Modifier.Companion again on every re-run.
    */
   public static Unit actionPillEntry(String label, ImageVector icon, long background, long contentColor, long borderColor, boolean enabled, Function0 onClick, Modifier modifier, int changed, int defaults, Composer composer, int forced) {
      actionPill(label, icon, background, contentColor, borderColor, enabled, onClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
      return Unit.INSTANCE;
   }

   public static Unit inviteBannerContentEntry(StudioColors colors, Composer composer, int changed) {
      return inviteBannerContent(colors, composer, changed);
   }

   public static Unit emptyHistoryEntry(StudioColors colors, Function0 onEmptyAction, LazyItemScope itemScope, Composer composer, int changed) {
      return emptyHistory(colors, onEmptyAction, itemScope, composer, changed);
   }

   /**
    * Restart re-entry for historyTab; it adds bit 0 to the original changed bits and ignores
    * forced.
    */
   public static Unit historyTabEntry(EnlargeUiState state, StudioColors colors, Function0 onInviteClick, Function0 onEmptyAction, Function1 onShare, Function1 onRerun, Function1 onSave, Function1 onDelete, Function0 onClearHistory, int changed, Composer composer, int forced) {
      historyTab(state, colors, onInviteClick, onEmptyAction, onShare, onRerun, onSave, onDelete, onClearHistory, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }

   /**
    * Card body. An outer column, padded 12 with 10 between children, holds a top row and then,
    * depending on isActive, either a progress row or the actions row. The top row holds the
    * thumbnail box, a spacer of 12 and an info column with the name, the size change and a tags
    * row. Every composer.startReusableNode() below has a matching composer.endNode(), and that nesting must stay
    * balanced.
    */
   public static Unit recordCardContent(boolean isActive, StudioColors colors, UpscaleHistoryRecord record, boolean isBusy, Function0 onShare, Function0 onRerun, Function0 onSave, Function0 onDelete, Composer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(442859038, changed, -1, "com.norbelia.enlarge.ui.screens.HistoryRecordCard.<anonymous> (HistoryTabScreen.kt:258)");
         }

         Modifier.Companion base = Modifier.Companion;
         Modifier cardModifier = PaddingKt.padding(base, Dp.dp(12.0F));
         Arrangement arrangement = Arrangement.INSTANCE;
         Arrangement.HorizontalOrVertical spacing = ArrangementKt.spacedBy(arrangement, Dp.dp(10.0F));
         Alignment.Companion alignment = Alignment.Companion;
         MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(spacing, alignment.getStart(), composer, 6);
         int columnHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
         CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
         Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, cardModifier);
         ComposeUiNode.Companion node = ComposeUiNode.Companion;
         Function0 columnConstructor = node.getConstructor();
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(columnConstructor);
         } else {
            composer.useNode();
         }

         Composer columnUpdater = Updater.constructor(composer);
         Updater.set(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
         Updater.set(columnUpdater, columnLocals, node.getSetResolvedCompositionLocals());
         Updater.set(columnUpdater, columnHash, node.getSetCompositeKeyHash());
         Updater.set(columnUpdater, columnMaterialized, node.getSetModifier());
         ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
         // The top row fills the width and centres its children vertically.
         Modifier rowFill = SizeKt.fillMaxWidth(base, 0.0F, 1, null);
         Alignment.Vertical centerVertically = alignment.getCenterVertically();
         MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, composer, 48);
         int rowHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
         CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
         Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowFill);
         Function0 rowConstructor = node.getConstructor();
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(rowConstructor);
         } else {
            composer.useNode();
         }

         Composer rowUpdater = Updater.constructor(composer);
         Updater.set(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
         Updater.set(rowUpdater, rowLocals, node.getSetResolvedCompositionLocals());
         Updater.set(rowUpdater, rowHash, node.getSetCompositeKeyHash());
         Updater.set(rowUpdater, rowMaterialized, node.getSetModifier());
         RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
         // Thumbnail box: size with 64, clipped by clip to a corner-12 shape, then background paints
         // colors.getSelectedBackground() behind the image or icon.
         Modifier thumbModifier = BackgroundKt.background(ClipKt.clip(SizeKt.size(base, Dp.dp(64.0F)), RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(12.0F))), colors.getSelectedBackground(), null, 2, null);
         MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
         int boxHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
         CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
         Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, thumbModifier);
         Function0 boxConstructor = node.getConstructor();
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(boxConstructor);
         } else {
            composer.useNode();
         }

         Composer boxUpdater = Updater.constructor(composer);
         Updater.set(boxUpdater, boxPolicy, node.getSetMeasurePolicy());
         Updater.set(boxUpdater, boxLocals, node.getSetResolvedCompositionLocals());
         Updater.set(boxUpdater, boxHash, node.getSetCompositeKeyHash());
         Updater.set(boxUpdater, boxMaterialized, node.getSetModifier());
         BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
         // The file is checked each time this body runs. When the output path names an existing
         // file, AsyncImage draws that file across the box with ContentScale.Crop scaling; a missing file
         // falls back to an icon tinted colors.getTextSecondary().
         File file = new File(record.getOutputPath());
         if (file.exists()) {
            composer.startReplaceGroup(-1809528702);
            ContentScale contentScale = ContentScale.Companion.getCrop();
            SingletonAsyncImageKt.AsyncImage(file, null, SizeKt.fillMaxSize(base, 0.0F, 1, null), null, null, null, contentScale, 0.0F, null, 0, false, null, composer, 1573296, 0, 4024);
            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(-1809245269);
            IconKt.Icon(ImageKt.getImage(Icons.Filled.INSTANCE), null, null, colors.getTextSecondary(), composer, 48, 4);
            composer.endReplaceGroup();
         }

         // Closes the thumbnail box so the spacer and the info column become siblings of it in the
         // top row.
         composer.endNode();
         SpacerKt.Spacer(SizeKt.width(base, Dp.dp(12.0F)), composer, 6);
         Modifier infoModifier = rowScope.weight(base, 1.0F, true);
         MeasurePolicy infoPolicy = ColumnKt.columnMeasurePolicy(ArrangementKt.spacedBy(arrangement, Dp.dp(4.0F)), alignment.getStart(), composer, 6);
         int infoHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
         CompositionLocalMap infoLocals = composer.getCurrentCompositionLocalMap();
         Modifier infoMaterialized = ComposedModifierKt.materializeModifier(composer, infoModifier);
         Function0 infoConstructor = node.getConstructor();
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(infoConstructor);
         } else {
            composer.useNode();
         }

         Composer infoUpdater = Updater.constructor(composer);
         Updater.set(infoUpdater, infoPolicy, node.getSetMeasurePolicy());
         Updater.set(infoUpdater, infoLocals, node.getSetResolvedCompositionLocals());
         Updater.set(infoUpdater, infoHash, node.getSetCompositeKeyHash());
         Updater.set(infoUpdater, infoMaterialized, node.getSetModifier());
         String displayName = record.getDisplayName();
         long titleColor = colors.getTextPrimary();
         long titleSize = TextUnitKt.getSp(14);
         FontWeight.Companion weights = FontWeight.Companion;
         TextKt.Text(displayName, null, titleColor, null, titleSize, null, weights.getBold(), null, 0L, null, null, 0L, TextOverflowKt.getEllipsis(TextOverflow.Companion), false, 1, 0, null, null, composer, 1597440, 24960, 241578);
         // The size change is built from the record's four dimensions. For example, a 512×384
         // source with a 2048×1536 output reads 512×384 → 2048×1536.
         TextKt.Text(record.getOrigWidth() + "×" + record.getOrigHeight() + " → " + record.getOutWidth() + "×" + record.getOutHeight(), null, colors.getAccent(), null, TextUnitKt.getSp(12), null, weights.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 262058);
         MeasurePolicy tagsPolicy = RowKt.rowMeasurePolicy(ArrangementKt.spacedBy(arrangement, Dp.dp(6.0F)), alignment.getCenterVertically(), composer, 54);
         int tagsHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
         CompositionLocalMap tagsLocals = composer.getCurrentCompositionLocalMap();
         Modifier tagsMaterialized = ComposedModifierKt.materializeModifier(composer, base);
         Function0 tagsConstructor = node.getConstructor();
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(tagsConstructor);
         } else {
            composer.useNode();
         }

         Composer tagsUpdater = Updater.constructor(composer);
         Updater.set(tagsUpdater, tagsPolicy, node.getSetMeasurePolicy());
         Updater.set(tagsUpdater, tagsLocals, node.getSetResolvedCompositionLocals());
         Updater.set(tagsUpdater, tagsHash, node.getSetCompositeKeyHash());
         Updater.set(tagsUpdater, tagsMaterialized, node.getSetModifier());
         // Three tags sit in a row spaced 6 apart: the record's scale label as given, the mode's
         // title resolved from its resource id through stringResource, and the format joined with the size.
         metaTag(record.getScaleLabel(), colors, composer, 0);
         metaTag(StringResources_androidKt.stringResource(record.getMode().getTitleRes(), composer, 0), colors, composer, 0);
         // Uppercasing with Locale.ROOT keeps the tag the same under every device locale, so png
         // becomes PNG. The third tag then reads PNG · followed by formatBytes of getOutBytes().
         String extension = record.getFormat().getExtension().toUpperCase(Locale.ROOT);
         extension.getClass();
         String size = EnlargeModelsKt.formatBytes(record.getOutBytes());
         metaTag(extension + " · " + size, colors, composer, 0);
         // These three close, in order, the tags row, the info column and the top row. Dropping
         // one would nest the progress row or the actions row inside the wrong node.
         composer.endNode();
         composer.endNode();
         composer.endNode();
         // An active record gets a progress row and no actions, so its handlers cannot be
         // triggered from this card. Each branch uses its own group key and closes its group with
         // composer.endReplaceGroup.
         if (isActive) {
            composer.startReplaceGroup(-1577805211);
            Modifier progressRow = SizeKt.fillMaxWidth(base, 0.0F, 1, null);
            // Progress row arranged with arrangement.getCenter(): an indicator at 16 with stroke 2 in
            // colors.getAccent(), a spacer of 8, and the size-12 text R.string.history_processing in colors.getTextTertiary().
            MeasurePolicy progressPolicy = RowKt.rowMeasurePolicy(arrangement.getCenter(), alignment.getCenterVertically(), composer, 54);
            int progressHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap progressLocals = composer.getCurrentCompositionLocalMap();
            Modifier progressMaterialized = ComposedModifierKt.materializeModifier(composer, progressRow);
            Function0 progressConstructor = node.getConstructor();
            if (composer.getApplier() == null) {
               ComposablesKt.invalidApplier();
            }

            composer.startReusableNode();
            if (composer.getInserting()) {
               composer.createNode(progressConstructor);
            } else {
               composer.useNode();
            }

            Composer progressUpdater = Updater.constructor(composer);
            Updater.set(progressUpdater, progressPolicy, node.getSetMeasurePolicy());
            Updater.set(progressUpdater, progressLocals, node.getSetResolvedCompositionLocals());
            Updater.set(progressUpdater, progressHash, node.getSetCompositeKeyHash());
            Updater.set(progressUpdater, progressMaterialized, node.getSetModifier());
            Modifier indicatorModifier = SizeKt.size(base, Dp.dp(16.0F));
            float strokeWidth = Dp.dp(2.0F);
            ProgressIndicatorKt.CircularProgressIndicator(indicatorModifier, colors.getAccent(), strokeWidth, 0L, 0, 0.0F, composer, 390, 56);
            SpacerKt.Spacer(SizeKt.width(base, Dp.dp(8.0F)), composer, 6);
            TextKt.Text(StringResources_androidKt.stringResource(R.string.history_processing, composer, 0), null, colors.getTextTertiary(), null, TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262122);
            composer.endNode();
            composer.endReplaceGroup();
         } else {
            // Actions row: three pills spaced 6 apart, each given weight with the factor 1.0, 1.05
            // or 0.95, followed by an icon surface for onDelete.
            composer.startReplaceGroup(-1576990190);
            Modifier actionsRow = SizeKt.fillMaxWidth(base, 0.0F, 1, null);
            MeasurePolicy actionsPolicy = RowKt.rowMeasurePolicy(ArrangementKt.spacedBy(arrangement, Dp.dp(6.0F)), alignment.getTop(), composer, 6);
            int actionsHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap actionsLocals = composer.getCurrentCompositionLocalMap();
            Modifier actionsMaterialized = ComposedModifierKt.materializeModifier(composer, actionsRow);
            Function0 actionsConstructor = node.getConstructor();
            if (composer.getApplier() == null) {
               ComposablesKt.invalidApplier();
            }

            composer.startReusableNode();
            if (composer.getInserting()) {
               composer.createNode(actionsConstructor);
            } else {
               composer.useNode();
            }

            Composer actionsUpdater = Updater.constructor(composer);
            Updater.set(actionsUpdater, actionsPolicy, node.getSetMeasurePolicy());
            Updater.set(actionsUpdater, actionsLocals, node.getSetResolvedCompositionLocals());
            Updater.set(actionsUpdater, actionsHash, node.getSetCompositeKeyHash());
            Updater.set(actionsUpdater, actionsMaterialized, node.getSetModifier());
            String shareLabel = StringResources_androidKt.stringResource(R.string.history_action_share, composer, 0);
            Icons.Filled icons = Icons.Filled.INSTANCE;
            ImageVector shareIcon = ShareKt.getShare(icons);
            long shareBackground = colors.getSurfaceVariant();
            long shareContent = colors.getTextPrimary();
            long shareBorder = colors.getBorder();
            Modifier shareModifier = rowScope.weight(base, 1.0F, true);
            // One flag, the negation of isBusy, gates all three pills and the delete surface, so
            // while isBusy is true none of this card's actions respond.
            boolean enabled = !isBusy;
            actionPill(shareLabel, shareIcon, shareBackground, shareContent, shareBorder, enabled, onShare, shareModifier, composer, 0, 0);
            // The second and third pills take their borders from colors.getPremium() and colors.getAccent() passed
            // through Color.copy with 0.45 and 0.35.
            actionPill(StringResources_androidKt.stringResource(R.string.history_action_rerun, composer, 0), AutoAwesomeKt.getAutoAwesome(icons), colors.getPremiumContainer(), colors.getPremiumText(), Color.copy(colors.getPremium(), 0.45F, 0.0F, 0.0F, 0.0F, 14, null), enabled, onRerun, rowScope.weight(base, 1.05F, true), composer, 0, 0);
            actionPill(StringResources_androidKt.stringResource(R.string.history_action_save, composer, 0), DownloadKt.getDownload(icons), colors.getAccentContainer(), colors.getAccent(), Color.copy(colors.getAccent(), 0.35F, 0.0F, 0.0F, 0.0F, 14, null), enabled, onSave, rowScope.weight(base, 0.95F, true), composer, 0, 0);
            // The fourth surface is clickable through clickable with enabled and onDelete. It
            // has corner 10 and a 1-wide colors.getBorder() border, and shows deleteIconEntry.
            SurfaceKt.Surface(ClickableKt.clickable(base, enabled, null, null, null, onDelete, 14, null), RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(10.0F)), colors.getSurfaceVariant(), 0L, 0.0F, 0.0F, BorderStrokeKt.BorderStroke(Dp.dp(1.0F), colors.getBorder()), (Function2) ComposableLambdaKt.rememberComposableLambda(-1420662875, true, (Function2) (innerComposer, innerChanged) -> deleteIconEntry(colors, (Composer) innerComposer, (Integer) innerChanged), composer, 54), composer, 12582912, 56);
            composer.endNode();
            composer.endReplaceGroup();
         }

         // Closes the outer column opened at the start of this body; the earlier endNode calls have
         // already closed every inner node.
         composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   public static Unit placeholderIconEntry(StudioColors colors, Composer composer, int changed) {
      return placeholderIcon(colors, composer, changed);
   }

   public static Object recordKeyAlias(UpscaleHistoryRecord record) {
      return recordKey(record);
   }

   public static Unit inviteBadgeIconEntry(StudioColors colors, Composer composer, int changed) {
      return inviteBadgeIcon(colors, composer, changed);
   }

   /**
    * Tag text at size 10 with FontWeight.Companion.getMedium() in colors.getTextTertiary(), padded by 6 and 2 inside the chip.
    */
   public static Unit metaTagContent(StudioColors colors, String text, Composer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1743495947, changed, -1, "com.norbelia.enlarge.ui.screens.MetaTag.<anonymous> (HistoryTabScreen.kt:410)");
         }

         long textColor = colors.getTextTertiary();
         long fontSize = TextUnitKt.getSp(10);
         FontWeight fontWeight = FontWeight.Companion.getMedium();
         TextKt.Text(text, PaddingKt.padding(Modifier.Companion, Dp.dp(6.0F), Dp.dp(2.0F)), textColor, null, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597488, 0, 262056);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   /**
    * Restartable pill with eight argument slots; the trailing defaults mask tells whether modifier
    * was omitted. The composer comparison depends on the type: the composer.changed overloads for
    * objects, the long colours and enabled, and composer.changedInstance for the click lambda.
    */
   private static final void actionPill(String label, ImageVector icon, long background, long contentColor, long borderColor, boolean enabled, Function0 onClick, Modifier modifier, Composer composer, int changed, int defaults) {
      int dirty = changed;
      composer = composer.startRestartGroup(397357005);
      if ((changed & 6) == 0) {
         if (composer.changed(label)) {
            dirty = 4;
         } else {
            dirty = 2;
         }

         dirty |= changed;
      }

      if ((changed & 48) == 0) {
         if (composer.changed(icon)) {
            dirty |= 32;
         } else {
            dirty |= 16;
         }
      }

      if ((changed & 384) == 0) {
         if (composer.changed(background)) {
            dirty |= 256;
         } else {
            dirty |= 128;
         }
      }

      if ((changed & 3072) == 0) {
         if (composer.changed(contentColor)) {
            dirty |= 2048;
         } else {
            dirty |= 1024;
         }
      }

      if ((changed & 24576) == 0) {
         if (composer.changed(borderColor)) {
            dirty |= 16384;
         } else {
            dirty |= 8192;
         }
      }

      if ((196608 & changed) == 0) {
         if (composer.changed(enabled)) {
            dirty |= 131072;
         } else {
            dirty |= 65536;
         }
      }

      if ((1572864 & changed) == 0) {
         if (composer.changedInstance(onClick)) {
            dirty |= 1048576;
         } else {
            dirty |= 524288;
         }
      }

      // bit 0x80 of defaults means the modifier argument was omitted
      int modifierDefault = defaults & 128;
      if (modifierDefault != 0) {
         // Setting both bits, 0xC00000, marks an omitted modifier. The skip test below then reads
         // its slot as unchanged, and composer.changed never compares it.
         dirty |= 12582912;
      } else if ((changed & 12582912) == 0) {
         if (composer.changed(modifier)) {
            dirty |= 8388608;
         } else {
            dirty |= 4194304;
         }
      }

      Modifier actualModifier;
      // 4793491 is 0x492493: bit 0 plus the unchanged bit of each of the eight slots. Only when
      // every slot reports unchanged and bit 0 is clear does the masked value equal 4793490, and
      // only then is the body skipped.
      if (composer.shouldExecute((dirty & 4793491) != 4793490, dirty & 1)) {
         // The default is resolved only on the path that draws; on the skip path the caller's
         // modifier is kept as it is.
         if (modifierDefault != 0) {
            actualModifier = Modifier.Companion;
         } else {
            actualModifier = modifier;
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(397357005, dirty, -1, "com.norbelia.enlarge.ui.screens.HistoryActionPill (HistoryTabScreen.kt:430)");
         }

         // A disabled pill uses background passed through Color.copy with 0.5, and clickable receives
         // enabled, so clicks are gated by the same flag. The border is always 1 wide in
         // borderColor.
         SurfaceKt.Surface(ClickableKt.clickable(actualModifier, enabled, null, null, null, onClick, 14, null), RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(10.0F)), enabled ? background : Color.copy(background, 0.5F, 0.0F, 0.0F, 0.0F, 14, null), 0L, 0.0F, 0.0F, BorderStrokeKt.BorderStroke(Dp.dp(1.0F), borderColor), (Function2) ComposableLambdaKt.rememberComposableLambda(-746574936, true, (Function2) (innerComposer, innerChanged) -> actionPillContent(icon, contentColor, label, (Composer) innerComposer, (Integer) innerChanged), composer, 54), composer, 12582912, 56);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
         actualModifier = modifier;
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         // A separate copy is needed because actualModifier is assigned in two branches, and Java
         // lambdas may capture only effectively final locals.
         Modifier restartModifier = actualModifier;
         scope.updateScope((innerComposer, innerChanged) -> actionPillEntry(label, icon, background, contentColor, borderColor, enabled, onClick, restartModifier, changed, defaults, (Composer) innerComposer, (Integer) innerChanged));
      }

   }

   /**
    * Restartable record card with eight argument slots, following the same dirty-bit scheme and
    * skip mask as actionPill.
    */
   private static final void historyRecordCard(UpscaleHistoryRecord record, boolean isActive, boolean isBusy, StudioColors colors, Function0 onShare, Function0 onRerun, Function0 onSave, Function0 onDelete, Composer composer, int changed) {
      int dirty = changed;
      composer = composer.startRestartGroup(-1976399677);
      if ((changed & 6) == 0) {
         // When bit 8 of the record's slot is clear, the record goes through composer.changed; otherwise
         // it goes through composer.changedInstance. In both cases 4 or 2 is then ORed with changed.
         if ((changed & 8) == 0 ? composer.changed(record) : composer.changedInstance(record)) {
            dirty = 4;
         } else {
            dirty = 2;
         }

         dirty |= changed;
      }

      if ((changed & 48) == 0) {
         if (composer.changed(isActive)) {
            dirty |= 32;
         } else {
            dirty |= 16;
         }
      }

      if ((changed & 384) == 0) {
         if (composer.changed(isBusy)) {
            dirty |= 256;
         } else {
            dirty |= 128;
         }
      }

      if ((changed & 3072) == 0) {
         if (composer.changed(colors)) {
            dirty |= 2048;
         } else {
            dirty |= 1024;
         }
      }

      if ((changed & 24576) == 0) {
         if (composer.changedInstance(onShare)) {
            dirty |= 16384;
         } else {
            dirty |= 8192;
         }
      }

      if ((196608 & changed) == 0) {
         if (composer.changedInstance(onRerun)) {
            dirty |= 131072;
         } else {
            dirty |= 65536;
         }
      }

      if ((1572864 & changed) == 0) {
         if (composer.changedInstance(onSave)) {
            dirty |= 1048576;
         } else {
            dirty |= 524288;
         }
      }

      if ((12582912 & changed) == 0) {
         if (composer.changedInstance(onDelete)) {
            dirty |= 8388608;
         } else {
            dirty |= 4194304;
         }
      }

      // Same mask as actionPill: the body is skipped only when all eight slots say unchanged and
      // bit 0 is clear.
      if (composer.shouldExecute((4793491 & dirty) != 4793490, dirty & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1976399677, dirty, -1, "com.norbelia.enlarge.ui.screens.HistoryRecordCard (HistoryTabScreen.kt:251)");
         }

         // Full-width card with corner 16, fill colors.getSurface() and a 1-wide colors.getBorder() border;
         // recordCardContent fills it through the lambda keyed 442859038.
         SurfaceKt.Surface(SizeKt.fillMaxWidth(Modifier.Companion, 0.0F, 1, null), RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(16.0F)), colors.getSurface(), 0L, 0.0F, 0.0F, BorderStrokeKt.BorderStroke(Dp.dp(1.0F), colors.getBorder()), (Function2) ComposableLambdaKt.rememberComposableLambda(442859038, true, (Function2) (innerComposer, innerChanged) -> recordCardContent(isActive, colors, record, isBusy, onShare, onRerun, onSave, onDelete, (Composer) innerComposer, (Integer) innerChanged), composer, 54), composer, 12582918, 56);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      // Registers the re-run with the original changed value, which historyRecordCardEntry extends
      // with bit 0.
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope((innerComposer, innerChanged) -> historyRecordCardEntry(record, isActive, isBusy, colors, onShare, onRerun, onSave, onDelete, changed, (Composer) innerComposer, (Integer) innerChanged));
      }

   }

   /**
    * Content of the delete action surface: a box padded by 9 and 7 holding an icon at 16 tinted
    * colors.getTextSecondary(). Unlike the other icons here, it is given a description, R.string.history_delete.
    */
   private static final Unit deleteIcon(StudioColors colors, Composer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1420662875, changed, -1, "com.norbelia.enlarge.ui.screens.HistoryRecordCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HistoryTabScreen.kt:383)");
         }

         Modifier.Companion base = Modifier.Companion;
         Modifier boxModifier = PaddingKt.padding(base, Dp.dp(9.0F), Dp.dp(7.0F));
         MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
         int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
         CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
         Modifier materialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
         ComposeUiNode.Companion node = ComposeUiNode.Companion;
         Function0 constructor = node.getConstructor();
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         Composer updater = Updater.constructor(composer);
         Updater.set(updater, measurePolicy, node.getSetMeasurePolicy());
         Updater.set(updater, localMap, node.getSetResolvedCompositionLocals());
         Updater.set(updater, hashCode, node.getSetCompositeKeyHash());
         Updater.set(updater, materialized, node.getSetModifier());
         BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
         ImageVector icon = DeleteKt.getDelete(Icons.Filled.INSTANCE);
         String description = StringResources_androidKt.stringResource(R.string.history_delete, composer, 0);
         long tint = colors.getTextSecondary();
         IconKt.Icon(icon, description, SizeKt.size(base, Dp.dp(16.0F)), tint, composer, 384, 0);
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
    * Entry point for the whole tab. It takes the state, the colours, three no-argument callbacks
    * and four Function1 record handlers, and computes nine slots of dirty bits. When anything changed,
    * it builds or reuses the list-content lambda and passes it to LazyColumn. The record handlers are
    * bound to a record later, in HistoryItemContent. Each receives an UpscaleHistoryRecord; by their
    * pills they are onShare (share), onRerun (re-upscale), onSave (save to gallery) and onDelete (delete,
    * the icon surface). onClearHistory is the header's "clear all", onEmptyAction the empty state's
    * button and onInviteClick the invite banner, shown only to non-VIP users.
    */
   public static final void historyTab(EnlargeUiState state, StudioColors colors, Function0 onInviteClick, Function0 onEmptyAction, Function1 onShare, Function1 onRerun, Function1 onSave, Function1 onDelete, Function0 onClearHistory, Composer composer, int changed) {
      int dirty = changed;
      // Every argument is null-checked up front through getClass(), so a null throws
      // NullPointerException before composer.startRestartGroup opens a group.
      state.getClass();
      colors.getClass();
      onInviteClick.getClass();
      onEmptyAction.getClass();
      onShare.getClass();
      onRerun.getClass();
      onSave.getClass();
      onDelete.getClass();
      onClearHistory.getClass();
      composer = composer.startRestartGroup(836265666);
      if ((changed & 6) == 0) {
         if ((changed & 8) == 0 ? composer.changed(state) : composer.changedInstance(state)) {
            dirty = 4;
         } else {
            dirty = 2;
         }

         dirty |= changed;
      }

      if ((changed & 48) == 0) {
         if (composer.changed(colors)) {
            dirty |= 32;
         } else {
            dirty |= 16;
         }
      }

      if ((changed & 384) == 0) {
         if (composer.changedInstance(onInviteClick)) {
            dirty |= 256;
         } else {
            dirty |= 128;
         }
      }

      if ((changed & 3072) == 0) {
         if (composer.changedInstance(onEmptyAction)) {
            dirty |= 2048;
         } else {
            dirty |= 1024;
         }
      }

      if ((changed & 24576) == 0) {
         if (composer.changedInstance(onShare)) {
            dirty |= 16384;
         } else {
            dirty |= 8192;
         }
      }

      if ((196608 & changed) == 0) {
         if (composer.changedInstance(onRerun)) {
            dirty |= 131072;
         } else {
            dirty |= 65536;
         }
      }

      if ((1572864 & changed) == 0) {
         if (composer.changedInstance(onSave)) {
            dirty |= 1048576;
         } else {
            dirty |= 524288;
         }
      }

      if ((12582912 & changed) == 0) {
         if (composer.changedInstance(onDelete)) {
            dirty |= 8388608;
         } else {
            dirty |= 4194304;
         }
      }

      if ((100663296 & changed) == 0) {
         if (composer.changedInstance(onClearHistory)) {
            dirty |= 67108864;
         } else {
            dirty |= 33554432;
         }
      }

      // 0x2492493 is bit 0 plus the unchanged bit of each of the nine slots. The masked value
      // equals 0x2492492 (38347922) only when all nine report unchanged and bit 0 is clear, and
      // only then is the list skipped.
      if (composer.shouldExecute((dirty & 0x2492493) != 38347922, dirty & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(836265666, dirty, -1, "com.norbelia.enlarge.ui.screens.HistoryTabScreen (HistoryTabScreen.kt:67)");
         }

         // The list fills all available space with background colors.getBackground(), content padding from
         // PaddingValues with 14 and 12, and 12 between items.
         Modifier listModifier = BackgroundKt.background(SizeKt.fillMaxSize(Modifier.Companion, 0.0F, 1, null), colors.getBackground(), null, 2, null);
         PaddingValues contentPadding = PaddingKt.PaddingValues(Dp.dp(14.0F), Dp.dp(12.0F));
         Arrangement.HorizontalOrVertical spacing = ArrangementKt.spacedBy(Arrangement.INSTANCE, Dp.dp(12.0F));
         // the cached list content is rebuilt when any argument changed
         int invalid = ((dirty & 0xe) != 4 && ((dirty & 8) == 0 || !composer.changedInstance(state)) ? 0 : 1) | ((dirty & 0x380) == 256 ? 1 : 0)
               | ((dirty & 0x70) == 32 ? 1 : 0) | ((0xe000000 & dirty) == 67108864 ? 1 : 0)
               | ((dirty & 0x1c00) == 2048 ? 1 : 0) | ((0xe000 & dirty) == 16384 ? 1 : 0)
               | ((0x70000 & dirty) == 131072 ? 1 : 0) | ((0x380000 & dirty) == 1048576 ? 1 : 0)
               | ((dirty & 0x1c00000) == 8388608 ? 1 : 0);
         // composer.rememberedValue() returns the value stored at this spot on an earlier run. When invalid is 0
         // and that value is not Composer.Companion.getEmpty(), the earlier lambda is reused as it is; otherwise
         // composer.updateRememberedValue stores a new one.
         Object cached = composer.rememberedValue();
         if (invalid != 0 || cached == Composer.Companion.getEmpty()) {
            Function1 listContent = listScope -> buildHistoryListEntry(state, onInviteClick, colors, onClearHistory, onEmptyAction, onShare, onRerun, onSave, onDelete, (LazyListScope) listScope);
            composer.updateRememberedValue(listContent);
            cached = listContent;
         }

         // LazyColumn receives the lambda as its last content argument, and buildHistoryList runs
         // inside it with the list scope.
         LazyDslKt.LazyColumn(listModifier, null, contentPadding, false, spacing, null, null, false, null, (Function1) cached, composer, 24960, 490);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      // Registers the re-run with the original changed bits; historyTabEntry adds bit 0 before
      // calling historyTab again.
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope((innerComposer, innerChanged) -> historyTabEntry(state, colors, onInviteClick, onEmptyAction, onShare, onRerun, onSave, onDelete, onClearHistory, changed, (Composer) innerComposer, (Integer) innerChanged));
      }

   }

   /**
    * Adds the list items in a fixed order: the invite banner only when state.isVip() is false, the
    * header always, then either the empty card or the records. The fixed keys invite_banner,
    * history_header and history_empty identify these items across changes, while records use their
    * ids.
    */
   private static final Unit buildHistoryList(EnlargeUiState state, Function0 onInviteClick, StudioColors colors, Function0 onClearHistory, Function0 onEmptyAction, Function1 onShare, Function1 onRerun, Function1 onSave, Function1 onDelete, LazyListScope listScope) {
      listScope.getClass();
      if (!state.isVip()) {
         listScope.item("invite_banner", null, (Function3) ComposableLambdaKt.composableLambdaInstance(1492353938, true, (Function3) (itemScope, innerComposer, innerChanged) -> inviteBannerEntry(onInviteClick, colors, (LazyItemScope) itemScope, (Composer) innerComposer, (Integer) innerChanged)));
      }

      listScope.item("history_header", null, (Function3) ComposableLambdaKt.composableLambdaInstance(-771613171, true, (Function3) (itemScope, innerComposer, innerChanged) -> historyHeaderEntry(state, colors, onClearHistory, (LazyItemScope) itemScope, (Composer) innerComposer, (Integer) innerChanged)));
      if (state.getHistoryRecords().isEmpty()) {
         listScope.item("history_empty", null, (Function3) ComposableLambdaKt.composableLambdaInstance(-1408673925, true, (Function3) (itemScope, innerComposer, innerChanged) -> emptyHistoryEntry(colors, onEmptyAction, (LazyItemScope) itemScope, (Composer) innerComposer, (Integer) innerChanged)));
      } else {
         // records holds the list as read at this point. Both ItemIndexMappers and
         // HistoryItemContent index into that same list, and the item count is taken from it
         // too.
         List records = state.getHistoryRecords();
         Function1 keyOf = item -> recordKeyAlias((UpscaleHistoryRecord) item);
         // Every record gets the content type null from NullResultMapper, so all records share one
         // type.
         NullResultMapper contentType = NullResultMapper.instance;
         listScope.items(records.size(), new ItemIndexMapper(keyOf, records), new ItemIndexMapper(contentType, records), (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true, new HistoryItemContent(records, state, colors, onShare, onRerun, onSave, onDelete)));
      }

      return Unit.INSTANCE;
   }

   /**
    * Banner item: a full-width container made clickable with onInviteClick, with corner 16, fill
    * colors.getPremiumContainer() and a 1-wide border of colors.getPremium() passed through Color.copy with 0.45.
    * inviteBannerContent draws inside it.
    */
   private static final Unit inviteBanner(Function0 onInviteClick, StudioColors colors, LazyItemScope itemScope, Composer composer, int changed) {
      itemScope.getClass();
      if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1492353938, changed, -1, "com.norbelia.enlarge.ui.screens.HistoryTabScreen.<anonymous>.<anonymous>.<anonymous> (HistoryTabScreen.kt:77)");
         }

         SurfaceKt.Surface(ClickableKt.clickable(SizeKt.fillMaxWidth(Modifier.Companion, 0.0F, 1, null), false, null, null, null, onInviteClick, 15, null), RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(16.0F)), colors.getPremiumContainer(), 0L, 0.0F, 0.0F, BorderStrokeKt.BorderStroke(Dp.dp(1.0F), Color.copy(colors.getPremium(), 0.45F, 0.0F, 0.0F, 0.0F, 14, null)), (Function2) ComposableLambdaKt.rememberComposableLambda(678799063, true, (Function2) (innerComposer, innerChanged) -> inviteBannerContentEntry(colors, (Composer) innerComposer, (Integer) innerChanged), composer, 54), composer, 12582912, 56);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   /**
    * Banner content: a padded, full-width row holding an icon badge, a spacer of 10, a text column
    * given weight with 1.0, and a trailing arrow icon at 20 tinted colors.getPremiumText().
    */
   private static final Unit inviteBannerContent(StudioColors colors, Composer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(678799063, changed, -1, "com.norbelia.enlarge.ui.screens.HistoryTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HistoryTabScreen.kt:85)");
         }

         Modifier.Companion base = Modifier.Companion;
         Modifier rowModifier = PaddingKt.padding(SizeKt.fillMaxWidth(base, 0.0F, 1, null), Dp.dp(14.0F));
         Alignment.Companion alignment = Alignment.Companion;
         Alignment.Vertical centerVertically = alignment.getCenterVertically();
         Arrangement arrangement = Arrangement.INSTANCE;
         MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, composer, 48);
         int rowHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
         CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
         Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
         ComposeUiNode.Companion node = ComposeUiNode.Companion;
         Function0 rowConstructor = node.getConstructor();
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(rowConstructor);
         } else {
            composer.useNode();
         }

         Composer rowUpdater = Updater.constructor(composer);
         Updater.set(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
         Updater.set(rowUpdater, rowLocals, node.getSetResolvedCompositionLocals());
         Updater.set(rowUpdater, rowHash, node.getSetCompositeKeyHash());
         Updater.set(rowUpdater, rowMaterialized, node.getSetModifier());
         RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
         SurfaceKt.Surface(null, RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(10.0F)), colors.getSurface(), 0L, 0.0F, 0.0F, null, (Function2) ComposableLambdaKt.rememberComposableLambda(1101417814, true, (Function2) (innerComposer, innerChanged) -> inviteBadgeIconEntry(colors, (Composer) innerComposer, (Integer) innerChanged), composer, 54), composer, 12582912, 121);
         SpacerKt.Spacer(SizeKt.width(base, Dp.dp(10.0F)), composer, 6);
         Modifier textModifier = rowScope.weight(base, 1.0F, true);
         MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer, 0);
         int columnHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
         CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
         Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, textModifier);
         Function0 columnConstructor = node.getConstructor();
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(columnConstructor);
         } else {
            composer.useNode();
         }

         Composer columnUpdater = Updater.constructor(composer);
         Updater.set(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
         Updater.set(columnUpdater, columnLocals, node.getSetResolvedCompositionLocals());
         Updater.set(columnUpdater, columnHash, node.getSetCompositeKeyHash());
         Updater.set(columnUpdater, columnMaterialized, node.getSetModifier());
         ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
         // Title R.string.history_invite_title at size 14 in colors.getPremiumText(), then subtitle
         // R.string.history_invite_subtitle at size 11 in colors.getTextTertiary().
         TextKt.Text(StringResources_androidKt.stringResource(R.string.history_invite_title, composer, 0), null, colors.getPremiumText(), null, TextUnitKt.getSp(14), null, FontWeight.Companion.getExtraBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 262058);
         String subtitle = StringResources_androidKt.stringResource(R.string.history_invite_subtitle, composer, 0);
         long subtitleColor = colors.getTextTertiary();
         long subtitleSize = TextUnitKt.getSp(11);
         // padding gets mask 13, so only its second value, 2, is applied and the other three fall
         // back to defaults.
         TextKt.Text(subtitle, PaddingKt.padding(base, 0.0F, Dp.dp(2.0F), 0.0F, 0.0F, 13, null), subtitleColor, null, subtitleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24624, 0, 262120);
         // Closes the text column so the arrow becomes the row's last child; the endNode after the arrow
         // closes the row.
         composer.endNode();
         ImageVector arrow = ChevronRightKt.getChevronRight(Icons.Filled.INSTANCE);
         long arrowTint = colors.getPremiumText();
         IconKt.Icon(arrow, null, SizeKt.size(base, Dp.dp(20.0F)), arrowTint, composer, 432, 0);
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
    * Badge icon for the banner: padding 8, 20 through size, and tinted colors.getPremium().
    */
   private static final Unit inviteBadgeIcon(StudioColors colors, Composer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1101417814, changed, -1, "com.norbelia.enlarge.ui.screens.HistoryTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HistoryTabScreen.kt:95)");
         }

         ImageVector icon = CardGiftcardKt.getCardGiftcard(Icons.Filled.INSTANCE);
         long tint = colors.getPremium();
         IconKt.Icon(icon, null, SizeKt.size(PaddingKt.padding(Modifier.Companion, Dp.dp(8.0F)), Dp.dp(20.0F)), tint, composer, 432, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
