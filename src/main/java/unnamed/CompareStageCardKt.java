/*
 * Builds a comparison card from a SourceImageMeta and an optional PreviewBundle: a header with one
 * chip per demo scene plus a mode chip, a stage that draws two bitmaps split at a vertical line
 * with a marker on that line, overlay labels, a caption, a three-cell metrics row and an optional
 * hint. The caller owns splitRatio, showLoupe and every callback, so taps and drags on the stage
 * only report a ratio through onSplitChange. The line moves only after the caller passes that
 * ratio back in. The one piece of state kept here is the measured stage width, a df7 holder that a
 * size listener writes and that both pointer handlers and the marker placement read.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.norbelia.enlarge.model.DemoSceneId;
import com.norbelia.enlarge.model.EnlargeModelsKt;
import com.norbelia.enlarge.model.PreviewBundle;
import com.norbelia.enlarge.model.SourceImageMeta;

public abstract class CompareStageCardKt {

    /**
     * Re-entry point for the restart scope registered at the end of CompareStageCard. It forwards
     * every argument unchanged, sets the low bit of $changed through o09.a and ignores $category.
     */
    public static rhb restartCompareStageCard(SourceImageMeta meta, PreviewBundle bundle, boolean showBadge, float splitRatio, boolean showLoupe, zf4 colors, m45 onSplitChange, k45 onBeforeClick, m45 onSceneSelected, k45 onAfterClick, int $changed, t73 composer, int $category) {
        CompareStageCard(meta, bundle, showBadge, splitRatio, showLoupe, colors, onSplitChange, onBeforeClick, onSceneSelected, onAfterClick, composer, o09.a($changed | 1));
        return rhb.a;
    }

    /**
     * Emits the card's inner content as the lambda CompareStageCard passes to its container, so
     * this parameter order must match that lambda. Every container opened with s() is later closed
     * by S(): column, header row, scene row, toggle row, stage box, then metrics row. Adding or
     * removing one means keeping these pairs balanced.
     */
    public static rhb CompareStageContent(zf4 colors, m45 onSplitChange, boolean showLoupe, PreviewBundle bundle, SourceImageMeta meta, m45 onSceneSelected, k45 onBeforeClick, float splitRatio, k45 onAfterClick, boolean showBadge, t73 $composer, int $changed) {

        // The body runs unless the low two bits of $changed equal 2. In that case only B() is
        // called and nothing is emitted.
        if ($composer.D(($changed & 3) != 2, $changed & 1)) {
            if (w73.j()) {
                w73.m(210597410, $changed, -1, "com.norbelia.enlarge.ui.components.CompareStageCard.<anonymous> (CompareStageCard.kt:83)");
            }
            ab7.a modifier = ab7.a_4;
            ab7 paddedModifier = y38.m(modifier, p54.i(12.0f));
            sh1 arrangement = sh1.a;
            sh1.n columnArrangement = arrangement.h();
            rv0.a alignment = rv0.a_4;
            h27 columnPolicy = sk2.a(columnArrangement, alignment.k(), $composer, 0);
            int columnKeyHash = Long.hashCode(s53.b($composer, 0));
            y83 columnLocals = $composer.H();
            ab7 columnMaterialized = s73.f($composer, paddedModifier);
            f73.a node = f73.u;
            k45 columnFactory = node.k();
            // Every container below repeats this sequence. Policy, key hash, locals and the
            // materialized modifier are gathered first, s53.d() runs if v() is null, and s()
            // starts the node. The node is then created from the factory when n() is true or
            // reused through J(), and finally the updater writes policy, locals, key hash and
            // modifier in this fixed order.
            if ($composer.v() == null) {
                s53.d();
            }
            $composer.s();
            if ($composer.n()) {
                $composer.l(columnFactory);
            } else {
                $composer.J();
            }
            t73 columnUpdater = tib.b($composer);
            tib.e(columnUpdater, columnPolicy, node.m());
            tib.e(columnUpdater, columnLocals, node.o());
            tib.e(columnUpdater, columnKeyHash, node.l());
            tib.d(columnUpdater, node.j());
            tib.e(columnUpdater, columnMaterialized, node.n());
            wk2 columnScope = wk2.a;
            ab7 headerModifier = s0a.h(modifier, 0.0f, 1, null);
            h27 headerPolicy = ca9.b(arrangement.f(), alignment.i(), $composer, 54);
            int headerKeyHash = Long.hashCode(s53.b($composer, 0));
            y83 headerLocals = $composer.H();
            ab7 headerMaterialized = s73.f($composer, headerModifier);
            k45 headerFactory = node.k();
            if ($composer.v() == null) {
                s53.d();
            }
            $composer.s();
            if ($composer.n()) {
                $composer.l(headerFactory);
            } else {
                $composer.J();
            }
            t73 headerUpdater = tib.b($composer);
            tib.e(headerUpdater, headerPolicy, node.m());
            tib.e(headerUpdater, headerLocals, node.o());
            tib.e(headerUpdater, headerKeyHash, node.l());
            tib.d(headerUpdater, node.j());
            tib.e(headerUpdater, headerMaterialized, node.n());
            ga9 headerScope = ga9.a;
            h27 scenePolicy = ca9.b(arrangement.o(p54.i(6.0f)), alignment.i(), $composer, 54);
            int sceneKeyHash = Long.hashCode(s53.b($composer, 0));
            y83 sceneLocals = $composer.H();
            ab7 sceneMaterialized = s73.f($composer, modifier);
            k45 sceneFactory = node.k();
            if ($composer.v() == null) {
                s53.d();
            }
            $composer.s();
            if ($composer.n()) {
                $composer.l(sceneFactory);
            } else {
                $composer.J();
            }
            t73 sceneUpdater = tib.b($composer);
            tib.e(sceneUpdater, scenePolicy, node.m());
            tib.e(sceneUpdater, sceneLocals, node.o());
            tib.e(sceneUpdater, sceneKeyHash, node.l());
            tib.d(sceneUpdater, node.j());
            tib.e(sceneUpdater, sceneMaterialized, node.n());
            // The scene loop sits inside its own group, opened with V(-626707451) and closed by
            // K() right after the loop, so the per-scene slots stay together however many entries
            // DemoSceneId has.
            $composer.V(-626707451);
            for (DemoSceneId demoSceneId : DemoSceneId.getEntries()) {
                // A chip counts as selected only for demo metadata whose scene equals this entry,
                // so for a non-demo image no chip is highlighted.
                boolean selected = meta.isDemo() && meta.getDemoScene() == demoSceneId;
                ab7.a sceneModifier = ab7.a_4;

                // The click lambda is stored in a slot and reused. It is rebuilt only when
                // onSceneSelected or the entry's ordinal changes, or when the slot still holds the
                // t73.a_4.a() marker.
                boolean changed = $composer.U(onSceneSelected) | $composer.h(demoSceneId.ordinal());
                Object sceneClick = $composer.f();
                if (changed || sceneClick == t73.a_4.a()) {
                    sceneClick = (k45) () -> notifySceneSelected(onSceneSelected, demoSceneId);

                    $composer.L(sceneClick);
                }
                // A selected chip gets fill colors.b() and border colors.a(), any other chip gets
                // colors.e() and colors.c(). Its content renders SceneTitleText with the same
                // selected flag, so fill and text always agree.
                jja.b(if2.l(sceneModifier, false, null, null, null, (k45) sceneClick, 15, null), r99.c(p54.i(8.0f)), selected ? colors.b() : colors.e(), 0L, 0.0f, 0.0f, az1.a(p54.i(1.0f), selected ? colors.a() : colors.c()), jo2.d(-774910392, true, (a55) (innerComposer, innerChanged) -> SceneTitleText(demoSceneId, selected, colors, (t73) innerComposer, (Integer) innerChanged), $composer, 54), $composer, 12582912, 56);
            }
            $composer.K();
            // Closes the scene row. The mode chip below goes into a new row that is still inside
            // the header row.
            $composer.S();
            sh1.f toggleSpacing = arrangement.o(p54.i(6.0f));
            rv0.a align = rv0.a_4;
            rv0.c toggleAlignment = align.i();
            ab7.a toggleModifier = ab7.a_4;
            h27 togglePolicy = ca9.b(toggleSpacing, toggleAlignment, $composer, 54);
            int toggleKeyHash = Long.hashCode(s53.b($composer, 0));
            y83 toggleLocals = $composer.H();
            ab7 toggleMaterialized = s73.f($composer, toggleModifier);
            f73.a stageNode = f73.u;
            k45 toggleFactory = stageNode.k();
            if ($composer.v() == null) {
                s53.d();
            }
            $composer.s();
            if ($composer.n()) {
                $composer.l(toggleFactory);
            } else {
                $composer.J();
            }
            t73 toggleUpdater = tib.b($composer);
            tib.e(toggleUpdater, togglePolicy, stageNode.m());
            tib.e(toggleUpdater, toggleLocals, stageNode.o());
            tib.e(toggleUpdater, toggleKeyHash, stageNode.l());
            tib.d(toggleUpdater, stageNode.j());
            tib.e(toggleUpdater, toggleMaterialized, stageNode.n());
            ga9 toggleScope = ga9.a;
            // The mode chip calls onBeforeClick when clicked. Fill and border are both colors.a()
            // while showLoupe is true, otherwise colors.e() and colors.c(), and CompareLabel draws
            // the matching icon and text.
            jja.b(if2.l(toggleModifier, false, null, null, null, onBeforeClick, 15, null), r99.c(p54.i(8.0f)), showLoupe ? colors.a() : colors.e(), 0L, 0.0f, 0.0f, az1.a(p54.i(1.0f), showLoupe ? colors.a() : colors.c()), jo2.d(-1506668622, true, (a55) (innerComposer, innerChanged) -> CompareLabel(showLoupe, colors, (t73) innerComposer, (Integer) innerChanged), $composer, 54), $composer, 12582912, 56);
            $composer.S();
            // The first S() closes the toggle row and the second closes the header row, which
            // returns emission to the outer column.
            $composer.S();
            t7a.a(s0a.i(modifier, p54.i(10.0f)), $composer, 6);
            // The width holder is created once, with no keys, starting at 1.0f. It survives
            // recomposition and is shared by the size listener, both pointer handlers and the
            // marker offset.
            Object widthState = $composer.f();
            t73.a composerCompanion = t73.a_4;
            if (widthState == composerCompanion.a()) {
                widthState = ep8.a(1.0f);

                $composer.L(widthState);
            }
            df7 stageWidth = (df7) widthState;
            qz3 density = (qz3) $composer.A(ga3.Q());
            // The stage fills the width, gets aj1.b with 1.3333334 and is clipped to a 14 dp r99.c
            // shape before colors.k() is applied as background.
            ab7 clippedStage = sf2.a(aj1.b(s0a.h(modifier, 0.0f, 1, null), 1.3333334f, false, 2, null), r99.c(p54.i(14.0f)));
            long stageColor = colors.k();
            ab7 stageBackground = kp1.d(clippedStage, stageColor, null, 2, null);
            // The size listener is created once with no keys because it only writes into the
            // stable width holder.
            Object sizeListener = $composer.f();
            if (sizeListener == composerCompanion.a()) {
                sizeListener = (m45) size -> updateStageWidth(stageWidth, (dv5) size);

                $composer.L(sizeListener);
            }
            ab7 measuredStage = by7.a(stageBackground, (m45) sizeListener);
            rhb unit = rhb.a;

            // The first handler is rebuilt whenever onSplitChange changes, so it never calls a
            // stale callback. Passing unit as the xja.c key means changes to the width alone do
            // not replace it.
            boolean tapChanged = $composer.U(onSplitChange);
            Object tapHandler = $composer.f();
            if (tapChanged || tapHandler == composerCompanion.a()) {
                tapHandler = new StageDragHandler(onSplitChange, stageWidth);

                $composer.L(tapHandler);
            }
            ab7 tappableStage = xja.c(measuredStage, unit, (PointerInputEventHandler) tapHandler);

            // The second handler follows the same rebuild rule and reads the same width holder.
            // Both handlers are chained on one modifier, so each receives the stage's pointer
            // input.
            boolean dragChanged = $composer.U(onSplitChange);
            Object dragHandler = $composer.f();
            if (dragChanged || dragHandler == composerCompanion.a()) {
                dragHandler = new StageZoomHandler(onSplitChange, stageWidth);

                $composer.L(dragHandler);
            }
            ab7 stageModifier = xja.c(tappableStage, unit, (PointerInputEventHandler) dragHandler);
            h27 stagePolicy = yz1.h(align.o(), false);
            int stageKeyHash = Long.hashCode(s53.b($composer, 0));
            y83 stageLocals = $composer.H();
            ab7 stageMaterialized = s73.f($composer, stageModifier);
            k45 stageFactory = stageNode.k();
            if ($composer.v() == null) {
                s53.d();
            }
            $composer.s();
            if ($composer.n()) {
                $composer.l(stageFactory);
            } else {
                $composer.J();
            }
            t73 stageUpdater = tib.b($composer);
            tib.e(stageUpdater, stagePolicy, stageNode.m());
            tib.e(stageUpdater, stageLocals, stageNode.o());
            tib.e(stageUpdater, stageKeyHash, stageNode.l());
            tib.d(stageUpdater, stageNode.j());
            tib.e(stageUpdater, stageMaterialized, stageNode.n());
            d02 boxScope = e02.a;
            // Loupe mode draws the loupe bitmaps and full mode draws the plain ones. With a null
            // bundle both are null, so the stage shows only its background and overlays.
            Bitmap beforeBitmap = showLoupe ? bundle != null ? bundle.getBeforeLoupeBitmap() : null : bundle != null ? bundle.getBeforeBitmap() : null;
            Bitmap afterBitmap = showLoupe ? bundle != null ? bundle.getAfterLoupeBitmap() : null : bundle != null ? bundle.getAfterBitmap() : null;
            // Drawing needs both bitmaps. If either one is missing, the canvas and the marker are
            // skipped and only an empty V/K group is emitted, which keeps the group layout alike
            // on both branches.
            if (beforeBitmap != null && afterBitmap != null) {
                $composer.V(-756246877);
                // Each bitmap is converted with m41.c once and cached. A new conversion happens
                // only when that bitmap object changes, not on every frame or ratio change.
                boolean beforeChanged = $composer.U(beforeBitmap);
                Object beforeCached = $composer.f();
                if (beforeChanged || beforeCached == composerCompanion.a()) {
                    beforeCached = m41.c(beforeBitmap);

                    $composer.L(beforeCached);
                }
                kn5 beforeImage = (kn5) beforeCached;
                boolean afterChanged = $composer.U(afterBitmap);
                Object afterCached = $composer.f();
                if (afterChanged || afterCached == composerCompanion.a()) {
                    afterCached = m41.c(afterBitmap);

                    $composer.L(afterCached);
                }
                kn5 afterImage = (kn5) afterCached;
                ab7 canvasModifier = s0a.f(modifier, 0.0f, 1, null);
                // The draw block is rebuilt when either image or splitRatio changes. Because it
                // captures splitRatio, a new ratio from the caller redraws the split.
                boolean drawChanged = ($composer.k(afterImage) | $composer.g(splitRatio)) | $composer.k(beforeImage);
                Object drawBlock = $composer.f();
                if (drawChanged || drawBlock == composerCompanion.a()) {

                    drawBlock = (m45) drawScope -> drawCompareBitmaps(afterImage, splitRatio, beforeImage, (r74) drawScope);

                    $composer.L(drawBlock);
                }
                y82.b(canvasModifier, (m45) drawBlock, $composer, 6);
                float loupeSize = p54.i(32.0f);
                // Centre the loupe handle on the split line
                int loupeX = l17.d((currentStageWidth(stageWidth) * splitRatio) - (density.m1(loupeSize) / 2.0f));
                ab7 loupeModifier = boxScope.a(modifier, align.h());
                // The offset lambda captures loupeX and is rebuilt whenever that integer changes.
                // intToOffset puts loupeX in the upper 32 bits and 0 in the lower, so only the
                // horizontal position follows the split.
                boolean loupeChanged = $composer.h(loupeX);
                Object loupeOffset = $composer.f();
                if (loupeChanged || loupeOffset == composerCompanion.a()) {

                    loupeOffset = (m45) offsetDensity -> intToOffset(loupeX, (qz3) offsetDensity);

                    $composer.L(loupeOffset);
                }
                // The marker is sized to loupeSize, uses the r99.f() shape and a 1.5 dp colors.a()
                // border, and is aligned with align.h() in the stage box before the offset is
                // applied.
                jja.b(s0a.p(xv7.c(loupeModifier, (m45) loupeOffset), loupeSize), r99.f(), di2.d(4009754623L), 0L, 0.0f, p54.i(4.0f), az1.a(p54.i(1.5f), colors.a()), az2.a_4.e(), $composer, 12779904, 24);
                $composer.K();
            } else {
                $composer.V(-753109212);
                $composer.K();
            }
            // The stage box gets four overlays, each aligned to a different spot with 10 dp from
            // y38.m. They are the static top-start label, the footer, the element that calls
            // onAfterClick and, only when showBadge is true, the badge.
            ab7 topStartModifier = y38.m(boxScope.a(modifier, align.o()), p54.i(10.0f));
            q99 topStartShape = r99.c(p54.i(6.0f));
            long topStartColor = di2.d(3004110634L);
            az2 content = az2.a_4;

            jja.b(topStartModifier, topStartShape, topStartColor, 0L, 0.0f, 0.0f, null, content.g(), $composer, 12583296, 120);
            // The footer's background is colors.a() modified by wh2.p with 0.92f, and its content
            // is FooterCaption.
            jja.b(y38.m(boxScope.a(modifier, align.n()), p54.i(10.0f)), r99.c(p54.i(6.0f)), wh2.p(colors.a(), 0.92f, 0.0f, 0.0f, 0.0f, 14, null), 0L, 0.0f, 0.0f, null, jo2.d(421616944, true, (a55) (innerComposer, innerChanged) -> FooterCaption(colors, (t73) innerComposer, (Integer) innerChanged), $composer, 54), $composer, 12582912, 120);
            // This overlay uses r99.c(999 dp) and invokes onAfterClick when clicked. Its border
            // takes wh2.b.j() modified by wh2.p with 0.25f.
            jja.b(if2.l(y38.m(boxScope.a(modifier, align.c()), p54.i(10.0f)), false, null, null, null, onAfterClick, 15, null), r99.c(p54.i(999.0f)), di2.d(3423541034L), 0L, 0.0f, 0.0f, az1.a(p54.i(1.0f), wh2.p(wh2.b.j(), 0.25f, 0.0f, 0.0f, 0.0f, 14, null)), content.h(), $composer, 14156160, 56);
            // The badge sits inside its own V/K group, and the else branch emits an empty group
            // under a different key so the slot layout stays consistent when showBadge flips.
            if (showBadge) {
                $composer.V(-750280059);
                jja.b(y38.m(boxScope.a(modifier, align.d()), p54.i(10.0f)), r99.c(p54.i(999.0f)), di2.d(3423541034L), 0L, 0.0f, 0.0f, null, content.f(), $composer, 12583296, 120);
                $composer.K();
            } else {
                $composer.V(-749143196);
                $composer.K();
            }
            // Closes the stage box. The caption, metrics row and hint that follow are children of
            // the outer column again.
            $composer.S();
            t7a.a(s0a.i(modifier, p54.i(8.0f)), $composer, 6);
            // The caption text follows showLoupe, matching the mode chip and the bitmaps the stage
            // chose.
            j0b.h(tda.a(showLoupe ? AppStrings.loupeModeCaption : AppStrings.fullModeCaption, $composer, 0), null, colors.n(), null, a3b.f(11), null, null, null, 0L, null, null, 0L, o1b.a.b(), false, 1, 0, null, null, $composer, 24576, 24960, 241642);
            t7a.a(s0a.i(modifier, p54.i(10.0f)), $composer, 6);
            // The metrics row fills the width, is clipped to a 12 dp shape, takes colors.e() as
            // background and is padded 10 dp by 9 dp.
            ab7 metricsModifier = y38.n(kp1.d(sf2.a(s0a.h(modifier, 0.0f, 1, null), r99.c(p54.i(12.0f))), colors.e(), null, 2, null), p54.i(10.0f), p54.i(9.0f));
            h27 metricsPolicy = ca9.b(arrangement.f(), align.l(), $composer, 6);
            int metricsKeyHash = Long.hashCode(s53.b($composer, 0));
            y83 metricsLocals = $composer.H();
            ab7 metricsMaterialized = s73.f($composer, metricsModifier);
            k45 metricsFactory = stageNode.k();
            if ($composer.v() == null) {
                s53.d();
            }
            $composer.s();
            if ($composer.n()) {
                $composer.l(metricsFactory);
            } else {
                $composer.J();
            }
            t73 metricsUpdater = tib.b($composer);
            tib.e(metricsUpdater, metricsPolicy, stageNode.m());
            tib.e(metricsUpdater, metricsLocals, stageNode.o());
            tib.e(metricsUpdater, metricsKeyHash, stageNode.l());
            tib.d(metricsUpdater, stageNode.j());
            tib.e(metricsUpdater, metricsMaterialized, stageNode.n());
            String resolutionLabel = tda.a(AppStrings.resolutionLabel, $composer, 0);
            // With a bundle the cell shows source and target sizes, e.g. origin 1000×800 and
            // target 2000×1600 give "1000×800→2000×1600". Without a bundle it shows only
            // "1000×800".
            String dimensions = bundle != null ? meta.getOrigWidth() + "×" + meta.getOrigHeight() + "→" + bundle.getTargetWidth() + "×" + bundle.getTargetHeight() : meta.getOrigWidth() + "×" + meta.getOrigHeight();
            // The three cells get fa9.b factors of 1.85, 0.72 and 0.63, so the resolution cell,
            // which has the longest text, gets the largest share.
            MetricCell(resolutionLabel, dimensions, colors, fa9.b(toggleScope, modifier, 1.85f, false, 2, null), $composer, 0, 0);
            String sizeLabel = tda.a(AppStrings.sizeLabel, $composer, 0);
            // Size and duration both fall back to "--" when there is no bundle, and also when the
            // EnlargeModelsKt formatter returns null.
            String formattedBytes = bundle != null ? EnlargeModelsKt.formatBytes(bundle.getEstimatedBytes()) : null;
            MetricCell(sizeLabel, formattedBytes == null ? "--" : formattedBytes, colors, fa9.b(toggleScope, modifier, 0.72f, false, 2, null), $composer, 0, 0);
            String durationLabel = tda.a(AppStrings.durationLabel, $composer, 0);
            String formattedDuration = bundle != null ? EnlargeModelsKt.formatDurationMs(bundle.getDurationMs()) : null;
            MetricCell(durationLabel, formattedDuration == null ? "--" : formattedDuration, colors, fa9.b(toggleScope, modifier, 0.63f, false, 2, null), $composer, 0, 0);
            $composer.S();
            // The hint appears only when a bundle exists and reports getClamped(). A null bundle
            // takes the empty branch.
            if (bundle == null || !bundle.getClamped()) {
                $composer.V(1076013834);
                $composer.K();
            } else {
                $composer.V(1075369964);
                t7a.a(s0a.i(modifier, p54.i(8.0f)), $composer, 6);
                jja.b(null, r99.c(p54.i(10.0f)), colors.r(), 0L, 0.0f, 0.0f, null, jo2.d(819473614, true, (a55) (innerComposer, innerChanged) -> ActionHint(colors, (t73) innerComposer, (Integer) innerChanged), $composer, 54), $composer, 12582912, 121);
                $composer.K();
            }
            // Closes the outer column opened at the top. Any container added above has to be
            // closed before this point.
            $composer.S();
            if (w73.j()) {
                w73.l();
            }
        } else {
            $composer.B();
        }
        return rhb.a;
    }

    /**
     * Entry point for the card. It checks its non-nullable arguments, works out which inputs
     * changed, and then either emits a full-width container with CompareStageContent as content or
     * skips. At the end it registers restartCompareStageCard, so the card can run again later with
     * the same arguments.
     */
    public static final void CompareStageCard(SourceImageMeta meta, PreviewBundle bundle, boolean showBadge, float splitRatio, boolean showLoupe, zf4 colors, m45 onSplitChange, k45 onBeforeClick, m45 onSceneSelected, k45 onAfterClick, t73 composer, int $changed) {
        // Calling getClass() on a null reference throws NullPointerException, so meta, colors and
        // every callback are required. bundle is the only argument allowed to be null.
        meta.getClass();

        colors.getClass();

        onSplitChange.getClass();

        onBeforeClick.getClass();

        onSceneSelected.getClass();

        onAfterClick.getClass();

        t73 cardComposer = composer.q(-180590051);
        int $dirty = $changed;
        // Each parameter owns a 3-bit group of $changed. When a group is 0 the value is compared,
        // and 4 (different) or 2 (same) goes into $dirty at that position. For example, bundle's
        // group is 48, so it writes 32 or 16. For meta and bundle, bits 8 and 64 choose k() over
        // U() for the comparison.
        if (($changed & 6) == 0) {
            $dirty |= (($changed & 8) == 0 ? cardComposer.U(meta) : cardComposer.k(meta)) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= (($changed & 64) == 0 ? cardComposer.U(bundle) : cardComposer.k(bundle)) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= cardComposer.c(showBadge) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            $dirty |= cardComposer.g(splitRatio) ? 2048 : 1024;
        }
        if (($changed & 24576) == 0) {
            $dirty |= cardComposer.c(showLoupe) ? 16384 : 8192;
        }
        if ((196608 & $changed) == 0) {
            $dirty |= cardComposer.U(colors) ? 131072 : 65536;
        }
        if ((1572864 & $changed) == 0) {
            $dirty |= cardComposer.k(onSplitChange) ? 1048576 : 524288;
        }
        if ((12582912 & $changed) == 0) {
            $dirty |= cardComposer.k(onBeforeClick) ? 8388608 : 4194304;
        }
        if ((100663296 & $changed) == 0) {
            $dirty |= cardComposer.k(onSceneSelected) ? 67108864 : 33554432;
        }
        if ((805306368 & $changed) == 0) {
            $dirty |= cardComposer.k(onAfterClick) ? 536870912 : 268435456;
        }
        // 306783378 is the sum of the "same" value in all ten groups: 2 + 16 + 128 + 1024 + 8192 +
        // 65536 + 524288 + 4194304 + 33554432 + 268435456. The body runs whenever $dirty, masked
        // with that value plus the low bit, differs from it. Any changed parameter therefore makes
        // the card emit again.
        if (cardComposer.D((306783379 & $dirty) != 306783378, $dirty & 1)) {
            if (w73.j()) {
                w73.m(-180590051, $dirty, -1, "com.norbelia.enlarge.ui.components.CompareStageCard (CompareStageCard.kt:76)");
            }
            ab7 cardModifier = s0a.h(ab7.a_4, 0.0f, 1, null);
            q99 cardShape = r99.c(p54.i(18.0f));
            long cardColor = colors.d();
            az1 cardBorder = az1.a(p54.i(1.0f), colors.c());

            // The container is full width with an 18 dp shape, colors.d() fill and a 1 dp
            // colors.c() border. The key 210597410 given to jo2.d is the same one traced inside
            // CompareStageContent.
            jja.b(cardModifier, cardShape, cardColor, 0L, 0.0f, 0.0f, cardBorder, jo2.d(210597410, true, (a55) (innerComposer, innerChanged) -> CompareStageContent(colors, onSplitChange, showLoupe, bundle, meta, onSceneSelected, onBeforeClick, splitRatio, onAfterClick, showBadge, (t73) innerComposer, (Integer) innerChanged), cardComposer, 54), cardComposer, 12582918, 56);
            if (w73.j()) {
                w73.l();
            }
        } else {
            cardComposer.B();
        }
        // The lambda keeps the original $changed, not $dirty, so every restart compares the
        // parameters afresh.
        hj9 restartScope = cardComposer.y();
        if (restartScope != null) {
            restartScope.a((innerComposer, innerChanged) -> restartCompareStageCard(meta, bundle, showBadge, splitRatio, showLoupe, colors, onSplitChange, onBeforeClick, onSceneSelected, onAfterClick, $changed, (t73) innerComposer, (Integer) innerChanged));
        }
    }

    /**
     * Adapter that CompareStageContent stores as each chip's click handler. It passes the chip's
     * own scene to the caller's callback.
     */
    private static final rhb notifySceneSelected(m45 onSceneSelected, DemoSceneId demoSceneId) {
        onSceneSelected.invoke(demoSceneId);
        return rhb.a;
    }

    /**
     * Selected chips draw their title with colors.a() and weights.a(), and the others use
     * colors.p() and weights.d(). The title comes from the scene's getTitleRes(), resolved through
     * tda.a.
     */
    private static final rhb SceneTitleText(DemoSceneId demoSceneId, boolean selected, zf4 colors, t73 $composer, int $changed) {

        if ($composer.D(($changed & 3) != 2, $changed & 1)) {
            if (w73.j()) {
                w73.m(-774910392, $changed, -1, "com.norbelia.enlarge.ui.components.CompareStageCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CompareStageCard.kt:105)");
            }
            String title = tda.a(demoSceneId.getTitleRes(), $composer, 0);
            long textColor = selected ? colors.a() : colors.p();
            long fontSize = a3b.f(11);
            wy4.a weights = wy4.b;
            wy4 fontWeight = selected ? weights.a() : weights.d();
            j0b.h(title, y38.n(ab7.a_4, p54.i(8.0f), p54.i(4.0f)), textColor, null, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 24624, 0, 262056);
            if (w73.j()) {
                w73.l();
            }
        } else {
            $composer.B();
        }
        return rhb.a;
    }

    /**
     * Draws the mode chip's icon and label in a row. In loupe mode the icon is bcc.a with
     * colors.f() tint; otherwise it is kl9.a with colors.p(). The label string follows the same
     * flag, and a 3 dp spacer separates icon and label.
     */
    private static final rhb CompareLabel(boolean showLoupe, zf4 colors, t73 $composer, int $changed) {

        if ($composer.D(($changed & 3) != 2, $changed & 1)) {
            if (w73.j()) {
                w73.m(-1506668622, $changed, -1, "com.norbelia.enlarge.ui.components.CompareStageCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CompareStageCard.kt:126)");
            }
            ab7.a modifier = ab7.a_4;
            ab7 labelModifier = y38.n(modifier, p54.i(8.0f), p54.i(4.0f));
            rv0.c verticalAlignment = rv0.a_4.i();
            h27 rowPolicy = ca9.b(sh1.a.g(), verticalAlignment, $composer, 48);
            int rowKeyHash = Long.hashCode(s53.b($composer, 0));
            y83 rowLocals = $composer.H();
            ab7 rowMaterialized = s73.f($composer, labelModifier);
            f73.a node = f73.u;
            k45 rowFactory = node.k();
            if ($composer.v() == null) {
                s53.d();
            }
            $composer.s();
            if ($composer.n()) {
                $composer.l(rowFactory);
            } else {
                $composer.J();
            }
            t73 rowUpdater = tib.b($composer);
            tib.e(rowUpdater, rowPolicy, node.m());
            tib.e(rowUpdater, rowLocals, node.o());
            tib.e(rowUpdater, rowKeyHash, node.l());
            tib.d(rowUpdater, node.j());
            tib.e(rowUpdater, rowMaterialized, node.n());
            ga9 rowScope = ga9.a;
            xm5.a.a iconSet = xm5.a.a;
            no5 icon = showLoupe ? bcc.a(iconSet) : kl9.a(iconSet);
            long tint = showLoupe ? colors.f() : colors.p();
            tm5.d(icon, null, s0a.p(modifier, p54.i(13.0f)), tint, $composer, 432, 0);
            t7a.a(s0a.u(modifier, p54.i(3.0f)), $composer, 6);
            j0b.h(tda.a(showLoupe ? AppStrings.loupeModeLabel : AppStrings.fullModeLabel, $composer, 0), null, showLoupe ? colors.f() : colors.p(), null, a3b.f(11), null, wy4.b.a(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 1597440, 0, 262058);
            $composer.S();
            if (w73.j()) {
                w73.l();
            }
        } else {
            $composer.B();
        }
        return rhb.a;
    }

    private static final float getStageWidth(df7 stageWidth) {
        return stageWidth.d();
    }

    private static final void setStageWidth(df7 stageWidth, float value) {
        stageWidth.q(value);
    }

    // Remembers the measured stage width once it is known
    private static final rhb updateStageWidth(df7 stageWidth, dv5 size) {
        // The width is the upper 32 bits of the packed size, which is the same packing
        // drawCompareBitmaps uses for dv5. Zero widths are skipped, so the holder keeps 1.0 or the
        // last positive width, and the handlers stay inactive until a real width arrives.
        if (((int) (size.h() >> 32)) > 0) {
            setStageWidth(stageWidth, (int) (size.h() >> 32));
        }
        return rhb.a;
    }

    /**
     * Draws the after image across the whole fitted area and then the before image clipped to the
     * left of splitX, so the divider reveals one image on each side. Both images use the same
     * destination rectangle, which is computed from the after image's dimensions.
     */
    private static final rhb drawCompareBitmaps(kn5 afterImage, float splitRatio, kn5 beforeImage, r74 drawScope) {
        // The canvas size comes packed with the width's float bits in the upper 32 bits and the
        // height's in the lower 32.
        float width = Float.intBitsToFloat((int) (drawScope.e() >> 32));
        float height = Float.intBitsToFloat((int) (drawScope.e() & 4294967295L));
        float imageWidth = ky8.d(afterImage.c(), 1.0f);
        float imageHeight = ky8.d(afterImage.a(), 1.0f);
        // Fit the image into the canvas and centre it
        float scale = Math.min(width / imageWidth, height / imageHeight);
        // Worked example: an 800×600 canvas and a 1600×900 image give scale = min(0.5, 0.667) =
        // 0.5. The result is 800×450 placed at (0, 75), which leaves equal bands above and below.
        int scaledWidth = l17.d(imageWidth * scale);
        int scaledHeight = l17.d(imageHeight * scale);
        long dstOffset = ru5.f(((long) l17.d((width - scaledWidth) / 2.0f) << 32) | (l17.d((height - scaledHeight) / 2.0f) & 4294967295L));
        long dstSize = dv5.c((scaledHeight & 4294967295L) | ((long) scaledWidth << 32));
        // The ratio is clamped into the canvas here, e.g. 1.2 on a width of 800 gives 800.
        // Out-of-range ratios from the handlers therefore pin the line to an edge.
        float splitX = ky8.m(width * splitRatio, 0.0f, width);
        r74.U(drawScope, afterImage, 0L, 0L, dstOffset, dstSize, 0.0f, null, null, 0, 0, 998, null);
        int clipOp = tf2.a.b();
        k74 drawContext = drawScope.q1();
        // The size is saved first so that the finally block can restore it after the clipped
        // drawing.
        long previousSize = drawContext.e();
        drawContext.h().j();
        try {
            // The part left of the split shows the other image
            drawContext.b().c(0.0f, 0.0f, splitX, height, clipOp);
            r74.U(drawScope, beforeImage, 0L, 0L, dstOffset, dstSize, 0.0f, null, null, 0, 0, 998, null);
        } finally {
            // Running in finally keeps the clip from leaking into the divider line drawn next,
            // even if drawing the before image throws.
            drawContext.h().s();
            drawContext.f(previousSize);
        }
        // The divider runs the full canvas height at splitX. Its colour is wh2.b.j() at 0.92
        // through wh2.p, and its width is m1 of 2.5 dp.
        r74.W1(drawScope, wh2.p(wh2.b.j(), 0.92f, 0.0f, 0.0f, 0.0f, 14, null), rv7.e(((long) Float.floatToRawIntBits(splitX) << 32) | (Float.floatToRawIntBits(0.0f) & 4294967295L)), rv7.e(((long) Float.floatToRawIntBits(splitX) << 32) | (Float.floatToRawIntBits(height) & 4294967295L)), drawScope.m1(p54.i(2.5f)), 0, null, 0.0f, null, 0, 496, null);
        return rhb.a;
    }

    private static final ru5 intToOffset(int loupeX, qz3 density) {
        return ru5.c(ru5.f((long) loupeX << 32));
    }

    /**
     * Content of the footer overlay: the stageBadgeLabel string in colors.f(), using wy4.b.a()
     * weight and a3b.f(11), padded 8 dp by 3 dp.
     */
    private static final rhb FooterCaption(zf4 colors, t73 $composer, int $changed) {

        if ($composer.D(($changed & 3) != 2, $changed & 1)) {
            if (w73.j()) {
                w73.m(421616944, $changed, -1, "com.norbelia.enlarge.ui.components.CompareStageCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CompareStageCard.kt:276)");
            }
            String text = tda.a(AppStrings.stageBadgeLabel, $composer, 0);
            long textColor = colors.f();
            long fontSize = a3b.f(11);
            wy4 fontWeight = wy4.b.a();
            j0b.h(text, y38.n(ab7.a_4, p54.i(8.0f), p54.i(3.0f)), textColor, null, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 1597488, 0, 262056);

            if (w73.j()) {
                w73.l();
            }
        } else {
            $composer.B();
        }
        return rhb.a;
    }

    /**
     * Content of the clamped hint: the clampedHint string in colors.q() with wy4.b.d() weight,
     * spanning the full width and padded 10 dp by 6 dp.
     */
    private static final rhb ActionHint(zf4 colors, t73 $composer, int $changed) {

        if ($composer.D(($changed & 3) != 2, $changed & 1)) {
            if (w73.j()) {
                w73.m(819473614, $changed, -1, "com.norbelia.enlarge.ui.components.CompareStageCard.<anonymous>.<anonymous>.<anonymous> (CompareStageCard.kt:396)");
            }
            String text = tda.a(AppStrings.clampedHint, $composer, 0);
            long textColor = colors.q();
            long fontSize = a3b.f(11);
            wy4 fontWeight = wy4.b.d();
            j0b.h(text, y38.n(s0a.h(ab7.a_4, 0.0f, 1, null), p54.i(10.0f), p54.i(6.0f)), textColor, null, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 1597488, 0, 262056);

            if (w73.j()) {
                w73.l();
            }
        } else {
            $composer.B();
        }
        return rhb.a;
    }

    /**
     * Draws one metric as a label above a value in a column. It follows the same change-tracking
     * and restart steps as CompareStageCard, and $default additionally marks an omitted modifier.
     */
    private static final void MetricCell(String label, String value, zf4 colors, ab7 modifier, t73 $composer, int $changed, int $default) {
        ab7 cellModifier;
        int $dirty;
        t73 composer = $composer.q(978790616);
        if (($changed & 6) == 0) {
            $dirty = (composer.U(label) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= composer.U(value) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= composer.U(colors) ? 256 : 128;
        }
        // Bit 8 of $default means the caller left out the modifier. Its group is then marked 3072
        // (not compared), and ab7.a_4 replaces the argument inside the body.
        int modifierDefault = $default & 8;
        if (modifierDefault != 0) {
            $dirty |= 3072;
            cellModifier = modifier;
        } else if (($changed & 3072) == 0) {
            cellModifier = modifier;
            $dirty |= composer.U(modifier) ? 2048 : 1024;
        } else {
            cellModifier = modifier;
        }
        // 1170 is 2 + 16 + 128 + 1024, i.e. "same" for all four parameters. The body is skipped
        // only when every group and the low bit match that pattern.
        if (composer.D(($dirty & 1171) != 1170, $dirty & 1)) {
            if (modifierDefault != 0) {
                cellModifier = ab7.a_4;
            }
            if (w73.j()) {
                w73.m(978790616, $dirty, -1, "com.norbelia.enlarge.ui.components.MetricCell (CompareStageCard.kt:417)");
            }
            h27 columnPolicy = sk2.a(sh1.a.h(), rv0.a_4.k(), composer, 0);
            int columnKeyHash = Long.hashCode(s53.b(composer, 0));
            y83 columnLocals = composer.H();
            ab7 columnMaterialized = s73.f(composer, cellModifier);
            f73.a node = f73.u;
            k45 columnFactory = node.k();
            if (composer.v() == null) {
                s53.d();
            }
            composer.s();
            if (composer.n()) {
                composer.l(columnFactory);
            } else {
                composer.J();
            }
            t73 columnUpdater = tib.b(composer);
            tib.e(columnUpdater, columnPolicy, node.m());
            tib.e(columnUpdater, columnLocals, node.o());
            tib.e(columnUpdater, columnKeyHash, node.l());
            tib.d(columnUpdater, node.j());
            tib.e(columnUpdater, columnMaterialized, node.n());
            wk2 columnScope = wk2.a;
            long labelColor = colors.n();
            long labelSize = a3b.f(10);
            o1b.a overflow = o1b.a;

            j0b.h(label, null, labelColor, null, labelSize, null, null, null, 0L, null, null, 0L, overflow.b(), false, 1, 0, null, null, composer, $dirty & 14 | 24576, 24960, 241642);

            long valueColor = colors.o();
            long valueSize = a3b.f(11);
            wy4 valueWeight = wy4.b.a();
            int valueOverflow = overflow.b();
            // $dirty >> 3 & 14 moves value's group into the first-parameter position, because
            // value is the first argument of this text call. The label call uses $dirty & 14 in
            // the same way.
            j0b.h(value, y38.q(ab7.a_4, 0.0f, p54.i(2.0f), 0.0f, 0.0f, 13, null), valueColor, null, valueSize, null, valueWeight, null, 0L, null, null, 0L, valueOverflow, false, 1, 0, null, null, composer, $dirty >> 3 & 14 | 1597488, 24960, 241576);
            composer.S();
            if (w73.j()) {
                w73.l();
            }
        } else {
            composer.B();
        }
        hj9 restartScope = composer.y();
        if (restartScope != null) {
            // The restart lambda captures the modifier as resolved here. The original $default is
            // passed along as well, so an omitted modifier is still treated as omitted on restart.
            ab7 finalModifier = cellModifier;

            restartScope.a((innerComposer, innerChanged) -> restartMetricCell(label, value, colors, finalModifier, $changed, $default, (t73) innerComposer, (Integer) innerChanged));
        }
    }

    /**
     * Restart entry for MetricCell. It sets the low bit of $changed through o09.a, keeps $default,
     * and ignores $category.
     */
    public static rhb restartMetricCell(String label, String value, zf4 colors, ab7 modifier, int $changed, int $default, t73 $composer, int $category) {
        MetricCell(label, value, colors, modifier, $composer, o09.a($changed | 1), $default);
        return rhb.a;
    }

    /**
     * Public accessor so that StageDragHandler and StageZoomHandler can read the width holder,
     * since getStageWidth is private to this class.
     */
    public static final float currentStageWidth(df7 stageWidth) {
        return getStageWidth(stageWidth);
    }
}
