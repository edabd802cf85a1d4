/*
 * Holds the personalized-setting screen's content pieces, each built once by
 * composableLambdaInstance. pushCardContent draws a 14F spacer, a full-width card and another 14F
 * spacer. It hands the card the stored object from pushDescriptionContentLambda, which draws the
 * push-description text. bottomSpacer only draws a 24F spacer. Colors and the text style come from
 * MaterialTheme. As in the other singletons, a body draws only when composer.shouldExecute accepts
 * the bit test on changed; otherwise composer.skipToGroupEnd runs.
 */
package com.norbelia.total.activity.ui.screen;

import com.norbelia.total.R;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import unnamed.CardDefaults;
import unnamed.Color;
import unnamed.ColorScheme;
import unnamed.Dp;
import unnamed.PaddingKt;
import unnamed.RoundedCornerShapeKt;
import unnamed.SizeKt;
import unnamed.TextKt;

// Shared composable lambdas used by AGPersonalizedSettingScreen.
public final class ComposableSingletons$AGPersonalizedSettingScreenKt {
   public static final ComposableSingletons$AGPersonalizedSettingScreenKt INSTANCE = new ComposableSingletons$AGPersonalizedSettingScreenKt();
   /**
    * pushCardContent reads this field when it runs. Static fields initialize in declaration order,
    * so it is assigned before any getter can hand out the card body.
    */
   private static Function3 pushDescriptionContentLambda = ComposableLambdaKt.composableLambdaInstance(2106241837, false, (Function3) (scope, composer, changed) -> pushDescriptionContent((ColumnScope) scope, (Composer) composer, (Integer) changed));
   private static Function3 pushCardContentLambda = ComposableLambdaKt.composableLambdaInstance(-44623685, false, (Function3) (scope, composer, changed) -> pushCardContent((LazyItemScope) scope, (Composer) composer, (Integer) changed));
   private static Function3 bottomSpacerLambda = ComposableLambdaKt.composableLambdaInstance(478473715, false, (Function3) (scope, composer, changed) -> bottomSpacer((LazyItemScope) scope, (Composer) composer, (Integer) changed));

   /**
    * The ColumnScope is never read, and the test uses 17 and 16, so changed = 16 skips to
    * composer.skipToGroupEnd.
    */
   public static Unit pushDescriptionContent(ColumnScope scope, Composer composer, int changed) {
      if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2106241837, changed, -1, "com.norbelia.total.activity.ui.screen.ComposableSingletons$AGPersonalizedSettingScreenKt.lambda$2106241837.<anonymous> (AGPersonalizedSettingScreen.kt:53)");
         }

         String label = StringResources_androidKt.stringResource(R.string.personalized_push_desc, composer, 0);
         MaterialTheme theme = MaterialTheme.INSTANCE;
         TextStyle style = theme.getTypography(composer, 6).getBodyMedium();
         // The text color is the theme's onSurfaceVariant passed through Color.copy with 0.85F. The
         // card background uses the same form on surfaceVariant with 0.45F, so the two factors can
         // be tuned separately.
         long color = Color.copy(ColorScheme.getOnSurfaceVariant(theme.getColorScheme(composer, 6)), 0.85F, 0.0F, 0.0F, 0.0F, 14, null);
         // The text gets 16F of padding on every side through padding, inside the card.
         TextKt.Text(label, PaddingKt.padding(Modifier.Companion, Dp.dp(16.0F)), color, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 131064);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   public static Unit pushCardContent(LazyItemScope scope, Composer composer, int changed) {
      if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-44623685, changed, -1, "com.norbelia.total.activity.ui.screen.ComposableSingletons$AGPersonalizedSettingScreenKt.lambda$-44623685.<anonymous> (AGPersonalizedSettingScreen.kt:44)");
         }

         Modifier.Companion modifier = Modifier.Companion;
         // The same 14F spacer is drawn before and after the card, adding 28F of vertical space
         // around it in total.
         SpacerKt.Spacer(SizeKt.height(modifier, Dp.dp(14.0F)), composer, 6);
         RoundedCornerShape shape = RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(16.0F));
         CardColors colors = CardDefaults.cardColors(Color.copy(ColorScheme.getSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 6)), 0.45F, 0.0F, 0.0F, 0.0F, 14, null), 0L, 0L, 0L, composer, 24576, 14);
         // The content argument is the stored field, not a call to pushDescriptionContent. The
         // card therefore reuses the single instance built at class load.
         CardKt.Card(SizeKt.fillMaxWidth(modifier, 0.0F, 1, null), shape, colors, null, null, pushDescriptionContentLambda, composer, 196614, 24);
         SpacerKt.Spacer(SizeKt.height(modifier, Dp.dp(14.0F)), composer, 6);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   public static Unit bottomSpacer(LazyItemScope scope, Composer composer, int changed) {
      if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(478473715, changed, -1, "com.norbelia.total.activity.ui.screen.ComposableSingletons$AGPersonalizedSettingScreenKt.lambda$478473715.<anonymous> (AGPersonalizedSettingScreen.kt:132)");
         }

         // This body draws nothing but the 24F spacer. It reads no theme values or strings.
         SpacerKt.Spacer(SizeKt.height(Modifier.Companion, Dp.dp(24.0F)), composer, 6);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   public final Function3 getPushCardContentLambda() {
      return pushCardContentLambda;
   }

   public final Function3 getPushDescriptionContentLambda() {
      return pushDescriptionContentLambda;
   }

   public final Function3 getBottomSpacerLambda() {
      return bottomSpacerLambda;
   }
}
