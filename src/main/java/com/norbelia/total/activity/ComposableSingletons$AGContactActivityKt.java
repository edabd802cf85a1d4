/*
 * Provides the shared composable slots for the contact screen: a bold title, back and feedback
 * icons, and the contents of button rows labeled send email, retry, copy, and copy description
 * with a leading icon. Each slot is a lambda built once at class load under a fixed key and read
 * through its getter, so callers pass the same instance every time. Slots that fill a button take
 * a row scope and use the theme onPrimary color; the standalone title and icons take no scope.
 * Each method either runs its content between trace calls or skips to the group end.
 */
package com.norbelia.total.activity;

import com.norbelia.total.R;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ArrowBackKt;
import androidx.compose.material.icons.filled.ContentCopyKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import unnamed.ColorScheme;
import unnamed.Dp;
import unnamed.IconKt;
import unnamed.SizeKt;
import unnamed.TextKt;

public final class ComposableSingletons$AGContactActivityKt {
   public static final ComposableSingletons$AGContactActivityKt INSTANCE = new ComposableSingletons$AGContactActivityKt();
   /**
    * Each key here equals the number the called method passes to traceEventStart, so a trace can
    * be tied to its lambda; change both together.
    */
   private static Function2 feedbackIconLambda = ComposableLambdaKt.composableLambdaInstance(1693880709, false,
         (Function2) (composer, changed) -> feedbackIcon((Composer) composer, (Integer) changed));
   private static Function3 retryButtonContentLambda = ComposableLambdaKt.composableLambdaInstance(-2146236101, false,
         (Function3) (scope, composer, changed) -> retryButtonContent((RowScope) scope, (Composer) composer, (Integer) changed));
   private static Function3 sendEmailButtonContentLambda = ComposableLambdaKt.composableLambdaInstance(218371824, false,
         (Function3) (scope, composer, changed) -> sendEmailButtonContent((RowScope) scope, (Composer) composer, (Integer) changed));
   /**
    * The title slot takes no receiver, so it is a two-argument lambda, unlike the row-scoped
    * button slots.
    */
   private static Function2 titleTextLambda = ComposableLambdaKt.composableLambdaInstance(2486322, false,
         (Function2) (composer, changed) -> titleText((Composer) composer, (Integer) changed));
   private static Function3 copyDescriptionButtonContentLambda = ComposableLambdaKt.composableLambdaInstance(759568099, false,
         (Function3) (scope, composer, changed) -> copyDescriptionButtonContent((RowScope) scope, (Composer) composer, (Integer) changed));
   /**
    * This slot and the one below render the same copy label from the same string, yet each is its
    * own instance with its own key.
    */
   private static Function3 otherCopyButtonContentLambda = ComposableLambdaKt.composableLambdaInstance(836755985, false,
         (Function3) (scope, composer, changed) -> otherCopyButtonContent((RowScope) scope, (Composer) composer, (Integer) changed));
   private static Function3 copyButtonContentLambda = ComposableLambdaKt.composableLambdaInstance(-106487417, false,
         (Function3) (scope, composer, changed) -> copyButtonContent((RowScope) scope, (Composer) composer, (Integer) changed));
   private static Function2 backIconLambda = ComposableLambdaKt.composableLambdaInstance(114623378, false,
         (Function2) (composer, changed) -> backIcon((Composer) composer, (Integer) changed));

