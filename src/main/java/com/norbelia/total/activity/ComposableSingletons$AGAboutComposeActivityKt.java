/*
 * Provides one shared composable lambda that draws the account screen inside a column scope. The
 * lambda is built once when the class loads and returned by its getter, so callers reuse one
 * instance. When invoked it routes to myAccountContent, which checks for changes, traces, and then
 * renders or skips.
 */
package com.norbelia.total.activity;

import com.norbelia.total.activity.ui.screen.AGMyAccountScreenKt;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$AGAboutComposeActivityKt {
   public static final ComposableSingletons$AGAboutComposeActivityKt INSTANCE = new ComposableSingletons$AGAboutComposeActivityKt();
   private static Function3 myAccountContentLambda = ComposableLambdaKt.composableLambdaInstance(-376048168, false,
         (Function3) (scope, composer, changed) -> myAccountContent((ColumnScope) scope, (Composer) composer, (Integer) changed));

   // Shows the account screen with all of its default arguments
   public static Unit myAccountContent(ColumnScope scope, Composer composer, int changed) {
      // Runs the body unless the composer may skip: changed = 16 gives 16 & 0x11 = 16, so the
      // first argument is false and skipToGroupEnd below can reuse the prior output.
      if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-376048168, changed, -1,
                  "com.norbelia.total.activity.ComposableSingletons$AGAboutComposeActivityKt.lambda$-376048168.<anonymous> (AGAboutComposeActivity.kt:27)");
         }
         AGMyAccountScreenKt.AGMyAccountScreen(null, null, null, null, null, null, null, null, false, null, composer, 0,
               1023);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   public final Function3 getMyAccountContentLambda() {
      return myAccountContentLambda;
   }
}
