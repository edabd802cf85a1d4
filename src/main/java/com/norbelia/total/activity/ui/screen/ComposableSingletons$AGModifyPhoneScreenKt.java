/*
 * Holds four pieces of phone-change screen content, built once at class load through jo2.b: the
 * area-code label, the new-number label, the verify-code label and the submit-button content. Each
 * body reads a string resource with tda.a and hands it to j0b.h with the composer. The other
 * arguments are fixed zeros and nulls. A body draws only when composer.D accepts a bit test on
 * changed; otherwise composer.B runs. The getters expose the stored objects. Apart from resource
 * and key, the structure is the same as the email screen's singletons.
 */
package com.norbelia.total.activity.ui.screen;

import com.norbelia.total.R;

import unnamed.a55;
import unnamed.c55;
import unnamed.fa9;
import unnamed.j0b;
import unnamed.jo2;
import unnamed.rhb;
import unnamed.t73;
import unnamed.tda;
import unnamed.w73;

// Shared composable lambdas used by AGModifyPhoneScreen.
public final class ComposableSingletons$AGModifyPhoneScreenKt {
   public static final ComposableSingletons$AGModifyPhoneScreenKt INSTANCE = new ComposableSingletons$AGModifyPhoneScreenKt();
   /**
    * Each key passed to jo2.b is repeated as the first argument of w73.m in the matching body;
    * keep each pair identical when editing.
    */
   private static a55 lambda$141344928 = jo2.b(141344928, false, (a55) (composer, changed) -> areaCodeLabel((t73) composer, (Integer) changed));
   private static a55 lambda$435043543 = jo2.b(435043543, false, (a55) (composer, changed) -> newPhoneNumberLabel((t73) composer, (Integer) changed));
   private static a55 lambda$258451841 = jo2.b(258451841, false, (a55) (composer, changed) -> verifyCodeLabel((t73) composer, (Integer) changed));
   private static c55 _lambda$_771128233 = jo2.b(-771128233, false, (c55) (scope, composer, changed) -> submitButtonContent((fa9) scope, (t73) composer, (Integer) changed));

   public static rhb areaCodeLabel(t73 composer, int changed) {
      // changed = 2 makes (changed & 3) != 2 false and sends control to composer.B; any other
      // low-bit pattern runs the body.
      if (composer.D((changed & 3) != 2, changed & 1)) {
         if (w73.j()) {
            w73.m(141344928, changed, -1, "com.norbelia.total.activity.ui.screen.ComposableSingletons$AGModifyPhoneScreenKt.lambda$141344928.<anonymous> (AGModifyPhoneScreen.kt:111)");
         }

         // The label text depends only on R.string.area_code and whatever tda.a returns for it in
         // this composer.
         String label = tda.a(R.string.area_code, composer, 0);
         j0b.h(label, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
         if (w73.j()) {
            w73.l();
         }
      } else {
         composer.B();
      }

      return rhb.a;
   }

   public static rhb newPhoneNumberLabel(t73 composer, int changed) {
      if (composer.D((changed & 3) != 2, changed & 1)) {
         if (w73.j()) {
            w73.m(435043543, changed, -1, "com.norbelia.total.activity.ui.screen.ComposableSingletons$AGModifyPhoneScreenKt.lambda$435043543.<anonymous> (AGModifyPhoneScreen.kt:120)");
         }

         // Only the resource id differs from the neighbouring label bodies, so a new label can
         // copy this shape with a fresh key.
         String label = tda.a(R.string.new_phone_number, composer, 0);
         j0b.h(label, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
         if (w73.j()) {
            w73.l();
         }
      } else {
         composer.B();
      }

      return rhb.a;
   }

   public static rhb verifyCodeLabel(t73 composer, int changed) {
      if (composer.D((changed & 3) != 2, changed & 1)) {
         if (w73.j()) {
            w73.m(258451841, changed, -1, "com.norbelia.total.activity.ui.screen.ComposableSingletons$AGModifyPhoneScreenKt.lambda$258451841.<anonymous> (AGModifyPhoneScreen.kt:158)");
         }

         // This reads the same resource, please_input_verity_code, as the email screen's verify
         // label, so editing that string changes both screens.
         String label = tda.a(R.string.please_input_verity_code, composer, 0);
         j0b.h(label, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
         if (w73.j()) {
            w73.l();
         }
      } else {
         composer.B();
      }

      return rhb.a;
   }

   public static rhb submitButtonContent(fa9 scope, t73 composer, int changed) {
      // The extra scope parameter shifts the tested bits to 17 and 16: changed = 16 falls through
      // to composer.B, and changed = 17 or 0 runs the body. The scope is not read.
      if (composer.D((changed & 17) != 16, changed & 1)) {
         if (w73.j()) {
            w73.m(-771128233, changed, -1, "com.norbelia.total.activity.ui.screen.ComposableSingletons$AGModifyPhoneScreenKt.lambda$-771128233.<anonymous> (AGModifyPhoneScreen.kt:169)");
         }

         String label = tda.a(R.string.submit, composer, 0);
         j0b.h(label, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
         if (w73.j()) {
            w73.l();
         }
      } else {
         composer.B();
      }

      return rhb.a;
   }

   /**
    * The getters are ordered differently from the fields. Each returns the instance built in the
    * static initializer, never a new one.
    */
   public final a55 getLambda$435043543$anguo() {
      return lambda$435043543;
   }

   public final a55 getLambda$141344928$anguo() {
      return lambda$141344928;
   }

   public final a55 getLambda$258451841$anguo() {
      return lambda$258451841;
   }

   public final c55 getLambda$_771128233$anguo() {
      return _lambda$_771128233;
   }
}
