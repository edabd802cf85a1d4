/*
 * Holds four pieces of phone-change screen content, built once at class load through
 * composableLambdaInstance: the area-code label, the new-number label, the verify-code label and
 * the submit-button content. Each body reads a string resource with stringResource and hands it to
 * Text with the composer. The other arguments are fixed zeros and nulls. A body draws only when
 * composer.shouldExecute accepts a bit test on changed; otherwise composer.skipToGroupEnd runs. The
 * getters expose the stored objects. Apart from resource and key, the structure is the same as the
 * email screen's singletons.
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

// Shared composable lambdas used by AGModifyPhoneScreen.
public final class ComposableSingletons$AGModifyPhoneScreenKt {
   public static final ComposableSingletons$AGModifyPhoneScreenKt INSTANCE = new ComposableSingletons$AGModifyPhoneScreenKt();
   /**
    * Each key passed to composableLambdaInstance is repeated as the first argument of
    * traceEventStart in the matching body; keep each pair identical when editing.
    */
   private static Function2 areaCodeLabelLambda = ComposableLambdaKt.composableLambdaInstance(141344928, false, (Function2) (composer, changed) -> areaCodeLabel((Composer) composer, (Integer) changed));
   private static Function2 newPhoneNumberLabelLambda = ComposableLambdaKt.composableLambdaInstance(435043543, false, (Function2) (composer, changed) -> newPhoneNumberLabel((Composer) composer, (Integer) changed));
   private static Function2 verifyCodeLabelLambda = ComposableLambdaKt.composableLambdaInstance(258451841, false, (Function2) (composer, changed) -> verifyCodeLabel((Composer) composer, (Integer) changed));
   private static Function3 submitButtonContentLambda = ComposableLambdaKt.composableLambdaInstance(-771128233, false, (Function3) (scope, composer, changed) -> submitButtonContent((RowScope) scope, (Composer) composer, (Integer) changed));

   public static Unit areaCodeLabel(Composer composer, int changed) {
      // changed = 2 makes (changed & 3) != 2 false and sends control to composer.skipToGroupEnd;
      // any other low-bit pattern runs the body.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(141344928, changed, -1, "com.norbelia.total.activity.ui.screen.ComposableSingletons$AGModifyPhoneScreenKt.lambda$141344928.<anonymous> (AGModifyPhoneScreen.kt:111)");
         }

         // The label text depends only on R.string.area_code and whatever stringResource returns
         // for it in this composer.
         String label = StringResources_androidKt.stringResource(R.string.area_code, composer, 0);
         TextKt.Text(label, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   public static Unit newPhoneNumberLabel(Composer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(435043543, changed, -1, "com.norbelia.total.activity.ui.screen.ComposableSingletons$AGModifyPhoneScreenKt.lambda$435043543.<anonymous> (AGModifyPhoneScreen.kt:120)");
         }

         // Only the resource id differs from the neighbouring label bodies, so a new label can
         // copy this shape with a fresh key.
         String label = StringResources_androidKt.stringResource(R.string.new_phone_number, composer, 0);
         TextKt.Text(label, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   public static Unit verifyCodeLabel(Composer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(258451841, changed, -1, "com.norbelia.total.activity.ui.screen.ComposableSingletons$AGModifyPhoneScreenKt.lambda$258451841.<anonymous> (AGModifyPhoneScreen.kt:158)");
         }

         // This reads the same resource, please_input_verity_code, as the email screen's verify
         // label, so editing that string changes both screens.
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
      // The extra scope parameter shifts the tested bits to 17 and 16: changed = 16 falls through
      // to composer.skipToGroupEnd, and changed = 17 or 0 runs the body. The scope is not read.
      if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-771128233, changed, -1, "com.norbelia.total.activity.ui.screen.ComposableSingletons$AGModifyPhoneScreenKt.lambda$-771128233.<anonymous> (AGModifyPhoneScreen.kt:169)");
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
    * The getters are ordered differently from the fields. Each returns the instance built in the
    * static initializer, never a new one.
    */
   public final Function2 getNewPhoneNumberLabelLambda() {
      return newPhoneNumberLabelLambda;
   }

   public final Function2 getAreaCodeLabelLambda() {
      return areaCodeLabelLambda;
   }

   public final Function2 getVerifyCodeLabelLambda() {
      return verifyCodeLabelLambda;
   }

   public final Function3 getSubmitButtonContentLambda() {
      return submitButtonContentLambda;
   }
}
