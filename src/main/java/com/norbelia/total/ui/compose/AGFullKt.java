/*
 * Full-screen composable layout without a toolbar. AGFull only resolves its modifier and passes
 * through to AGFullString, which wraps everything in AGThemeCompose through a remembered
 * composable lambda. That lambda, AGFullStringContent, builds one column node by hand. The column
 * fills the screen, paints a color from MaterialTheme's color scheme, pads for window insets, and
 * stacks the caller's content from the top along the start edge. Each entry skips when its content
 * lambda and modifier report unchanged, and registers a restart lambda that forces a rerun.
 */
package com.norbelia.total.ui.compose;

import android.content.Context;

import com.norbelia.total.ui.compose.components.AGThemeComponentsKt;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import unnamed.BackgroundKt;
import unnamed.ColorScheme;
import unnamed.SizeKt;
import unnamed.Updater;

public final class AGFullKt {

    /**
     * 不带toolbar的全屏布局
     */
    public static final void AGFull(Function3 text, Modifier modifier, Composer composer, int changed, int defaults) {
        composer = composer.startRestartGroup(2016318728);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= composer.changedInstance(text) ? 4 : 2;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        // 19 keeps the force bit and the low state bits of slot 0 (text) and slot 1 (modifier); 18
        // means both are same and nothing is forced, so the call is skipped.
        if (composer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            if ((defaults & 2) != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2016318728, dirty, -1, "com.norbelia.total.ui.compose.AGFull (AGFull.kt:37)");
            }
            // 126 passes the state bits of slots 0 and 1 through untouched, because AGFullString
            // takes the same two arguments in the same order. The default mask is 0 because
            // modifier is already resolved.
            AGFullString(text, modifier, composer, dirty & 126, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Copied to a new local because modifier was reassigned, and the lambda can only
            // capture effectively final variables.
            Modifier restartModifier = modifier;
            endRestartGroup.updateScope((innerComposer, innerChanged) -> restartFull(text, restartModifier, changed, defaults, innerComposer, innerChanged));
        }
    }

    public static final void AGFullString(Function3 content, Modifier modifier, Composer composer, int changed, int defaults) {
        composer = composer.startRestartGroup(-2126268553);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= composer.changedInstance(content) ? 4 : 2;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        if (composer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            if ((defaults & 2) != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2126268553, dirty, -1, "com.norbelia.total.ui.compose.AGFullString (AGFull.kt:48)");
            }
            // For the same reason, the anonymous Function2 needs an effectively final reference to
            // the resolved modifier.
            final Modifier contentModifier = modifier;
            // The default mask 7 makes the leading null, false, false arguments count as
            // defaulted, and 3072 marks the remembered wrapper in slot 3 as static.
            AGThemeComponentsKt.AGThemeCompose(null, false, false, (Function2) ComposableLambdaKt.rememberComposableLambda(678721974, true, new Function2() {
                @Override // kotlin.jvm.functions.Function2
                public final Object invoke(Object innerComposer, Object innerChanged) {
                    return AGFullStringContent(contentModifier, content, (Composer) innerComposer, ((Integer) innerChanged).intValue());
                }
            }, composer, 54), composer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier restartModifier = modifier;
            endRestartGroup.updateScope((innerComposer, innerChanged) -> restartFullString(content, restartModifier, changed, defaults, innerComposer, innerChanged));
        }
    }

    public static Unit restartFullString(Function3 content, Modifier modifier, int changed, int defaults, Composer composer, int forced) {
        AGFullString(content, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static Unit restartFull(Function3 text, Modifier modifier, int changed, int defaults, Composer composer, int forced) {
        AGFull(text, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static Unit AGFullStringContent(Modifier modifier, Function3 content, Composer composer, int changed) {
        // Only the force bit and the lowest state bit of slot 0 are checked; reading 2 means
        // unchanged and not forced.
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(678721974, changed, -1, "com.norbelia.total.ui.compose.AGFullString.<anonymous> (AGFull.kt:50)");
            }
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // 铺满、主题背景色并为窗口插入留出内边距
            Modifier columnModifier = WindowInsetsPaddingKt.windowInsetsPadding(BackgroundKt.background(SizeKt.fillMaxSize(modifier, 0.0f, 1, null), ColorScheme.getBackground(MaterialTheme.INSTANCE.getColorScheme(composer, 6)), null, 2, null), WindowInsets_androidKt.getSafeDrawing(WindowInsets.Companion, composer, 6));
            // Column policy: children stacked from the top, aligned to the start edge.
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            // The key hash, composition locals and materialized modifier are gathered before the
            // node starts so they can be written onto it below.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositeLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, columnModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 factory = nodeCompanion.getConstructor();
            // Without an applier there is no UI tree to attach to, so invalidApplier is called
            // before any node work.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // While inserting, a new ComposeUiNode is built from the companion's constructor; on
            // recomposition the existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor(composer);
            Updater.set(nodeComposer, columnMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.set(nodeComposer, currentCompositeLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            Updater.set(nodeComposer, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            Updater.set(nodeComposer, materializedModifier, nodeCompanion.getSetModifier());
            // Content runs between startReusableNode and endNode, so whatever it emits becomes
            // children of this column; 6 marks the ColumnScopeInstance receiver as static.
            content.invoke(ColumnScopeInstance.INSTANCE, composer, 6);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
