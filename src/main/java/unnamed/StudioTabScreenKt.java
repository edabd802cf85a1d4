/*
 * Builds the studio tab of an image upscaling screen with Jetpack Compose: StudioTabScreen lays
 * out a scrolling column of cards (a preview section, an optional post-export card, then scale and
 * size, mode, fine-tune and format cards) above a call-to-action bar pinned to the bottom. Every
 * value shown comes from one EnlargeUiState and one StudioColors palette, and every tap, toggle,
 * slider move or keystroke goes straight to a callback supplied by the caller, so the screen keeps
 * no state of its own beyond cached click lambdas and scroll positions. Each card is a restartable
 * composable: it compares its arguments with the previous composition, skips its body when nothing
 * changed, and registers a $restart function so the runtime can re-run that card alone with the
 * same arguments. Card bodies are drawn by content functions passed to Surface through
 * rememberComposableLambda, and the public $lambda methods only forward to the private
 * implementations so they can be handed over as function values.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AutoAwesomeKt;
import androidx.compose.material.icons.filled.CheckCircleKt;
import androidx.compose.material.icons.filled.LockKt;
import androidx.compose.material.icons.filled.LockOpenKt;
import androidx.compose.material.icons.filled.PreviewKt;
import androidx.compose.material.icons.filled.RefreshKt;
import androidx.compose.material.icons.filled.VisibilityKt;
import androidx.compose.material.icons.filled.WorkspacePremiumKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.SliderDefaults;
import androidx.compose.material3.SliderKt;
import androidx.compose.material3.SwitchDefaults;
import androidx.compose.material3.SwitchKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldDefaults;
import androidx.compose.material3.TextFieldKt;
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
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.input.KeyboardType;
import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.unit.TextUnitKt;
import com.norbelia.enlarge.R;
import com.norbelia.enlarge.model.CustomSizePreset;
import com.norbelia.enlarge.model.EnlargeModelsKt;
import com.norbelia.enlarge.model.OutputFormat;
import com.norbelia.enlarge.model.PreviewBundle;
import com.norbelia.enlarge.model.ScaleOptionId;
import com.norbelia.enlarge.model.SourceImageMeta;
import com.norbelia.enlarge.model.UpscaleHistoryRecord;
import com.norbelia.enlarge.model.UpscaleMode;
import com.norbelia.enlarge.model.UpscaleParams;
import com.norbelia.total.ui.compose.AGPrivacySafeTextFieldContainerKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Holder of static composables and helpers only; nothing here creates an instance, so all data
 * reaches each method through its parameters and the composer.
 */
public abstract class StudioTabScreenKt {

