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

    public static final void AGBannerAd(Modifier modifier, int bannerId, Composer $composer, final int $changed, final int $default) {
        int bannerId2;
        Composer $composer2 = $composer.startRestartGroup(-1653176533);
        // No argument is compared; only the force bit is given as the changed signal, so a new
        // modifier or bannerId alone is not reported as a change.
        if ($composer2.shouldExecute(($changed & 1) != 0, $changed & 1)) {
            if (($default & 1) != 0) {
                modifier = Modifier.Companion;
            }
            if (($default & 2) != 0) {
                bannerId2 = 0;
            } else {
                bannerId2 = bannerId;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1653176533, $changed, -1, "com.norbelia.total.ui.compose.AGBannerAd (AGBannerAd.kt:24)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // The resolved value is written back into the parameter so the restart lambda captures
            // it rather than the raw argument.
            bannerId = bannerId2;
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier modifier2 = modifier;
            int bannerId3 = bannerId;
            endRestartGroup.updateScope((composer, changed) -> AGBannerAd$lambda$0(modifier2, bannerId3, $changed, $default, (Composer) composer, (Integer) changed));
        }
    }

    /**
     * Restart entry: reruns with the force bit set and the same $default mask.
     */
    public static Unit AGBannerAd$lambda$0(Modifier modifier, int i, int $changed, int $default, Composer $composer, int i2) {
        AGBannerAd(modifier, i, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }
}
