/*
 * Composable banner with an optional back control, in two overloads: one takes the title as a
 * String, the other takes a string resource id, reads it with stringResource and forwards
 * everything to the String overload. The String overload fills in defaults, wraps the caller's
 * column content in a remembered lambda and hands it all to AGBackKt.AGBackString. Each entry
 * packs per-argument change flags into an int: a low force bit, then 3 bits per argument. It skips
 * its body when nothing changed. It then registers a restart lambda that calls the same overload
 * again with the force bit set and the original defaults mask.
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
    public static final void AGBackBanner(final String text, Modifier modifier, Function3 icon, Integer backgroundColor, Function0 onBackClick, boolean showBack, final Function3 content, Composer composer, final int changed, final int defaults) {
        Modifier actualModifier;
        Function3 actualIcon;
        Integer actualBackgroundColor;
        Function0 actualOnBackClick;
        boolean actualShowBack;
        // Opens a restart group keyed by this overload's id; both the skip and run paths below
        // must reach endRestartGroup so groups stay balanced.
        composer = composer.startRestartGroup(1160027716);
        int dirty = changed;
        // Slot 0 (text): 6 masks its state bits. When the caller left them 0 (uncertain), the
        // composer compares with the last value and records 4 for changed or 2 for same.
        if ((changed & 6) == 0) {
            dirty |= composer.changed(text) ? 4 : 2;
        }
        // A defaulted argument (its bit set in defaults) is marked 0b11 in its slot, here 48 for
        // slot 1, so it counts as unchanged; its real default is substituted only if the body
        // runs.
        if ((defaults & 2) != 0) {
            dirty |= 48;
            actualModifier = modifier;
        } else if ((changed & 48) == 0) {
            actualModifier = modifier;
            dirty |= composer.changed(actualModifier) ? 32 : 16;
        } else {
            actualModifier = modifier;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
            actualIcon = icon;
        } else if ((changed & 384) == 0) {
            actualIcon = icon;
            dirty |= composer.changedInstance(actualIcon) ? 256 : 128;
        } else {
            actualIcon = icon;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
            actualBackgroundColor = backgroundColor;
        } else if ((changed & 3072) == 0) {
            actualBackgroundColor = backgroundColor;
            dirty |= composer.changed(actualBackgroundColor) ? 2048 : 1024;
        } else {
            actualBackgroundColor = backgroundColor;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
            actualOnBackClick = onBackClick;
        } else if ((changed & 24576) == 0) {
            actualOnBackClick = onBackClick;
            dirty |= composer.changedInstance(actualOnBackClick) ? 16384 : 8192;
        } else {
            actualOnBackClick = onBackClick;
        }
        if ((defaults & 32) != 0) {
            dirty |= 196608;
            actualShowBack = showBack;
        } else if ((changed & 196608) == 0) {
            actualShowBack = showBack;
            dirty |= composer.changed(actualShowBack) ? 131072 : 65536;
        } else {
            actualShowBack = showBack;
        }
        // content has no default, so only the caller's flags decide whether it is compared.
        if ((changed & 1572864) == 0) {
            dirty |= composer.changedInstance(content) ? 1048576 : 524288;
        }
        // 599186 is the "same" value (2, 16, 128, 1024, 8192, 65536, 524288) of all seven slots,
        // and 599187 adds the force bit. Masking keeps the force bit and the lowest state bit of
        // each slot, so the result equals 599186 only when every slot reads same or static and no
        // run is forced. A changed text (4 in slot 0) drops bit 2, and the body runs.
        if (!composer.shouldExecute((599187 & dirty) != 599186, dirty & 1)) {
            composer.skipToGroupEnd();
        } else {
            if ((defaults & 2) != 0) {
                actualModifier = Modifier.Companion;
            }
            if ((defaults & 4) != 0) {
                actualIcon = ComposableSingletons$AGBackBannerKt.INSTANCE.getStringTitleBackIconLambda();
            }
            if ((defaults & 8) != 0) {
                actualBackgroundColor = null;
            }
            if ((defaults & 16) != 0) {
                // 默认的返回回调只创建一次并保存在组合中
                Object rememberedValue = composer.rememberedValue();
                // Keeping one instance means AGBackString sees the same onBackClick on every
                // recomposition instead of a new lambda each time.
                if (rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = (Function0) () -> noOpBackClickForStringTitle();
                    composer.updateRememberedValue(rememberedValue);
                }
                actualOnBackClick = (Function0) rememberedValue;
            }
            if ((defaults & 32) != 0) {
                // No background color (null) and showBack false are passed through unchanged to
                // AGBackString.
                actualShowBack = false;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1160027716, dirty, -1, "com.norbelia.total.ui.compose.AGBackBanner (AGBackBanner.kt:38)");
            }
            // The wrapper is remembered, so its instance survives recompositions; it forwards the
            // ColumnScope and composer to bannerContent, which calls the caller's content.
            ComposableLambda wrappedContent = ComposableLambdaKt.rememberComposableLambda(-328011804, true, new Function3() {
                @Override // kotlin.jvm.functions.Function3
                public final Object invoke(Object scope, Object innerComposer, Object innerChanged) {
                    return bannerContent(content, (ColumnScope) scope, (Composer) innerComposer, ((Integer) innerChanged).intValue());
                }
            }, composer, 54);
            // Shifting right by 3 moves every slot down one position, because AGBackString takes
            // icon, backgroundColor, onBackClick and showBack one position earlier than this
            // method.
            int shiftedDirty = dirty >> 3;
            // Flag mapping: text stays in slot 0 (14), and slot 5 gets 196608 (static) for the
            // remembered wrapper. Modifier moves from slot 1 to slot 7 by << 18 (mask 29360128).
            // The default mask 832 sets bits 6, 8 and 9, so the trailing null, null, false
            // arguments count as defaulted.
            AGBackKt.AGBackString(text, actualIcon, actualBackgroundColor, actualOnBackClick, actualShowBack, (Function3) wrappedContent, null, actualModifier, null, false, composer, (dirty & 14) | 196608 | (shiftedDirty & 112) | (shiftedDirty & 896) | (shiftedDirty & 7168) | (57344 & shiftedDirty) | (29360128 & (dirty << 18)), 832);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Copied into new locals because the originals were reassigned, and the restart lambda
            // can only capture effectively final variables.
            Modifier restartModifier = actualModifier;
            Function3 restartIcon = actualIcon;
            Integer restartBackgroundColor = actualBackgroundColor;
            Function0 restartOnBackClick = actualOnBackClick;
            boolean restartShowBack = actualShowBack;
            endRestartGroup.updateScope((innerComposer, innerChanged) -> restartStringTitleBanner(text, restartModifier, restartIcon, restartBackgroundColor, restartOnBackClick, restartShowBack, content, changed, defaults, innerComposer, innerChanged));
        }
    }

    /**
     * No-op default back callback used by the resource-id overload.
     */
    private static final Unit noOpBackClickForResourceTitle() {
        return Unit.INSTANCE;
    }

    /**
     * No-op default back callback used by the String overload.
     */
    private static final Unit noOpBackClickForStringTitle() {
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the String overload: changed | 1 sets the force bit so the body runs, and
     * defaults is kept, so defaulted arguments are substituted again.
     */
    public static Unit restartStringTitleBanner(String text, Modifier modifier, Function3 icon, Integer backgroundColor, Function0 onBackClick, boolean showBack, Function3 content, int changed, int defaults, Composer composer, int forced) {
        AGBackBanner(text, modifier, icon, backgroundColor, onBackClick, showBack, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Bridge from the remembered wrapper to the caller's content.
     */
    public static Unit bannerContent(Function3 content, ColumnScope scope, Composer composer, int changed) {
        int dirty;
        // The ColumnScope receiver is compared only when the caller's slot 0 is uncertain.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(scope) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // 19 keeps the force bit and the low state bits of slots 0 and 1; reading exactly 18 means
        // both are same and nothing is forced, so content is not invoked.
        if (!composer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-328011804, dirty, -1, "com.norbelia.total.ui.compose.AGBackBanner.<anonymous> (AGBackBanner.kt:47)");
            }
            // Only slot 0 (& 14) is passed on, so content gets the scope's change state without
            // the force bit.
            content.invoke(scope, composer, Integer.valueOf(dirty & 14));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * 以字符串资源作为标题的带返回banner
     */
    public static final void AGBackBanner(final int text, Modifier modifier, Integer backgroundColor, Function0 onBackClick, boolean showBack, final Function3 content, Function3 icon, Composer composer, final int changed, final int defaults) {
        Modifier actualModifier;
        Integer actualBackgroundColor;
        Function0 actualOnBackClick;
        boolean actualShowBack;
        Function3 actualIcon;
        // Here slot 3 is onBackClick, slot 5 content and slot 6 icon. content has no default, so
        // bit 32 of defaults is never read.
        composer = composer.startRestartGroup(590257160);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= composer.changed(text) ? 4 : 2;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
            actualModifier = modifier;
        } else if ((changed & 48) == 0) {
            actualModifier = modifier;
            dirty |= composer.changed(actualModifier) ? 32 : 16;
        } else {
            actualModifier = modifier;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
            actualBackgroundColor = backgroundColor;
        } else if ((changed & 384) == 0) {
            actualBackgroundColor = backgroundColor;
            dirty |= composer.changed(actualBackgroundColor) ? 256 : 128;
        } else {
            actualBackgroundColor = backgroundColor;
        }
        if ((defaults & 8) != 0) {
            // onBackClick is only flagged here; its working value is set later, either the passed
            // value or the remembered no-op.
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= composer.changedInstance(onBackClick) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
            actualShowBack = showBack;
        } else if ((changed & 24576) == 0) {
            actualShowBack = showBack;
            dirty |= composer.changed(actualShowBack) ? 16384 : 8192;
        } else {
            actualShowBack = showBack;
        }
        if ((changed & 196608) == 0) {
            dirty |= composer.changedInstance(content) ? 131072 : 65536;
        }
        if ((defaults & 64) != 0) {
            dirty |= 1572864;
        } else if ((changed & 1572864) == 0) {
            dirty |= composer.changedInstance(icon) ? 1048576 : 524288;
        }
        // Same seven-slot test against 599186 as the String overload.
        if (!composer.shouldExecute((599187 & dirty) != 599186, dirty & 1)) {
            composer.skipToGroupEnd();
            // When skipped, the raw arguments are captured for restart; because defaults travels
            // with them, defaulted ones are replaced again when the body next runs.
            actualOnBackClick = onBackClick;
            actualIcon = icon;
        } else {
            if ((defaults & 2) != 0) {
                actualModifier = Modifier.Companion;
            }
            if ((defaults & 4) != 0) {
                actualBackgroundColor = null;
            }
            if ((defaults & 8) != 0) {
                // 默认的返回回调只创建一次并保存在组合中
                Object rememberedValue = composer.rememberedValue();
                if (rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = (Function0) () -> noOpBackClickForResourceTitle();
                    composer.updateRememberedValue(rememberedValue);
                }
                actualOnBackClick = (Function0) rememberedValue;
            } else {
                actualOnBackClick = onBackClick;
            }
            if ((defaults & 16) != 0) {
                actualShowBack = false;
            }
            if ((defaults & 64) != 0) {
                // The default icon comes from a different singleton getter than the String
                // overload's default icon.
                actualIcon = ComposableSingletons$AGBackBannerKt.INSTANCE.getResourceTitleBackIconLambda();
            } else {
                actualIcon = icon;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(590257160, dirty, -1, "com.norbelia.total.ui.compose.AGBackBanner (AGBackBanner.kt:17)");
            }
            // The resource id is resolved using text's own change flags (& 14). The resulting
            // title then gets no flags in slot 0, so the String overload compares it itself.
            String title = StringResources_androidKt.stringResource(text, composer, dirty & 14);
            int shiftedDirty = dirty << 3;
            // Reorders flags to the String overload's parameter order. Modifier stays in slot 1
            // (112), and icon moves from slot 6 to slot 2 via >> 12 (896). backgroundColor,
            // onBackClick, showBack and content each move up one slot via << 3. The default mask
            // is 0 because every argument is already resolved: a defaulted modifier (48) arrives
            // as static.
            AGBackBanner(title, actualModifier, actualIcon, actualBackgroundColor, actualOnBackClick, actualShowBack, content, composer, ((dirty >> 12) & 896) | (dirty & 112) | (shiftedDirty & 7168) | (shiftedDirty & 57344) | (shiftedDirty & 458752) | (shiftedDirty & 3670016), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier restartModifier = actualModifier;
            Integer restartBackgroundColor = actualBackgroundColor;
            Function0 restartOnBackClick = actualOnBackClick;
            boolean restartShowBack = actualShowBack;
            Function3 restartIcon = actualIcon;
            endRestartGroup.updateScope((innerComposer, innerChanged) -> restartResourceTitleBanner(text, restartModifier, restartBackgroundColor, restartOnBackClick, restartShowBack, content, restartIcon, changed, defaults, innerComposer, innerChanged));
        }
    }

    /**
     * Restart entry for the resource-id overload, with the same force-bit and defaults handling as
     * restartStringTitleBanner.
     */
    public static Unit restartResourceTitleBanner(int text, Modifier modifier, Integer backgroundColor, Function0 onBackClick, boolean showBack, Function3 content, Function3 icon, int changed, int defaults, Composer composer, int forced) {
        AGBackBanner(text, modifier, backgroundColor, onBackClick, showBack, content, icon, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
