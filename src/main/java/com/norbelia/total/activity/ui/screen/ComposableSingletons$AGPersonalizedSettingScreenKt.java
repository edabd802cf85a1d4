/*
 * Holds the personalized-setting screen's content pieces, each built once by jo2.b.
 * pushCardContent draws a 14F spacer, a full-width card and another 14F spacer. It hands the card
 * the stored object from lambda$2106241837, which draws the push-description text. bottomSpacer
 * only draws a 24F spacer. Colors and the text style come from v07.a. As in the other singletons,
 * a body draws only when composer.D accepts the bit test on changed; otherwise composer.B runs.
 */
package com.norbelia.total.activity.ui.screen;

import com.norbelia.total.R;

import unnamed.ab7;
import unnamed.ag6;
import unnamed.c55;
import unnamed.j0b;
import unnamed.j92;
import unnamed.jo2;
import unnamed.k92;
import unnamed.n2b;
import unnamed.p54;
import unnamed.p92;
import unnamed.q99;
import unnamed.r99;
import unnamed.rhb;
import unnamed.s0a;
import unnamed.t73;
import unnamed.t7a;
import unnamed.tda;
import unnamed.v07;
import unnamed.vk2;
import unnamed.w73;
import unnamed.wh2;
import unnamed.y38;

// Shared composable lambdas used by AGPersonalizedSettingScreen.
public final class ComposableSingletons$AGPersonalizedSettingScreenKt {
   public static final ComposableSingletons$AGPersonalizedSettingScreenKt INSTANCE = new ComposableSingletons$AGPersonalizedSettingScreenKt();
   /**
    * pushCardContent reads this field when it runs. Static fields initialize in declaration order,
    * so it is assigned before any getter can hand out the card body.
    */
   private static c55 lambda$2106241837 = jo2.b(2106241837, false, (c55) (scope, composer, changed) -> pushDescriptionContent((vk2) scope, (t73) composer, (Integer) changed));
   private static c55 _lambda$_44623685 = jo2.b(-44623685, false, (c55) (scope, composer, changed) -> pushCardContent((ag6) scope, (t73) composer, (Integer) changed));
   private static c55 lambda$478473715 = jo2.b(478473715, false, (c55) (scope, composer, changed) -> bottomSpacer((ag6) scope, (t73) composer, (Integer) changed));

   /**
    * The vk2 scope is never read, and the test uses 17 and 16, so changed = 16 skips to
    * composer.B.
    */
   public static rhb pushDescriptionContent(vk2 scope, t73 composer, int changed) {
      if (composer.D((changed & 17) != 16, changed & 1)) {
         if (w73.j()) {
            w73.m(2106241837, changed, -1, "com.norbelia.total.activity.ui.screen.ComposableSingletons$AGPersonalizedSettingScreenKt.lambda$2106241837.<anonymous> (AGPersonalizedSettingScreen.kt:53)");
         }

         String label = tda.a(R.string.personalized_push_desc, composer, 0);
         v07 theme = v07.a;
         n2b style = theme.e(composer, 6).e();
         // The text color is the theme's I() value passed through wh2.p with 0.85F. The card
         // background uses the same form on h0() with 0.45F, so the two factors can be tuned
         // separately.
         long color = wh2.p(theme.a(composer, 6).I(), 0.85F, 0.0F, 0.0F, 0.0F, 14, null);
         // The text gets 16F of padding on every side through y38.m, inside the card.
         j0b.h(label, y38.m(ab7.a_4, p54.i(16.0F)), color, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 131064);
         if (w73.j()) {
            w73.l();
         }
      } else {
         composer.B();
      }

      return rhb.a;
   }

   public static rhb pushCardContent(ag6 scope, t73 composer, int changed) {
      if (composer.D((changed & 17) != 16, changed & 1)) {
         if (w73.j()) {
            w73.m(-44623685, changed, -1, "com.norbelia.total.activity.ui.screen.ComposableSingletons$AGPersonalizedSettingScreenKt.lambda$-44623685.<anonymous> (AGPersonalizedSettingScreen.kt:44)");
         }

         ab7.a modifier = ab7.a_4;
         // The same 14F spacer is drawn before and after the card, adding 28F of vertical space
         // around it in total.
         t7a.a(s0a.i(modifier, p54.i(14.0F)), composer, 6);
         q99 shape = r99.c(p54.i(16.0F));
         j92 colors = k92.a.b(wh2.p(v07.a.a(composer, 6).h0(), 0.45F, 0.0F, 0.0F, 0.0F, 14, null), 0L, 0L, 0L, composer, 24576, 14);
         // The content argument is the stored field, not a call to pushDescriptionContent. The
         // card therefore reuses the single instance built at class load.
         p92.d(s0a.h(modifier, 0.0F, 1, null), shape, colors, null, null, lambda$2106241837, composer, 196614, 24);
         t7a.a(s0a.i(modifier, p54.i(14.0F)), composer, 6);
         if (w73.j()) {
            w73.l();
         }
      } else {
         composer.B();
      }

      return rhb.a;
   }

   public static rhb bottomSpacer(ag6 scope, t73 composer, int changed) {
      if (composer.D((changed & 17) != 16, changed & 1)) {
         if (w73.j()) {
            w73.m(478473715, changed, -1, "com.norbelia.total.activity.ui.screen.ComposableSingletons$AGPersonalizedSettingScreenKt.lambda$478473715.<anonymous> (AGPersonalizedSettingScreen.kt:132)");
         }

         // This body draws nothing but the 24F spacer. It reads no theme values or strings.
         t7a.a(s0a.i(ab7.a_4, p54.i(24.0F)), composer, 6);
         if (w73.j()) {
            w73.l();
         }
      } else {
         composer.B();
      }

      return rhb.a;
   }

   public final c55 getLambda$_44623685$anguo() {
      return _lambda$_44623685;
   }

   public final c55 getLambda$2106241837$anguo() {
      return lambda$2106241837;
   }

   public final c55 getLambda$478473715$anguo() {
      return lambda$478473715;
   }
}
