/*
 * Holder of AGBackBanner's composable lambdas that capture nothing, in the form the Compose
 * compiler gives them (ComposableSingletons$<File>Kt): the default back icons of the String
 * overload (key -1042286837) and of the resource-id overload (key -1284747103). Both draw the
 * auto-mirrored ArrowBack icon, tinted with the bar's content colour.
 */
package com.norbelia.total.ui.compose;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import com.norbelia.enlarge.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import unnamed.IconKt;

public final class ComposableSingletons$AGBackBannerKt {
    public static final ComposableSingletons$AGBackBannerKt INSTANCE = new ComposableSingletons$AGBackBannerKt();

    // A ComposableLambda is a Function3<Object, Composer, Integer, Object>: kept raw, as the icon
    // parameter is a Function3<RowScope, Composer, Integer, Unit>.
    @SuppressWarnings("rawtypes")
    private static final Function3 stringTitleBackIconLambda = ComposableLambdaKt.composableLambdaInstance(-1042286837, false,
            (Function3) (lambdaScope, lambdaComposer, lambdaChanged) -> backIcon(-1042286837, (Composer) lambdaComposer,
            (Integer) lambdaChanged));

    @SuppressWarnings("rawtypes")
    private static final Function3 resourceTitleBackIconLambda = ComposableLambdaKt.composableLambdaInstance(-1284747103, false,
            (Function3) (lambdaScope, lambdaComposer, lambdaChanged) -> backIcon(-1284747103, (Composer) lambdaComposer,
            (Integer) lambdaChanged));

    private static Unit backIcon(int key, Composer composer, int changed) {
        // The RowScope receiver is not read, so only the force bit and slot 1's low bit decide.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(key, changed, -1,
                        "com.norbelia.total.ui.compose.ComposableSingletons$AGBackBannerKt.lambda$" + key + ".<anonymous> (AGBackBanner.kt)");
            }
            // Default mask 8: the tint is left out, so the icon takes LocalContentColor.
            IconKt.Icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE),
                    StringResources_androidKt.stringResource(R.string.back, composer, 0), Modifier.Companion, 0L, composer, 384, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @SuppressWarnings("rawtypes")
    public final Function3 getStringTitleBackIconLambda() {
        return stringTitleBackIconLambda;
    }

    @SuppressWarnings("rawtypes")
    public final Function3 getResourceTitleBackIconLambda() {
        return resourceTitleBackIconLambda;
    }
}
