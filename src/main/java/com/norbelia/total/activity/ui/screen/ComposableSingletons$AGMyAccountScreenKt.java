/*
 * Holds the account screen's reusable content: three section headers, a scan icon and a login
 * text, each wrapped once by composableLambdaInstance at class load. The headers resolve a string
 * and delegate all drawing to AGMyAccountScreenKt.AccountSectionHeader, so their look is defined
 * there. The icon and login bodies build their own calls and read colors and text style from
 * MaterialTheme with the argument 6. Every body draws only when composer.shouldExecute accepts a
 * bit test on changed; otherwise composer.skipToGroupEnd runs. Each body returns Unit.INSTANCE.
 */
package com.norbelia.total.activity.ui.screen;

import com.norbelia.total.R;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import unnamed.ColorScheme;
import unnamed.Dp;
import unnamed.IconKt;
import unnamed.PaddingKt;
import unnamed.SizeKt;
import unnamed.TextKt;

// Shared composable lambdas used by AGMyAccountScreen.
public final class ComposableSingletons$AGMyAccountScreenKt {
   public static final ComposableSingletons$AGMyAccountScreenKt INSTANCE = new ComposableSingletons$AGMyAccountScreenKt();
   /**
    * Header bodies take a LazyItemScope, unlike the email and phone screens' RowScope, so they plug
    * into a list item slot. They never read it.
    */
   private static Function3 vipSectionHeaderLambda = ComposableLambdaKt.composableLambdaInstance(-1919538043, false, (Function3) (scope, composer, changed) -> vipSectionHeader((LazyItemScope) scope, (Composer) composer, (Integer) changed));
   private static Function3 servicesSectionHeaderLambda = ComposableLambdaKt.composableLambdaInstance(-822220154, false, (Function3) (scope, composer, changed) -> servicesSectionHeader((LazyItemScope) scope, (Composer) composer, (Integer) changed));
   private static Function3 systemSectionHeaderLambda = ComposableLambdaKt.composableLambdaInstance(275097735, false, (Function3) (scope, composer, changed) -> systemSectionHeader((LazyItemScope) scope, (Composer) composer, (Integer) changed));
   private static Function2 scanIconLambda = ComposableLambdaKt.composableLambdaInstance(-987645589, false, (Function2) (composer, changed) -> scanIcon((Composer) composer, (Integer) changed));
   private static Function2 loginTextLambda = ComposableLambdaKt.composableLambdaInstance(960192652, false, (Function2) (composer, changed) -> loginText((Composer) composer, (Integer) changed));

   public static Unit vipSectionHeader(LazyItemScope scope, Composer composer, int changed) {
      // With a scope argument the test is (changed & 17) != 16: changed = 16 takes the
      // skipToGroupEnd branch, and changed = 17 draws.
      if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1919538043, changed, -1, "com.norbelia.total.activity.ui.screen.ComposableSingletons$AGMyAccountScreenKt.lambda$-1919538043.<anonymous> (AGMyAccountScreen.kt:258)");
         }

         // Only the resource id differs among the three headers; the text goes to
         // AccountSectionHeader with 0 as its last argument.
         AGMyAccountScreenKt.AccountSectionHeader(StringResources_androidKt.stringResource(R.string.account_section_vip, composer, 0), composer, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   public static Unit servicesSectionHeader(LazyItemScope scope, Composer composer, int changed) {
      if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-822220154, changed, -1, "com.norbelia.total.activity.ui.screen.ComposableSingletons$AGMyAccountScreenKt.lambda$-822220154.<anonymous> (AGMyAccountScreen.kt:356)");
         }

         AGMyAccountScreenKt.AccountSectionHeader(StringResources_androidKt.stringResource(R.string.account_section_services, composer, 0), composer, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   public static Unit systemSectionHeader(LazyItemScope scope, Composer composer, int changed) {
      if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(275097735, changed, -1, "com.norbelia.total.activity.ui.screen.ComposableSingletons$AGMyAccountScreenKt.lambda$275097735.<anonymous> (AGMyAccountScreen.kt:549)");
         }

         AGMyAccountScreenKt.AccountSectionHeader(StringResources_androidKt.stringResource(R.string.account_section_system, composer, 0), composer, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   public static Unit scanIcon(Composer composer, int changed) {
      // The icon body has no scope, so it tests bits 3 and 2 like the plain labels.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-987645589, changed, -1, "com.norbelia.total.activity.ui.screen.ComposableSingletons$AGMyAccountScreenKt.lambda$-987645589.<anonymous> (AGMyAccountScreen.kt:792)");
         }

         // The painter comes from R.drawable.ic_scan_white. The tint comes from the theme's
         // onSurfaceVariant, so the drawable's own color is not what the call receives.
         Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_scan_white, composer, 0);
         String title = StringResources_androidKt.stringResource(R.string.ag_scan_entry_title, composer, 0);
         long tint = ColorScheme.getOnSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 6));
         // The ag_scan_entry_title string is passed as the icon's second argument, and the size
         // comes from SizeKt.size with 22F. The flag argument is 384 (modifier static); the
         // painter's slot is left uncertain, so the composer compares it.
         IconKt.Icon(painter, title, SizeKt.size(Modifier.Companion, Dp.dp(22.0F)), tint, composer, 384, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   public static Unit loginText(Composer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(960192652, changed, -1, "com.norbelia.total.activity.ui.screen.ComposableSingletons$AGMyAccountScreenKt.lambda$960192652.<anonymous> (AGMyAccountScreen.kt:878)");
         }

         // Unlike the plain labels, this call passes padding of 16F and 8F through
         // PaddingKt.padding, the theme's onPrimaryContainer color, the Bold weight and the
         // labelLarge style. All three theme reads use 6.
         String label = StringResources_androidKt.stringResource(R.string.login, composer, 0);
         MaterialTheme theme = MaterialTheme.INSTANCE;
         TextStyle style = theme.getTypography(composer, 6).getLabelLarge();
         FontWeight weight = FontWeight.Companion.getBold();
         long color = ColorScheme.getOnPrimaryContainer(theme.getColorScheme(composer, 6));
         TextKt.Text(label, PaddingKt.padding(Modifier.Companion, Dp.dp(16.0F), Dp.dp(8.0F)), color, null, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 1572912, 0, 131000);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   /**
    * These getters return the static objects shared by every caller; nothing here rebuilds them.
    */
   public final Function3 getServicesSectionHeaderLambda() {
      return servicesSectionHeaderLambda;
   }

   public final Function3 getSystemSectionHeaderLambda() {
      return systemSectionHeaderLambda;
   }

   public final Function2 getScanIconLambda() {
      return scanIconLambda;
   }

   public final Function2 getLoginTextLambda() {
      return loginTextLambda;
   }

   public final Function3 getVipSectionHeaderLambda() {
      return vipSectionHeaderLambda;
   }
}
