/*
 * Supplies three shared composable pieces for the AI chat history screen: a centered loading
 * spinner row and a centered no-more-history hint row, both taking a lazy-list item scope, plus a
 * trash icon. Each lambda is created once at class load under a fixed key and returned by its
 * getter. Every method runs in the same order: decide whether to execute, open a trace, emit
 * content, close the trace, or else skip to the group end. The two rows emit their Box node by
 * hand, preparing modifier, measure policy, key hash and locals before opening the node.
 */
package com.norbelia.total.activity;

import com.norbelia.total.R;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import unnamed.Color;
import unnamed.ColorScheme;
import unnamed.Dp;
import unnamed.IconKt;
import unnamed.PaddingKt;
import unnamed.ProgressIndicatorKt;
import unnamed.SizeKt;
import unnamed.TextKt;
import unnamed.Updater;

public final class ComposableSingletons$AGAiChatHistoryActivityKt {
   public static final ComposableSingletons$AGAiChatHistoryActivityKt INSTANCE = new ComposableSingletons$AGAiChatHistoryActivityKt();
   /**
    * The key given here is the same number passed to traceEventStart in the method it calls; keep
    * each pair equal when editing.
    */
   private static Function3 noMoreHistoryItemLambda = ComposableLambdaKt.composableLambdaInstance(-1495964945, false,
         (Function3) (scope, composer, changed) -> noMoreHistoryItem((LazyItemScope) scope, (Composer) composer, (Integer) changed));
   private static Function3 loadingMoreItemLambda = ComposableLambdaKt.composableLambdaInstance(-17982714, false,
         (Function3) (scope, composer, changed) -> loadingMoreItem((LazyItemScope) scope, (Composer) composer, (Integer) changed));
   private static Function2 deleteIconLambda = ComposableLambdaKt.composableLambdaInstance(-497009550, false,
         (Function2) (composer, changed) -> deleteIcon((Composer) composer, (Integer) changed));