    /**
     * Restart entry for PostExportSuccessCard: the runtime calls it with a new composer when the
     * card's scope is invalidated, and it re-runs the card with the arguments captured at
     * registration. OR-ing 1 into changed sets bit 0, the force bit, so the card body runs even
     * if every argument compares equal; updateChangedFlags then adjusts the caller's flag bits for
     * reuse, and the trailing int is ignored.
     */
    public static final Unit PostExportSuccessCard$restart(final UpscaleHistoryRecord lastExport, final boolean isVip, final StudioColors colors, final Function0 onPrimaryClick, final Function0 onCardClick, int changed, Composer composer, int ignored) {
        PostExportSuccessCard(lastExport, isVip, colors, onPrimaryClick, onCardClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Forwarding wrapper so the width text field body can be passed as a composable lambda to the
     * privacy-safe container; the field itself is built in ScaleAndSizeCard$widthField.
     */
    public static Unit ScaleAndSizeCard$widthField$lambda(EnlargeUiState state, StudioColors colors, Function1 onWidthChange, String label, Composer composer, int changed) {
        return ScaleAndSizeCard$widthField(state, colors, onWidthChange, label, composer, changed);
    }

    /**
     * Body of the post-export Surface: a column whose first row holds a success icon, the title
     * and a size, format and byte summary on the left and a pill-shaped view chip on the right,
     * followed by an upsell surface for non-VIP users. It opens four nested layout nodes (outer
     * column, outer row, title row, text column), and every one must be closed by its own endNode
     * in reverse order or the composer's node stack goes out of step.
     */
    public static Unit PostExportSuccessCard$content(boolean isVip, Function0 onCardClick, StudioColors colors, Function0 onPrimaryClick, UpscaleHistoryRecord lastExport, Composer composer, int changed) {
        // Bit 0 of changed forces the body to run; otherwise the body is skipped only when changed
        // & 3 equals 2, the value the caller passes to say its inputs are unchanged, and
        // skipToGroupEnd then keeps the previous output.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Tracing work runs only while a composition trace is being recorded, so in normal
            // runs the key and label cost nothing; each traceEventStart on the executed path is
            // paired with traceEventEnd before return.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1352996534, changed, -1,
                        "com.norbelia.enlarge.ui.screens.PostExportSuccessCard.<anonymous> (StudioTabScreen.kt:198)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // The column gets 12 of padding on every side and 8 of space between its children, so
            // the summary row and the optional upsell never touch.
            Modifier padded = PaddingKt.padding(companion, Dp.dp(12.0F));
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.HorizontalOrVertical spacing = ArrangementKt.spacedBy(arrangement, Dp.dp(8.0F));
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(spacing, alignment.getStart(), composer, 6);
            // The composite key hash, the current CompositionLocal scope and the materialized
            // modifier are collected before the node is opened, because the Updater calls further
            // down write exactly these values into that node.
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, padded);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 columnFactory = uiNode.getConstructor();
            // A layout node can only be emitted when the composer has an applier, so
            // invalidApplier is called before any node work if none is attached.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // startReusableNode opens the column's node; on first composition getInserting is true
            // and a fresh layout node is built from the constructor factory, while on later passes
            // useNode keeps the existing node and only its properties are refreshed.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnFactory);
            } else {
                composer.useNode();
            }
            // The node's properties are written in a fixed sequence (measure policy, resolved
            // locals, key hash, modifier), as in compose-ui's own Layout, and the same sequence
            // is repeated for every layout node emitted in this class.
            Composer columnUpdater = Updater.constructor(composer);
            Updater.set(columnUpdater, columnPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(columnUpdater, columnLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.set(columnUpdater, columnKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(columnUpdater, columnMaterialized, uiNode.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Modifier rowModifier = SizeKt.fillMaxWidth(companion, 0.0F, 1, null);
            // The outer row spans the full width with SpaceBetween and centers children
            // vertically, pushing the title block to the start edge and the view chip to the end
            // edge.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getSpaceBetween(), alignment.getCenterVertically(), composer, 54);
            int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            Function0 rowFactory = uiNode.getConstructor();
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
            Updater.set(rowUpdater, rowPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(rowUpdater, rowLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.set(rowUpdater, rowKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(rowUpdater, rowMaterialized, uiNode.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            Alignment.Vertical centerVertically = alignment.getCenterVertically();
            // Weight 1 lets the title block take every bit of width the chip leaves over, so a
            // long summary is squeezed into the remaining space instead of pushing the chip
            // outside the card.
            Modifier titleModifier = rowScope.weight(companion, 1.0F, true);
            MeasurePolicy titleRowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, composer, 48);
            int titleRowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap titleRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier titleRowMaterialized = ComposedModifierKt.materializeModifier(composer, titleModifier);
            Function0 titleRowFactory = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(titleRowFactory);
            } else {
                composer.useNode();
            }
            Composer titleRowUpdater = Updater.constructor(composer);
            Updater.set(titleRowUpdater, titleRowPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(titleRowUpdater, titleRowLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.set(titleRowUpdater, titleRowKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(titleRowUpdater, titleRowMaterialized, uiNode.getSetModifier());
            ImageVector successIcon = CheckCircleKt.getCheckCircle(Icons.Filled.INSTANCE);
            long successColor = colors.getSuccess();
            // The success icon has no content description, so it is decorative and only the title
            // text beside it carries meaning for screen readers.
            IconKt.Icon(successIcon, null, SizeKt.size(companion, Dp.dp(18.0F)), successColor, composer, 432, 0);
            SpacerKt.Spacer(SizeKt.width(companion, Dp.dp(6.0F)), composer, 6);
            MeasurePolicy textColumnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer, 0);
            int textColumnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap textColumnLocals = composer.getCurrentCompositionLocalMap();
            Modifier textColumnMaterialized = ComposedModifierKt.materializeModifier(composer, companion);
            Function0 textColumnFactory = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(textColumnFactory);
            } else {
                composer.useNode();
            }
            Composer textColumnUpdater = Updater.constructor(composer);
            Updater.set(textColumnUpdater, textColumnPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(textColumnUpdater, textColumnLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.set(textColumnUpdater, textColumnKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(textColumnUpdater, textColumnMaterialized, uiNode.getSetModifier());
            // Title line in bold primary text; the string comes from post_export_title and is
            // resolved on every execution of this body.
            TextKt.Text(StringResources_androidKt.stringResource(R.string.post_export_title, composer, 0), null, colors.getTextPrimary(), null, TextUnitKt.getSp(13), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 1597440, 0, 262058);
            int outWidth = lastExport.getOutWidth();
            int outHeight = lastExport.getOutHeight();
            // The extension is upper-cased with Locale.ROOT so the result never depends on the
            // device locale, whose case rules can map some letters differently.
            String extension = lastExport.getFormat().getExtension().toUpperCase(Locale.ROOT);
            // Summary line built from the export record, e.g. an export of 2048 by 1536 as png
            // prints 2048×1536 · PNG · followed by whatever formatBytes returns for its output
            // byte count.
            TextKt.Text(outWidth + "\u00d7" + outHeight + " \u00b7 " + extension + " \u00b7 "
                    + EnlargeModelsKt.formatBytes(lastExport.getOutBytes()), null, colors.getTextSecondary(), null, TextUnitKt.getSp(11), null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262122);
            // Closes the text column and then the title row; the chip that follows is therefore
            // emitted as the outer row's second child.
            composer.endNode();
            composer.endNode();
            // View chip: the whole surface is clickable and calls onPrimaryClick, and the 999
            // corner radius is far larger than half of the chip's height, so both ends are drawn
            // as full semicircles.
            SurfaceKt.Surface(ClickableKt.clickable(companion, false, null, null, null, onPrimaryClick, 15, null), RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(999.0F)), colors.getSurface(), 0L, 0.0F, 0.0F,
                    BorderStrokeKt.BorderStroke(Dp.dp(1.0F), colors.getBorder()),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-2111274689, true,
                    (Function2) (nested, nestedChanged) -> PostExportSuccessCard$chip$lambda(colors, (Composer) nested, (Integer) nestedChanged), composer, 54), composer, 12582912,
                    56);
            // Closes the outer row, so the optional upsell below becomes the column's last child
            // rather than part of the row.
            composer.endNode();
            // The upsell is shown only when isVip is false. Both branches open a replace group,
            // even the empty one, with different keys, so the slot table records which branch ran
            // and a change in VIP status drops the other branch's slots instead of misreading
            // them.
            if (!isVip) {
                composer.startReplaceGroup(1511749726);
                // Full-width clickable upsell surface that calls onCardClick; unlike the chip it
                // has no border and uses a 10 corner radius.
                SurfaceKt.Surface(ClickableKt.clickable(SizeKt.fillMaxWidth(companion, 0.0F, 1, null), false, null, null, null, onCardClick, 15, null), RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(10.0F)),
                        colors.getSurface(), 0L, 0.0F, 0.0F, null,
                        (Function2) ComposableLambdaKt.rememberComposableLambda(716142326, true,
                        (Function2) (nested, nestedChanged) -> PostExportSuccessCard$upsell$lambda(colors, (Composer) nested, (Integer) nestedChanged), composer, 54), composer,
                        12582912, 120);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1513567938);
                composer.endReplaceGroup();
            }
            // Closes the outer column opened at the top of this body.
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
     * Forwarding wrapper so the upsell row can be passed to Surface as a composable lambda.
     */
    public static Unit PostExportSuccessCard$upsell$lambda(StudioColors colors, Composer composer, int changed) {
        return PostExportSuccessCard$upsell(colors, composer, changed);
    }

    /**
     * Forwarding wrapper for the primary button's content; it receives the RowScope because Button
     * lays out its content in a row.
     */
    public static Unit StudioStickyCtaBar$primaryButton$lambda(EnlargeUiState state, StudioColors colors, String label, RowScope rowScope, Composer composer, int changed) {
        return StudioStickyCtaBar$primaryButton(state, colors, label, rowScope, composer, changed);
    }

    /**
     * Restart entry for the sticky bar: re-runs StudioStickyCtaBar with its captured arguments and
     * the force bit set in changed, ignoring the trailing int.
     */
    public static Unit StudioStickyCtaBar$restart(EnlargeUiState state, StudioColors colors, Function0 onPreviewClick, Function0 onUpscaleClick, int changed, Composer composer, int ignored) {
        StudioStickyCtaBar(state, colors, onPreviewClick, onUpscaleClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Adapter cached by LabeledSlider as the Slider's onValueChange; it gets the raw float
     * position and passes it on to be rounded to an int.
     */
    public static Unit LabeledSlider$onValueChange$lambda(Function1 onValueChange, float value) {
        return LabeledSlider$onValueChange(onValueChange, value);
    }

    /**
     * Forwarding wrapper that lets the mode card's header hint be passed to SectionHeader as its
     * trailing content.
     */
    public static Unit ModeSelectionCard$headerAction$lambda(StudioColors colors, Composer composer, int changed) {
        return ModeSelectionCard$headerAction(colors, composer, changed);
    }

    /**
     * Forwarding wrapper that lets the view chip's icon and label be passed to Surface as content.
     */
    public static Unit PostExportSuccessCard$chip$lambda(StudioColors colors, Composer composer, int changed) {
        return PostExportSuccessCard$chip(colors, composer, changed);
    }

    /**
     * Body of the scale card: a header with a badge, a row of equal-width scale tiles, and, only
     * while the CUSTOM scale is chosen, a scrolling strip of size presets, a width, lock and
     * height row, and a hint or error line. Everything shown is read from state.getParams() and
     * the raw text inputs in state, and every tap or edit is passed to the matching callback
     * without being changed here.
     */
    public static Unit ScaleAndSizeCard$content(StudioColors colors, EnlargeUiState state, Function1 onScaleSelected, Function1 onPresetSelected, Function0 onToggleLockAspect, Function1 onWidthChange, Function1 onHeightChange, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1514963222, changed, -1,
                        "com.norbelia.enlarge.ui.screens.ScaleAndSizeCard.<anonymous> (StudioTabScreen.kt:320)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // The column is padded by 14 on all sides with 10 between children, matching the other
            // cards' content bodies.
            Modifier padded = PaddingKt.padding(companion, Dp.dp(14.0F));
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.HorizontalOrVertical spacing = ArrangementKt.spacedBy(arrangement, Dp.dp(10.0F));
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(spacing, alignment.getStart(), composer, 6);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, padded);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 columnFactory = uiNode.getConstructor();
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
            Updater.set(columnUpdater, columnPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(columnUpdater, columnLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.set(columnUpdater, columnKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(columnUpdater, columnMaterialized, uiNode.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // Section header whose trailing slot holds the badge drawn by
            // ScaleAndSizeCard$headerBadge; the lambda is remembered so SectionHeader receives the
            // same instance on every pass unless its captures change.
            StudioComponentsKt.SectionHeader(StringResources_androidKt.stringResource(R.string.scale_title, composer, 0), colors,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-1067542199, true,
                    (Function2) (nested, nestedChanged) -> ScaleAndSizeCard$headerBadge$lambda(colors, (Composer) nested, (Integer) nestedChanged), composer, 54), composer, 384, 0);
            Modifier optionsModifier = SizeKt.fillMaxWidth(companion, 0.0F, 1, null);
            // The options row fills the card width with 8 between tiles and aligns tiles at the
            // top, so tiles of different heights stay level along their top edges.
            MeasurePolicy optionsPolicy = RowKt.rowMeasurePolicy(ArrangementKt.spacedBy(arrangement, Dp.dp(8.0F)), alignment.getTop(), composer, 6);
            int optionsKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap optionsLocals = composer.getCurrentCompositionLocalMap();
            Modifier optionsMaterialized = ComposedModifierKt.materializeModifier(composer, optionsModifier);
            Function0 optionsFactory = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(optionsFactory);
            } else {
                composer.useNode();
            }
            Composer optionsUpdater = Updater.constructor(composer);
            Updater.set(optionsUpdater, optionsPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(optionsUpdater, optionsLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.set(optionsUpdater, optionsKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(optionsUpdater, optionsMaterialized, uiNode.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // The option loop runs inside its own replace group; because its iteration count is
            // fixed by ScaleOptionId.getEntries(), the remembered click lambda of each tile stays
            // in the same slot position between compositions.
            composer.startReplaceGroup(120601105);
            for (ScaleOptionId option : (Iterable<ScaleOptionId>) ScaleOptionId.getEntries()) {
                boolean selected;
                // A tile is selected when its option is the same enum constant as the current
                // scale id; at most one tile matches, and none does if the scale id is null.
                if (state.getParams().getScaleId() == option) {
                    selected = true;
                } else {
                    selected = false;
                }
                // Weight 1 on every tile splits the row width evenly among all scale options
                // regardless of label length.
                Modifier weighted = rowScope.weight(Modifier.Companion, 1.0F, true);
                // The click lambda is cached in the slot table and rebuilt only when
                // onScaleSelected changed or this position now holds a different option ordinal;
                // the changed checks also store the new values for the next comparison. Without
                // the cache each recomposition would hand clickable a new lambda.
                boolean invalid = composer.changed(onScaleSelected) | composer.changed(option.ordinal());
                Object remembered = composer.rememberedValue();
                // getEmpty marks a slot that has never been written, which is always the case on
                // first composition, so the lambda is created then even though nothing changed.
                if (invalid || remembered == Composer.Companion.getEmpty()) {
                    remembered = (Function0) () -> ScaleAndSizeCard$onScaleClick(onScaleSelected, option);
                    composer.updateRememberedValue(remembered);
                }
                Modifier clickableModifier = ClickableKt.clickable(weighted, false, null, null, null, (Function0) remembered, 15, null);
                RoundedCornerShape shape = RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(12.0F));
                // Selected tiles use the selected background, a 1.5 border and the accent color;
                // the others use the variant surface with a 1.0 border in the plain border color.
                long background = selected ? colors.getSelectedBackground() : colors.getSurfaceVariant();
                float borderWidth = selected ? Dp.dp(1.5F) : Dp.dp(1.0F);
                long borderColor = selected ? colors.getAccent() : colors.getBorder();
                // Copied into a local that is never reassigned so the content lambda can capture
                // it; Java lambdas may only capture effectively final locals, and selected is
                // assigned in two branches.
                boolean isSelected = selected;
                SurfaceKt.Surface(clickableModifier, shape, background, 0L, 0.0F, 0.0F, BorderStrokeKt.BorderStroke(borderWidth, borderColor),
                        (Function2) ComposableLambdaKt.rememberComposableLambda(-81591074, true,
                        (Function2) (nested, nestedChanged) -> ScaleAndSizeCard$scaleOption$lambda(option, isSelected, colors, (Composer) nested, (Integer) nestedChanged), composer, 54), composer,
                        12582912, 56);
            }
            // Closes the loop's replace group and then the options row node, in that order,
            // because the group was opened inside the row.
            composer.endReplaceGroup();
            composer.endNode();
            // The custom-size controls exist only while the CUSTOM scale is selected; the two
            // branches use different replace-group keys, so leaving CUSTOM discards the presets'
            // remembered scroll position and click lambdas.
            if (state.getParams().getScaleId() == ScaleOptionId.CUSTOM) {
                composer.startReplaceGroup(1028818526);
                // Presets sit in a full-width row that scrolls horizontally, so the strip accepts
                // any number of CUSTOM_SIZE_PRESETS; the scroll state is remembered and starts at
                // offset 0.
                Modifier presetsModifier = ScrollKt.horizontalScroll(SizeKt.fillMaxWidth(Modifier.Companion, 0.0F, 1, null), ScrollKt.rememberScrollState(0, composer, 0, 1), false, null, false, 14, null);
                MeasurePolicy presetsPolicy = RowKt.rowMeasurePolicy(ArrangementKt.spacedBy(Arrangement.INSTANCE, Dp.dp(6.0F)), Alignment.Companion.getTop(), composer, 6);
                int presetsKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                CompositionLocalMap presetsLocals = composer.getCurrentCompositionLocalMap();
                Modifier presetsMaterialized = ComposedModifierKt.materializeModifier(composer, presetsModifier);
                Function0 presetsFactory = uiNode.getConstructor();
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(presetsFactory);
                } else {
                    composer.useNode();
                }
                Composer presetsUpdater = Updater.constructor(composer);
                Updater.set(presetsUpdater, presetsPolicy, uiNode.getSetMeasurePolicy());
                Updater.set(presetsUpdater, presetsLocals, uiNode.getSetResolvedCompositionLocals());
                Updater.set(presetsUpdater, presetsKeyHash, uiNode.getSetCompositeKeyHash());
                Updater.set(presetsUpdater, presetsMaterialized, uiNode.getSetModifier());
                RowScopeInstance presetsScope = RowScopeInstance.INSTANCE;
                composer.startReplaceGroup(1284404579);
                // Presets are walked in list order, each with its own cached click lambda and
                // tile; the surrounding replace group keeps their slots together.
                for (CustomSizePreset preset : EnlargeModelsKt.getCUSTOM_SIZE_PRESETS()) {
                    boolean selected;
                    // A preset is highlighted only when both custom width and custom height equal
                    // its size, e.g. custom 1920 by 1080 highlights a 1920×1080 preset but not a
                    // 1920×1200 one; a size that matches no preset highlights nothing.
                    if (state.getParams().getCustomWidth() == preset.getWidth() && state.getParams().getCustomHeight() == preset.getHeight()) {
                        selected = true;
                    } else {
                        selected = false;
                    }
                    // The cached click lambda is rebuilt when onPresetSelected changed or the
                    // preset at this position is a different instance, since changedInstance
                    // compares by identity rather than by equality.
                    boolean invalid = composer.changed(onPresetSelected) | composer.changedInstance(preset);
                    Object remembered = composer.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = (Function0) () -> ScaleAndSizeCard$onPresetClick(onPresetSelected, preset);
                        composer.updateRememberedValue(remembered);
                    }
                    Modifier clickableModifier = ClickableKt.clickable(companion, false, null, null, null, (Function0) remembered, 15, null);
                    RoundedCornerShape shape = RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(10.0F));
                    long background = selected ? colors.getSelectedBackground() : colors.getSurfaceVariant();
                    // Preset chips keep a 1.0 border in both states, so only background and border
                    // color mark the selected one, unlike the thicker border on selected scale
                    // tiles.
                    float borderWidth = Dp.dp(1.0F);
                    long borderColor = selected ? colors.getAccent() : colors.getBorder();
                    boolean isSelected = selected;
                    SurfaceKt.Surface(clickableModifier, shape, background, 0L, 0.0F, 0.0F, BorderStrokeKt.BorderStroke(borderWidth, borderColor),
                            (Function2) ComposableLambdaKt.rememberComposableLambda(-59823540, true,
                            (Function2) (nested, nestedChanged) -> ScaleAndSizeCard$presetOption$lambda(preset, isSelected, colors, (Composer) nested, (Integer) nestedChanged), composer,
                            54), composer, 12582912, 56);
                }
                composer.endReplaceGroup();
                composer.endNode();
                Modifier fieldsModifier = SizeKt.fillMaxWidth(companion, 0.0F, 1, null);
                // The fields row spans the width with 8 between its three children and centers
                // them vertically, so the lock toggle lines up with the middle of the text fields.
                MeasurePolicy fieldsPolicy = RowKt.rowMeasurePolicy(ArrangementKt.spacedBy(Arrangement.INSTANCE, Dp.dp(8.0F)), Alignment.Companion.getCenterVertically(), composer, 54);
                int fieldsKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                CompositionLocalMap fieldsLocals = composer.getCurrentCompositionLocalMap();
                Modifier fieldsMaterialized = ComposedModifierKt.materializeModifier(composer, fieldsModifier);
                Function0 fieldsFactory = uiNode.getConstructor();
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(fieldsFactory);
                } else {
                    composer.useNode();
                }
                Composer fieldsUpdater = Updater.constructor(composer);
                Updater.set(fieldsUpdater, fieldsPolicy, uiNode.getSetMeasurePolicy());
                Updater.set(fieldsUpdater, fieldsLocals, uiNode.getSetResolvedCompositionLocals());
                Updater.set(fieldsUpdater, fieldsKeyHash, uiNode.getSetCompositeKeyHash());
                Updater.set(fieldsUpdater, fieldsMaterialized, uiNode.getSetModifier());
                RowScopeInstance fieldsScope = RowScopeInstance.INSTANCE;
                // Both labels are resolved here in the parent body and captured by the field
                // lambdas, so the inner bodies need no string lookup and get the same text the
                // container receives.
                String widthLabel = StringResources_androidKt.stringResource(R.string.custom_width_label, composer, 0);
                String heightLabel = StringResources_androidKt.stringResource(R.string.custom_height_label, composer, 0);
                String widthText = state.getCustomWidthInput();
                // Width field wrapped in AGPrivacySafeTextFieldContainer, which gets the label, a
                // weight-1 modifier and the current width text, plus the TextField drawn by
                // ScaleAndSizeCard$widthField; the two weighted fields share equally the width the
                // unweighted lock toggle leaves.
                AGPrivacySafeTextFieldContainerKt.AGPrivacySafeTextFieldContainer(widthLabel,
                        fieldsScope.weight(companion, 1.0F, true), widthText,
                        (Function2) ComposableLambdaKt.rememberComposableLambda(385532277, true,
                        (Function2) (nested, nestedChanged) -> ScaleAndSizeCard$widthField$lambda(state, colors, onWidthChange, widthLabel, (Composer) nested, (Integer) nestedChanged), composer, 54),
                        composer, 3072, 0);
                // Lock toggle between the fields: tapping calls onToggleLockAspect, and background
                // and border switch to the selected style whenever params.getLockAspect() is true,
                // so the look follows state rather than the tap.
                SurfaceKt.Surface(ClickableKt.clickable(companion, false, null, null, null, onToggleLockAspect, 15, null), RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(10.0F)),
                        state.getParams().getLockAspect() ? colors.getSelectedBackground() : colors.getSurfaceVariant(), 0L, 0.0F, 0.0F,
                        BorderStrokeKt.BorderStroke(Dp.dp(1.0F), state.getParams().getLockAspect() ? colors.getAccent() : colors.getBorder()),
                        (Function2) ComposableLambdaKt.rememberComposableLambda(664394223, true,
                        (Function2) (nested, nestedChanged) -> ScaleAndSizeCard$lockAspect$lambda(state, colors, (Composer) nested, (Integer) nestedChanged), composer, 54), composer,
                        12582912, 56);
                String heightText = state.getCustomHeightInput();
                // Height field built the same way as the width field, with its own label, text and
                // onHeightChange; it is emitted after the lock toggle so the row reads width,
                // lock, height.
                AGPrivacySafeTextFieldContainerKt.AGPrivacySafeTextFieldContainer(heightLabel,
                        fieldsScope.weight(companion, 1.0F, true), heightText,
                        (Function2) ComposableLambdaKt.rememberComposableLambda(-1377423714, true,
                        (Function2) (nested, nestedChanged) -> ScaleAndSizeCard$heightField$lambda(state, colors, onHeightChange, heightLabel, (Composer) nested, (Integer) nestedChanged), composer, 54),
                        composer, 3072, 0);
                // Closes the fields row so the hint text below spans the full card width.
                composer.endNode();
                // One line under the fields: when state.isCustomSizeInvalid() is true it shows
                // custom_size_error in the error color, otherwise custom_size_hint in tertiary
                // text; isCustomSizeInvalid() is read twice, for the string and for the color.
                TextKt.Text(StringResources_androidKt.stringResource(state.isCustomSizeInvalid() ? R.string.custom_size_error : R.string.custom_size_hint, composer, 0), null, state.isCustomSizeInvalid() ? colors.getError() : colors.getTextTertiary(), null, TextUnitKt.getSp(11), null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262122);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1035464802);
                composer.endReplaceGroup();
            }
            // Closes the card column opened at the top of this body.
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
     * Forwarding wrapper that lets the header badge be passed to SectionHeader as trailing
     * content.
     */
    public static Unit ScaleAndSizeCard$headerBadge$lambda(StudioColors colors, Composer composer, int changed) {
        return ScaleAndSizeCard$headerBadge(colors, composer, changed);
    }

    /**
     * Forwarding wrapper that lets the height label be passed to TextField as its label slot.
     */
    public static Unit ScaleAndSizeCard$heightLabel$lambda(String label, Composer composer, int changed) {
        return ScaleAndSizeCard$heightLabel(label, composer, changed);
    }

    /**
     * Restart entry for the format card: re-runs FormatAndAlphaCard with its seven captured
     * arguments and the force bit set, ignoring the trailing int.
     */
    public static Unit FormatAndAlphaCard$restart(OutputFormat format, int quality, boolean preserveAlpha, StudioColors colors, Function1 onFormatSelected, Function1 onQualitySelected, Function1 onPreserveAlphaChange, int changed, Composer composer, int ignored) {
        FormatAndAlphaCard(format, quality, preserveAlpha, colors, onFormatSelected, onQualitySelected, onPreserveAlphaChange, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restartable card with a sharpen slider, a denoise slider and a reset action in the header.
     * Each parameter owns three bits of dirty starting at bit 1; a comparison writes 4 when the
     * argument changed and 2 when it did not, shifted into that slot, unless the caller's changed
     * already holds bits for the slot, in which case no comparison is made and the caller's bits
     * are kept.
     */
    private static final void FineTuneCard(int sharpenStrength, int denoiseStrength, StudioColors colors, Function1 onSharpenChange, Function1 onDenoiseChange, Function0 onReset, Composer callerComposer, int changed) {
        int dirty = changed;
        // startRestartGroup opens a group the runtime can re-enter on its own; endRestartGroup
        // below closes it on both the run and the skip path, which is required for the group
        // structure to stay balanced.
        Composer composer = callerComposer.startRestartGroup(-1016320792);
        if ((changed & 6) == 0) {
            // sharpenStrength owns bits 1 to 3; changed(int) both compares with and stores the last
            // value, and the result is OR-ed with changed so bit 0 and the caller's other bits
            // survive.
            dirty = (composer.changed(sharpenStrength) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(denoiseStrength) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(colors) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onSharpenChange) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onDenoiseChange) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(onReset) ? 131072 : 65536;
        }
        // Skip test: masking with 0x12493 keeps bit 0 and the low flag bit pair of all six slots,
        // and the result equals 0x12492 (74898) only when every slot reads unchanged and bit 0 is
        // clear; any changed argument or a forced restart runs the body.
        if (composer.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1016320792, dirty, -1, "com.norbelia.enlarge.ui.screens.FineTuneCard (StudioTabScreen.kt:608)");
            }
            // The card is a full-width surface with corners of radius 16 and a 1.0 border; its
            // content lambda captures all six arguments, so the body always draws with the values
            // of the latest call.
            SurfaceKt.Surface(SizeKt.fillMaxWidth(Modifier.Companion, 0.0F, 1, null), RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(16.0F)), colors.getSurface(), 0L, 0.0F, 0.0F,
                    BorderStrokeKt.BorderStroke(Dp.dp(1.0F), colors.getBorder()),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(260240301, true,
                    (Function2) (nested, nestedChanged) -> FineTuneCard$content(colors, sharpenStrength, onSharpenChange, denoiseStrength, onDenoiseChange, onReset, (Composer) nested, (Integer) nestedChanged), composer, 54), composer,
                    12582918, 56);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing read in this pass can invalidate the group;
        // otherwise the scope stores a function that re-runs FineTuneCard with the same captured
        // arguments and the original changed.
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope((nested, nestedChanged) -> FineTuneCard$restart(sharpenStrength, denoiseStrength, colors, onSharpenChange, onDenoiseChange, onReset, changed, (Composer) nested, (Integer) nestedChanged));
        }
    }

    /**
     * Reset action for the fine-tune header: a row of the reset icon and the fine_tune_reset text
     * in the accent color, with onReset attached to the padded row as a whole.
     */
    private static final Unit FineTuneCard$resetAction(Function0 onReset, StudioColors colors, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(147838426, changed, -1,
                        "com.norbelia.enlarge.ui.screens.FineTuneCard.<anonymous>.<anonymous>.<anonymous> (StudioTabScreen.kt:623)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // clickable is applied before padding, so the touch area also covers the 4 horizontal
            // and 2 vertical padding around icon and text.
            Modifier padded = PaddingKt.padding(ClickableKt.clickable(companion, false, null, null, null, onReset, 15, null), Dp.dp(4.0F), Dp.dp(2.0F));
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 factory = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor(composer);
            Updater.set(updater, rowPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(updater, localMap, uiNode.getSetResolvedCompositionLocals());
            Updater.set(updater, keyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(updater, materialized, uiNode.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            ImageVector resetIcon = RefreshKt.getRefresh(Icons.Filled.INSTANCE);
            long accent = colors.getAccent();
            // Decorative 14-sized accent icon with no content description; the text beside it
            // names the action.
            IconKt.Icon(resetIcon, null, SizeKt.size(companion, Dp.dp(14.0F)), accent, composer, 432, 0);
            SpacerKt.Spacer(SizeKt.width(companion, Dp.dp(3.0F)), composer, 6);
            TextKt.Text(StringResources_androidKt.stringResource(R.string.fine_tune_reset, composer, 0), null, colors.getAccent(), null, TextUnitKt.getSp(12), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 1597440, 0, 262058);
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
     * Restartable card choosing the output format and, depending on that format, either the alpha
     * switch or the quality presets. format is compared by ordinal through changed(int), so only a
     * switch to another constant counts as a change; the three callbacks are compared by identity.
     */
    private static final void FormatAndAlphaCard(OutputFormat format, int quality, boolean preserveAlpha, StudioColors colors, Function1 onFormatSelected, Function1 onQualitySelected, Function1 onPreserveAlphaChange, Composer callerComposer, int changed) {
        int dirty = changed;
        Composer composer = callerComposer.startRestartGroup(-2120583504);
        if ((changed & 6) == 0) {
            dirty = (composer.changed(format.ordinal()) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(quality) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(preserveAlpha) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(colors) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onFormatSelected) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(onQualitySelected) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changedInstance(onPreserveAlphaChange) ? 1048576 : 524288;
        }
        // Skip test over seven slots: after masking with 0x92493 the value must equal 0x92492
        // (599186), meaning every slot at bits 1, 4, up to 19 reads unchanged and bit 0 is clear.
        if (composer.shouldExecute((0x92493 & dirty) != 599186, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2120583504, dirty, -1,
                        "com.norbelia.enlarge.ui.screens.FormatAndAlphaCard (StudioTabScreen.kt:704)");
            }
            // Full-width surface with corners of radius 16 and a 1.0 border; the content lambda
            // captures every argument so the body draws with the current values.
            SurfaceKt.Surface(SizeKt.fillMaxWidth(Modifier.Companion, 0.0F, 1, null), RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(16.0F)), colors.getSurface(), 0L, 0.0F, 0.0F,
                    BorderStrokeKt.BorderStroke(Dp.dp(1.0F), colors.getBorder()),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(511173195, true,
                    (Function2) (nested, nestedChanged) -> FormatAndAlphaCard$content(colors, format, onFormatSelected, preserveAlpha, onPreserveAlphaChange, quality, onQualitySelected, (Composer) nested, (Integer) nestedChanged), composer, 54),
                    composer, 12582918, 56);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // Registers a re-run of this card with the same arguments and the original changed when
        // its group can be invalidated.
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope((nested, nestedChanged) -> FormatAndAlphaCard$restart(format, quality, preserveAlpha, colors, onFormatSelected, onQualitySelected, onPreserveAlphaChange, changed, (Composer) nested, (Integer) nestedChanged));
        }
    }

    /**
     * Called by a format tile's cached click lambda; it passes that tile's own format, not the
     * current one, to onFormatSelected.
     */
    private static final Unit FormatAndAlphaCard$onFormatClick(Function1 onFormatSelected, OutputFormat format) {
        onFormatSelected.invoke(format);
        return Unit.INSTANCE;
    }

    /**
     * Tile content for one output format: the label in the accent color when selected, a pro badge
     * beside it when format.isPro(), and a one-line description below, cut with an ellipsis.
     */
    private static final Unit FormatAndAlphaCard$formatOption(OutputFormat format, StudioColors colors, boolean selected, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-294189355, changed, -1,
                        "com.norbelia.enlarge.ui.screens.FormatAndAlphaCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StudioTabScreen.kt:737)");
            }
            Modifier.Companion companion = Modifier.Companion;
            float vertical = Dp.dp(8.0F);
            // Padding of 6 horizontally and 8 vertically around a centered column whose children
            // are 3 apart.
            Modifier padded = PaddingKt.padding(companion, Dp.dp(6.0F), vertical);
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Horizontal centerHorizontally = alignment.getCenterHorizontally();
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ArrangementKt.spacedBy(arrangement, Dp.dp(3.0F)), centerHorizontally, composer, 54);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, padded);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 columnFactory = uiNode.getConstructor();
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
            Updater.set(columnUpdater, columnPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(columnUpdater, columnLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.set(columnUpdater, columnKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(columnUpdater, columnMaterialized, uiNode.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Alignment.Vertical centerVertically = alignment.getCenterVertically();
            // Label and badge share a row, 4 apart and centered vertically, so the badge sits on
            // the label's middle line.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(ArrangementKt.spacedBy(arrangement, Dp.dp(4.0F)), centerVertically, composer, 54);
            int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, companion);
            Function0 rowFactory = uiNode.getConstructor();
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
            Updater.set(rowUpdater, rowPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(rowUpdater, rowLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.set(rowUpdater, rowKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(rowUpdater, rowMaterialized, uiNode.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            TextKt.Text(StringResources_androidKt.stringResource(format.getLabelRes(), composer, 0), null, selected ? colors.getAccent() : colors.getTextPrimary(), null, TextUnitKt.getSp(13), null, FontWeight.Companion.getBold(), null,
                    0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 262058);
            // Pro and non-pro formats use different replace-group keys; the non-pro group is
            // empty, so switching a tile's pro flag drops the badge's slots cleanly.
            if (format.isPro()) {
                composer.startReplaceGroup(1140793824);
                StudioComponentsKt.ProBadge(colors, null, composer, 0, 2);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1140892807);
                composer.endReplaceGroup();
            }
            composer.endNode();
            // The description is limited to one line with an ellipsis, so narrow tiles of weight 1
            // stay the same height whatever the text length.
            TextKt.Text(StringResources_androidKt.stringResource(format.getDescRes(), composer, 0), null, colors.getTextTertiary(), null, TextUnitKt.getSp(10), null, null, null, 0L, null, null, 0L,
                    TextOverflowKt.getEllipsis(TextOverflow.Companion), false, 1, 0, null, null, composer, 24576, 24960, 241642);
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
     * Called by a quality chip's cached click lambda; it passes that chip's preset value, not the
     * current quality, to onQualitySelected.
     */
    private static final Unit FormatAndAlphaCard$onQualityClick(Function1 onQualitySelected, int quality) {
        onQualitySelected.invoke(quality);
        return Unit.INSTANCE;
    }

    /**
     * Chip content for one quality preset: the value followed by a percent sign, bold, in accent
     * when selected and secondary text otherwise.
     */
    private static final Unit FormatAndAlphaCard$qualityOption(int quality, boolean selected, StudioColors colors, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(259802582, changed, -1,
                        "com.norbelia.enlarge.ui.screens.FormatAndAlphaCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StudioTabScreen.kt:820)");
            }
            // e.g. a preset of 90 is shown as 90%.
            String label = quality + "%";
            long textColor = selected ? colors.getAccent() : colors.getTextSecondary();
            long fontSize = TextUnitKt.getSp(12);
            FontWeight weight = FontWeight.Companion.getBold();
            // The padding of 10 horizontally and 5 vertically is part of the text modifier, so it
            // makes up the chip's inner spacing inside the surface.
            TextKt.Text(label, PaddingKt.padding(Modifier.Companion, Dp.dp(10.0F), Dp.dp(5.0F)), textColor, null, fontSize, null, weight, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 1597488, 0, 262056);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Percentage slider with a label: a row of the label and a value readout above a slider from 0
     * to 100. value is an int percent while Slider works in floats, so the value is widened on the
     * way in and rounded on the way out.
     */
    private static final void LabeledSlider(String label, int value, StudioColors colors, Function1 onValueChange, Composer callerComposer, int changed) {
        int dirty = changed;
        Composer composer = callerComposer.startRestartGroup(-664348547);
        if ((changed & 6) == 0) {
            dirty = (composer.changed(label) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(value) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(colors) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onValueChange) ? 2048 : 1024;
        }
        // Skip test over four slots: after masking with 0x493 the value must equal 0x492 (1170),
        // meaning label, value, colors and onValueChange all read unchanged and bit 0 is clear.
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-664348547, dirty, -1, "com.norbelia.enlarge.ui.screens.LabeledSlider (StudioTabScreen.kt:668)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier fillWidth = SizeKt.fillMaxWidth(companion, 0.0F, 1, null);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical top = arrangement.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, alignment.getStart(), composer, 0);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, fillWidth);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 columnFactory = uiNode.getConstructor();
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
            Updater.set(columnUpdater, columnPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(columnUpdater, columnLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.set(columnUpdater, columnKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(columnUpdater, columnMaterialized, uiNode.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Modifier rowModifier = SizeKt.fillMaxWidth(companion, 0.0F, 1, null);
            // The header row fills the width with SpaceBetween, so the label sits at the start and
            // the percentage at the end.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getSpaceBetween(), alignment.getTop(), composer, 6);
            int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            Function0 rowFactory = uiNode.getConstructor();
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
            Updater.set(rowUpdater, rowPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(rowUpdater, rowLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.set(rowUpdater, rowKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(rowUpdater, rowMaterialized, uiNode.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // dirty & 0xe hands the label's own flag slot (bits 1 to 3) to Text as its text slot,
            // so Text can trust this card's comparison instead of comparing the string again.
            TextKt.Text(label, null, colors.getTextSecondary(), null, TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, dirty & 0xe | 0x6000, 0, 262122);
            // Readout in bold accent, e.g. a value of 35 prints 35%.
            TextKt.Text(value + "%", null, colors.getAccent(), null, TextUnitKt.getSp(12), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 1597440, 0, 262058);
            composer.endNode();
            // Widened to float for the Slider, e.g. 35 becomes 35.0.
            float sliderValue = value;
            // (dirty & 0x1c00) == 2048 is true only when onValueChange's slot (bits 10 to 12) was
            // marked changed, which is exactly when the cached float-to-int adapter must be
            // rebuilt.
            int callbackChanged = (dirty & 0x1c00) == 2048 ? 1 : 0;
            Object remembered = composer.rememberedValue();
            if (callbackChanged != 0 || remembered == Composer.Companion.getEmpty()) {
                remembered = (Function1) newValue -> LabeledSlider$onValueChange$lambda(onValueChange, (Float) newValue);
                composer.updateRememberedValue(remembered);
            }
            // The range runs from 0.0 to 100.0 with 0 steps, so the thumb moves continuously;
            // thumb and active track use the accent color and the inactive track the border color.
            SliderKt.Slider(sliderValue, (Function1) remembered, null, false, RangesKt.rangeTo(0.0F, 100.0F), 0, null,
                    SliderDefaultsKt.colors(SliderDefaults.INSTANCE, colors.getAccent(), colors.getAccent(), 0L, colors.getBorder(), 0L, 0L, 0L, 0L, 0L, 0L, composer, 0, 6, 1012), null, composer, 0, 364);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // Registers a re-run of this slider with the same arguments when its group can be
        // invalidated.
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope((nested, nestedChanged) -> LabeledSlider$restart(label, value, colors, onValueChange, changed, (Composer) nested, (Integer) nestedChanged));
        }
    }

    /**
     * roundToInt maps the float to the nearest int, e.g. 42.4 becomes 42 and 42.6 becomes 43; a
     * drag passes through many floats, so the callback can receive the same int several times in a
     * row.
     */
    private static final Unit LabeledSlider$onValueChange(Function1 onValueChange, float value) {
        onValueChange.invoke(MathKt.roundToInt(value));
        return Unit.INSTANCE;
    }

    /**
     * Restartable card listing every UpscaleMode as selectable tiles; mode is compared by ordinal,
     * colors by equality and onModeSelected by identity.
     */
    private static final void ModeSelectionCard(UpscaleMode mode, StudioColors colors, Function1 onModeSelected, Composer callerComposer, int changed) {
        int dirty = changed;
        Composer composer = callerComposer.startRestartGroup(1501535196);
        if ((changed & 6) == 0) {
            dirty = (composer.changed(mode.ordinal()) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(colors) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onModeSelected) ? 256 : 128;
        }
        // Skip test over three slots: after masking with 0x93 the value must equal 0x92 (146),
        // meaning mode, colors and callback all read unchanged and bit 0 is clear.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1501535196, dirty, -1, "com.norbelia.enlarge.ui.screens.ModeSelectionCard (StudioTabScreen.kt:521)");
            }
            // Full-width surface with corners of radius 16 and a 1.0 border; the content lambda
            // captures colors, mode and the callback.
            SurfaceKt.Surface(SizeKt.fillMaxWidth(Modifier.Companion, 0.0F, 1, null), RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(16.0F)), colors.getSurface(), 0L, 0.0F, 0.0F,
                    BorderStrokeKt.BorderStroke(Dp.dp(1.0F), colors.getBorder()),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-1774100937, true, (Function2) (nested, nestedChanged) -> ModeSelectionCard$content(colors, mode, onModeSelected, (Composer) nested, (Integer) nestedChanged),
                    composer, 54), composer, 12582918, 56);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope((nested, nestedChanged) -> ModeSelectionCard$restart(mode, colors, onModeSelected, changed, (Composer) nested, (Integer) nestedChanged));
        }
    }

    /**
     * Trailing hint shown in the mode card's header: the mode_hint text in small tertiary type.
     */
    private static final Unit ModeSelectionCard$headerAction(StudioColors colors, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1435244074, changed, -1,
                        "com.norbelia.enlarge.ui.screens.ModeSelectionCard.<anonymous>.<anonymous>.<anonymous> (StudioTabScreen.kt:536)");
            }
            TextKt.Text(StringResources_androidKt.stringResource(R.string.mode_hint, composer, 0), null, colors.getTextTertiary(), null, TextUnitKt.getSp(11), null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, composer, 24576, 0, 262122);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Called by a mode tile's cached click lambda; it passes that tile's own mode to
     * onModeSelected.
     */
    private static final Unit ModeSelectionCard$onModeClick(Function1 onModeSelected, UpscaleMode mode) {
        onModeSelected.invoke(mode);
        return Unit.INSTANCE;
    }

    /**
     * Tile content for one mode: the title and an optional pro badge on one row, then a
     * description of up to two lines.
     */
    private static final Unit ModeSelectionCard$modeOption(UpscaleMode mode, StudioColors colors, boolean selected, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1000383810, changed, -1,
                        "com.norbelia.enlarge.ui.screens.ModeSelectionCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StudioTabScreen.kt:563)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier padded = PaddingKt.padding(companion, Dp.dp(10.0F));
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.HorizontalOrVertical spacing = ArrangementKt.spacedBy(arrangement, Dp.dp(4.0F));
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(spacing, alignment.getStart(), composer, 6);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, padded);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 columnFactory = uiNode.getConstructor();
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
            Updater.set(columnUpdater, columnPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(columnUpdater, columnLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.set(columnUpdater, columnKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(columnUpdater, columnMaterialized, uiNode.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Modifier rowModifier = SizeKt.fillMaxWidth(companion, 0.0F, 1, null);
            // The title row fills the tile width with SpaceBetween, so the pro badge sits against
            // the tile's end edge.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getSpaceBetween(), alignment.getCenterVertically(), composer, 54);
            int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            Function0 rowFactory = uiNode.getConstructor();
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
            Updater.set(rowUpdater, rowPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(rowUpdater, rowLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.set(rowUpdater, rowKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(rowUpdater, rowMaterialized, uiNode.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // The title is bold, accent when selected, and limited to one ellipsized line so a
            // long title cannot push the badge out.
            TextKt.Text(StringResources_androidKt.stringResource(mode.getTitleRes(), composer, 0), null, selected ? colors.getAccent() : colors.getTextPrimary(), null, TextUnitKt.getSp(13), null, FontWeight.Companion.getBold(), null,
                    0L, null, null, 0L, TextOverflowKt.getEllipsis(TextOverflow.Companion), false, 1, 0, null, null, composer, 1597440, 24960, 241578);
            // Pro and non-pro modes use different replace-group keys; the non-pro group is empty.
            if (mode.isPro()) {
                composer.startReplaceGroup(1052552783);
                StudioComponentsKt.ProBadge(colors, null, composer, 0, 2);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1052659454);
                composer.endReplaceGroup();
            }
            composer.endNode();
            // The description is capped at two lines with a line height of 14, so tiles in the
            // same row stay close in height.
            TextKt.Text(StringResources_androidKt.stringResource(mode.getDescRes(), composer, 0), null, colors.getTextSecondary(), null, TextUnitKt.getSp(11), null, null, null, 0L, null, null,
                    TextUnitKt.getSp(14), 0, false, 2, 0, null, null, composer, 24576, 24624, 243690);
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
     * Forwarding wrapper that lets the reset action be passed to SectionHeader as trailing
     * content.
     */
    public static Unit FineTuneCard$resetAction$lambda(Function0 onReset, StudioColors colors, Composer composer, int changed) {
        return FineTuneCard$resetAction(onReset, colors, composer, changed);
    }

    /**
     * Restartable card shown after an export finishes: a success-tinted container whose border is
     * the success color at 40% alpha, with content from PostExportSuccessCard$content.
     */
    private static final void PostExportSuccessCard(UpscaleHistoryRecord lastExport, boolean isVip, StudioColors colors, Function0 onPrimaryClick, Function0 onCardClick, Composer callerComposer, int changed) {
        int dirty = changed;
        Composer composer = callerComposer.startRestartGroup(1252931333);
        if ((changed & 6) == 0) {
            // lastExport is compared by equality through changed unless bit 3 of the caller's slot
            // is set, in which case changedInstance compares by identity.
            dirty = (((changed & 8) == 0 ? composer.changed(lastExport) : composer.changedInstance(lastExport)) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(isVip) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(colors) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onPrimaryClick) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onCardClick) ? 16384 : 8192;
        }
        // Skip test over five slots: after masking with 0x2493 the value must equal 0x2492 (9362),
        // meaning all five arguments read unchanged and bit 0 is clear.
        if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1252931333, dirty, -1,
                        "com.norbelia.enlarge.ui.screens.PostExportSuccessCard (StudioTabScreen.kt:191)");
            }
            // Color.copy with 0.4 alpha keeps the success hue but makes the border partly
            // transparent over the container color.
            SurfaceKt.Surface(SizeKt.fillMaxWidth(Modifier.Companion, 0.0F, 1, null), RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(16.0F)), colors.getSuccessContainer(), 0L, 0.0F, 0.0F,
                    BorderStrokeKt.BorderStroke(Dp.dp(1.0F), Color.copy(colors.getSuccess(), 0.4F, 0.0F, 0.0F, 0.0F, 14, null)),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-1352996534, true,
                    (Function2) (nested, nestedChanged) -> PostExportSuccessCard$content(isVip, onCardClick, colors, onPrimaryClick, lastExport, (Composer) nested, (Integer) nestedChanged), composer, 54), composer,
                    12582918, 56);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // Registers PostExportSuccessCard$restart to re-run this card with the same
            // arguments when its group can be invalidated.
            restartScope.updateScope((nested, nestedChanged) -> PostExportSuccessCard$restart(lastExport, isVip, colors, onPrimaryClick, onCardClick, changed, (Composer) nested, (Integer) nestedChanged));
        }
    }

    /**
     * Forwarding wrapper that lets a quality chip's label be passed to Surface as content.
     */
    public static Unit FormatAndAlphaCard$qualityOption$lambda(int quality, boolean selected, StudioColors colors, Composer composer, int changed) {
        return FormatAndAlphaCard$qualityOption(quality, selected, colors, composer, changed);
    }

    /**
     * Content of the view chip: a row of the view icon and the post_export_view label, padded 10
     * horizontally and 6 vertically inside the pill surface.
     */
    private static final Unit PostExportSuccessCard$chip(StudioColors colors, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2111274689, changed, -1,
                        "com.norbelia.enlarge.ui.screens.PostExportSuccessCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StudioTabScreen.kt:238)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier padded = PaddingKt.padding(companion, Dp.dp(10.0F), Dp.dp(6.0F));
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 factory = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor(composer);
            Updater.set(updater, rowPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(updater, localMap, uiNode.getSetResolvedCompositionLocals());
            Updater.set(updater, keyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(updater, materialized, uiNode.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            ImageVector viewIcon = VisibilityKt.getVisibility(Icons.Filled.INSTANCE);
            long accent = colors.getAccent();
            // The 14-sized accent icon has no content description, so only the label beside it is
            // read out.
            IconKt.Icon(viewIcon, null, SizeKt.size(companion, Dp.dp(14.0F)), accent, composer, 432, 0);
            SpacerKt.Spacer(SizeKt.width(companion, Dp.dp(4.0F)), composer, 6);
            TextKt.Text(StringResources_androidKt.stringResource(R.string.post_export_view, composer, 0), null, colors.getTextPrimary(), null, TextUnitKt.getSp(12), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 1597440, 0, 262058);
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
     * Forwarding wrapper that lets the width label be passed to TextField as its label slot.
     */
    public static Unit ScaleAndSizeCard$widthLabel$lambda(String label, Composer composer, int changed) {
        return ScaleAndSizeCard$widthLabel(label, composer, changed);
    }

    /**
     * Content of the upsell surface: a row with a premium icon and message on the left and an
     * action text on the right, padded 10 horizontally and 8 vertically.
     */
    private static final Unit PostExportSuccessCard$upsell(StudioColors colors, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(716142326, changed, -1,
                        "com.norbelia.enlarge.ui.screens.PostExportSuccessCard.<anonymous>.<anonymous>.<anonymous> (StudioTabScreen.kt:267)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier padded = PaddingKt.padding(companion, Dp.dp(10.0F), Dp.dp(8.0F));
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.HorizontalOrVertical spaceBetween = arrangement.getSpaceBetween();
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(spaceBetween, alignment.getCenterVertically(), composer, 54);
            int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, padded);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 rowFactory = uiNode.getConstructor();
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
            Updater.set(rowUpdater, rowPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(rowUpdater, rowLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.set(rowUpdater, rowKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(rowUpdater, rowMaterialized, uiNode.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            Alignment.Vertical centerVertically = alignment.getCenterVertically();
            // Weight 1 gives the message block all width not taken by the spacer and action text,
            // so a long message wraps instead of pushing the action text off the row.
            Modifier messageModifier = rowScope.weight(companion, 1.0F, true);
            MeasurePolicy messagePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, composer, 48);
            int messageKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap messageLocals = composer.getCurrentCompositionLocalMap();
            Modifier messageMaterialized = ComposedModifierKt.materializeModifier(composer, messageModifier);
            Function0 messageFactory = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(messageFactory);
            } else {
                composer.useNode();
            }
            Composer messageUpdater = Updater.constructor(composer);
            Updater.set(messageUpdater, messagePolicy, uiNode.getSetMeasurePolicy());
            Updater.set(messageUpdater, messageLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.set(messageUpdater, messageKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(messageUpdater, messageMaterialized, uiNode.getSetModifier());
            ImageVector premiumIcon = WorkspacePremiumKt.getWorkspacePremium(Icons.Filled.INSTANCE);
            long premium = colors.getPremium();
            IconKt.Icon(premiumIcon, null, SizeKt.size(companion, Dp.dp(15.0F)), premium, composer, 432, 0);
            SpacerKt.Spacer(SizeKt.width(companion, Dp.dp(6.0F)), composer, 6);
            // The upsell message may wrap to two lines at most.
            TextKt.Text(StringResources_androidKt.stringResource(R.string.upsell_message, composer, 0), null, colors.getTextSecondary(), null, TextUnitKt.getSp(11), null, null, null, 0L, null, null, 0L, 0, false, 2,
                    0, null, null, composer, 24576, 24576, 245738);
            // Closes the message row; the spacer of 8 that follows keeps a fixed gap before the
            // action text.
            composer.endNode();
            SpacerKt.Spacer(SizeKt.width(companion, Dp.dp(8.0F)), composer, 6);
            // Action text in the premiumText color, bold, as the row's last child.
            TextKt.Text(StringResources_androidKt.stringResource(R.string.upsell_action, composer, 0), null, colors.getPremiumText(), null, TextUnitKt.getSp(11), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 1597440, 0, 262058);
            // Closes the upsell's outer row.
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
     * Forwarding wrapper for the preview button's content; it takes the RowScope that
     * OutlinedButton provides.
     */
    public static Unit StudioStickyCtaBar$previewButton$lambda(StudioColors colors, RowScope rowScope, Composer composer, int changed) {
        return StudioStickyCtaBar$previewButton(colors, rowScope, composer, changed);
    }

    /**
     * Restartable card for scale choice and custom size input, taking the whole state plus five
     * callbacks. state is compared by equality unless bit 3 of the caller's slot is set, in which
     * case changedInstance compares by identity.
     */
    private static final void ScaleAndSizeCard(EnlargeUiState state, StudioColors colors, Function1 onScaleSelected, Function1 onPresetSelected, Function0 onToggleLockAspect, Function1 onWidthChange, Function1 onHeightChange, Composer callerComposer, int changed) {
        int dirty = changed;
        Composer composer = callerComposer.startRestartGroup(-1969561477);
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.changed(state) : composer.changedInstance(state)) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(colors) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onScaleSelected) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onPresetSelected) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onToggleLockAspect) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(onWidthChange) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changedInstance(onHeightChange) ? 1048576 : 524288;
        }
        // Skip test over seven slots: after masking with 0x92493 the value must equal 0x92492
        // (599186), meaning every argument reads unchanged and bit 0 is clear.
        if (composer.shouldExecute((0x92493 & dirty) != 599186, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1969561477, dirty, -1, "com.norbelia.enlarge.ui.screens.ScaleAndSizeCard (StudioTabScreen.kt:313)");
            }
            // Full-width surface with corners of radius 16 and a 1.0 border; the content lambda
            // captures state and all callbacks.
            SurfaceKt.Surface(SizeKt.fillMaxWidth(Modifier.Companion, 0.0F, 1, null), RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(16.0F)), colors.getSurface(), 0L, 0.0F, 0.0F,
                    BorderStrokeKt.BorderStroke(Dp.dp(1.0F), colors.getBorder()),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(1514963222, true,
                    (Function2) (nested, nestedChanged) -> ScaleAndSizeCard$content(colors, state, onScaleSelected, onPresetSelected, onToggleLockAspect, onWidthChange, onHeightChange, (Composer) nested, (Integer) nestedChanged), composer, 54), composer,
                    12582918, 56);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // Registers a re-run of this card with the same arguments and the original changed
            // when its group can be invalidated.
            restartScope.updateScope((nested, nestedChanged) -> ScaleAndSizeCard$restart(state, colors, onScaleSelected, onPresetSelected, onToggleLockAspect, onWidthChange, onHeightChange, changed, (Composer) nested, (Integer) nestedChanged));
        }
    }

    /**
     * Small badge beside the scale title: a surface with corners of radius 6 in the
     * successContainer color, with no modifier or border, holding the badge text.
     */
    private static final Unit ScaleAndSizeCard$headerBadge(StudioColors colors, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1067542199, changed, -1,
                        "com.norbelia.enlarge.ui.screens.ScaleAndSizeCard.<anonymous>.<anonymous>.<anonymous> (StudioTabScreen.kt:328)");
            }
            SurfaceKt.Surface(null, RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(6.0F)), colors.getSuccessContainer(), 0L, 0.0F, 0.0F, null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-1209729202, true,
                    (Function2) (nested, nestedChanged) -> ScaleAndSizeCard$headerBadgeText$lambda(colors, (Composer) nested, (Integer) nestedChanged), composer, 54), composer, 12582912,
                    121);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Badge text: scale_badge in the success color, semi-bold, size 10, padded 7 horizontally and
     * 3 vertically inside the badge surface.
     */
    private static final Unit ScaleAndSizeCard$headerBadgeText(StudioColors colors, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1209729202, changed, -1,
                        "com.norbelia.enlarge.ui.screens.ScaleAndSizeCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StudioTabScreen.kt:332)");
            }
            String text = StringResources_androidKt.stringResource(R.string.scale_badge, composer, 0);
            long textColor = colors.getSuccess();
            long fontSize = TextUnitKt.getSp(10);
            FontWeight weight = FontWeight.Companion.getSemiBold();
            TextKt.Text(text, PaddingKt.padding(Modifier.Companion, Dp.dp(7.0F), Dp.dp(3.0F)), textColor, null, fontSize, null, weight, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 1597488, 0, 262056);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Body of the format card: a header without trailing content, a row of equal-width format
     * tiles, then either the preserve-alpha row for PNG or the quality row for every other format.
     */
    public static Unit FormatAndAlphaCard$content(StudioColors colors, OutputFormat format, Function1 onFormatSelected, boolean preserveAlpha, Function1 onPreserveAlphaChange, int quality, Function1 onQualitySelected, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(511173195, changed, -1,
                        "com.norbelia.enlarge.ui.screens.FormatAndAlphaCard.<anonymous> (StudioTabScreen.kt:711)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier padded = PaddingKt.padding(companion, Dp.dp(14.0F));
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.HorizontalOrVertical spacing = ArrangementKt.spacedBy(arrangement, Dp.dp(10.0F));
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(spacing, alignment.getStart(), composer, 6);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, padded);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 columnFactory = uiNode.getConstructor();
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
            Updater.set(columnUpdater, columnPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(columnUpdater, columnLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.set(columnUpdater, columnKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(columnUpdater, columnMaterialized, uiNode.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // SectionHeader gets null trailing content here, unlike the scale and fine-tune cards.
            StudioComponentsKt.SectionHeader(StringResources_androidKt.stringResource(R.string.format_title, composer, 0), colors, null, composer, 0, 4);
            Modifier optionsModifier = SizeKt.fillMaxWidth(companion, 0.0F, 1, null);
            MeasurePolicy optionsPolicy = RowKt.rowMeasurePolicy(ArrangementKt.spacedBy(arrangement, Dp.dp(8.0F)), alignment.getTop(), composer, 6);
            int optionsKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap optionsLocals = composer.getCurrentCompositionLocalMap();
            Modifier optionsMaterialized = ComposedModifierKt.materializeModifier(composer, optionsModifier);
            Function0 optionsFactory = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(optionsFactory);
            } else {
                composer.useNode();
            }
            Composer optionsUpdater = Updater.constructor(composer);
            Updater.set(optionsUpdater, optionsPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(optionsUpdater, optionsLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.set(optionsUpdater, optionsKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(optionsUpdater, optionsMaterialized, uiNode.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            composer.startReplaceGroup(1785489824);
            // One tile per OutputFormat entry, in entry order, inside a replace group so each
            // tile's cached click lambda keeps its slot position.
            for (OutputFormat option : (Iterable<OutputFormat>) OutputFormat.getEntries()) {
                boolean selected;
                // A tile is selected when its format is the same constant as the current one; at
                // most one tile matches.
                if (format == option) {
                    selected = true;
                } else {
                    selected = false;
                }
                Modifier weighted = rowScope.weight(Modifier.Companion, 1.0F, true);
                // The cached click lambda is rebuilt only when onFormatSelected changed or this
                // position holds a different format ordinal.
                boolean invalid = composer.changed(onFormatSelected) | composer.changed(option.ordinal());
                Object remembered = composer.rememberedValue();
                if (invalid || remembered == Composer.Companion.getEmpty()) {
                    remembered = (Function0) () -> FormatAndAlphaCard$onFormatClick(onFormatSelected, option);
                    composer.updateRememberedValue(remembered);
                }
                Modifier clickableModifier = ClickableKt.clickable(weighted, false, null, null, null, (Function0) remembered, 15, null);
                RoundedCornerShape shape = RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(12.0F));
                long background = selected ? colors.getSelectedBackground() : colors.getSurfaceVariant();
                float borderWidth = selected ? Dp.dp(1.5F) : Dp.dp(1.0F);
                long borderColor = selected ? colors.getAccent() : colors.getBorder();
                // Copied into a local never reassigned so the tile's content lambda can capture
                // it.
                boolean isSelected = selected;
                SurfaceKt.Surface(clickableModifier, shape, background, 0L, 0.0F, 0.0F, BorderStrokeKt.BorderStroke(borderWidth, borderColor),
                        (Function2) ComposableLambdaKt.rememberComposableLambda(-294189355, true,
                        (Function2) (nested, nestedChanged) -> FormatAndAlphaCard$formatOption$lambda(option, colors, isSelected, (Composer) nested, (Integer) nestedChanged), composer,
                        54), composer, 12582912, 56);
            }
            composer.endReplaceGroup();
            composer.endNode();
            // PNG shows the preserve-alpha switch and every other format shows the quality chips
            // instead, so the two controls never appear together; the branches use different
            // replace-group keys so switching format drops the other control's slots.
            if (format == OutputFormat.PNG) {
                composer.startReplaceGroup(378251946);
                Modifier alphaRowModifier = SizeKt.fillMaxWidth(companion, 0.0F, 1, null);
                Arrangement.HorizontalOrVertical spaceBetween = arrangement.getSpaceBetween();
                MeasurePolicy alphaRowPolicy = RowKt.rowMeasurePolicy(spaceBetween, alignment.getCenterVertically(), composer, 54);
                int alphaRowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                CompositionLocalMap alphaRowLocals = composer.getCurrentCompositionLocalMap();
                Modifier alphaRowMaterialized = ComposedModifierKt.materializeModifier(composer, alphaRowModifier);
                Function0 alphaRowFactory = uiNode.getConstructor();
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(alphaRowFactory);
                } else {
                    composer.useNode();
                }
                Composer alphaRowUpdater = Updater.constructor(composer);
                Updater.set(alphaRowUpdater, alphaRowPolicy, uiNode.getSetMeasurePolicy());
                Updater.set(alphaRowUpdater, alphaRowLocals, uiNode.getSetResolvedCompositionLocals());
                Updater.set(alphaRowUpdater, alphaRowKeyHash, uiNode.getSetCompositeKeyHash());
                Updater.set(alphaRowUpdater, alphaRowMaterialized, uiNode.getSetModifier());
                // Weight 1 gives the title and description all width not taken by the switch, and
                // the end padding of 10 keeps the text from touching it.
                Modifier alphaTextModifier = PaddingKt.padding(RowScopeInstance.INSTANCE.weight(companion, 1.0F, true), 0.0F, 0.0F, Dp.dp(10.0F), 0.0F, 11, null);
                MeasurePolicy alphaTextPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer, 0);
                int alphaTextKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                CompositionLocalMap alphaTextLocals = composer.getCurrentCompositionLocalMap();
                Modifier alphaTextMaterialized = ComposedModifierKt.materializeModifier(composer, alphaTextModifier);
                Function0 alphaTextFactory = uiNode.getConstructor();
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(alphaTextFactory);
                } else {
                    composer.useNode();
                }
                Composer alphaTextUpdater = Updater.constructor(composer);
                Updater.set(alphaTextUpdater, alphaTextPolicy, uiNode.getSetMeasurePolicy());
                Updater.set(alphaTextUpdater, alphaTextLocals, uiNode.getSetResolvedCompositionLocals());
                Updater.set(alphaTextUpdater, alphaTextKeyHash, uiNode.getSetCompositeKeyHash());
                Updater.set(alphaTextUpdater, alphaTextMaterialized, uiNode.getSetModifier());
                ColumnScopeInstance alphaTextScope = ColumnScopeInstance.INSTANCE;
                TextKt.Text(StringResources_androidKt.stringResource(R.string.preserve_alpha_title, composer, 0), null, colors.getTextPrimary(), null, TextUnitKt.getSp(13), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 1597440, 0, 262058);
                TextKt.Text(StringResources_androidKt.stringResource(R.string.preserve_alpha_desc, composer, 0), null, colors.getTextTertiary(), null, TextUnitKt.getSp(11), null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 24576, 0, 262122);
                composer.endNode();
                // The switch's checked value is preserveAlpha and each toggle goes straight to
                // onPreserveAlphaChange, so it only moves when the caller updates state; thumb and
                // track take onAccent and accent.
                SwitchKt.Switch(preserveAlpha, onPreserveAlphaChange, null, null, false,
                        SwitchDefaultsKt.colors(SwitchDefaults.INSTANCE, colors.getOnAccent(), colors.getAccent(), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 0, 1572864,
                        65532), null, composer, 0, 92);
                // Closes the alpha row and then the PNG replace group, in that order.
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(379547188);
                Modifier qualityRowModifier = SizeKt.fillMaxWidth(companion, 0.0F, 1, null);
                Arrangement.HorizontalOrVertical spaceBetween = arrangement.getSpaceBetween();
                // The quality row spans the width with SpaceBetween, so the label sits at the
                // start and the chips at the end.
                MeasurePolicy qualityRowPolicy = RowKt.rowMeasurePolicy(spaceBetween, alignment.getCenterVertically(), composer, 54);
                int qualityRowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                CompositionLocalMap qualityRowLocals = composer.getCurrentCompositionLocalMap();
                Modifier qualityRowMaterialized = ComposedModifierKt.materializeModifier(composer, qualityRowModifier);
                Function0 qualityRowFactory = uiNode.getConstructor();
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(qualityRowFactory);
                } else {
                    composer.useNode();
                }
                Composer qualityRowUpdater = Updater.constructor(composer);
                Updater.set(qualityRowUpdater, qualityRowPolicy, uiNode.getSetMeasurePolicy());
                Updater.set(qualityRowUpdater, qualityRowLocals, uiNode.getSetResolvedCompositionLocals());
                Updater.set(qualityRowUpdater, qualityRowKeyHash, uiNode.getSetCompositeKeyHash());
                Updater.set(qualityRowUpdater, qualityRowMaterialized, uiNode.getSetModifier());
                RowScopeInstance qualityRowScope = RowScopeInstance.INSTANCE;
                TextKt.Text(StringResources_androidKt.stringResource(R.string.quality_label, composer, 0), null, colors.getTextSecondary(), null, TextUnitKt.getSp(12), null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 1597440, 0, 262058);
                // The chips sit in their own row with 6 between them and no weight, so each chip
                // is only as wide as its label.
                MeasurePolicy chipsPolicy = RowKt.rowMeasurePolicy(ArrangementKt.spacedBy(arrangement, Dp.dp(6.0F)), alignment.getTop(), composer, 6);
                int chipsKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                CompositionLocalMap chipsLocals = composer.getCurrentCompositionLocalMap();
                Modifier chipsMaterialized = ComposedModifierKt.materializeModifier(composer, companion);
                Function0 chipsFactory = uiNode.getConstructor();
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(chipsFactory);
                } else {
                    composer.useNode();
                }
                Composer chipsUpdater = Updater.constructor(composer);
                Updater.set(chipsUpdater, chipsPolicy, uiNode.getSetMeasurePolicy());
                Updater.set(chipsUpdater, chipsLocals, uiNode.getSetResolvedCompositionLocals());
                Updater.set(chipsUpdater, chipsKeyHash, uiNode.getSetCompositeKeyHash());
                Updater.set(chipsUpdater, chipsMaterialized, uiNode.getSetModifier());
                composer.startReplaceGroup(1288889620);
                // QUALITY_PRESETS is iterated as boxed numbers and unboxed per chip; a quality
                // that is not in the list leaves every chip unselected.
                Iterator<Integer> presets = EnlargeModelsKt.getQUALITY_PRESETS().iterator();
                while (presets.hasNext()) {
                    int preset = presets.next().intValue();
                    boolean selected;
                    if (quality == preset) {
                        selected = true;
                    } else {
                        selected = false;
                    }
                    // The cached click lambda is rebuilt only when onQualitySelected changed or
                    // this position now holds a different preset value.
                    boolean invalid = composer.changed(onQualitySelected) | composer.changed(preset);
                    Object remembered = composer.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = (Function0) () -> FormatAndAlphaCard$onQualityClick(onQualitySelected, preset);
                        composer.updateRememberedValue(remembered);
                    }
                    Modifier clickableModifier = ClickableKt.clickable(companion, false, null, null, null, (Function0) remembered, 15, null);
                    RoundedCornerShape shape = RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(8.0F));
                    long background = selected ? colors.getSelectedBackground() : colors.getSurfaceVariant();
                    float borderWidth = Dp.dp(1.0F);
                    long borderColor = selected ? colors.getAccent() : colors.getBorder();
                    boolean isSelected = selected;
                    SurfaceKt.Surface(clickableModifier, shape, background, 0L, 0.0F, 0.0F, BorderStrokeKt.BorderStroke(borderWidth, borderColor),
                            (Function2) ComposableLambdaKt.rememberComposableLambda(259802582, true,
                            (Function2) (nested, nestedChanged) -> FormatAndAlphaCard$qualityOption$lambda(preset, isSelected, colors, (Composer) nested, (Integer) nestedChanged),
                            composer, 54), composer, 12582912, 56);
                }
                composer.endReplaceGroup();
                // Closes the chips row, then the quality row, then the non-PNG replace group,
                // unwinding in the reverse of the opening order.
                composer.endNode();
                composer.endNode();
                composer.endReplaceGroup();
            }
            // Closes the card column opened at the top of this body.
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
     * Called by a scale tile's cached click lambda; it passes that tile's own option to
     * onScaleSelected.
     */
    private static final Unit ScaleAndSizeCard$onScaleClick(Function1 onScaleSelected, ScaleOptionId option) {
        onScaleSelected.invoke(option);
        return Unit.INSTANCE;
    }

    /**
     * Forwarding wrapper that lets a format tile's content be passed to Surface.
     */
    public static Unit FormatAndAlphaCard$formatOption$lambda(OutputFormat format, StudioColors colors, boolean selected, Composer composer, int changed) {
        return FormatAndAlphaCard$formatOption(format, colors, selected, composer, changed);
    }

    /**
     * Tile content for one scale option: a bold one-line label, accent when selected, above either
     * a pro badge or an empty spacer.
     */
    private static final Unit ScaleAndSizeCard$scaleOption(ScaleOptionId option, boolean selected, StudioColors colors, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-81591074, changed, -1,
                        "com.norbelia.enlarge.ui.screens.ScaleAndSizeCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StudioTabScreen.kt:360)");
            }
            Modifier.Companion companion = Modifier.Companion;
            float vertical = Dp.dp(10.0F);
            // Padding of 4 horizontally and 10 vertically around a centered column whose children
            // are 3 apart.
            Modifier padded = PaddingKt.padding(companion, Dp.dp(4.0F), vertical);
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ArrangementKt.spacedBy(Arrangement.INSTANCE, Dp.dp(3.0F)), centerHorizontally, composer, 54);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 factory = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor(composer);
            Updater.set(updater, columnPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(updater, localMap, uiNode.getSetResolvedCompositionLocals());
            Updater.set(updater, keyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(updater, materialized, uiNode.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            TextKt.Text(StringResources_androidKt.stringResource(option.getLabelRes(), composer, 0), null, selected ? colors.getAccent() : colors.getTextPrimary(), null, TextUnitKt.getSp(14), null, FontWeight.Companion.getBold(), null, 0L,
                    null, null, 0L, 0, false, 1, 0, null, null, composer, 1597440, 24576, 245674);
            // Non-pro options get a spacer of height 14 in the place where pro options show their
            // badge; the two branches use different replace-group keys.
            if (option.isPro()) {
                composer.startReplaceGroup(-1760032081);
                StudioComponentsKt.ProBadge(colors, null, composer, 0, 2);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1759931579);
                SpacerKt.Spacer(SizeKt.height(companion, Dp.dp(14.0F)), composer, 6);
                composer.endReplaceGroup();
            }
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
     * Restart entry for the fine-tune card: re-runs FineTuneCard with its six captured arguments
     * and the force bit set, ignoring the trailing int.
     */
    public static Unit FineTuneCard$restart(int sharpenStrength, int denoiseStrength, StudioColors colors, Function1 onSharpenChange, Function1 onDenoiseChange, Function0 onReset, int changed, Composer composer, int ignored) {
        FineTuneCard(sharpenStrength, denoiseStrength, colors, onSharpenChange, onDenoiseChange, onReset, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Called by a preset chip's cached click lambda; it passes the whole preset object to
     * onPresetSelected.
     */
    private static final Unit ScaleAndSizeCard$onPresetClick(Function1 onPresetSelected, CustomSizePreset preset) {
        onPresetSelected.invoke(preset);
        return Unit.INSTANCE;
    }

    /**
     * Chip content for one size preset: its bold label, accent when selected, over a tertiary line
     * with its size.
     */
    private static final Unit ScaleAndSizeCard$presetOption(CustomSizePreset preset, boolean selected, StudioColors colors, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-59823540, changed, -1,
                        "com.norbelia.enlarge.ui.screens.ScaleAndSizeCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StudioTabScreen.kt:402)");
            }
            Modifier padded = PaddingKt.padding(Modifier.Companion, Dp.dp(10.0F), Dp.dp(6.0F));
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, composer, 48);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 factory = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor(composer);
            Updater.set(updater, columnPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(updater, localMap, uiNode.getSetResolvedCompositionLocals());
            Updater.set(updater, keyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(updater, materialized, uiNode.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            TextKt.Text(StringResources_androidKt.stringResource(preset.getLabelRes(), composer, 0), null, selected ? colors.getAccent() : colors.getTextPrimary(), null, TextUnitKt.getSp(11), null, FontWeight.Companion.getBold(), null,
                    0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 262058);
            // e.g. a preset of width 1920 and height 1080 prints 1920×1080.
            TextKt.Text(preset.getWidth() + "\u00d7" + preset.getHeight(), null, colors.getTextTertiary(), null, TextUnitKt.getSp(10), null, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262122);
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
     * Body of the fine-tune card: a header whose trailing content is the reset action, then a
     * sharpen slider and a denoise slider, each wired to its own callback.
     */
    public static Unit FineTuneCard$content(StudioColors colors, int sharpenStrength, Function1 onSharpenChange, int denoiseStrength, Function1 onDenoiseChange, Function0 onReset, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(260240301, changed, -1,
                        "com.norbelia.enlarge.ui.screens.FineTuneCard.<anonymous> (StudioTabScreen.kt:615)");
            }
            Modifier padded = PaddingKt.padding(Modifier.Companion, Dp.dp(14.0F));
            // Children are 6 apart, closer than in the other cards, and padded by 14 on all sides.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ArrangementKt.spacedBy(Arrangement.INSTANCE, Dp.dp(6.0F)), Alignment.Companion.getStart(), composer, 6);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 factory = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor(composer);
            Updater.set(updater, columnPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(updater, localMap, uiNode.getSetResolvedCompositionLocals());
            Updater.set(updater, keyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(updater, materialized, uiNode.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            StudioComponentsKt.SectionHeader(StringResources_androidKt.stringResource(R.string.fine_tune_title, composer, 0), colors,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(147838426, true,
                    (Function2) (nested, nestedChanged) -> FineTuneCard$resetAction$lambda(onReset, colors, (Composer) nested, (Integer) nestedChanged), composer, 54), composer, 384, 0);
            // Each LabeledSlider gets 0 as its changed flags, so it compares all its arguments
            // itself rather than relying on this body's flags.
            LabeledSlider(StringResources_androidKt.stringResource(R.string.sharpen_label, composer, 0), sharpenStrength, colors, onSharpenChange, composer, 0);
            LabeledSlider(StringResources_androidKt.stringResource(R.string.denoise_label, composer, 0), denoiseStrength, colors, onDenoiseChange, composer, 0);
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
     * Body of the width text field: a single-line TextField bound to state.getCustomWidthInput(),
     * a text value distinct from params.getCustomWidth(); every edit is passed to onWidthChange as
     * the new text.
     */
    private static final Unit ScaleAndSizeCard$widthField(EnlargeUiState state, StudioColors colors, Function1 onWidthChange, String label, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(385532277, changed, -1,
                        "com.norbelia.enlarge.ui.screens.ScaleAndSizeCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StudioTabScreen.kt:436)");
            }
            String widthText = state.getCustomWidthInput();
            // Only the keyboard type is set, asking for a number keyboard; the other
            // KeyboardOptions fields keep their defaults.
            KeyboardOptions keyboardOptions = KeyboardOptionsKt.KeyboardOptions(0, null, KeyboardTypeKt.getNumber(KeyboardType.Companion), 0, null, null, null, 123, null);
            TextFieldDefaults defaults = TextFieldDefaults.INSTANCE;
            long accent = colors.getAccent();
            long border = colors.getBorder();
            // Field text uses the primary text color whether focused or not, and the accent and
            // border colors are passed for other parts of the field; every 0L leaves that color at
            // the library default.
            TextFieldColors fieldColors = TextFieldDefaultsKt.colors(defaults, colors.getTextPrimary(), colors.getTextPrimary(), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, accent, border, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                    0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 0, 0, 0,
                    0, 3072, 2147477500, 4095);
            // The label slot is drawn by ScaleAndSizeCard$widthLabel, the field fills the
            // container's width, and singleLine is true so input never wraps.
            TextFieldKt.TextField(widthText, onWidthChange, SizeKt.fillMaxWidth(Modifier.Companion, 0.0F, 1, null), false, false, null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(195442319, true, (Function2) (nested, nestedChanged) -> ScaleAndSizeCard$widthLabel$lambda(label, (Composer) nested, (Integer) nestedChanged),
                    composer, 54), null, null, null, null, null, null, false, null, keyboardOptions, null, true, 0, 0, null, null, fieldColors, composer,
                    1573248, 12779520, 0, 4030392);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the scale card: re-runs ScaleAndSizeCard with its captured arguments and
     * the force bit set, ignoring the trailing int.
     */
    public static Unit ScaleAndSizeCard$restart(EnlargeUiState state, StudioColors colors, Function1 onScaleSelected, Function1 onPresetSelected, Function0 onToggleLockAspect, Function1 onWidthChange, Function1 onHeightChange, int changed, Composer composer, int ignored) {
        ScaleAndSizeCard(state, colors, onScaleSelected, onPresetSelected, onToggleLockAspect, onWidthChange, onHeightChange, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Label for the width field at size 11; its color is 0L, so the color is the one TextField
     * supplies for its label.
     */
    private static final Unit ScaleAndSizeCard$widthLabel(String label, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(195442319, changed, -1,
                        "com.norbelia.enlarge.ui.screens.ScaleAndSizeCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StudioTabScreen.kt:439)");
            }
            TextKt.Text(label, null, 0L, null, TextUnitKt.getSp(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    24576, 0, 262126);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the whole screen: it carries three flag words, only the first gets the
     * force bit, and all three pass through updateChangedFlags before StudioTabScreen is called
     * again.
     */
    public static Unit StudioTabScreen$restart(EnlargeUiState state, StudioColors colors, Function0 onPreviewClick, Function1 onSliderChange, Function1 onShowOriginalChange, Function0 onPickImage, Function1 onScaleSelected, Function1 onPresetSelected,
            Function0 onToggleLockAspect, Function1 onWidthChange, Function1 onHeightChange, Function1 onModeSelected, Function1 onSharpenChange, Function1 onDenoiseChange,
            Function0 onResetFineTune, Function1 onFormatSelected, Function1 onQualitySelected, Function1 onPreserveAlphaChange, Function0 onUpscaleClick, Function1 onHistoryRecordClick,
            Function0 onUpgradeClick, int changed, int changed1, int changed2, Composer composer, int ignored) {
        StudioTabScreen(state, colors, onPreviewClick, onSliderChange, onShowOriginalChange, onPickImage, onScaleSelected, onPresetSelected, onToggleLockAspect, onWidthChange, onHeightChange,
                onModeSelected, onSharpenChange, onDenoiseChange, onResetFineTune, onFormatSelected, onQualitySelected, onPreserveAlphaChange, onUpscaleClick, onHistoryRecordClick, onUpgradeClick,
                composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1), RecomposeScopeImplKt.updateChangedFlags(changed2));
        return Unit.INSTANCE;
    }

    /**
     * Content of the lock toggle: a lock or unlock icon above a small label, both in accent while
     * the aspect lock is on and in tertiary text otherwise.
     */
    private static final Unit ScaleAndSizeCard$lockAspect(EnlargeUiState state, StudioColors colors, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(664394223, changed, -1,
                        "com.norbelia.enlarge.ui.screens.ScaleAndSizeCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StudioTabScreen.kt:461)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier padded = PaddingKt.padding(companion, Dp.dp(8.0F), Dp.dp(8.0F));
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, composer, 48);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 factory = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor(composer);
            Updater.set(updater, columnPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(updater, localMap, uiNode.getSetResolvedCompositionLocals());
            Updater.set(updater, keyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(updater, materialized, uiNode.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The icon follows params.getLockAspect() at every pass, so it flips once the caller
            // updates state after onToggleLockAspect.
            ImageVector lockIcon = state.getParams().getLockAspect() ? LockKt.getLock(Icons.Filled.INSTANCE) : LockOpenKt.getLockOpen(Icons.Filled.INSTANCE);
            String lockLabel = StringResources_androidKt.stringResource(R.string.lock_aspect, composer, 0);
            long tint = state.getParams().getLockAspect() ? colors.getAccent() : colors.getTextTertiary();
            // The lock_aspect string doubles as the icon's content description, so screen readers
            // announce the toggle by name.
            IconKt.Icon(lockIcon, lockLabel, SizeKt.size(companion, Dp.dp(16.0F)), tint, composer, 384, 0);
            TextKt.Text(StringResources_androidKt.stringResource(R.string.lock_aspect, composer, 0), null, state.getParams().getLockAspect() ? colors.getAccent() : colors.getTextTertiary(), null, TextUnitKt.getSp(10), null, FontWeight.Companion.getMedium(),
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 262058);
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
     * Body of the mode card: a header with a hint, then the modes arranged in rows of tiles, each
     * tile selectable and showing title, optional pro badge and description.
     */
    public static Unit ModeSelectionCard$content(StudioColors colors, UpscaleMode mode, Function1 onModeSelected, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1774100937, changed, -1,
                        "com.norbelia.enlarge.ui.screens.ModeSelectionCard.<anonymous> (StudioTabScreen.kt:528)");
            }
            Modifier padded = PaddingKt.padding(Modifier.Companion, Dp.dp(14.0F));
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ArrangementKt.spacedBy(Arrangement.INSTANCE, Dp.dp(10.0F)), Alignment.Companion.getStart(), composer, 6);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, padded);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 columnFactory = uiNode.getConstructor();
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
            Updater.set(columnUpdater, columnPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(columnUpdater, columnLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.set(columnUpdater, columnKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(columnUpdater, columnMaterialized, uiNode.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            StudioComponentsKt.SectionHeader(StringResources_androidKt.stringResource(R.string.mode_title, composer, 0), colors,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(1435244074, true, (Function2) (nested, nestedChanged) -> ModeSelectionCard$headerAction$lambda(colors, (Composer) nested, (Integer) nestedChanged),
                    composer, 54), composer, 384, 0);
            // Modes are laid out two per row
            Iterable rows = CollectionsKt.chunked(UpscaleMode.getEntries(), 2);
            // The outer loop over rows sits in its own replace group, and each row's inner loop
            // opens another, so tile slots stay grouped per row.
            composer.startReplaceGroup(1356835282);
            Iterator rowIterator = rows.iterator();
            while (rowIterator.hasNext()) {
                // A row with only one mode, which happens when the entry count is odd, still gives
                // it weight 1, so that tile stretches over the whole row; e.g. five modes produce
                // rows of 2, 2 and 1.
                Iterable rowModes = (List) rowIterator.next();
                Modifier rowModifier = SizeKt.fillMaxWidth(Modifier.Companion, 0.0F, 1, null);
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(ArrangementKt.spacedBy(Arrangement.INSTANCE, Dp.dp(8.0F)), Alignment.Companion.getTop(), composer, 6);
                int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
                Function0 rowFactory = uiNode.getConstructor();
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
                Updater.set(rowUpdater, rowPolicy, uiNode.getSetMeasurePolicy());
                Updater.set(rowUpdater, rowLocals, uiNode.getSetResolvedCompositionLocals());
                Updater.set(rowUpdater, rowKeyHash, uiNode.getSetCompositeKeyHash());
                Updater.set(rowUpdater, rowMaterialized, uiNode.getSetModifier());
                RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                composer.startReplaceGroup(932398598);
                for (UpscaleMode option : (Iterable<UpscaleMode>) rowModes) {
                    boolean selected;
                    // A tile is selected when its mode is the same constant as the current one; at
                    // most one tile in all rows matches.
                    if (mode == option) {
                        selected = true;
                    } else {
                        selected = false;
                    }
                    Modifier weighted = rowScope.weight(Modifier.Companion, 1.0F, true);
                    // The cached click lambda is rebuilt only when onModeSelected changed or this
                    // position holds a different mode ordinal.
                    boolean invalid = composer.changed(onModeSelected) | composer.changed(option.ordinal());
                    Object remembered = composer.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = (Function0) () -> ModeSelectionCard$onModeClick(onModeSelected, option);
                        composer.updateRememberedValue(remembered);
                    }
                    Modifier clickableModifier = ClickableKt.clickable(weighted, false, null, null, null, (Function0) remembered, 15, null);
                    RoundedCornerShape shape = RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(12.0F));
                    long background = selected ? colors.getSelectedBackground() : colors.getSurfaceVariant();
                    float borderWidth = selected ? Dp.dp(1.5F) : Dp.dp(1.0F);
                    long borderColor = selected ? colors.getAccent() : colors.getBorder();
                    boolean isSelected = selected;
                    SurfaceKt.Surface(clickableModifier, shape, background, 0L, 0.0F, 0.0F, BorderStrokeKt.BorderStroke(borderWidth, borderColor),
                            (Function2) ComposableLambdaKt.rememberComposableLambda(-1000383810, true,
                            (Function2) (nested, nestedChanged) -> ModeSelectionCard$modeOption$lambda(option, colors, isSelected, (Composer) nested, (Integer) nestedChanged), composer,
                            54), composer, 12582912, 56);
                }
                composer.endReplaceGroup();
                // Closes the inner group and then this row's node before the next chunk opens a
                // new row.
                composer.endNode();
            }
            // Closes the rows group and then the card column.
            composer.endReplaceGroup();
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
     * Body of the height text field: built like the width field, bound to
     * state.getCustomHeightInput() and onHeightChange, with state.isCustomSizeInvalid() passed as
     * isError so the field takes its error styling while the size is invalid.
     */
    private static final Unit ScaleAndSizeCard$heightField(EnlargeUiState state, StudioColors colors, Function1 onHeightChange, String label, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1377423714, changed, -1,
                        "com.norbelia.enlarge.ui.screens.ScaleAndSizeCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StudioTabScreen.kt:485)");
            }
            String heightText = state.getCustomHeightInput();
            boolean sizeError = state.isCustomSizeInvalid();
            KeyboardOptions keyboardOptions = KeyboardOptionsKt.KeyboardOptions(0, null, KeyboardTypeKt.getNumber(KeyboardType.Companion), 0, null, null, null, 123, null);
            TextFieldDefaults defaults = TextFieldDefaults.INSTANCE;
            long accent = colors.getAccent();
            long border = colors.getBorder();
            TextFieldColors fieldColors = TextFieldDefaultsKt.colors(defaults, colors.getTextPrimary(), colors.getTextPrimary(), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, accent, border, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                    0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 0, 0, 0,
                    0, 3072, 2147477500, 4095);
            // singleLine is true and the label slot is drawn by ScaleAndSizeCard$heightLabel.
            TextFieldKt.TextField(heightText, onHeightChange, SizeKt.fillMaxWidth(Modifier.Companion, 0.0F, 1, null), false, false, null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(629720376, true, (Function2) (nested, nestedChanged) -> ScaleAndSizeCard$heightLabel$lambda(label, (Composer) nested, (Integer) nestedChanged),
                    composer, 54), null, null, null, null, null, null, sizeError, null, keyboardOptions, null, true, 0, 0, null, null, fieldColors, composer,
                    1573248, 12779520, 0, 4022200);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Label for the height field at size 11, colored by the TextField's own label color because
     * its color is 0L.
     */
    private static final Unit ScaleAndSizeCard$heightLabel(String label, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(629720376, changed, -1,
                        "com.norbelia.enlarge.ui.screens.ScaleAndSizeCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StudioTabScreen.kt:488)");
            }
            TextKt.Text(label, null, 0L, null, TextUnitKt.getSp(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    24576, 0, 262126);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Forwarding wrapper that lets the badge text be passed to the badge Surface as content.
     */
    public static Unit ScaleAndSizeCard$headerBadgeText$lambda(StudioColors colors, Composer composer, int changed) {
        return ScaleAndSizeCard$headerBadgeText(colors, composer, changed);
    }

    /**
     * Restartable bottom bar: it derives a size badge, the button label and a credits line from
     * state, then draws them on an elevated surface. state is compared by equality unless bit 3 of
     * the caller's slot is set.
     */
    private static final void StudioStickyCtaBar(EnlargeUiState state, StudioColors colors, Function0 onPreviewClick, Function0 onUpscaleClick, Composer callerComposer, int changed) {
        int dirty = changed;
        Composer composer = callerComposer.startRestartGroup(-1392844161);
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.changed(state) : composer.changedInstance(state)) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(colors) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onPreviewClick) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onUpscaleClick) ? 2048 : 1024;
        }
        // Skip test over four slots: after masking with 0x493 the value must equal 0x492 (1170).
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1392844161, dirty, -1,
                        "com.norbelia.enlarge.ui.screens.StudioStickyCtaBar (StudioTabScreen.kt:842)");
            }
            UpscaleParams params = state.getParams();
            PreviewBundle preview = state.getPreviewBundle();
            // Target size prefers the preview's dimensions and falls back to the custom width and
            // height when no preview exists; both values feed scaleBadgeText, whose result fills
            // the button label.
            int targetWidth = preview != null ? preview.getTargetWidth() : params.getCustomWidth();
            String badge = params.scaleBadgeText(targetWidth, preview != null ? preview.getTargetHeight() : params.getCustomHeight());
            // Required credits come from the params and are shown in the credits line whether or
            // not a balance exists.
            int requiredCredits = params.getRequiredCredits();
            String ctaLabel;
            // Label order: processing wins over everything, then the CUSTOM scale, then a heavy
            // pro setting, else the default; each branch resolves its string in its own replace
            // group with a distinct key, because string lookups read composition state and must
            // keep a stable slot layout per branch.
            if (state.isExporting()) {
                composer.startReplaceGroup(1506573673);
                ctaLabel = StringResources_androidKt.stringResource(R.string.cta_processing, composer, 0);
                composer.endReplaceGroup();
            } else if (params.getScaleId() == ScaleOptionId.CUSTOM) {
                composer.startReplaceGroup(1506576665);
                ctaLabel = StringResources_androidKt.stringResource(R.string.cta_custom, new Object[]{badge}, composer, 0);
                composer.endReplaceGroup();
            } else if (params.isHeavyPro()) {
                composer.startReplaceGroup(1506579477);
                ctaLabel = StringResources_androidKt.stringResource(R.string.cta_heavy_pro, new Object[]{badge}, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1506581749);
                ctaLabel = StringResources_androidKt.stringResource(R.string.cta_default, new Object[]{badge}, composer, 0);
                composer.endReplaceGroup();
            }
            String creditsText;
            // Unlimited users see credits_unlimited; otherwise a null credit count is treated as
            // 0, a positive balance formats credits_balance with balance and cost, e.g. 5 and 2,
            // and zero or less formats credits_required with the cost alone.
            if (state.isVip() || state.isPermanentVip()) {
                composer.startReplaceGroup(1506587981);
                creditsText = StringResources_androidKt.stringResource(R.string.credits_unlimited, composer, 0);
                composer.endReplaceGroup();
            } else {
                Integer trialRemaining = state.getTrialRemaining();
                if ((trialRemaining != null ? trialRemaining.intValue() : 0) > 0) {
                    composer.startReplaceGroup(1506591019);
                    int balanceRes = R.string.credits_balance;
                    creditsText = StringResources_androidKt.stringResource(balanceRes, new Object[]{trialRemaining != null ? trialRemaining.intValue() : 0, requiredCredits}, composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1506595965);
                    creditsText = StringResources_androidKt.stringResource(R.string.credits_required, new Object[]{requiredCredits}, composer, 0);
                    composer.endReplaceGroup();
                }
            }
            Modifier barModifier = SizeKt.fillMaxWidth(Modifier.Companion, 0.0F, 1, null);
            long surfaceColor = colors.getSurface();
            float shadowElevation = Dp.dp(6.0F);
            // Copied into locals never reassigned so the content lambda can capture them; ctaLabel
            // and creditsText are assigned in several branches.
            String creditsLabel = creditsText;
            String buttonLabel = ctaLabel;
            // Full-width surface in the surface color with a shadow elevation of 6 and no shape or
            // border, so the bar looks lifted above the scrolling cards.
            SurfaceKt.Surface(barModifier, null, surfaceColor, 0L, 0.0F, shadowElevation, null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(998238618, true,
                    (Function2) (nested, nestedChanged) -> StudioStickyCtaBar$content(colors, state, creditsLabel, onPreviewClick, onUpscaleClick, buttonLabel, (Composer) nested, (Integer) nestedChanged), composer, 54), composer,
                    12779526, 90);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // Registers a re-run of the bar with the same arguments when its group can be
            // invalidated.
            restartScope.updateScope((nested, nestedChanged) -> StudioStickyCtaBar$restart(state, colors, onPreviewClick, onUpscaleClick, changed, (Composer) nested, (Integer) nestedChanged));
        }
    }

    /**
     * Forwarding wrapper that lets a mode tile's content be passed to Surface.
     */
    public static Unit ModeSelectionCard$modeOption$lambda(UpscaleMode mode, StudioColors colors, boolean selected, Composer composer, int changed) {
        return ModeSelectionCard$modeOption(mode, colors, selected, composer, changed);
    }

    /**
     * Content of the outlined preview button: the preview icon and the preview_button text in
     * primary color, one line.
     */
    private static final Unit StudioStickyCtaBar$previewButton(StudioColors colors, RowScope rowScope, Composer composer, int changed) {
        // This body is skipped only when changed & 0x11 equals 16, that is bit 4 set and bit 0
        // clear; any other value runs it.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-673277544, changed, -1,
                        "com.norbelia.enlarge.ui.screens.StudioStickyCtaBar.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StudioTabScreen.kt:900)");
            }
            ImageVector previewIcon = PreviewKt.getPreview(Icons.Filled.INSTANCE);
            long iconColor = colors.getTextPrimary();
            Modifier.Companion companion = Modifier.Companion;
            IconKt.Icon(previewIcon, null, SizeKt.size(companion, Dp.dp(16.0F)), iconColor, composer, 432, 0);
            SpacerKt.Spacer(SizeKt.width(companion, Dp.dp(4.0F)), composer, 6);
            TextKt.Text(StringResources_androidKt.stringResource(R.string.preview_button, composer, 0), null, colors.getTextPrimary(), null, TextUnitKt.getSp(12), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0,
                    false, 1, 0, null, null, composer, 1597440, 24576, 245674);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Forwarding wrapper that lets a scale tile's content be passed to Surface.
     */
    public static Unit ScaleAndSizeCard$scaleOption$lambda(ScaleOptionId option, boolean selected, StudioColors colors, Composer composer, int changed) {
        return ScaleAndSizeCard$scaleOption(option, selected, colors, composer, changed);
    }

    /**
     * Content of the main button: a small spinner while processing, otherwise the upscale icon,
     * followed by the label on one ellipsized line.
     */
    private static final Unit StudioStickyCtaBar$primaryButton(EnlargeUiState state, StudioColors colors, String label, RowScope rowScope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1778001242, changed, -1,
                        "com.norbelia.enlarge.ui.screens.StudioStickyCtaBar.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StudioTabScreen.kt:927)");
            }
            Modifier.Companion companion;
            // The spinner and the icon sit in replace groups with different keys, so the slots of
            // one are dropped when processing starts or ends.
            if (state.isExporting()) {
                composer.startReplaceGroup(-1396573662);
                companion = Modifier.Companion;
                Modifier indicatorModifier = SizeKt.size(companion, Dp.dp(16.0F));
                float strokeWidth = Dp.dp(2.0F);
                // The spinner is 16 in size with a stroke of 2, drawn in onAccent so it shows
                // against the accent button.
                ProgressIndicatorKt.CircularProgressIndicator(indicatorModifier, colors.getOnAccent(), strokeWidth, 0L, 0, 0.0F, composer, 390, 56);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1396312115);
                ImageVector upscaleIcon = AutoAwesomeKt.getAutoAwesome(Icons.Filled.INSTANCE);
                companion = Modifier.Companion;
                // The icon and the label both pass 0L as color, so they take the content color
                // that Button provides from its button colors.
                IconKt.Icon(upscaleIcon, null, SizeKt.size(companion, Dp.dp(17.0F)), 0L, composer, 432, 8);
                composer.endReplaceGroup();
            }
            SpacerKt.Spacer(SizeKt.width(companion, Dp.dp(5.0F)), composer, 6);
            TextKt.Text(label, null, 0L, null, TextUnitKt.getSp(13), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, TextOverflowKt.getEllipsis(TextOverflow.Companion), false, 1, 0, null,
                    null, composer, 1597440, 24960, 241582);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the mode card: re-runs ModeSelectionCard with its captured arguments and
     * the force bit set, ignoring the trailing int.
     */
    public static Unit ModeSelectionCard$restart(UpscaleMode mode, StudioColors colors, Function1 onModeSelected, int changed, Composer composer, int ignored) {
        ModeSelectionCard(mode, colors, onModeSelected, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Root of the studio tab: it takes the state, the palette and nineteen callbacks and composes
     * all cards and the bar. Its 21 parameters need three flag words: changed covers state
     * through onWidthChange, changed1 covers onHeightChange through onHistoryRecordClick, and
     * changed2 covers onUpgradeClick alone, each slot three bits wide starting at bit 1.
     */
    public static final void StudioTabScreen(EnlargeUiState state, StudioColors colors, Function0<Unit> onPreviewClick, Function1<? super Float, Unit> onSliderChange, Function1<? super Boolean, Unit> onShowOriginalChange, Function0<Unit> onPickImage, Function1<? super ScaleOptionId, Unit> onScaleSelected,
            Function1<? super CustomSizePreset, Unit> onPresetSelected, Function0<Unit> onToggleLockAspect, Function1<? super String, Unit> onWidthChange, Function1<? super String, Unit> onHeightChange, Function1<? super UpscaleMode, Unit> onModeSelected, Function1<? super Integer, Unit> onSharpenChange, Function1<? super Integer, Unit> onDenoiseChange,
            Function0<Unit> onResetFineTune, Function1<? super OutputFormat, Unit> onFormatSelected, Function1<? super Integer, Unit> onQualitySelected, Function1<? super Boolean, Unit> onPreserveAlphaChange, Function0<Unit> onUpscaleClick, Function1<? super UpscaleHistoryRecord, Unit> onHistoryRecordClick, Function0<Unit> onUpgradeClick,
            Composer callerComposer, int changed, int changed1, int changed2) {
        int dirty = changed;
        int dirty1 = changed1;
        Composer composer = callerComposer.startRestartGroup(-162832391);
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.changed(state) : composer.changedInstance(state)) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(colors) ? 32 : 16;
        }
        // bits256 and the similar locals hold flag constants for the first word; the second-word
        // checks below reuse them, since slots in both words sit at the same bit offsets.
        int bits256 = 256;
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onPreviewClick) ? 256 : 128;
        }
        int bits1024 = 1024;
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onSliderChange) ? 2048 : 1024;
        }
        int bits8192 = 8192;
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onShowOriginalChange) ? 16384 : 8192;
        }
        int bits65536 = 65536;
        if ((changed & 0x30000) == 0) {
            dirty |= composer.changedInstance(onPickImage) ? 131072 : 65536;
        }
        int bits524288 = 524288;
        if ((changed & 0x180000) == 0) {
            dirty |= composer.changedInstance(onScaleSelected) ? 1048576 : 524288;
        }
        int bits4194304 = 4194304;
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changedInstance(onPresetSelected) ? 8388608 : 4194304;
        }
        int bits33554432 = 33554432;
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changedInstance(onToggleLockAspect) ? 67108864 : 33554432;
        }
        int bits268435456 = 268435456;
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.changedInstance(onWidthChange) ? 536870912 : 268435456;
        }
        if ((changed1 & 6) == 0) {
            // onHeightChange opens the second word at bits 1 to 3.
            dirty1 = changed1 | (composer.changedInstance(onHeightChange) ? 4 : 2);
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.changedInstance(onModeSelected) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            // The negated test gives the same result as the other checks: a changed callback
            // writes 256 and an unchanged one 128.
            dirty1 |= !composer.changedInstance(onSharpenChange) ? 128 : bits256;
        }
        if ((changed1 & 0xc00) == 0) {
            dirty1 |= composer.changedInstance(onDenoiseChange) ? 2048 : bits1024;
        }
        if ((changed1 & 0x6000) == 0) {
            dirty1 |= composer.changedInstance(onResetFineTune) ? 16384 : bits8192;
        }
        if ((changed1 & 0x30000) == 0) {
            dirty1 |= composer.changedInstance(onFormatSelected) ? 131072 : bits65536;
        }
        if ((changed1 & 0x180000) == 0) {
            dirty1 |= composer.changedInstance(onQualitySelected) ? 1048576 : bits524288;
        }
        if ((changed1 & 0xc00000) == 0) {
            dirty1 |= composer.changedInstance(onPreserveAlphaChange) ? 8388608 : bits4194304;
        }
        if ((changed1 & 0x6000000) == 0) {
            dirty1 |= composer.changedInstance(onUpscaleClick) ? 67108864 : bits33554432;
        }
        // onHistoryRecordClick owns bits 28 to 30 of the second word; when the caller already set
        // bits there, no comparison is made.
        int dirty1Final = (changed1 & 0x30000000) == 0 ? dirty1 | (composer.changedInstance(onHistoryRecordClick) ? 536870912 : bits268435456) : dirty1;
        int dirty2;
        // The third word holds only onUpgradeClick in bits 1 to 3.
        if ((changed2 & 6) == 0) {
            dirty2 = changed2 | (composer.changedInstance(onUpgradeClick) ? 4 : 2);
        } else {
            dirty2 = changed2;
        }
        // Skipped only when every slot of dirty and dirty1Final reads unchanged (each masked with
        // 0x12492493 equals 0x12492492, i.e. 306783378), dirty2's slot reads 2, and bit 0 of dirty
        // is clear.
        if (composer.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty1Final & 0x12492493) != 306783378 || (dirty2 & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-162832391, dirty, dirty1Final, "com.norbelia.enlarge.ui.screens.StudioTabScreen (StudioTabScreen.kt:95)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // The outer column fills the whole screen and paints the background color behind both
            // the scrolling area and the bar.
            Modifier screenModifier = BackgroundKt.background(SizeKt.fillMaxSize(companion, 0.0F, 1, null), colors.getBackground(), null, 2, null);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical top = arrangement.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, alignment.getStart(), composer, 0);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, screenModifier);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 columnFactory = uiNode.getConstructor();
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
            Updater.set(columnUpdater, columnPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(columnUpdater, columnLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.set(columnUpdater, columnKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(columnUpdater, columnMaterialized, uiNode.getSetModifier());
            // Weight 1 gives the scrolling column all height left after the bar is measured, so
            // the bar stays at the bottom while the cards scroll above it; padding is applied
            // after verticalScroll, so it scrolls with the content.
            Modifier scrollModifier = PaddingKt.padding(ScrollKt.verticalScroll(ColumnScopeInstance.INSTANCE.weight(companion, 1.0F, true), ScrollKt.rememberScrollState(0, composer, 0, 1), false, null, false, 14,
                    null), Dp.dp(14.0F), Dp.dp(12.0F));
            // Cards are spaced 12 apart inside the scrolling column.
            MeasurePolicy contentPolicy = ColumnKt.columnMeasurePolicy(ArrangementKt.spacedBy(arrangement, Dp.dp(12.0F)), alignment.getStart(), composer, 6);
            int contentKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap contentLocals = composer.getCurrentCompositionLocalMap();
            Modifier contentMaterialized = ComposedModifierKt.materializeModifier(composer, scrollModifier);
            Function0 contentFactory = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(contentFactory);
            } else {
                composer.useNode();
            }
            Composer contentUpdater = Updater.constructor(composer);
            Updater.set(contentUpdater, contentPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(contentUpdater, contentLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.set(contentUpdater, contentKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(contentUpdater, contentMaterialized, uiNode.getSetModifier());
            SourceImageMeta meta = state.getSourceMeta();
            PreviewBundle preview = state.getPreviewBundle();
            boolean previewLoading = state.isRenderingPreview();
            float sliderPosition = state.getSplitRatio();
            boolean showingOriginal = state.isLoupeEnabled();
            // Flags for StudioPreviewSection are rebuilt from this screen's slots: dirty << 12 &
            // 0x70000 moves colors from bits 4 to 6 to bits 16 to 18, its sixth slot, matching
            // colors as its sixth argument.
            int previewFlags = SourceImageMeta.$stable | PreviewBundle.$stable << 3 | dirty << 12 & 0x70000;
            int shifted6 = dirty << 6;
            boolean forced = false;
            // The remaining moves follow the same rule, e.g. onShowOriginalChange goes from bits
            // 13 to 15 to 19 to 21 by a shift of 6, and onPreviewClick from bits 7 to 9 to 28 to
            // 30 by a shift of 21.
            StudioPreviewKt.StudioPreviewSection(meta, preview, previewLoading, sliderPosition, showingOriginal, colors, onShowOriginalChange, onPickImage, onSliderChange, onPreviewClick, composer,
                    previewFlags | shifted6 & 0x380000 | shifted6 & 0x1c00000 | dirty << 15 & 0xe000000 | dirty << 21 & 0x70000000);
            UpscaleHistoryRecord lastExport = state.getLastExportRecord();
            // The post-export card appears only while state holds a last export; the null and
            // non-null branches use different replace-group keys.
            if (lastExport == null) {
                composer.startReplaceGroup(608378636);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(608378637);
                boolean vip = state.isVip();
                // The history click lambda is rebuilt when onHistoryRecordClick's slot reads
                // changed (bit 29, 536870912) or lastExport is a different instance; forced is
                // always false here, so only those two tests decide.
                boolean invalid = ((dirty1Final & 0x70000000) == 536870912 ? true : forced) | composer.changedInstance(lastExport);
                Object remembered = composer.rememberedValue();
                if (invalid || remembered == Composer.Companion.getEmpty()) {
                    remembered = (Function0) () -> StudioTabScreen$onHistoryClick(onHistoryRecordClick, lastExport);
                    composer.updateRememberedValue(remembered);
                }
                // dirty << 3 & 0x380 moves colors into the card's third slot and dirty2 << 12 &
                // 0xe000 moves onUpgradeClick into its fifth slot, where it is received as
                // onCardClick; lastExport and isVip get no forwarded bits, so the card compares
                // them itself.
                PostExportSuccessCard(lastExport, vip, colors, (Function0) remembered, onUpgradeClick, composer, UpscaleHistoryRecord.$stable | dirty << 3 & 0x380 | dirty2 << 12 & 0xe000);
                composer.endReplaceGroup();
            }
            int stateStable = EnlargeUiState.$stable;
            int stateBits = dirty & 0xe;
            int colorsBits = dirty & 0x70;
            int shifted12 = dirty >> 12;
            // ScaleAndSizeCard reuses the state and colors bits in place; dirty >> 12 moves
            // onScaleSelected, onPresetSelected, onToggleLockAspect and onWidthChange from slots 7
            // to 10 into slots 3 to 6, and dirty1Final << 18 moves onHeightChange into slot 7.
            ScaleAndSizeCard(state, colors, onScaleSelected, onPresetSelected, onToggleLockAspect, onWidthChange, onHeightChange, composer,
                    stateStable | stateBits | colorsBits | shifted12 & 0x380 | shifted12 & 0x1c00 | shifted12 & 0xe000 | shifted12 & 0x70000 | dirty1Final << 18 & 0x380000);
            UpscaleMode mode = state.getParams().getMode();
            int shifted3 = dirty1Final << 3;
            // The mode slot gets no bits, because mode is a value read from params that the card
            // compares itself; dirty1Final << 3 & 0x380 moves onModeSelected from bits 4 to 6 into
            // slot 3.
            ModeSelectionCard(mode, colors, onModeSelected, composer, shifted3 & 0x380 | colorsBits);
            // Sharpen and denoise values get no bits; dirty << 3 places colors in slot 3, and
            // dirty1Final << 3 moves onSharpenChange, onDenoiseChange and onResetFineTune from
            // slots 3 to 5 into slots 4 to 6.
            FineTuneCard(state.getParams().getSharpenStrength(), state.getParams().getDenoiseStrength(), colors, onSharpenChange, onDenoiseChange, onResetFineTune, composer,
                    shifted3 & 0x70000 | (dirty << 3 & 0x380 | shifted3 & 0x1c00 | shifted3 & 0xe000));
            OutputFormat format = state.getParams().getFormat();
            int quality = state.getParams().getQuality();
            boolean preserveAlpha = state.getParams().getPreserveAlpha();
            int shiftedRight3 = dirty1Final >> 3;
            // dirty << 6 places colors in slot 4, and dirty1Final >> 3 moves onFormatSelected,
            // onQualitySelected and onPreserveAlphaChange from slots 6 to 8 into slots 5 to 7;
            // format, quality and alpha are compared by the card.
            FormatAndAlphaCard(format, quality, preserveAlpha, colors, onFormatSelected, onQualitySelected, onPreserveAlphaChange, composer,
                    shifted6 & 0x1c00 | shiftedRight3 & 0xe000 | shiftedRight3 & 0x70000 | shiftedRight3 & 0x380000);
            // A trailing spacer of 4 adds a little room below the last card at the end of the
            // scroll.
            SpacerKt.Spacer(SizeKt.height(companion, Dp.dp(4.0F)), composer, 6);
            // Closes the scrolling column, so the bar below is a child of the outer column and
            // never scrolls.
            composer.endNode();
            // The bar keeps the state, colors and onPreviewClick bits in place, and dirty1Final >>
            // 15 & 0x1c00 moves onUpscaleClick from bits 25 to 27 into slot 4.
            StudioStickyCtaBar(state, colors, onPreviewClick, onUpscaleClick, composer, stateStable | stateBits | colorsBits | dirty & 0x380 | dirty1Final >> 15 & 0x1c00);
            // Closes the outer full-screen column.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // Registers StudioTabScreen$restart with all arguments and the three original flag
            // words.
            restartScope.updateScope((nested, nestedChanged) -> StudioTabScreen$restart(state, colors, onPreviewClick, onSliderChange, onShowOriginalChange, onPickImage, onScaleSelected, onPresetSelected,
                    onToggleLockAspect, onWidthChange, onHeightChange, onModeSelected, onSharpenChange, onDenoiseChange, onResetFineTune, onFormatSelected, onQualitySelected,
                    onPreserveAlphaChange, onUpscaleClick, onHistoryRecordClick, onUpgradeClick, changed, changed1, changed2, (Composer) nested, (Integer) nestedChanged));
        }
    }

    /**
     * Called by the cached history click lambda with the current last export, so
     * onHistoryRecordClick receives the record shown in the card.
     */
    private static final Unit StudioTabScreen$onHistoryClick(Function1 onHistoryRecordClick, UpscaleHistoryRecord record) {
        onHistoryRecordClick.invoke(record);
        return Unit.INSTANCE;
    }

    /**
     * Body of the sticky bar: a hairline divider, then a padded column with the credits line above
     * a row holding the preview button and the main action button.
     */
    public static Unit StudioStickyCtaBar$content(StudioColors colors, EnlargeUiState state, String creditsText, Function0 onPreviewClick, Function0 onUpscaleClick, String ctaLabel, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(998238618, changed, -1,
                        "com.norbelia.enlarge.ui.screens.StudioStickyCtaBar.<anonymous> (StudioTabScreen.kt:872)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier fillWidth = SizeKt.fillMaxWidth(companion, 0.0F, 1, null);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical top = arrangement.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, alignment.getStart(), composer, 0);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, fillWidth);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 columnFactory = uiNode.getConstructor();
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
            Updater.set(columnUpdater, columnPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(columnUpdater, columnLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.set(columnUpdater, columnKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(columnUpdater, columnMaterialized, uiNode.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            long dividerColor = colors.getBorder();
            // A divider of thickness 0.5 in the border color separates the bar from the scrolling
            // cards above.
            DividerKt.HorizontalDivider(null, Dp.dp(0.5F), dividerColor, composer, 48, 1);
            // The inner column is padded 14 horizontally and 10 vertically with 8 between the
            // credits line and the buttons.
            Modifier padded = PaddingKt.padding(SizeKt.fillMaxWidth(companion, 0.0F, 1, null), Dp.dp(14.0F), Dp.dp(10.0F));
            MeasurePolicy innerPolicy = ColumnKt.columnMeasurePolicy(ArrangementKt.spacedBy(arrangement, Dp.dp(8.0F)), alignment.getStart(), composer, 6);
            int innerKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap innerLocals = composer.getCurrentCompositionLocalMap();
            Modifier innerMaterialized = ComposedModifierKt.materializeModifier(composer, padded);
            Function0 innerFactory = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(innerFactory);
            } else {
                composer.useNode();
            }
            Composer innerUpdater = Updater.constructor(composer);
            Updater.set(innerUpdater, innerPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(innerUpdater, innerLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.set(innerUpdater, innerKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(innerUpdater, innerMaterialized, uiNode.getSetModifier());
            // Credits text is green-toned success when unlimited and tertiary otherwise, kept to
            // one ellipsized line.
            TextKt.Text(creditsText, null, (state.isVip() || state.isPermanentVip()) ? colors.getSuccess() : colors.getTextTertiary(), null, TextUnitKt.getSp(11), null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L,
                    TextOverflowKt.getEllipsis(TextOverflow.Companion), false, 1, 0, null, null, composer, 1597440, 24960, 241578);
            Modifier buttonsModifier = SizeKt.fillMaxWidth(companion, 0.0F, 1, null);
            MeasurePolicy buttonsPolicy = RowKt.rowMeasurePolicy(ArrangementKt.spacedBy(arrangement, Dp.dp(10.0F)), alignment.getCenterVertically(), composer, 54);
            int buttonsKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap buttonsLocals = composer.getCurrentCompositionLocalMap();
            Modifier buttonsMaterialized = ComposedModifierKt.materializeModifier(composer, buttonsModifier);
            Function0 buttonsFactory = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(buttonsFactory);
            } else {
                composer.useNode();
            }
            Composer buttonsUpdater = Updater.constructor(composer);
            Updater.set(buttonsUpdater, buttonsPolicy, uiNode.getSetMeasurePolicy());
            Updater.set(buttonsUpdater, buttonsLocals, uiNode.getSetResolvedCompositionLocals());
            Updater.set(buttonsUpdater, buttonsKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(buttonsUpdater, buttonsMaterialized, uiNode.getSetModifier());
            RowScopeInstance buttonsScope = RowScopeInstance.INSTANCE;
            // The outlined preview button has no weight, so it is only as wide as its content and
            // the main button takes the rest of the row.
            ButtonKt.OutlinedButton(onPreviewClick, null, false, RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(12.0F)), null, null, BorderStrokeKt.BorderStroke(Dp.dp(1.0F), colors.getBorder()),
                    PaddingKt.PaddingValues(Dp.dp(10.0F), Dp.dp(12.0F)), null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-673277544, true,
                    (Function3) (innerScope, nested, nestedChanged) -> StudioStickyCtaBar$previewButton$lambda(colors, (RowScope) innerScope, (Composer) nested, (Integer) nestedChanged),
                    composer, 54), composer, 817889280, 310);
            // The main button is disabled while state.isExporting() is true, so a second upscale
            // cannot be started during a run; its content shows the spinner meanwhile.
            boolean enabled = !state.isExporting();
            // Weight 1 gives the main button all width left after the preview button and the 10
            // spacing; its colors are accent background and onAccent content.
            ButtonKt.Button(onUpscaleClick, buttonsScope.weight(companion, 1.0F, true), enabled, RoundedCornerShapeKt.RoundedCornerShape(Dp.dp(12.0F)),
                    ButtonDefaultsKt.buttonColors(colors.getAccent(), colors.getOnAccent(), 0L, 0L, composer, 24576, 12), null, null, PaddingKt.PaddingValues(Dp.dp(10.0F), Dp.dp(12.0F)), null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(1778001242, true,
                    (Function3) (innerScope, nested, nestedChanged) -> StudioStickyCtaBar$primaryButton$lambda(state, colors, ctaLabel, (RowScope) innerScope, (Composer) nested,
                    (Integer) nestedChanged), composer, 54), composer, 817889280, 352);
            // Closes the button row, the inner column and the outer column, in reverse of their
            // opening order.
            composer.endNode();
            composer.endNode();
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
     * Restart entry for the slider: re-runs LabeledSlider with its captured arguments and the
     * force bit set, ignoring the trailing int.
     */
    public static Unit LabeledSlider$restart(String label, int value, StudioColors colors, Function1 onValueChange, int changed, Composer composer, int ignored) {
        LabeledSlider(label, value, colors, onValueChange, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Forwarding wrapper that lets the height field be passed to the privacy-safe container as
     * content.
     */
    public static Unit ScaleAndSizeCard$heightField$lambda(EnlargeUiState state, StudioColors colors, Function1 onHeightChange, String label, Composer composer, int changed) {
        return ScaleAndSizeCard$heightField(state, colors, onHeightChange, label, composer, changed);
    }

    /**
     * Forwarding wrapper that lets a preset chip's content be passed to Surface.
     */
    public static Unit ScaleAndSizeCard$presetOption$lambda(CustomSizePreset preset, boolean selected, StudioColors colors, Composer composer, int changed) {
        return ScaleAndSizeCard$presetOption(preset, selected, colors, composer, changed);
    }

    /**
     * Forwarding wrapper that lets the lock toggle's icon and label be passed to Surface as
     * content.
     */
    public static Unit ScaleAndSizeCard$lockAspect$lambda(EnlargeUiState state, StudioColors colors, Composer composer, int changed) {
        return ScaleAndSizeCard$lockAspect(state, colors, composer, changed);
    }
}
