/*
 * Builds a simple debug page: one lambda wraps the app theme around a second lambda that fills the
 * screen with a themed background column holding a 50 dp spacer and a description text. Both
 * lambdas are created once at class load and read through getters. The outer lambda looks up the
 * inner one only when it runs, so both fields are set by then regardless of their declaration
 * order.
 */
package com.norbelia.total.activity;

import com.norbelia.total.R;
import com.norbelia.total.ui.compose.components.AGThemeComponentsKt;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import unnamed.BackgroundKt;
import unnamed.ColorScheme;
import unnamed.Dp;
import unnamed.SizeKt;
import unnamed.TextKt;
import unnamed.Updater;

public final class ComposableSingletons$AGDebugActivityKt {
   public static final ComposableSingletons$AGDebugActivityKt INSTANCE = new ComposableSingletons$AGDebugActivityKt();
   private static Function2 themedContentLambda = ComposableLambdaKt.composableLambdaInstance(1539537210, false,
         (Function2) (composer, changed) -> themedContent((Composer) composer, (Integer) changed));
   private static Function2 debugPageContentLambda = ComposableLambdaKt.composableLambdaInstance(-165917413, false,
         (Function2) (composer, changed) -> debugPageContent((Composer) composer, (Integer) changed));

   // Wraps the debug page in the app theme
   public static Unit themedContent(Composer composer, int changed) {
      // Runs unless (changed & 3) equals 2; changed = 2 lets the composer reuse the earlier output
      // through skipToGroupEnd.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1539537210, changed, -1,
                  "com.norbelia.total.activity.ComposableSingletons$AGDebugActivityKt.lambda$1539537210.<anonymous> (AGDebugActivity.kt:27)");
         }
         // The page is passed as the theme's content, so the color scheme it reads below comes
         // from AGThemeCompose; the other arguments stay at defaults.
         AGThemeComponentsKt.AGThemeCompose(null, false, false, debugPageContentLambda, composer, 3072, 7);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   public static Unit debugPageContent(Composer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-165917413, changed, -1,
                  "com.norbelia.total.activity.ComposableSingletons$AGDebugActivityKt.lambda$-165917413.<anonymous> (AGDebugActivity.kt:28)");
         }
         Modifier.Companion companion = Modifier.Companion;
         Modifier modifier = SizeKt.fillMaxSize(companion, 0.0F, 1, null);
         MaterialTheme theme = MaterialTheme.INSTANCE;
         // Full-size background painted in the theme background color, matching the onBackground
         // text below.
         Modifier backgroundModifier = BackgroundKt.background(modifier, ColorScheme.getBackground(theme.getColorScheme(composer, 6)), null, 2, null);
         // Top arrangement with start alignment stacks children downward from the top start
         // corner.
         MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
         // Key hash, locals and modifier are ready before the node opens because the Updater calls
         // write them straight onto it.
         int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
         CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
         Modifier materialized = ComposedModifierKt.materializeModifier(composer, backgroundModifier);
         ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
         Function0 factory = nodeCompanion.getConstructor();
         // Without an applier no node can be attached, so composition fails here.
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }
         // Emits the column node and applies its measure policy, locals and modifier
         composer.startReusableNode();
         // A new column node is created only on first insertion; later passes reuse it, and the
         // Updater sets apply only changed values.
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
         // The 50 dp spacer is the only thing pushing the text down; the column itself has no
         // padding.
         SpacerKt.Spacer(SizeKt.height(companion, Dp.dp(50.0F)), composer, 6);
         TextKt.Text(StringResources_androidKt.stringResource(R.string.debug_test_page_desc, composer, 0), null, ColorScheme.getOnBackground(theme.getColorScheme(composer, 6)),
               null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
         // endNode must pair with startReusableNode above before the trace is closed.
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
    * Getters return the class-load instances without allocating.
    */
   public final Function2 getDebugPageContentLambda() {
      return debugPageContentLambda;
   }

   public final Function2 getThemedContentLambda() {
      return themedContentLambda;
   }
}
