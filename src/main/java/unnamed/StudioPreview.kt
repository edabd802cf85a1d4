/*
 * The preview part of the Studio tab: a header with a button to choose an image, then the
 * before/after compare card. The card gets the split position, the loupe/full toggle, the
 * rendering badge and the "Full view" pill from here; its demo-scene chips report through
 * LocalDemoSceneSelected, which the root provides.
 */
@file:JvmName("StudioPreviewKt")

package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddPhotoAlternate
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbelia.enlarge.R
import com.norbelia.enlarge.model.DemoSceneId
import com.norbelia.enlarge.model.PreviewBundle
import com.norbelia.enlarge.model.SourceImageMeta

/**
 * What a demo-scene chip of the compare card calls. The root provides the view model's
 * loadDemoScene; without a provider a chip does nothing.
 */
val LocalDemoSceneSelected = staticCompositionLocalOf<(DemoSceneId) -> Unit> { {} }

/**
 * The Studio tab's preview section.
 *
 * @param sliderPos the split line's position (0..1), moved through [onSliderChange].
 * @param showingOriginal true while the card shows the loupe (a centre crop at full size); its
 *   mode chip asks for the opposite through [onShowOriginalChange].
 * @param loading true while a preview renders; the card then shows a spinner badge.
 * @param onPickImage opens the image picker (the "Choose image" button).
 * @param onPreviewClick opens the full-size preview (the card's "Full view" pill).
 */
@Composable
fun StudioPreviewSection(
    meta: SourceImageMeta,
    preview: PreviewBundle?,
    loading: Boolean,
    sliderPos: Float,
    showingOriginal: Boolean,
    colors: StudioColors,
    onShowOriginalChange: (Boolean) -> Unit,
    onPickImage: () -> Unit,
    onSliderChange: (Float) -> Unit,
    onPreviewClick: () -> Unit,
) {
    val onSceneSelected = LocalDemoSceneSelected.current
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        SectionHeader(stringResource(R.string.preview_title), colors) {
            OutlinedButton(
                onClick = onPickImage,
                shape = RoundedCornerShape(10.dp),
                border = BorderStroke(1.dp, colors.border),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
            ) {
                Icon(Icons.Filled.AddPhotoAlternate, null, Modifier.size(16.dp), tint = colors.accent)
                Spacer(Modifier.width(4.dp))
                Text(stringResource(R.string.pick_image), color = colors.accent, fontSize = 12.sp, fontWeight = FontWeight.SemiBold, maxLines = 1)
            }
        }
        // CompareStageCard is Java written as compiler output, so it takes the composer and
        // $changed itself; 0 makes it compare every argument.
        CompareStageCardKt.CompareStageCard(
            meta,
            preview,
            loading,
            sliderPos,
            showingOriginal,
            colors,
            onSliderChange,
            { onShowOriginalChange(!showingOriginal) },
            onSceneSelected,
            onPreviewClick,
            currentComposer,
            0,
        )
    }
}
