/*
 * Small Compose helpers of the phone login sheet's classic form (bottomContentClassic): text and
 * image shorthands, the read-only hint field and the outlined field's colours, and the language
 * and area checks it branches on.
 */
package com.norbelia.total.bottomsheet

import android.content.res.Configuration
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.sp

/** The string resource's text. */
@Composable
fun @receiver:StringRes Int.label(): String = stringResource(this)

/** A placeholder or label that shows this text. */
fun String.label(): @Composable () -> Unit = { Text(this, fontSize = 12.sp) }

/** A placeholder or label that shows [text]. */
fun defaultLabel(text: String): @Composable () -> Unit = text.label()

/** The drawable or mipmap resource itself (its id), for NorbeliaImage. */
@DrawableRes
fun @receiver:DrawableRes Int.pic(): Int = this

/** Whether the configuration's language is Chinese. */
fun Configuration.isChinese(): Boolean =
    (if (android.os.Build.VERSION.SDK_INT >= 24) locales.get(0) else @Suppress("DEPRECATION") locale)?.language == "zh"

/** Whether this calling code is mainland China's ("86"). */
fun String.isChinaArea(): Boolean = trim().removePrefix("+") == "86"

/** An image drawn from a drawable or mipmap resource. */
object NorbeliaImage {
    @Composable
    operator fun invoke(@DrawableRes drawableRes: Int, modifier: Modifier = Modifier) = Drawable(drawableRes, modifier)

    @Composable
    fun Drawable(@DrawableRes drawableRes: Int, modifier: Modifier = Modifier) {
        Image(painter = painterResource(drawableRes), contentDescription = null, modifier = modifier)
    }
}

object AGComposeUtils {
    @Composable
    fun isSystemInDarkTheme(): Boolean = androidx.compose.foundation.isSystemInDarkTheme()
}

/** The outlined field's colours in the app's theme (no container, gray outline, primary when focused). */
@Composable
fun agTextFieldColors(): TextFieldColors = OutlinedTextFieldDefaults.colors(
    focusedBorderColor = MaterialTheme.colorScheme.primary,
    unfocusedBorderColor = Color.Gray.copy(alpha = 0.5f),
    focusedContainerColor = Color.Transparent,
    unfocusedContainerColor = Color.Transparent,
)

/** An outlined single-line field with the app's colours; [valueChange] receives each edit. */
@Composable
fun BasicAGTextField(
    value: String,
    valueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    maxLines: Int = 1,
    textStyle: TextStyle = MaterialTheme.typography.bodyLarge,
    readOnly: Boolean = false,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    suffix: (@Composable () -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    OutlinedTextField(
        value = value,
        onValueChange = valueChange,
        modifier = modifier.fillMaxWidth(),
        readOnly = readOnly,
        textStyle = textStyle,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        suffix = suffix,
        visualTransformation = visualTransformation,
        singleLine = maxLines == 1,
        maxLines = maxLines,
        colors = agTextFieldColors(),
    )
}
