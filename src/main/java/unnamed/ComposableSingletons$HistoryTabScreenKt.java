/*
 * Holder of the history tab's composable lambdas that capture nothing, in the form the Compose
 * compiler gives them (ComposableSingletons$<File>Kt). emptyActionContent is the content of the empty
 * state's button: a 16-square sparkle icon, a 4-wide spacer and the one-line history_empty_action
 * label. It captures no colours, so icon and text take the button's content colour (onAccent, from
 * the buttonColors the button is given).
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AutoAwesomeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.unit.TextUnitKt;
import com.norbelia.enlarge.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$HistoryTabScreenKt {
    public static final ComposableSingletons$HistoryTabScreenKt INSTANCE = new ComposableSingletons$HistoryTabScreenKt();

    // A ComposableLambda is a Function3<Object, Composer, Integer, Object>: kept raw, as the Button
    // content parameter is a Function3<RowScope, Composer, Integer, Unit>.
    @SuppressWarnings("rawtypes")
    private static final Function3 emptyActionContent = ComposableLambdaKt.composableLambdaInstance(-1283462187, false,
            (Function3) (lambdaScope, lambdaComposer, lambdaChanged) -> emptyActionButtonContent((RowScope) lambdaScope,
            (Composer) lambdaComposer, (Integer) lambdaChanged));

    private static Unit emptyActionButtonContent(RowScope rowScope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1283462187, changed, -1,
                        "com.norbelia.enlarge.ui.screens.ComposableSingletons$HistoryTabScreenKt.lambda$1 (HistoryTabScreen.kt)");
            }
            Modifier.Companion companion = Modifier.Companion;
            IconKt.Icon(AutoAwesomeKt.getAutoAwesome(Icons.Filled.INSTANCE), null,
                    SizeKt.size(companion, Dp.dp(16.0F)), 0L, composer, 432, 8);
            SpacerKt.Spacer(SizeKt.width(companion, Dp.dp(4.0F)), composer, 6);
            TextKt.Text(StringResources_androidKt.stringResource(R.string.history_empty_action, composer, 0), null, 0L, null,
                    TextUnitKt.getSp(13), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L,
                    TextOverflowKt.getEllipsis(TextOverflow.Companion), false, 1, 0, null, null, composer, 1597440,
                    24960, 241582);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @SuppressWarnings("rawtypes")
    public final Function3 getEmptyActionContent() {
        return emptyActionContent;
    }
}
