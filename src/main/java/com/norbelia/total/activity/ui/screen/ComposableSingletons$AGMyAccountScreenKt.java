/*
 * Holds the account screen's reusable content: three section headers, a scan icon and a login
 * text, each wrapped once by jo2.b at class load. The headers resolve a string and delegate all
 * drawing to AGMyAccountScreenKt.AccountSectionHeader, so their look is defined there. The icon
 * and login bodies build their own calls and read colors and text style from v07.a with the
 * argument 6. Every body draws only when composer.D accepts a bit test on changed; otherwise
 * composer.B runs. Each body returns rhb.a.
 */
package com.norbelia.total.activity.ui.screen;

import com.norbelia.total.R;

import unnamed.a55;
import unnamed.ab7;
import unnamed.ag6;
import unnamed.c55;
import unnamed.h78;
import unnamed.j0b;
import unnamed.jo2;
import unnamed.m78;
import unnamed.n2b;
import unnamed.p54;
import unnamed.rhb;
import unnamed.s0a;
import unnamed.t73;
import unnamed.tda;
import unnamed.tm5;
import unnamed.v07;
import unnamed.w73;
import unnamed.wy4;
import unnamed.y38;

// Shared composable lambdas used by AGMyAccountScreen.
public final class ComposableSingletons$AGMyAccountScreenKt {
   public static final ComposableSingletons$AGMyAccountScreenKt INSTANCE = new ComposableSingletons$AGMyAccountScreenKt();
   /**
    * Header bodies take an ag6 scope, unlike the email and phone screens' fa9, so they plug into a
    * different content slot. They never read it.
    */
   private static c55 _lambda$_1919538043 = jo2.b(-1919538043, false, (c55) (scope, composer, changed) -> vipSectionHeader((ag6) scope, (t73) composer, (Integer) changed));
   private static c55 _lambda$_822220154 = jo2.b(-822220154, false, (c55) (scope, composer, changed) -> servicesSectionHeader((ag6) scope, (t73) composer, (Integer) changed));
   private static c55 lambda$275097735 = jo2.b(275097735, false, (c55) (scope, composer, changed) -> systemSectionHeader((ag6) scope, (t73) composer, (Integer) changed));
   private static a55 _lambda$_987645589 = jo2.b(-987645589, false, (a55) (composer, changed) -> scanIcon((t73) composer, (Integer) changed));
   private static a55 lambda$960192652 = jo2.b(960192652, false, (a55) (composer, changed) -> loginText((t73) composer, (Integer) changed));

   public static rhb vipSectionHeader(ag6 scope, t73 composer, int changed) {
      // With a scope argument the test is (changed & 17) != 16: changed = 16 takes the composer.B
      // branch, and changed = 17 draws.
      if (composer.D((changed & 17) != 16, changed & 1)) {
         if (w73.j()) {
            w73.m(-1919538043, changed, -1, "com.norbelia.total.activity.ui.screen.ComposableSingletons$AGMyAccountScreenKt.lambda$-1919538043.<anonymous> (AGMyAccountScreen.kt:258)");
         }

         // Only the resource id differs among the three headers; the text goes to
         // AccountSectionHeader with 0 as its last argument.
         AGMyAccountScreenKt.AccountSectionHeader(tda.a(R.string.account_section_vip, composer, 0), composer, 0);
         if (w73.j()) {
            w73.l();
         }
      } else {
         composer.B();
      }

      return rhb.a;
   }

   public static rhb servicesSectionHeader(ag6 scope, t73 composer, int changed) {
      if (composer.D((changed & 17) != 16, changed & 1)) {
         if (w73.j()) {
            w73.m(-822220154, changed, -1, "com.norbelia.total.activity.ui.screen.ComposableSingletons$AGMyAccountScreenKt.lambda$-822220154.<anonymous> (AGMyAccountScreen.kt:356)");
         }

         AGMyAccountScreenKt.AccountSectionHeader(tda.a(R.string.account_section_services, composer, 0), composer, 0);
         if (w73.j()) {
            w73.l();
         }
      } else {
         composer.B();
      }

      return rhb.a;
   }

   public static rhb systemSectionHeader(ag6 scope, t73 composer, int changed) {
      if (composer.D((changed & 17) != 16, changed & 1)) {
         if (w73.j()) {
            w73.m(275097735, changed, -1, "com.norbelia.total.activity.ui.screen.ComposableSingletons$AGMyAccountScreenKt.lambda$275097735.<anonymous> (AGMyAccountScreen.kt:549)");
         }

         AGMyAccountScreenKt.AccountSectionHeader(tda.a(R.string.account_section_system, composer, 0), composer, 0);
         if (w73.j()) {
            w73.l();
         }
      } else {
         composer.B();
      }

      return rhb.a;
   }

   public static rhb scanIcon(t73 composer, int changed) {
      // The icon body has no scope, so it tests bits 3 and 2 like the plain labels.
      if (composer.D((changed & 3) != 2, changed & 1)) {
         if (w73.j()) {
            w73.m(-987645589, changed, -1, "com.norbelia.total.activity.ui.screen.ComposableSingletons$AGMyAccountScreenKt.lambda$-987645589.<anonymous> (AGMyAccountScreen.kt:792)");
         }

         // The painter comes from R.drawable.ic_scan_white. The tint comes from the theme's P()
         // value, so the drawable's own color is not what the call receives.
         h78 painter = m78.c(R.drawable.ic_scan_white, composer, 0);
         String title = tda.a(R.string.ag_scan_entry_title, composer, 0);
         long tint = v07.a.a(composer, 6).P();
         // The ag6_scan_entry_title string is passed as the icon's second argument, and the size
         // comes from s0a.p with 22F. The flag argument combines h78.g with 384, so a change to
         // h78.g alters it.
         tm5.e(painter, title, s0a.p(ab7.a_4, p54.i(22.0F)), tint, composer, h78.g | 384, 0);
         if (w73.j()) {
            w73.l();
         }
      } else {
         composer.B();
      }

      return rhb.a;
   }

   public static rhb loginText(t73 composer, int changed) {
      if (composer.D((changed & 3) != 2, changed & 1)) {
         if (w73.j()) {
            w73.m(960192652, changed, -1, "com.norbelia.total.activity.ui.screen.ComposableSingletons$AGMyAccountScreenKt.lambda$960192652.<anonymous> (AGMyAccountScreen.kt:878)");
         }

         // Unlike the plain labels, this call passes padding of 16F and 8F through y38.n, a color
         // from the theme's z(), a weight from wy4.b.a() and the style s() from theme.e. All three
         // theme reads use 6.
         String label = tda.a(R.string.login, composer, 0);
         v07 theme = v07.a;
         n2b style = theme.e(composer, 6).s();
         wy4 weight = wy4.b.a();
         long color = theme.a(composer, 6).z();
         j0b.h(label, y38.n(ab7.a_4, p54.i(16.0F), p54.i(8.0F)), color, null, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 1572912, 0, 131000);
         if (w73.j()) {
            w73.l();
         }
      } else {
         composer.B();
      }

      return rhb.a;
   }

   /**
    * These getters return the static objects shared by every caller; nothing here rebuilds them.
    */
   public final c55 getLambda$_822220154$anguo() {
      return _lambda$_822220154;
   }

   public final c55 getLambda$275097735$anguo() {
      return lambda$275097735;
   }

   public final a55 getLambda$_987645589$anguo() {
      return _lambda$_987645589;
   }

   public final a55 getLambda$960192652$anguo() {
      return lambda$960192652;
   }

   public final c55 getLambda$_1919538043$anguo() {
      return _lambda$_1919538043;
   }
}