   // Centered progress indicator shown while more history is loading
   public static Unit loadingMoreItem(LazyItemScope scope, Composer composer, int changed) {
      // changed = 17 gives 17 & 0x11 = 17, so the body runs; changed = 16 gives 16, which lets the
      // composer skip to the group end below.
      if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-17982714, changed, -1,
                  "com.norbelia.total.activity.ComposableSingletons$AGAiChatHistoryActivityKt.lambda$-17982714.<anonymous> (AGAiChatHistoryActivity.kt:157)");
         }
         Modifier.Companion companion = Modifier.Companion;
         // Padding of 16 dp on every side around the 24 dp spinner makes the row 56 dp tall and
         // full width.
         Modifier modifier = PaddingKt.padding(SizeKt.fillMaxWidth(companion, 0.0F, 1, null), Dp.dp(16.0F));
         // Center alignment places the single child in the middle; the false flag keeps the box's
         // minimum constraints from being forced on the child, so it keeps its 24 dp size.
         MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
         // The key hash, locals and materialized modifier are all computed before the node is
         // opened, since the Updater calls below write them onto it.
         int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
         CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
         Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
         ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
         Function0 factory = nodeCompanion.getConstructor();
         // With no applier there is nowhere to attach a node, so the call fails here rather than
         // later.
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }
         // Emits the box node and applies its measure policy, locals and modifier
         composer.startReusableNode();
         // createNode builds a fresh node only on first insertion; on recomposition useNode keeps
         // the existing one, and the Updater sets apply only values that changed.
         if (composer.getInserting()) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }
         Composer nodeComposer = Updater.constructor(composer);
         Updater.set(nodeComposer, measurePolicy, nodeCompanion.getSetMeasurePolicy());
         Updater.set(nodeComposer, localMap, nodeCompanion.getSetResolvedCompositionLocals());
         Updater.set(nodeComposer, hashCode, nodeCompanion.getSetCompositeKeyHash());
         Updater.set(nodeComposer, materialized, nodeCompanion.getSetModifier());
         Modifier indicatorModifier = SizeKt.size(companion, Dp.dp(24.0F));
         float strokeWidth = Dp.dp(2.0F);
         // Color is the theme primary, so the spinner follows whichever color scheme is active.
         ProgressIndicatorKt.CircularProgressIndicator(indicatorModifier, ColorScheme.getPrimary(MaterialTheme.INSTANCE.getColorScheme(composer, 6)),
               strokeWidth, 0L, 0, 0.0F, composer, 390, 56);
         // endNode closes the node opened by startReusableNode; each open must be paired with this
         // close before the trace ends.
         composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   // Centered hint shown when there is no more history to load
   public static Unit noMoreHistoryItem(LazyItemScope scope, Composer composer, int changed) {
      if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1495964945, changed, -1,
                  "com.norbelia.total.activity.ComposableSingletons$AGAiChatHistoryActivityKt.lambda$-1495964945.<anonymous> (AGAiChatHistoryActivity.kt:172)");
         }
         // Same full-width, 16 dp padded, centered box as the loading row, so the list footer
         // keeps one layout in both states.
         Modifier modifier = PaddingKt.padding(SizeKt.fillMaxWidth(Modifier.Companion, 0.0F, 1, null), Dp.dp(16.0F));
         MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
         int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
         CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
         Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
         ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
         Function0 factory = nodeCompanion.getConstructor();
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }
         // Emits the box node and applies its measure policy, locals and modifier
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }
         Composer nodeComposer = Updater.constructor(composer);
         Updater.set(nodeComposer, measurePolicy, nodeCompanion.getSetMeasurePolicy());
         Updater.set(nodeComposer, localMap, nodeCompanion.getSetResolvedCompositionLocals());
         Updater.set(nodeComposer, hashCode, nodeCompanion.getSetCompositeKeyHash());
         Updater.set(nodeComposer, materialized, nodeCompanion.getSetModifier());
         // Resolved through stringResource, so the hint follows the current locale.
         String text = StringResources_androidKt.stringResource(R.string.ai_no_more_history, composer, 0);
         MaterialTheme theme = MaterialTheme.INSTANCE;
         TextStyle textStyle = theme.getTypography(composer, 6).getBodySmall();
         // The onSurfaceVariant color is copied with alpha 0.5 so the hint reads dimmer than
         // regular text; the body-small style sets its size.
         TextKt.Text(text, null, Color.copy(ColorScheme.getOnSurfaceVariant(theme.getColorScheme(composer, 6)), 0.5F, 0.0F, 0.0F, 0.0F, 14, null),
               null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 131066);
         composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   public static Unit deleteIcon(Composer composer, int changed) {
      // With no scope parameter the check is (changed & 3) != 2: changed = 2 lets the composer
      // skip, while changed = 3 gives 3 and runs the body.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-497009550, changed, -1,
                  "com.norbelia.total.activity.ComposableSingletons$AGAiChatHistoryActivityKt.lambda$-497009550.<anonymous> (AGAiChatHistoryActivity.kt:278)");
         }
         // Draws only the glyph, 20 dp, tinted with the theme error color at 0.75 alpha and
         // labeled by a localized description; no click handling appears here.
         ImageVector icon = DeleteKt.getDelete(Icons.INSTANCE.getDefault());
         String description = StringResources_androidKt.stringResource(R.string.delete, composer, 0);
         long tint = Color.copy(ColorScheme.getError(MaterialTheme.INSTANCE.getColorScheme(composer, 6)), 0.75F, 0.0F, 0.0F, 0.0F, 14, null);
         IconKt.Icon(icon, description, SizeKt.size(Modifier.Companion, Dp.dp(20.0F)), tint, composer, 384, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   /**
    * Each getter returns the single instance made at class load, so repeated reads never allocate
    * a new lambda.
    */
   public final Function3 getNoMoreHistoryItemLambda() {
      return noMoreHistoryItemLambda;
   }

   public final Function3 getLoadingMoreItemLambda() {
      return loadingMoreItemLambda;
   }

   public final Function2 getDeleteIconLambda() {
      return deleteIconLambda;
   }
}
