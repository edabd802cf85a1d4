/*
 * Holder of CompareStageCard's composable lambdas that capture nothing, written the way the
 * Compose compiler emits a ComposableSingletons class: each lambda is created once with
 * composableLambdaInstance and handed out through a getter.
 *   getSplitMarker: the split-line marker (a left/right arrows icon inside the 32 dp circle);
 *   getRenderingBadge: the badge shown while the preview renders (spinner plus "Rendering…");
 *   getBeforeLabel: the top-start label naming the left side of the split ("Before");
 *   getFullViewPill: the pill that calls onAfterClick (expand icon plus "Full view").
 * All four sit on dark translucent surfaces, so their content is drawn in fixed light colours.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.OpenInFullKt;
import androidx.compose.material.icons.filled.SwapHorizKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import com.norbelia.enlarge.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ComposableSingletons$CompareStageCardKt {
    public static final ComposableSingletons$CompareStageCardKt INSTANCE = new ComposableSingletons$CompareStageCardKt();

    // ComposableLambda is a Function2<Composer, Integer, Object>: the fields stay raw.
    private static final Function2 splitMarker = ComposableLambdaKt.composableLambdaInstance(1835112731, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> SplitMarker(composer, changed));

    private static final Function2 renderingBadge = ComposableLambdaKt.composableLambdaInstance(-2093580617, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> RenderingBadge(composer, changed));

    private static final Function2 beforeLabel = ComposableLambdaKt.composableLambdaInstance(-1247463914, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> BeforeLabel(composer, changed));

    private static final Function2 fullViewPill = ComposableLambdaKt.composableLambdaInstance(406128345, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> FullViewPill(composer, changed));

    // Slate 900 (0xFF0F172A), the colour the stage overlays are tinted with.
    private static final long MARKER_TINT = 4279177002L;

    public final Function2 getSplitMarker() {
        return splitMarker;
    }

    public final Function2 getRenderingBadge() {
        return renderingBadge;
    }

    public final Function2 getBeforeLabel() {
        return beforeLabel;
    }

    public final Function2 getFullViewPill() {
        return fullViewPill;
    }

    /**
     * The marker's content: a left/right arrows icon, padded 7 dp inside the 32 dp circle so that
     * it is 18 dp wide.
     */
    private static Unit SplitMarker(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1835112731, changed, -1, "unnamed.ComposableSingletons$CompareStageCardKt.lambda$1 (CompareStageCard.kt)");
            }
            IconKt.Icon(SwapHorizKt.getSwapHoriz(Icons.Filled.INSTANCE), null, PaddingKt.padding(Modifier.Companion, Dp.dp(7.0f)), ColorKt.Color(MARKER_TINT), composer, 48, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The badge's content while the preview renders: a 12 dp white spinner and the
     * stageRenderingLabel string in a row, padded 10 dp by 5 dp.
     */
    private static Unit RenderingBadge(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2093580617, changed, -1, "unnamed.ComposableSingletons$CompareStageCardKt.lambda$2 (CompareStageCard.kt)");
            }
            Modifier.Companion modifier = Modifier.Companion;
            Modifier rowModifier = PaddingKt.padding(modifier, Dp.dp(10.0f), Dp.dp(5.0f));
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer, 48);
            int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0<ComposeUiNode> rowFactory = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowFactory);
            } else {
                composer.useNode();
            }
            Composer rowUpdater = Updater.constructor(composer);
            Updater.set(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
            Updater.set(rowUpdater, rowLocals, node.getSetResolvedCompositionLocals());
            Updater.set(rowUpdater, rowKeyHash, node.getSetCompositeKeyHash());
            Updater.set(rowUpdater, rowMaterialized, node.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // Mask 56: trackColor, strokeCap and gapSize keep their defaults.
            ProgressIndicatorKt.CircularProgressIndicator(SizeKt.size(modifier, Dp.dp(12.0f)), Color.getWhite(), Dp.dp(1.5f), 0L, 0, 0.0f, composer, 6, 56);
            SpacerKt.Spacer(SizeKt.width(modifier, Dp.dp(6.0f)), composer, 6);
            TextKt.Text(StringResources_androidKt.stringResource(R.string.stageRenderingLabel, composer, 0), null, Color.getWhite(), null, TextUnitKt.getSp(11), null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 1597440, 24576, 245674);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The top-start label's content: the stageBeforeLabel string in white, SemiBold, 11 sp,
     * padded 8 dp by 3 dp like the footer caption on the other side.
     */
    private static Unit BeforeLabel(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1247463914, changed, -1, "unnamed.ComposableSingletons$CompareStageCardKt.lambda$3 (CompareStageCard.kt)");
            }
            String text = StringResources_androidKt.stringResource(R.string.stageBeforeLabel, composer, 0);
            TextKt.Text(text, PaddingKt.padding(Modifier.Companion, Dp.dp(8.0f), Dp.dp(3.0f)), Color.getWhite(), null, TextUnitKt.getSp(11), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597488, 0, 262056);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The onAfterClick pill's content: a 13 dp expand icon and the stageFullViewLabel string in
     * white, in a row padded 10 dp by 5 dp.
     */
    private static Unit FullViewPill(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(406128345, changed, -1, "unnamed.ComposableSingletons$CompareStageCardKt.lambda$4 (CompareStageCard.kt)");
            }
            Modifier.Companion modifier = Modifier.Companion;
            Modifier rowModifier = PaddingKt.padding(modifier, Dp.dp(10.0f), Dp.dp(5.0f));
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer, 48);
            int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0<ComposeUiNode> rowFactory = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowFactory);
            } else {
                composer.useNode();
            }
            Composer rowUpdater = Updater.constructor(composer);
            Updater.set(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
            Updater.set(rowUpdater, rowLocals, node.getSetResolvedCompositionLocals());
            Updater.set(rowUpdater, rowKeyHash, node.getSetCompositeKeyHash());
            Updater.set(rowUpdater, rowMaterialized, node.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            IconKt.Icon(OpenInFullKt.getOpenInFull(Icons.Filled.INSTANCE), null, SizeKt.size(modifier, Dp.dp(13.0f)), Color.getWhite(), composer, 48, 0);
            SpacerKt.Spacer(SizeKt.width(modifier, Dp.dp(4.0f)), composer, 6);
            TextKt.Text(StringResources_androidKt.stringResource(R.string.stageFullViewLabel, composer, 0), null, Color.getWhite(), null, TextUnitKt.getSp(11), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 1597440, 24576, 245674);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
