/*
 * Holds three pieces of screen content, each built once when the class loads: the new-email label,
 * the verify-code label and the submit-button content. Each body looks up a string resource with
 * tda.a and passes it to j0b.h. jo2.b wraps each body with a fixed int key and false. The getters
 * return those stored objects, and no shown code reassigns them. Every body runs only when
 * composer.D accepts a bit test on changed; otherwise it calls composer.B. Each body returns
 * rhb.a.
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

// Shared composable lambdas used by AGModifyEmailScreen.
public final class ComposableSingletons$AGModifyEmailScreenKt {
   public static final ComposableSingletons$AGModifyEmailScreenKt INSTANCE = new ComposableSingletons$AGModifyEmailScreenKt();
   /**
    * The key 1289596074 is also the first argument the body passes to w73.m, so the two numbers
    * must change together.
    */
   private static a55 lambda$1289596074 = jo2.b(1289596074, false, (a55) (composer, changed) -> newEmailLabel((t73) composer, (Integer) changed));
   private static a55 _lambda$_1330444433 = jo2.b(-1330444433, false, (a55) (composer, changed) -> verifyCodeLabel((t73) composer, (Integer) changed));
   private static c55 lambda$1934942789 = jo2.b(1934942789, false, (c55) (scope, composer, changed) -> submitButtonContent((fa9) scope, (t73) composer, (Integer) changed));

   public static rhb newEmailLabel(t73 composer, int changed) {
      // Two-argument bodies test the low two bits: changed = 2 makes (2 & 3) != 2 false, while 0,
      // 1 or 3 make it true; changed & 1 goes in as the second argument.
      if (composer.D((changed & 3) != 2, changed & 1)) {
         // w73.m and the later w73.l sit behind the same w73.j check, so any new early exit
         // between them must keep the pair balanced.
         if (w73.j()) {
            w73.m(1289596074, changed, -1, "com.norbelia.total.activity.ui.screen.ComposableSingletons$AGModifyEmailScreenKt.lambda$1289596074.<anonymous> (AGModifyEmailScreen.kt:98)");
         }

         String label = tda.a(R.string.new_email, composer, 0);
         // Only the label and the composer carry data here; the rest are zeros and nulls, the same
         // call the other two bodies make.
         j0b.h(label, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
         if (w73.j()) {
            w73.l();
         }
      } else {
         // On this branch no resource is looked up and j0b.h is not called.
         composer.B();
      }

      return rhb.a;
   }

   public static rhb verifyCodeLabel(t73 composer, int changed) {
      if (composer.D((changed & 3) != 2, changed & 1)) {
         if (w73.j()) {
            w73.m(-1330444433, changed, -1, "com.norbelia.total.activity.ui.screen.ComposableSingletons$AGModifyEmailScreenKt.lambda$-1330444433.<anonymous> (AGModifyEmailScreen.kt:128)");
         }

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
      // This body also receives a scope and never reads it, and its test uses 17 and 16 instead of
      // 3 and 2: changed = 16 gives false, and changed = 17 gives true.
      if (composer.D((changed & 17) != 16, changed & 1)) {
         if (w73.j()) {
            w73.m(1934942789, changed, -1, "com.norbelia.total.activity.ui.screen.ComposableSingletons$AGModifyEmailScreenKt.lambda$1934942789.<anonymous> (AGModifyEmailScreen.kt:139)");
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
    * Each getter returns the object built at class load, so repeated calls yield the same
    * instance.
    */
   public final a55 getLambda$_1330444433$anguo() {
      return _lambda$_1330444433;
   }

   public final a55 getLambda$1289596074$anguo() {
      return lambda$1289596074;
   }

   public final c55 getLambda$1934942789$anguo() {
      return lambda$1934942789;
   }
}
