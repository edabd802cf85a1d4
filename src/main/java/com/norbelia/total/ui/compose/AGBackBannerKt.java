/*
 * Composable banner with an optional back control, in two overloads: one takes the title as a
 * String, the other takes a string resource id, reads it with stringResource and forwards
 * everything to the String overload. The String overload fills in defaults, wraps the caller's
 * column content in a remembered lambda and hands it all to AGBackKt.AGBackString. Each entry
 * packs per-argument change flags into an int: a low force bit, then 3 bits per argument. It skips
 * its body when nothing changed. It then registers a restart lambda that calls the same overload
 * again with the force bit set and the original $default mask.
 */
package com.norbelia.total.ui.compose;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class AGBackBannerKt {

    /**
     * 带返回的banner
     */
    public static final void AGBackBanner(final String text, Modifier modifier, Function3 icon, Integer backgroundColor, Function0 onBackClick, boolean showBack, final Function3 content, Composer $composer, final int $changed, final int $default) {
        Modifier modifier2;
        Function3 icon2;
        Integer backgroundColor2;
        Function0 onBackClick3;
        boolean showBack2;
        // Opens a restart group keyed by this overload's id; both the skip and run paths below
        // must reach endRestartGroup so groups stay balanced.
        Composer $composer2 = $composer.startRestartGroup(1160027716);
        int $dirty4 = $changed;
        // Slot 0 (text): 6 masks its state bits. When the caller left them 0 (uncertain), the
        // composer compares with the last value and records 4 for changed or 2 for same.
        if (($changed & 6) == 0) {
            $dirty4 |= $composer2.changed(text) ? 4 : 2;
        }
        // A defaulted argument (its bit set in $default) is marked 0b11 in its slot, here 48 for
        // slot 1, so it counts as unchanged; its real default is substituted only if the body
        // runs.
        if (($default & 2) != 0) {
            $dirty4 |= 48;
            modifier2 = modifier;
        } else if (($changed & 48) == 0) {
            modifier2 = modifier;
            $dirty4 |= $composer2.changed(modifier2) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        if (($default & 4) != 0) {
            $dirty4 |= 384;
            icon2 = icon;
        } else if (($changed & 384) == 0) {
            icon2 = icon;
            $dirty4 |= $composer2.changedInstance(icon2) ? 256 : 128;
        } else {
            icon2 = icon;
        }
        if (($default & 8) != 0) {
            $dirty4 |= 3072;
            backgroundColor2 = backgroundColor;
        } else if (($changed & 3072) == 0) {
            backgroundColor2 = backgroundColor;
            $dirty4 |= $composer2.changed(backgroundColor2) ? 2048 : 1024;
        } else {
            backgroundColor2 = backgroundColor;
        }
        if (($default & 16) != 0) {
            $dirty4 |= 24576;
            onBackClick3 = onBackClick;
        } else if (($changed & 24576) == 0) {
            onBackClick3 = onBackClick;
            $dirty4 |= $composer2.changedInstance(onBackClick3) ? 16384 : 8192;
        } else {
            onBackClick3 = onBackClick;
        }
        if (($default & 32) != 0) {
            $dirty4 |= 196608;
            showBack2 = showBack;
        } else if (($changed & 196608) == 0) {
            showBack2 = showBack;
            $dirty4 |= $composer2.changed(showBack2) ? 131072 : 65536;
        } else {
            showBack2 = showBack;
        }
        // content has no default, so only the caller's flags decide whether it is compared.
        if (($changed & 1572864) == 0) {
            $dirty4 |= $composer2.changedInstance(content) ? 1048576 : 524288;
        }
        // 599186 is the "same" value (2, 16, 128, 1024, 8192, 65536, 524288) of all seven slots,
        // and 599187 adds the force bit. Masking keeps the force bit and the lowest state bit of
        // each slot, so the result equals 599186 only when every slot reads same or static and no
        // run is forced. A changed text (4 in slot 0) drops bit 2, and the body runs.
        if (!$composer2.shouldExecute((599187 & $dirty4) != 599186, $dirty4 & 1)) {
            $composer2.skipToGroupEnd();
        } else {
            if (($default & 2) != 0) {
                modifier2 = Modifier.Companion;
            }
            if (($default & 4) != 0) {
                icon2 = ComposableSingletons$AGBackBannerKt.INSTANCE.getLambda$_1042286837$anguo();
            }
            if (($default & 8) != 0) {
                backgroundColor2 = null;
            }
            if (($default & 16) != 0) {
                // 默认的返回回调只创建一次并保存在组合中
                Object rememberedValue = $composer2.rememberedValue();
                // Keeping one instance means AGBackString sees the same onBackClick on every
                // recomposition instead of a new lambda each time.
                if (rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = (Function0) () -> AGBackBanner$lambda$2$0();
                    $composer2.updateRememberedValue(rememberedValue);
                }
                onBackClick3 = (Function0) rememberedValue;
            }
            if (($default & 32) != 0) {
                // No background color (null) and showBack false are passed through unchanged to
                // AGBackString.
                showBack2 = false;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1160027716, $dirty4, -1, "com.norbelia.total.ui.compose.AGBackBanner (AGBackBanner.kt:38)");
            }
            // The wrapper is remembered, so its instance survives recompositions; it forwards the
            // ColumnScope and composer to lambda$3, which calls the caller's content.
            ComposableLambda content2 = ComposableLambdaKt.rememberComposableLambda(-328011804, true, new Function3() {
                @Override // kotlin.jvm.functions.Function3
                public final Object invoke(Object invoke, Object invoke2, Object invoke3) {
                    return AGBackBanner$lambda$3(content, (ColumnScope) invoke, (Composer) invoke2, ((Integer) invoke3).intValue());
                }
            }, $composer2, 54);
            // Shifting right by 3 moves every slot down one position, because AGBackString takes
            // icon, backgroundColor, onBackClick and showBack one position earlier than this
            // method.
            int i = $dirty4 >> 3;
            // Flag mapping: text stays in slot 0 (14), and slot 5 gets 196608 (static) for the
            // remembered wrapper. Modifier moves from slot 1 to slot 7 by << 18 (mask 29360128).
            // The default mask 832 sets bits 6, 8 and 9, so the trailing null, null, false
            // arguments count as defaulted.
            AGBackKt.AGBackString(text, icon2, backgroundColor2, onBackClick3, showBack2, (Function3) content2, null, modifier2, null, false, $composer2, ($dirty4 & 14) | 196608 | (i & 112) | (i & 896) | (i & 7168) | (57344 & i) | (29360128 & ($dirty4 << 18)), 832);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // Copied into new locals because the originals were reassigned, and the restart lambda
            // can only capture effectively final variables.
            Modifier modifier3 = modifier2;
            Function3 icon3 = icon2;
            Integer backgroundColor3 = backgroundColor2;
            Function0 onBackClick2 = onBackClick3;
            boolean showBack3 = showBack2;
            endRestartGroup.updateScope((composer, changed) -> AGBackBanner$lambda$4(text, modifier3, icon3, backgroundColor3, onBackClick2, showBack3, content, $changed, $default, (Composer) composer, (Integer) changed));
        }
    }

    /**
     * No-op default back callback used by the resource-id overload.
     */
    private static final Unit AGBackBanner$lambda$0$0() {
        return Unit.INSTANCE;
    }

    /**
     * No-op default back callback used by the String overload.
     */
    private static final Unit AGBackBanner$lambda$2$0() {
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the String overload: $changed | 1 sets the force bit so the body runs, and
     * $default is kept, so defaulted arguments are substituted again.
     */
    public static Unit AGBackBanner$lambda$4(String text, Modifier modifier, Function3 icon, Integer backgroundColor, Function0 onBackClick, boolean showBack, Function3 content, int $changed, int $default, Composer $composer, int i) {
        AGBackBanner(text, modifier, icon, backgroundColor, onBackClick, showBack, content, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Bridge from the remembered wrapper to the caller's content.
     */
    public static Unit AGBackBanner$lambda$3(Function3 content, ColumnScope $this$AGBack, Composer $composer, int $changed) {
        int $dirty;
        // The ColumnScope receiver is compared only when the caller's slot 0 is uncertain.
        if (($changed & 6) == 0) {
            $dirty = $changed | ($composer.changed($this$AGBack) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        // 19 keeps the force bit and the low state bits of slots 0 and 1; reading exactly 18 means
        // both are same and nothing is forced, so content is not invoked.
        if (!$composer.shouldExecute(($dirty & 19) != 18, $dirty & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-328011804, $dirty, -1, "com.norbelia.total.ui.compose.AGBackBanner.<anonymous> (AGBackBanner.kt:47)");
            }
            // Only slot 0 (& 14) is passed on, so content gets the scope's change state without
            // the force bit.
            content.invoke($this$AGBack, $composer, Integer.valueOf($dirty & 14));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * 以字符串资源作为标题的带返回banner
     */
    public static final void AGBackBanner(final int text, Modifier modifier, Integer backgroundColor, Function0 onBackClick, boolean showBack, final Function3 content, Function3 icon, Composer $composer, final int $changed, final int $default) {
        Modifier modifier2;
        Integer backgroundColor2;
        Function0 onBackClick3;
        boolean showBack2;
        Function3 icon3;
        // Here slot 3 is onBackClick, slot 5 content and slot 6 icon. content has no default, so
        // bit 32 of $default is never read.
        Composer $composer2 = $composer.startRestartGroup(590257160);
        int $dirty3 = $changed;
        if (($changed & 6) == 0) {
            $dirty3 |= $composer2.changed(text) ? 4 : 2;
        }
        if (($default & 2) != 0) {
            $dirty3 |= 48;
            modifier2 = modifier;
        } else if (($changed & 48) == 0) {
            modifier2 = modifier;
            $dirty3 |= $composer2.changed(modifier2) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        if (($default & 4) != 0) {
            $dirty3 |= 384;
            backgroundColor2 = backgroundColor;
        } else if (($changed & 384) == 0) {
            backgroundColor2 = backgroundColor;
            $dirty3 |= $composer2.changed(backgroundColor2) ? 256 : 128;
        } else {
            backgroundColor2 = backgroundColor;
        }
        if (($default & 8) != 0) {
            // onBackClick is only flagged here; its working value is set later, either the passed
            // value or the remembered no-op.
            $dirty3 |= 3072;
        } else if (($changed & 3072) == 0) {
            $dirty3 |= $composer2.changedInstance(onBackClick) ? 2048 : 1024;
        }
        if (($default & 16) != 0) {
            $dirty3 |= 24576;
            showBack2 = showBack;
        } else if (($changed & 24576) == 0) {
            showBack2 = showBack;
            $dirty3 |= $composer2.changed(showBack2) ? 16384 : 8192;
        } else {
            showBack2 = showBack;
        }
        if (($changed & 196608) == 0) {
            $dirty3 |= $composer2.changedInstance(content) ? 131072 : 65536;
        }
        if (($default & 64) != 0) {
            $dirty3 |= 1572864;
        } else if (($changed & 1572864) == 0) {
            $dirty3 |= $composer2.changedInstance(icon) ? 1048576 : 524288;
        }
        // Same seven-slot test against 599186 as the String overload.
        if (!$composer2.shouldExecute((599187 & $dirty3) != 599186, $dirty3 & 1)) {
            $composer2.skipToGroupEnd();
            // When skipped, the raw arguments are captured for restart; because $default travels
            // with them, defaulted ones are replaced again when the body next runs.
            onBackClick3 = onBackClick;
            icon3 = icon;
        } else {
            if (($default & 2) != 0) {
                modifier2 = Modifier.Companion;
            }
            if (($default & 4) != 0) {
                backgroundColor2 = null;
            }
            if (($default & 8) != 0) {
                // 默认的返回回调只创建一次并保存在组合中
                Object rememberedValue = $composer2.rememberedValue();
                if (rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = (Function0) () -> AGBackBanner$lambda$0$0();
                    $composer2.updateRememberedValue(rememberedValue);
                }
                onBackClick3 = (Function0) rememberedValue;
            } else {
                onBackClick3 = onBackClick;
            }
            if (($default & 16) != 0) {
                showBack2 = false;
            }
            if (($default & 64) != 0) {
                // The default icon comes from a different singleton getter than the String
                // overload's default icon.
                icon3 = ComposableSingletons$AGBackBannerKt.INSTANCE.getLambda$_1284747103$anguo();
            } else {
                icon3 = icon;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(590257160, $dirty3, -1, "com.norbelia.total.ui.compose.AGBackBanner (AGBackBanner.kt:17)");
            }
            // The resource id is resolved using text's own change flags (& 14). The resulting
            // title then gets no flags in slot 0, so the String overload compares it itself.
            String title = StringResources_androidKt.stringResource(text, $composer2, $dirty3 & 14);
            int i = $dirty3 << 3;
            // Reorders flags to the String overload's parameter order. Modifier stays in slot 1
            // (112), and icon moves from slot 6 to slot 2 via >> 12 (896). backgroundColor,
            // onBackClick, showBack and content each move up one slot via << 3. The default mask
            // is 0 because every argument is already resolved: a defaulted modifier (48) arrives
            // as static.
            AGBackBanner(title, modifier2, icon3, backgroundColor2, onBackClick3, showBack2, content, $composer2, (($dirty3 >> 12) & 896) | ($dirty3 & 112) | (i & 7168) | (i & 57344) | (i & 458752) | (i & 3670016), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier modifier3 = modifier2;
            Integer backgroundColor3 = backgroundColor2;
            Function0 onBackClick2 = onBackClick3;
            boolean showBack3 = showBack2;
            Function3 icon4 = icon3;
            endRestartGroup.updateScope((composer, changed) -> AGBackBanner$lambda$1(text, modifier3, backgroundColor3, onBackClick2, showBack3, content, icon4, $changed, $default, (Composer) composer, (Integer) changed));
        }
    }

    /**
     * Restart entry for the resource-id overload, with the same force-bit and $default handling as
     * lambda$4.
     */
    public static Unit AGBackBanner$lambda$1(int i, Modifier modifier, Integer backgroundColor, Function0 onBackClick, boolean showBack, Function3 content, Function3 icon, int $changed, int $default, Composer $composer, int i2) {
        AGBackBanner(i, modifier, backgroundColor, onBackClick, showBack, content, icon, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }
}
