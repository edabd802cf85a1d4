/*
 * Holds three pieces of screen content, each built once when the class loads: the new-email label,
 * the verify-code label and the submit-button content. Each body looks up a string resource with
 * stringResource and passes it to Text. composableLambdaInstance wraps each body with a fixed int
 * key and false. The getters return those stored objects, and no shown code reassigns them. Every
 * body runs only when composer.shouldExecute accepts a bit test on changed; otherwise it calls
 * composer.skipToGroupEnd. Each body returns Unit.INSTANCE.
 */
package com.norbelia.total.activity.ui.screen;

import com.norbelia.total.R;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import unnamed.TextKt;

// Shared composable lambdas used by AGModifyEmailScreen.
public final class ComposableSingletons$AGModifyEmailScreenKt {
   public static final ComposableSingletons$AGModifyEmailScreenKt INSTANCE = new ComposableSingletons$AGModifyEmailScreenKt();
   /**
    * The key 1289596074 is also the first argument the body passes to traceEventStart, so the two
    * numbers must change together.
    */
   private static Function2 newEmailLabelLambda = ComposableLambdaKt.composableLambdaInstance(1289596074, false, (Function2) (composer, changed) -> newEmailLabel((Composer) composer, (Integer) changed));
   private static Function2 verifyCodeLabelLambda = ComposableLambdaKt.composableLambdaInstance(-1330444433, false, (Function2) (composer, changed) -> verifyCodeLabel((Composer) composer, (Integer) changed));
   private static Function3 submitButtonContentLambda = ComposableLambdaKt.composableLambdaInstance(1934942789, false, (Function3) (scope, composer, changed) -> submitButtonContent((RowScope) scope, (Composer) composer, (Integer) changed));

   public static Unit newEmailLabel(Composer composer, int changed) {
      // Two-argument bodies test the low two bits: changed = 2 makes (2 & 3) != 2 false, while 0,
      // 1 or 3 make it true; changed & 1 goes in as the second argument.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         // traceEventStart and the later traceEventEnd sit behind the same isTraceInProgress check,
         // so any new early exit between them must keep the pair balanced.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1289596074, changed, -1, "com.norbelia.total.activity.ui.screen.ComposableSingletons$AGModifyEmailScreenKt.lambda$1289596074.<anonymous> (AGModifyEmailScreen.kt:98)");
         }

         String label = StringResources_androidKt.stringResource(R.string.new_email, composer, 0);
         // Only the label and the composer carry data here; the rest are zeros and nulls, the same
         // call the other two bodies make.
         TextKt.Text(label, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // On this branch no resource is looked up and Text is not called.
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   public static Unit verifyCodeLabel(Composer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1330444433, changed, -1, "com.norbelia.total.activity.ui.screen.ComposableSingletons$AGModifyEmailScreenKt.lambda$-1330444433.<anonymous> (AGModifyEmailScreen.kt:128)");
         }

         String label = StringResources_androidKt.stringResource(R.string.please_input_verity_code, composer, 0);
         TextKt.Text(label, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   public static Unit submitButtonContent(RowScope scope, Composer composer, int changed) {
      // This body also receives a scope and never reads it, and its test uses 17 and 16 instead of
      // 3 and 2: changed = 16 gives false, and changed = 17 gives true.
      if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1934942789, changed, -1, "com.norbelia.total.activity.ui.screen.ComposableSingletons$AGModifyEmailScreenKt.lambda$1934942789.<anonymous> (AGModifyEmailScreen.kt:139)");
         }

         String label = StringResources_androidKt.stringResource(R.string.submit, composer, 0);
         TextKt.Text(label, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   /**
    * Each getter returns the object built at class load, so repeated calls yield the same
    * instance.
    */
   public final Function2 getVerifyCodeLabelLambda() {
      return verifyCodeLabelLambda;
   }

   public final Function2 getNewEmailLabelLambda() {
      return newEmailLabelLambda;
   }

   public final Function3 getSubmitButtonContentLambda() {
      return submitButtonContentLambda;
   }
}
