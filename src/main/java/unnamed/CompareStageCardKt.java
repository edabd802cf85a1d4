/*
 * Builds a comparison card from a SourceImageMeta and an optional PreviewBundle: a header with one
 * chip per demo scene plus a mode chip, a stage that draws two bitmaps split at a vertical line
 * with a marker on that line, overlay labels, a caption, a three-cell metrics row and an optional
 * hint. The caller owns splitRatio, showLoupe and every callback, so taps and drags on the stage
 * only report a ratio through onSplitChange. The line moves only after the caller passes that
 * ratio back in. The one piece of state kept here is the measured stage width, a MutableFloatState
 * holder that a size listener writes and that both pointer handlers and the marker placement read.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ImageKt;
import androidx.compose.material.icons.filled.ZoomInKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.ClipOp;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.OnRemeasuredModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.TextUnitKt;

import com.norbelia.enlarge.R;
import com.norbelia.enlarge.model.DemoSceneId;
import com.norbelia.enlarge.model.EnlargeModelsKt;
import com.norbelia.enlarge.model.PreviewBundle;
import com.norbelia.enlarge.model.SourceImageMeta;

import kotlin.Unit;
import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public abstract class CompareStageCardKt {

    /**
     * Re-entry point for the restart scope registered at the end of CompareStageCard. It forwards
     * every argument unchanged, sets the low bit of changed through updateChangedFlags and ignores $category.
     */
    public static Unit restartCompareStageCard(SourceImageMeta meta, PreviewBundle bundle, boolean showBadge, float splitRatio, boolean showLoupe, StudioColors colors, Function1<? super Float, Unit> onSplitChange, Function0<Unit> onBeforeClick, Function1<? super DemoSceneId, Unit> onSceneSelected, Function0<Unit> onAfterClick, int changed, Composer composer, int $category) {
        CompareStageCard(meta, bundle, showBadge, splitRatio, showLoupe, colors, onSplitChange, onBeforeClick, onSceneSelected, onAfterClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Emits the card's inner content as the lambda CompareStageCard passes to its container, so
     * this parameter order must match that lambda. Every container opened with startReusableNode()
     * is later closed by endNode(): column, header row, scene row, toggle row, stage box, then metrics row. Adding or
     * removing one means keeping these pairs balanced.
     */
    public static Unit CompareStageContent(StudioColors colors, Function1<? super Float, Unit> onSplitChange, boolean showLoupe, PreviewBundle bundle, SourceImageMeta meta, Function1<? super DemoSceneId, Unit> onSceneSelected, Function0<Unit> onBeforeClick, float splitRatio, Function0<Unit> onAfterClick, boolean showBadge, Composer composer, int changed) {

        // The body runs unless the low two bits of changed equal 2. In that case only
        // skipToGroupEnd() is called and nothing is emitted.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(210597410, changed, -1, "com.norbelia.enlarge.ui.components.CompareStageCard.<anonymous> (CompareStageCard.kt:83)");
            }
            Modifier.Companion modifier = Modifier.Companion;
            Modifier paddedModifier = PaddingKt.padding(modifier, Dp.dp(12.0f));
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical columnArrangement = arrangement.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(columnArrangement, alignment.getStart(), composer, 0);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, paddedModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0<ComposeUiNode> columnFactory = node.getConstructor();
            // Every container below repeats this sequence. Policy, key hash, locals and the
            // materialized modifier are gathered first, invalidApplier() runs if getApplier() is null,
            // and startReusableNode() starts the node. The node is then created from the factory when
            // getInserting() is true or reused through useNode(), and finally the updater writes
            // policy, locals, key hash and modifier in this fixed order.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnFactory);
            } else {
                composer.useNode();
            }
            Composer columnUpdater = Updater.constructor(composer);
            Updater.set(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
            Updater.set(columnUpdater, columnLocals, node.getSetResolvedCompositionLocals());
            Updater.set(columnUpdater, columnKeyHash, node.getSetCompositeKeyHash());
            Updater.set(columnUpdater, columnMaterialized, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Modifier headerModifier = SizeKt.fillMaxWidth(modifier, 0.0f, 1, null);
            MeasurePolicy headerPolicy = RowKt.rowMeasurePolicy(arrangement.getSpaceBetween(), alignment.getCenterVertically(), composer, 54);
            int headerKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
            Modifier headerMaterialized = ComposedModifierKt.materializeModifier(composer, headerModifier);
            Function0<ComposeUiNode> headerFactory = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(headerFactory);
            } else {
                composer.useNode();
            }
            Composer headerUpdater = Updater.constructor(composer);
            Updater.set(headerUpdater, headerPolicy, node.getSetMeasurePolicy());
            Updater.set(headerUpdater, headerLocals, node.getSetResolvedCompositionLocals());
            Updater.set(headerUpdater, headerKeyHash, node.getSetCompositeKeyHash());
            Updater.set(headerUpdater, headerMaterialized, node.getSetModifier());
            RowScopeInstance headerScope = RowScopeInstance.INSTANCE;
            MeasurePolicy scenePolicy = RowKt.rowMeasurePolicy(ArrangementKt.spacedBy(arrangement, Dp.dp(6.0f)), alignment.getCenterVertically(), composer, 54);
            int sceneKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap sceneLocals = composer.getCurrentCompositionLocalMap();
            Modifier sceneMaterialized = ComposedModifierKt.materializeModifier(composer, modifier);
            Function0<ComposeUiNode> sceneFactory = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(sceneFactory);
            } else {
                composer.useNode();
            }
            Composer sceneUpdater = Updater.constructor(composer);
            Updater.set(sceneUpdater, scenePolicy, node.getSetMeasurePolicy());
            Updater.set(sceneUpdater, sceneLocals, node.getSetResolvedCompositionLocals());
            Updater.set(sceneUpdater, sceneKeyHash, node.getSetCompositeKeyHash());
            Updater.set(sceneUpdater, sceneMaterialized, node.getSetModifier());
            // The scene loop sits inside its own group, opened with startReplaceGroup(-626707451) and
            // closed by endReplaceGroup() right after the loop, so the per-scene slots stay together however many entries
            // DemoSceneId has.
            composer.startReplaceGroup(-626707451);
            for (DemoSceneId demoSceneId : (EnumEntries<DemoSceneId>) DemoSceneId.getEntries()) {
                // A chip counts as selected only for demo metadata whose scene equals this entry,
                // so for a non-demo image no chip is highlighted.
                boolean selected = meta.isDemo() && meta.getDemoScene() == demoSceneId;

                // The click lambda is stored in a slot and reused. It is rebuilt only when
                // onSceneSelected or the entry's ordinal changes, or when the slot still holds the
                // Composer.Companion.getEmpty() marker.
                boolean sceneChanged = composer.changed(onSceneSelected) | composer.changed(demoSceneId.ordinal());
                Object sceneClick = composer.rememberedValue();
                if (sceneChanged || sceneClick == Composer.Companion.getEmpty()) {
                    sceneClick = (Function0) () -> notifySceneSelected(onSceneSelected, demoSceneId);

                    composer.updateRememberedValue(sceneClick);
                }
                // A selected chip gets fill colors.getSelectedBackground() and border colors.getAccent(),
                // any other chip gets colors.getSurfaceVariant() and colors.getBorder(). Its content renders SceneTitleText with the same
                // selected flag, so fill and text always agree.
                SurfaceKt.Surface(ClickableKt.clickable(modifier, false, null, null, null, (Function0) sceneClick, 15, null), RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(8.0f)), selected ? colors.getSelectedBackground() : colors.getSurfaceVariant(), 0L, 0.0f, 0.0f, BorderStrokeKt.BorderStroke(Dp.dp(1.0f), selected ? colors.getAccent() : colors.getBorder()), (Function2) ComposableLambdaKt.rememberComposableLambda(-774910392, true, (Function2) (innerComposer, innerChanged) -> SceneTitleText(demoSceneId, selected, colors, (Composer) innerComposer, (Integer) innerChanged), composer, 54), composer, 12582912, 56);
            }
            composer.endReplaceGroup();
            // Closes the scene row. The mode chip below goes into a new row that is still inside
            // the header row.
            composer.endNode();
            Arrangement.HorizontalOrVertical toggleSpacing = ArrangementKt.spacedBy(arrangement, Dp.dp(6.0f));
            Alignment.Vertical toggleAlignment = alignment.getCenterVertically();
            MeasurePolicy togglePolicy = RowKt.rowMeasurePolicy(toggleSpacing, toggleAlignment, composer, 54);
            int toggleKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap toggleLocals = composer.getCurrentCompositionLocalMap();
            Modifier toggleMaterialized = ComposedModifierKt.materializeModifier(composer, modifier);
            Function0<ComposeUiNode> toggleFactory = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(toggleFactory);
            } else {
                composer.useNode();
            }
            Composer toggleUpdater = Updater.constructor(composer);
            Updater.set(toggleUpdater, togglePolicy, node.getSetMeasurePolicy());
            Updater.set(toggleUpdater, toggleLocals, node.getSetResolvedCompositionLocals());
            Updater.set(toggleUpdater, toggleKeyHash, node.getSetCompositeKeyHash());
            Updater.set(toggleUpdater, toggleMaterialized, node.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // The mode chip calls onBeforeClick when clicked. Fill and border are both
            // colors.getAccent() while showLoupe is true, otherwise colors.getSurfaceVariant() and
            // colors.getBorder(), and CompareLabel draws the matching icon and text.
            SurfaceKt.Surface(ClickableKt.clickable(modifier, false, null, null, null, onBeforeClick, 15, null), RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(8.0f)), showLoupe ? colors.getAccent() : colors.getSurfaceVariant(), 0L, 0.0f, 0.0f, BorderStrokeKt.BorderStroke(Dp.dp(1.0f), showLoupe ? colors.getAccent() : colors.getBorder()), (Function2) ComposableLambdaKt.rememberComposableLambda(-1506668622, true, (Function2) (innerComposer, innerChanged) -> CompareLabel(showLoupe, colors, (Composer) innerComposer, (Integer) innerChanged), composer, 54), composer, 12582912, 56);
            composer.endNode();
            // The first endNode() closes the toggle row and the second closes the header row, which
            // returns emission to the outer column.
            composer.endNode();
            SpacerKt.Spacer(SizeKt.height(modifier, Dp.dp(10.0f)), composer, 6);
            // The width holder is created once, with no keys, starting at 1.0f. It survives
            // recomposition and is shared by the size listener, both pointer handlers and the
            // marker offset.
            Object widthState = composer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (widthState == composerCompanion.getEmpty()) {
                widthState = PrimitiveSnapshotStateKt.mutableFloatStateOf(1.0f);

                composer.updateRememberedValue(widthState);
            }
            MutableFloatState stageWidth = (MutableFloatState) widthState;
            Density density = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
            // The stage fills the width, gets aspectRatio 1.3333334 and is clipped to a 14 dp rounded
            // shape before colors.getAccentContainer() is applied as background.
            Modifier clippedStage = ClipKt.clip(AspectRatioKt.aspectRatio(SizeKt.fillMaxWidth(modifier, 0.0f, 1, null), 1.3333334f, false), RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(14.0f)));
            long stageColor = colors.getAccentContainer();
            Modifier stageBackground = BackgroundKt.background(clippedStage, stageColor, null, 2, null);
            // The size listener is created once with no keys because it only writes into the
            // stable width holder.
            Object sizeListener = composer.rememberedValue();
            if (sizeListener == composerCompanion.getEmpty()) {
                sizeListener = (Function1) size -> updateStageWidth(stageWidth, (androidx.compose.ui.unit.IntSize) size);

                composer.updateRememberedValue(sizeListener);
            }
            Modifier measuredStage = OnRemeasuredModifierKt.onSizeChanged(stageBackground, (Function1) sizeListener);
            Unit unit = Unit.INSTANCE;

            // The first handler is rebuilt whenever onSplitChange changes, so it never calls a
            // stale callback. Passing unit as the pointerInput key means changes to the width alone do
            // not replace it.
            boolean tapChanged = composer.changed(onSplitChange);
            Object tapHandler = composer.rememberedValue();
            if (tapChanged || tapHandler == composerCompanion.getEmpty()) {
                tapHandler = new StageDragHandler(onSplitChange, stageWidth);

                composer.updateRememberedValue(tapHandler);
            }
            Modifier tappableStage = SuspendingPointerInputFilterKt.pointerInput(measuredStage, unit, (PointerInputEventHandler) tapHandler);

            // The second handler follows the same rebuild rule and reads the same width holder.
            // Both handlers are chained on one modifier, so each receives the stage's pointer
            // input.
            boolean dragChanged = composer.changed(onSplitChange);
            Object dragHandler = composer.rememberedValue();
            if (dragChanged || dragHandler == composerCompanion.getEmpty()) {
                dragHandler = new StageZoomHandler(onSplitChange, stageWidth);

                composer.updateRememberedValue(dragHandler);
            }
            Modifier stageModifier = SuspendingPointerInputFilterKt.pointerInput(tappableStage, unit, (PointerInputEventHandler) dragHandler);
            MeasurePolicy stagePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
            int stageKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap stageLocals = composer.getCurrentCompositionLocalMap();
            Modifier stageMaterialized = ComposedModifierKt.materializeModifier(composer, stageModifier);
            Function0<ComposeUiNode> stageFactory = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(stageFactory);
            } else {
                composer.useNode();
            }
            Composer stageUpdater = Updater.constructor(composer);
            Updater.set(stageUpdater, stagePolicy, node.getSetMeasurePolicy());
            Updater.set(stageUpdater, stageLocals, node.getSetResolvedCompositionLocals());
            Updater.set(stageUpdater, stageKeyHash, node.getSetCompositeKeyHash());
            Updater.set(stageUpdater, stageMaterialized, node.getSetModifier());
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            // Loupe mode draws the loupe bitmaps and full mode draws the plain ones. With a null
            // bundle both are null, so the stage shows only its background and overlays.
            Bitmap beforeBitmap = showLoupe ? bundle != null ? bundle.getBeforeLoupeBitmap() : null : bundle != null ? bundle.getBeforeBitmap() : null;
            Bitmap afterBitmap = showLoupe ? bundle != null ? bundle.getAfterLoupeBitmap() : null : bundle != null ? bundle.getAfterBitmap() : null;
            // Drawing needs both bitmaps. If either one is missing, the canvas and the marker are
            // skipped and only an empty replace group is emitted, which keeps the group layout alike
            // on both branches.
            if (beforeBitmap != null && afterBitmap != null) {
                composer.startReplaceGroup(-756246877);
                // Each bitmap is converted with asImageBitmap once and cached. A new conversion happens
                // only when that bitmap object changes, not on every frame or ratio change.
                boolean beforeChanged = composer.changed(beforeBitmap);
                Object beforeCached = composer.rememberedValue();
                if (beforeChanged || beforeCached == composerCompanion.getEmpty()) {
                    beforeCached = AndroidImageBitmap_androidKt.asImageBitmap(beforeBitmap);

                    composer.updateRememberedValue(beforeCached);
                }
                ImageBitmap beforeImage = (ImageBitmap) beforeCached;
                boolean afterChanged = composer.changed(afterBitmap);
                Object afterCached = composer.rememberedValue();
                if (afterChanged || afterCached == composerCompanion.getEmpty()) {
                    afterCached = AndroidImageBitmap_androidKt.asImageBitmap(afterBitmap);

                    composer.updateRememberedValue(afterCached);
                }
                ImageBitmap afterImage = (ImageBitmap) afterCached;
                Modifier canvasModifier = SizeKt.fillMaxSize(modifier, 0.0f, 1, null);
                // The draw block is rebuilt when either image or splitRatio changes. Because it
                // captures splitRatio, a new ratio from the caller redraws the split.
                boolean drawChanged = (composer.changedInstance(afterImage) | composer.changed(splitRatio)) | composer.changedInstance(beforeImage);
                Object drawBlock = composer.rememberedValue();
                if (drawChanged || drawBlock == composerCompanion.getEmpty()) {

                    drawBlock = (Function1) drawScope -> drawCompareBitmaps(afterImage, splitRatio, beforeImage, (DrawScope) drawScope);

                    composer.updateRememberedValue(drawBlock);
                }
                CanvasKt.Canvas(canvasModifier, (Function1) drawBlock, composer, 6);
                float loupeSize = Dp.dp(32.0f);
                // Centre the loupe handle on the split line
                int loupeX = MathKt.roundToInt((currentStageWidth(stageWidth) * splitRatio) - (DensityKt.toPx(density, loupeSize) / 2.0f));
                Modifier loupeModifier = boxScope.align(modifier, alignment.getCenterStart());
                // The offset lambda captures loupeX and is rebuilt whenever that integer changes.
                // intToOffset puts loupeX in the upper 32 bits and 0 in the lower, so only the
                // horizontal position follows the split.
                boolean loupeChanged = composer.changed(loupeX);
                Object loupeOffset = composer.rememberedValue();
                if (loupeChanged || loupeOffset == composerCompanion.getEmpty()) {

                    loupeOffset = (Function1) offsetDensity -> intToOffset(loupeX, (Density) offsetDensity);

                    composer.updateRememberedValue(loupeOffset);
                }
                // The marker is sized to loupeSize, uses the circle shape and a 1.5 dp colors.getAccent()
                // border, and is aligned with alignment.getCenterStart() in the stage box before the offset
                // is applied.
                SurfaceKt.Surface(SizeKt.size(OffsetKt.offset(loupeModifier, (Function1) loupeOffset), loupeSize), RoundedCornerShapeKt.getCircleShape(), ColorKt.Color(4009754623L), 0L, 0.0f, Dp.dp(4.0f), BorderStrokeKt.BorderStroke(Dp.dp(1.5f), colors.getAccent()), ComposableSingletons$CompareStageCardKt.INSTANCE.getSplitMarker(), composer, 12779904, 24);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-753109212);
                composer.endReplaceGroup();
            }
            // The stage box gets four overlays, each aligned to a different spot with 10 dp of
            // padding. They are the static top-start label, the footer, the element that calls
            // onAfterClick and, only when showBadge is true, the badge.
            Modifier topStartModifier = PaddingKt.padding(boxScope.align(modifier, alignment.getTopStart()), Dp.dp(10.0f));
            RoundedCornerShape topStartShape = RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(6.0f));
            long topStartColor = ColorKt.Color(3004110634L);
            ComposableSingletons$CompareStageCardKt content = ComposableSingletons$CompareStageCardKt.INSTANCE;

            SurfaceKt.Surface(topStartModifier, topStartShape, topStartColor, 0L, 0.0f, 0.0f, null, content.getBeforeLabel(), composer, 12583296, 120);
            // The footer's background is colors.getAccent() at alpha 0.92 (Color.copy), and its content
            // is FooterCaption.
            SurfaceKt.Surface(PaddingKt.padding(boxScope.align(modifier, alignment.getTopEnd()), Dp.dp(10.0f)), RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(6.0f)), Color.copy(colors.getAccent(), 0.92f, 0.0f, 0.0f, 0.0f, 14, null), 0L, 0.0f, 0.0f, null, (Function2) ComposableLambdaKt.rememberComposableLambda(421616944, true, (Function2) (innerComposer, innerChanged) -> FooterCaption(colors, (Composer) innerComposer, (Integer) innerChanged), composer, 54), composer, 12582912, 120);
            // This overlay uses a 999 dp rounded shape and invokes onAfterClick when clicked. Its
            // border takes Color.getWhite() at alpha 0.25 (Color.copy).
            SurfaceKt.Surface(ClickableKt.clickable(PaddingKt.padding(boxScope.align(modifier, alignment.getBottomEnd()), Dp.dp(10.0f)), false, null, null, null, onAfterClick, 15, null), RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(999.0f)), ColorKt.Color(3423541034L), 0L, 0.0f, 0.0f, BorderStrokeKt.BorderStroke(Dp.dp(1.0f), Color.copy(Color.getWhite(), 0.25f, 0.0f, 0.0f, 0.0f, 14, null)), content.getFullViewPill(), composer, 14156160, 56);
            // The badge sits inside its own replace group, and the else branch emits an empty group
            // under a different key so the slot layout stays consistent when showBadge flips.
            if (showBadge) {
                composer.startReplaceGroup(-750280059);
                SurfaceKt.Surface(PaddingKt.padding(boxScope.align(modifier, alignment.getBottomStart()), Dp.dp(10.0f)), RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(999.0f)), ColorKt.Color(3423541034L), 0L, 0.0f, 0.0f, null, content.getRenderingBadge(), composer, 12583296, 120);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-749143196);
                composer.endReplaceGroup();
            }
            // Closes the stage box. The caption, metrics row and hint that follow are children of
            // the outer column again.
            composer.endNode();
            SpacerKt.Spacer(SizeKt.height(modifier, Dp.dp(8.0f)), composer, 6);
            // The caption text follows showLoupe, matching the mode chip and the bitmaps the stage
            // chose.
            TextKt.Text(StringResources_androidKt.stringResource(showLoupe ? R.string.loupeModeCaption : R.string.fullModeCaption, composer, 0), null, colors.getTextSecondary(), null, TextUnitKt.getSp(11), null, null, null, 0L, null, null, 0L, TextOverflowKt.getEllipsis(TextOverflow.Companion), false, 1, 0, null, null, composer, 24576, 24960, 241642);
            SpacerKt.Spacer(SizeKt.height(modifier, Dp.dp(10.0f)), composer, 6);
            // The metrics row fills the width, is clipped to a 12 dp shape, takes
            // colors.getSurfaceVariant() as background and is padded 10 dp by 9 dp.
            Modifier metricsModifier = PaddingKt.padding(BackgroundKt.background(ClipKt.clip(SizeKt.fillMaxWidth(modifier, 0.0f, 1, null), RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(12.0f))), colors.getSurfaceVariant(), null, 2, null), Dp.dp(10.0f), Dp.dp(9.0f));
            MeasurePolicy metricsPolicy = RowKt.rowMeasurePolicy(arrangement.getSpaceBetween(), alignment.getTop(), composer, 6);
            int metricsKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap metricsLocals = composer.getCurrentCompositionLocalMap();
            Modifier metricsMaterialized = ComposedModifierKt.materializeModifier(composer, metricsModifier);
            Function0<ComposeUiNode> metricsFactory = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(metricsFactory);
            } else {
                composer.useNode();
            }
            Composer metricsUpdater = Updater.constructor(composer);
            Updater.set(metricsUpdater, metricsPolicy, node.getSetMeasurePolicy());
            Updater.set(metricsUpdater, metricsLocals, node.getSetResolvedCompositionLocals());
            Updater.set(metricsUpdater, metricsKeyHash, node.getSetCompositeKeyHash());
            Updater.set(metricsUpdater, metricsMaterialized, node.getSetModifier());
            String resolutionLabel = StringResources_androidKt.stringResource(R.string.resolutionLabel, composer, 0);
            // With a bundle the cell shows source and target sizes, e.g. origin 1000×800 and
            // target 2000×1600 give "1000×800→2000×1600". Without a bundle it shows only
            // "1000×800".
            String dimensions = bundle != null ? meta.getOrigWidth() + "×" + meta.getOrigHeight() + "→" + bundle.getTargetWidth() + "×" + bundle.getTargetHeight() : meta.getOrigWidth() + "×" + meta.getOrigHeight();
            // The three cells get weight factors of 1.85, 0.72 and 0.63, so the resolution cell,
            // which has the longest text, gets the largest share.
            MetricCell(resolutionLabel, dimensions, colors, rowScope.weight(modifier, 1.85f, true), composer, 0, 0);
            String sizeLabel = StringResources_androidKt.stringResource(R.string.sizeLabel, composer, 0);
            // Size and duration both fall back to "--" when there is no bundle, and also when the
            // EnlargeModelsKt formatter returns null.
            String formattedBytes = bundle != null ? EnlargeModelsKt.formatBytes(bundle.getEstimatedBytes()) : null;
            MetricCell(sizeLabel, formattedBytes == null ? "--" : formattedBytes, colors, rowScope.weight(modifier, 0.72f, true), composer, 0, 0);
            String durationLabel = StringResources_androidKt.stringResource(R.string.durationLabel, composer, 0);
            String formattedDuration = bundle != null ? EnlargeModelsKt.formatDurationMs(bundle.getDurationMs()) : null;
            MetricCell(durationLabel, formattedDuration == null ? "--" : formattedDuration, colors, rowScope.weight(modifier, 0.63f, true), composer, 0, 0);
            composer.endNode();
            // The hint appears only when a bundle exists and reports getClamped(). A null bundle
            // takes the empty branch.
            if (bundle == null || !bundle.getClamped()) {
                composer.startReplaceGroup(1076013834);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1075369964);
                SpacerKt.Spacer(SizeKt.height(modifier, Dp.dp(8.0f)), composer, 6);
                SurfaceKt.Surface(null, RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(10.0f)), colors.getAccentContainer(), 0L, 0.0f, 0.0f, null, (Function2) ComposableLambdaKt.rememberComposableLambda(819473614, true, (Function2) (innerComposer, innerChanged) -> ActionHint(colors, (Composer) innerComposer, (Integer) innerChanged), composer, 54), composer, 12582912, 121);
                composer.endReplaceGroup();
            }
            // Closes the outer column opened at the top. Any container added above has to be
            // closed before this point.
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
     * Entry point for the card. It checks its non-nullable arguments, works out which inputs
     * changed, and then either emits a full-width container with CompareStageContent as content or
     * skips. At the end it registers restartCompareStageCard, so the card can run again later with
     * the same arguments.
     */
    public static final void CompareStageCard(SourceImageMeta meta, PreviewBundle bundle, boolean showBadge, float splitRatio, boolean showLoupe, StudioColors colors, Function1<? super Float, Unit> onSplitChange, Function0<Unit> onBeforeClick, Function1<? super DemoSceneId, Unit> onSceneSelected, Function0<Unit> onAfterClick, Composer composer, int changed) {
        // Calling getClass() on a null reference throws NullPointerException, so meta, colors and
        // every callback are required. bundle is the only argument allowed to be null.
        meta.getClass();

        colors.getClass();

        onSplitChange.getClass();

        onBeforeClick.getClass();

        onSceneSelected.getClass();

        onAfterClick.getClass();

        Composer cardComposer = composer.startRestartGroup(-180590051);
        int dirty = changed;
        // Each parameter owns a 3-bit group of changed. When a group is 0 the value is compared,
        // and 4 (different) or 2 (same) goes into dirty at that position. For example, bundle's
        // group is 48, so it writes 32 or 16. For meta and bundle, bits 8 and 64 choose changedInstance()
        // over changed() for the comparison.
        if ((changed & 6) == 0) {
            dirty |= ((changed & 8) == 0 ? cardComposer.changed(meta) : cardComposer.changedInstance(meta)) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            dirty |= ((changed & 64) == 0 ? cardComposer.changed(bundle) : cardComposer.changedInstance(bundle)) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= cardComposer.changed(showBadge) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= cardComposer.changed(splitRatio) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= cardComposer.changed(showLoupe) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty |= cardComposer.changed(colors) ? 131072 : 65536;
        }
        if ((1572864 & changed) == 0) {
            dirty |= cardComposer.changedInstance(onSplitChange) ? 1048576 : 524288;
        }
        if ((12582912 & changed) == 0) {
            dirty |= cardComposer.changedInstance(onBeforeClick) ? 8388608 : 4194304;
        }
        if ((100663296 & changed) == 0) {
            dirty |= cardComposer.changedInstance(onSceneSelected) ? 67108864 : 33554432;
        }
        if ((805306368 & changed) == 0) {
            dirty |= cardComposer.changedInstance(onAfterClick) ? 536870912 : 268435456;
        }
        // 306783378 is the sum of the "same" value in all ten groups: 2 + 16 + 128 + 1024 + 8192 +
        // 65536 + 524288 + 4194304 + 33554432 + 268435456. The body runs whenever dirty, masked
        // with that value plus the low bit, differs from it. Any changed parameter therefore makes
        // the card emit again.
        if (cardComposer.shouldExecute((306783379 & dirty) != 306783378, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-180590051, dirty, -1, "com.norbelia.enlarge.ui.components.CompareStageCard (CompareStageCard.kt:76)");
            }
            Modifier cardModifier = SizeKt.fillMaxWidth(Modifier.Companion, 0.0f, 1, null);
            RoundedCornerShape cardShape = RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(18.0f));
            long cardColor = colors.getSurface();
            BorderStroke cardBorder = BorderStrokeKt.BorderStroke(Dp.dp(1.0f), colors.getBorder());

            // The container is full width with an 18 dp shape, colors.getSurface() fill and a 1 dp
            // colors.getBorder() border. The key 210597410 given to rememberComposableLambda is the
            // same one traced inside CompareStageContent.
            SurfaceKt.Surface(cardModifier, cardShape, cardColor, 0L, 0.0f, 0.0f, cardBorder, (Function2) ComposableLambdaKt.rememberComposableLambda(210597410, true, (Function2) (innerComposer, innerChanged) -> CompareStageContent(colors, onSplitChange, showLoupe, bundle, meta, onSceneSelected, onBeforeClick, splitRatio, onAfterClick, showBadge, (Composer) innerComposer, (Integer) innerChanged), cardComposer, 54), cardComposer, 12582918, 56);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            cardComposer.skipToGroupEnd();
        }
        // The lambda keeps the original changed, not dirty, so every restart compares the
        // parameters afresh.
        ScopeUpdateScope restartScope = cardComposer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope((innerComposer, innerChanged) -> restartCompareStageCard(meta, bundle, showBadge, splitRatio, showLoupe, colors, onSplitChange, onBeforeClick, onSceneSelected, onAfterClick, changed, (Composer) innerComposer, (Integer) innerChanged));
        }
    }

    /**
     * Adapter that CompareStageContent stores as each chip's click handler. It passes the chip's
     * own scene to the caller's callback.
     */
    private static final Unit notifySceneSelected(Function1<? super DemoSceneId, Unit> onSceneSelected, DemoSceneId demoSceneId) {
        onSceneSelected.invoke(demoSceneId);
        return Unit.INSTANCE;
    }

    /**
     * Selected chips draw their title with colors.getAccent() and SemiBold, and the others use
     * colors.getTextTertiary() and Medium. The title comes from the scene's getTitleRes(), resolved
     * through stringResource.
     */
    private static final Unit SceneTitleText(DemoSceneId demoSceneId, boolean selected, StudioColors colors, Composer composer, int changed) {

        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-774910392, changed, -1, "com.norbelia.enlarge.ui.components.CompareStageCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CompareStageCard.kt:105)");
            }
            String title = StringResources_androidKt.stringResource(demoSceneId.getTitleRes(), composer, 0);
            long textColor = selected ? colors.getAccent() : colors.getTextTertiary();
            long fontSize = TextUnitKt.getSp(11);
            FontWeight.Companion weights = FontWeight.Companion;
            FontWeight fontWeight = selected ? weights.getSemiBold() : weights.getMedium();
            TextKt.Text(title, PaddingKt.padding(Modifier.Companion, Dp.dp(8.0f), Dp.dp(4.0f)), textColor, null, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24624, 0, 262056);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the mode chip's icon and label in a row. In loupe mode the icon is ZoomIn with
     * colors.getOnAccent() tint; otherwise it is Image with colors.getTextTertiary(). The label
     * string follows the same flag, and a 3 dp spacer separates icon and label.
     */
    private static final Unit CompareLabel(boolean showLoupe, StudioColors colors, Composer composer, int changed) {

        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1506668622, changed, -1, "com.norbelia.enlarge.ui.components.CompareStageCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CompareStageCard.kt:126)");
            }
            Modifier.Companion modifier = Modifier.Companion;
            Modifier labelModifier = PaddingKt.padding(modifier, Dp.dp(8.0f), Dp.dp(4.0f));
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
            int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, labelModifier);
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
            Icons.Filled iconSet = Icons.Filled.INSTANCE;
            ImageVector icon = showLoupe ? ZoomInKt.getZoomIn(iconSet) : ImageKt.getImage(iconSet);
            long tint = showLoupe ? colors.getOnAccent() : colors.getTextTertiary();
            IconKt.Icon(icon, null, SizeKt.size(modifier, Dp.dp(13.0f)), tint, composer, 432, 0);
            SpacerKt.Spacer(SizeKt.width(modifier, Dp.dp(3.0f)), composer, 6);
            TextKt.Text(StringResources_androidKt.stringResource(showLoupe ? R.string.loupeModeLabel : R.string.fullModeLabel, composer, 0), null, showLoupe ? colors.getOnAccent() : colors.getTextTertiary(), null, TextUnitKt.getSp(11), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 262058);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final float getStageWidth(MutableFloatState stageWidth) {
        return stageWidth.getFloatValue();
    }

    private static final void setStageWidth(MutableFloatState stageWidth, float value) {
        stageWidth.setFloatValue(value);
    }

    // Remembers the measured stage width once it is known
    private static final Unit updateStageWidth(MutableFloatState stageWidth, androidx.compose.ui.unit.IntSize size) {
        // The width is the upper 32 bits of the packed size, which is the same packing
        // drawCompareBitmaps uses for IntSize. Zero widths are skipped, so the holder keeps 1.0 or the
        // last positive width, and the handlers stay inactive until a real width arrives.
        if (((int) (IntSize.unbox(size) >> 32)) > 0) {
            setStageWidth(stageWidth, (int) (IntSize.unbox(size) >> 32));
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the after image across the whole fitted area and then the before image clipped to the
     * left of splitX, so the divider reveals one image on each side. Both images use the same
     * destination rectangle, which is computed from the after image's dimensions.
     */
    private static final Unit drawCompareBitmaps(ImageBitmap afterImage, float splitRatio, ImageBitmap beforeImage, DrawScope drawScope) {
        // The canvas size comes packed with the width's float bits in the upper 32 bits and the
        // height's in the lower 32.
        float width = Float.intBitsToFloat((int) (DrawScopeKt.getSize(drawScope) >> 32));
        float height = Float.intBitsToFloat((int) (DrawScopeKt.getSize(drawScope) & 4294967295L));
        float imageWidth = RangesKt.coerceAtLeast(afterImage.getWidth(), 1.0f);
        float imageHeight = RangesKt.coerceAtLeast(afterImage.getHeight(), 1.0f);
        // Fit the image into the canvas and centre it
        float scale = Math.min(width / imageWidth, height / imageHeight);
        // Worked example: an 800×600 canvas and a 1600×900 image give scale = min(0.5, 0.667) =
        // 0.5. The result is 800×450 placed at (0, 75), which leaves equal bands above and below.
        int scaledWidth = MathKt.roundToInt(imageWidth * scale);
        int scaledHeight = MathKt.roundToInt(imageHeight * scale);
        long dstOffset = IntOffset.constructor(((long) MathKt.roundToInt((width - scaledWidth) / 2.0f) << 32) | (MathKt.roundToInt((height - scaledHeight) / 2.0f) & 4294967295L));
        long dstSize = IntSize.constructor((scaledHeight & 4294967295L) | ((long) scaledWidth << 32));
        // The ratio is clamped into the canvas here, e.g. 1.2 on a width of 800 gives 800.
        // Out-of-range ratios from the handlers therefore pin the line to an edge.
        float splitX = RangesKt.coerceIn(width * splitRatio, 0.0f, width);
        DrawScopeKt.drawImage(drawScope, afterImage, 0L, 0L, dstOffset, dstSize, 0.0f, null, null, 0, 0, 998, null);
        int clipOp = ClipOpKt.getIntersect(ClipOp.Companion);
        DrawContext drawContext = drawScope.getDrawContext();
        // The size is saved first so that the finally block can restore it after the clipped
        // drawing.
        long previousSize = DrawContextKt.getSize(drawContext);
        drawContext.getCanvas().save();
        try {
            // The part left of the split shows the other image
            DrawTransformKt.clipRect(drawContext.getTransform(), 0.0f, 0.0f, splitX, height, clipOp);
            DrawScopeKt.drawImage(drawScope, beforeImage, 0L, 0L, dstOffset, dstSize, 0.0f, null, null, 0, 0, 998, null);
        } finally {
            // Running in finally keeps the clip from leaking into the divider line drawn next,
            // even if drawing the before image throws.
            drawContext.getCanvas().restore();
            DrawContextKt.setSize(drawContext, previousSize);
        }
        // The divider runs the full canvas height at splitX. Its colour is white at alpha 0.92
        // through Color.copy, and its width is 2.5 dp in pixels.
        DrawScopeKt.drawLine(drawScope, Color.copy(Color.getWhite(), 0.92f, 0.0f, 0.0f, 0.0f, 14, null), Offset.constructor(((long) Float.floatToRawIntBits(splitX) << 32) | (Float.floatToRawIntBits(0.0f) & 4294967295L)), Offset.constructor(((long) Float.floatToRawIntBits(splitX) << 32) | (Float.floatToRawIntBits(height) & 4294967295L)), DensityKt.toPx(drawScope, Dp.dp(2.5f)), 0, null, 0.0f, null, 0, 496, null);
        return Unit.INSTANCE;
    }

    private static final androidx.compose.ui.unit.IntOffset intToOffset(int loupeX, Density density) {
        return IntOffset.box(IntOffset.constructor((long) loupeX << 32));
    }

    /**
     * Content of the footer overlay: the stageBadgeLabel string in colors.getOnAccent(), using
     * SemiBold weight and 11 sp, padded 8 dp by 3 dp.
     */
    private static final Unit FooterCaption(StudioColors colors, Composer composer, int changed) {

        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(421616944, changed, -1, "com.norbelia.enlarge.ui.components.CompareStageCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CompareStageCard.kt:276)");
            }
            String text = StringResources_androidKt.stringResource(R.string.stageBadgeLabel, composer, 0);
            long textColor = colors.getOnAccent();
            long fontSize = TextUnitKt.getSp(11);
            FontWeight fontWeight = FontWeight.Companion.getSemiBold();
            TextKt.Text(text, PaddingKt.padding(Modifier.Companion, Dp.dp(8.0f), Dp.dp(3.0f)), textColor, null, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597488, 0, 262056);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Content of the clamped hint: the clampedHint string in colors.getTextSecondary() with Medium
     * weight, spanning the full width and padded 10 dp by 6 dp.
     */
    private static final Unit ActionHint(StudioColors colors, Composer composer, int changed) {

        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(819473614, changed, -1, "com.norbelia.enlarge.ui.components.CompareStageCard.<anonymous>.<anonymous>.<anonymous> (CompareStageCard.kt:396)");
            }
            String text = StringResources_androidKt.stringResource(R.string.clampedHint, composer, 0);
            long textColor = colors.getTextSecondary();
            long fontSize = TextUnitKt.getSp(11);
            FontWeight fontWeight = FontWeight.Companion.getMedium();
            TextKt.Text(text, PaddingKt.padding(SizeKt.fillMaxWidth(Modifier.Companion, 0.0f, 1, null), Dp.dp(10.0f), Dp.dp(6.0f)), textColor, null, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597488, 0, 262056);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws one metric as a label above a value in a column. It follows the same change-tracking
     * and restart steps as CompareStageCard, and defaults additionally marks an omitted modifier.
     */
    private static final void MetricCell(String label, String value, StudioColors colors, Modifier modifier, Composer callerComposer, int changed, int defaults) {
        Modifier cellModifier;
        int dirty;
        Composer composer = callerComposer.startRestartGroup(978790616);
        if ((changed & 6) == 0) {
            dirty = (composer.changed(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(value) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changed(colors) ? 256 : 128;
        }
        // Bit 3 (value 8) of defaults means the caller left out the modifier. Its group is then marked 3072
        // (not compared), and Modifier.Companion replaces the argument inside the body.
        int modifierDefault = defaults & 8;
        if (modifierDefault != 0) {
            dirty |= 3072;
            cellModifier = modifier;
        } else if ((changed & 3072) == 0) {
            cellModifier = modifier;
            dirty |= composer.changed(modifier) ? 2048 : 1024;
        } else {
            cellModifier = modifier;
        }
        // 1170 is 2 + 16 + 128 + 1024, i.e. "same" for all four parameters. The body is skipped
        // only when every group and the low bit match that pattern.
        if (composer.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
            if (modifierDefault != 0) {
                cellModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(978790616, dirty, -1, "com.norbelia.enlarge.ui.components.MetricCell (CompareStageCard.kt:417)");
            }
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, cellModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0<ComposeUiNode> columnFactory = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnFactory);
            } else {
                composer.useNode();
            }
            Composer columnUpdater = Updater.constructor(composer);
            Updater.set(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
            Updater.set(columnUpdater, columnLocals, node.getSetResolvedCompositionLocals());
            Updater.set(columnUpdater, columnKeyHash, node.getSetCompositeKeyHash());
            Updater.set(columnUpdater, columnMaterialized, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            long labelColor = colors.getTextSecondary();
            long labelSize = TextUnitKt.getSp(10);
            TextOverflow.Companion overflow = TextOverflow.Companion;

            TextKt.Text(label, null, labelColor, null, labelSize, null, null, null, 0L, null, null, 0L, TextOverflowKt.getEllipsis(overflow), false, 1, 0, null, null, composer, dirty & 14 | 24576, 24960, 241642);

            long valueColor = colors.getTextPrimary();
            long valueSize = TextUnitKt.getSp(11);
            FontWeight valueWeight = FontWeight.Companion.getSemiBold();
            int valueOverflow = TextOverflowKt.getEllipsis(overflow);
            // dirty >> 3 & 14 moves value's group into the first-parameter position, because
            // value is the first argument of this text call. The label call uses dirty & 14 in
            // the same way.
            TextKt.Text(value, PaddingKt.padding(Modifier.Companion, 0.0f, Dp.dp(2.0f), 0.0f, 0.0f, 13, null), valueColor, null, valueSize, null, valueWeight, null, 0L, null, null, 0L, valueOverflow, false, 1, 0, null, null, composer, dirty >> 3 & 14 | 1597488, 24960, 241576);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart lambda captures the modifier as resolved here. The original defaults is
            // passed along as well, so an omitted modifier is still treated as omitted on restart.
            Modifier finalModifier = cellModifier;

            restartScope.updateScope((innerComposer, innerChanged) -> restartMetricCell(label, value, colors, finalModifier, changed, defaults, (Composer) innerComposer, (Integer) innerChanged));
        }
    }

    /**
     * Restart entry for MetricCell. It sets the low bit of changed through updateChangedFlags, keeps defaults,
     * and ignores $category.
     */
    public static Unit restartMetricCell(String label, String value, StudioColors colors, Modifier modifier, int changed, int defaults, Composer composer, int $category) {
        MetricCell(label, value, colors, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Public accessor so that StageDragHandler and StageZoomHandler can read the width holder,
     * since getStageWidth is private to this class.
     */
    public static final float currentStageWidth(MutableFloatState stageWidth) {
        return getStageWidth(stageWidth);
    }
}