   public static Unit sendEmailButtonContent(RowScope scope, Composer composer, int changed) {
      // Row-scoped slots run unless (changed & 0x11) equals 16; for example changed = 16 lets the
      // composer skip, while changed = 0 gives 0 and draws the label.
      if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
         // Tracing runs only while a trace is in progress, so normal composition pays just this
         // check.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(218371824, changed, -1,
                  "com.norbelia.total.activity.ComposableSingletons$AGContactActivityKt.lambda$218371824.<anonymous> (AGContactActivity.kt:600)");
         }
         // Label color is onPrimary, the scheme color meant for content drawn over primary
         // surfaces; the remaining arguments are left at their defaults.
         TextKt.Text(StringResources_androidKt.stringResource(R.string.send_email, composer, 0), null, ColorScheme.getOnPrimary(MaterialTheme.INSTANCE.getColorScheme(composer, 6)),
               null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // skipToGroupEnd keeps the previously emitted label in place instead of drawing it again.
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   public static Unit titleText(Composer composer, int changed) {
      // Scope-free slots use (changed & 3) != 2 instead: changed = 2 allows a skip, while changed
      // = 1 gives 1 and runs.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2486322, changed, -1,
                  "com.norbelia.total.activity.ComposableSingletons$AGContactActivityKt.lambda$2486322.<anonymous> (AGContactActivity.kt:148)");
         }
         // Only bold weight is set explicitly; color and style are left at defaults, so the title
         // takes the surrounding content color and theme.
         TextKt.Text(StringResources_androidKt.stringResource(R.string.contact_customer_service, composer, 0), null, 0L, null, 0L, null,
               FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1572864, 0, 262078);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   public static Unit feedbackIcon(Composer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1693880709, changed, -1,
                  "com.norbelia.total.activity.ComposableSingletons$AGContactActivityKt.lambda$1693880709.<anonymous> (AGContactActivity.kt:162)");
         }
         // The glyph loads from a drawable through painterResource rather than from the built-in
         // icon set, and is tinted onSurface like the back arrow.
         IconKt.Icon(PainterResources_androidKt.painterResource(R.drawable.icon_feedback, composer, 0), "Feedback", null,
               ColorScheme.getOnSurface(MaterialTheme.INSTANCE.getColorScheme(composer, 6)), composer, 0x30, 4);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   public static Unit copyDescriptionButtonContent(RowScope scope, Composer composer, int changed) {
      if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(759568099, changed, -1,
                  "com.norbelia.total.activity.ComposableSingletons$AGContactActivityKt.lambda$759568099.<anonymous> (AGContactActivity.kt:518)");
         }
         // Draws a 16 dp copy icon, an 8 dp gap, then the label, in order along the enclosing row;
         // icon and label share onPrimary so they read as one button content.
         ImageVector icon = ContentCopyKt.getContentCopy(Icons.INSTANCE.getDefault());
         // The icon's accessibility description and the visible label come from two different
         // string resources.
         String description = StringResources_androidKt.stringResource(R.string.ag_contact_copy_description, composer, 0);
         MaterialTheme theme = MaterialTheme.INSTANCE;
         long contentColor = ColorScheme.getOnPrimary(theme.getColorScheme(composer, 6));
         Modifier.Companion companion = Modifier.Companion;
         IconKt.Icon(icon, description, SizeKt.size(companion, Dp.dp(16.0F)), contentColor, composer, 384, 0);
         // The spacer width alone separates icon and label; remove it and the text sits flush
         // against the icon.
         SpacerKt.Spacer(SizeKt.width(companion, Dp.dp(8.0F)), composer, 6);
         // onPrimary is read from the theme again here, so both icon and label update if the
         // scheme changes.
         TextKt.Text(StringResources_androidKt.stringResource(R.string.copy_desc, composer, 0), null, ColorScheme.getOnPrimary(theme.getColorScheme(composer, 6)),
               null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   public static Unit retryButtonContent(RowScope scope, Composer composer, int changed) {
      if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2146236101, changed, -1,
                  "com.norbelia.total.activity.ComposableSingletons$AGContactActivityKt.lambda$-2146236101.<anonymous> (AGContactActivity.kt:245)");
         }
         // Same onPrimary label pattern as the other button slots, with the retry string.
         TextKt.Text(StringResources_androidKt.stringResource(R.string.retry, composer, 0), null, ColorScheme.getOnPrimary(MaterialTheme.INSTANCE.getColorScheme(composer, 6)),
               null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   public static Unit backIcon(Composer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(114623378, changed, -1,
                  "com.norbelia.total.activity.ComposableSingletons$AGContactActivityKt.lambda$114623378.<anonymous> (AGContactActivity.kt:154)");
         }
         // The null modifier leaves the arrow at the icon's default size; its description is a
         // localized back string and its tint is onSurface.
         IconKt.Icon(ArrowBackKt.getArrowBack(Icons.INSTANCE.getDefault()), StringResources_androidKt.stringResource(R.string.back, composer, 0), null,
               ColorScheme.getOnSurface(MaterialTheme.INSTANCE.getColorScheme(composer, 6)), composer, 0, 4);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   public static Unit copyButtonContent(RowScope scope, Composer composer, int changed) {
      if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-106487417, changed, -1,
                  "com.norbelia.total.activity.ComposableSingletons$AGContactActivityKt.lambda$-106487417.<anonymous> (AGContactActivity.kt:578)");
         }
         // Uses the same copy string and color as otherCopyButtonContent; editing one does not
         // change the other.
         TextKt.Text(StringResources_androidKt.stringResource(R.string.copy, composer, 0), null, ColorScheme.getOnPrimary(MaterialTheme.INSTANCE.getColorScheme(composer, 6)),
               null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   public static Unit otherCopyButtonContent(RowScope scope, Composer composer, int changed) {
      if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(836755985, changed, -1,
                  "com.norbelia.total.activity.ComposableSingletons$AGContactActivityKt.lambda$836755985.<anonymous> (AGContactActivity.kt:644)");
         }
         // Kept as its own lambda, though its output matches copyButtonContent.
         TextKt.Text(StringResources_androidKt.stringResource(R.string.copy, composer, 0), null, ColorScheme.getOnPrimary(MaterialTheme.INSTANCE.getColorScheme(composer, 6)),
               null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   /**
    * Getters return the instances made at class load, never new ones, so each caller sees a stable
    * lambda.
    */
   public final Function2 getFeedbackIconLambda() {
      return feedbackIconLambda;
   }

   public final Function2 getTitleTextLambda() {
      return titleTextLambda;
   }

   public final Function3 getRetryButtonContentLambda() {
      return retryButtonContentLambda;
   }

   public final Function3 getCopyDescriptionButtonContentLambda() {
      return copyDescriptionButtonContentLambda;
   }

   public final Function3 getSendEmailButtonContentLambda() {
      return sendEmailButtonContentLambda;
   }

   public final Function3 getOtherCopyButtonContentLambda() {
      return otherCopyButtonContentLambda;
   }

   public final Function3 getCopyButtonContentLambda() {
      return copyButtonContentLambda;
   }

   public final Function2 getBackIconLambda() {
      return backIconLambda;
   }
}
