/*
 * Composable banner-ad entry point: its body only resolves its defaults (Modifier.Companion and
 * bannerId 0) and writes trace events; it creates no layout node.
 */
package com.norbelia.total.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class AGBannerAdKt {

    public static final void AGBannerAd(Modifier modifier, int bannerId, Composer composer, final int changed, final int defaults) {
        composer = composer.startRestartGroup(-1653176533);
        // No argument is compared; only the force bit is given as the changed signal, so a new
        // modifier or bannerId alone is not reported as a change.
        if (composer.shouldExecute((changed & 1) != 0, changed & 1)) {
            if ((defaults & 1) != 0) {
                modifier = Modifier.Companion;
            }
            if ((defaults & 2) != 0) {
                bannerId = 0;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1653176533, changed, -1, "com.norbelia.total.ui.compose.AGBannerAd (AGBannerAd.kt:24)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier restartModifier = modifier;
            int restartBannerId = bannerId;
            endRestartGroup.updateScope((innerComposer, innerChanged) -> restartBannerAd(restartModifier, restartBannerId, changed, defaults, innerComposer, innerChanged));
        }
    }

    /**
     * Restart entry: reruns with the force bit set and the same defaults mask.
     */
    public static Unit restartBannerAd(Modifier modifier, int bannerId, int changed, int defaults, Composer composer, int forced) {
        AGBannerAd(modifier, bannerId, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
