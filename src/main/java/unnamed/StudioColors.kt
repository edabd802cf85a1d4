/*
 * The enlarger's palette, handed to every card of the three tabs. The getters keep plain JVM names
 * so that the Java screens can read them (a Color is a long there).
 */
package unnamed

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
class StudioColors(
    @get:JvmName("getBackground") val background: Color,
    @get:JvmName("getSurface") val surface: Color,
    @get:JvmName("getSurfaceVariant") val surfaceVariant: Color,
    @get:JvmName("getBorder") val border: Color,
    @get:JvmName("getAccent") val accent: Color,
    @get:JvmName("getAccentContainer") val accentContainer: Color,
    @get:JvmName("getSelectedBackground") val selectedBackground: Color,
    @get:JvmName("getOnAccent") val onAccent: Color,
    @get:JvmName("getTextPrimary") val textPrimary: Color,
    @get:JvmName("getTextSecondary") val textSecondary: Color,
    @get:JvmName("getTextTertiary") val textTertiary: Color,
    @get:JvmName("getSuccess") val success: Color,
    @get:JvmName("getSuccessContainer") val successContainer: Color,
    @get:JvmName("getError") val error: Color,
    @get:JvmName("getErrorContainer") val errorContainer: Color,
    @get:JvmName("getPremium") val premium: Color,
    @get:JvmName("getPremiumContainer") val premiumContainer: Color,
    @get:JvmName("getPremiumText") val premiumText: Color,
) {
    companion object {
        /**
         * Arguments are named, so their order does not matter. A new role added to the constructor
         * without a default must be given here and in Dark, or the class will not compile.
         */
        val Light = StudioColors(
            background = Color(0xFFF4F6FA), surface = Color.White, surfaceVariant = Color(0xFFEDF1F7),
            border = Color(0xFFD5DCE6), accent = Color(0xFF3D659F), accentContainer = Color(0xFFDCE7F7),
            selectedBackground = Color(0xFFE3ECFA), onAccent = Color.White, textPrimary = Color(0xFF17202C),
            textSecondary = Color(0xFF4E5A6B), textTertiary = Color(0xFF7D8796), success = Color(0xFF2E7D4F),
            successContainer = Color(0xFFDDF3E5), error = Color(0xFFC62828), errorContainer = Color(0xFFFDE3E3),
            premium = Color(0xFFB7791F), premiumContainer = Color(0xFFFFF1D6), premiumText = Color(0xFF5C3A00),
        )
        /**
         * Dark fills the same eighteen roles as Light, so a card reads a role and works with
         * either palette. Pairs are meant to be used together; ProBadge, for example, draws
         * premiumText on premiumContainer.
         */
        val Dark = StudioColors(
            background = Color(0xFF10141B), surface = Color(0xFF1A2029), surfaceVariant = Color(0xFF242C37),
            border = Color(0xFF36404E), accent = Color(0xFF8AB4F8), accentContainer = Color(0xFF23385A),
            selectedBackground = Color(0xFF233247), onAccent = Color(0xFF0B1A30), textPrimary = Color(0xFFE8EDF4),
            textSecondary = Color(0xFFB3BDCB), textTertiary = Color(0xFF8590A0), success = Color(0xFF6FCF97),
            successContainer = Color(0xFF1D3A2A), error = Color(0xFFFF8A80), errorContainer = Color(0xFF4A1F1F),
            premium = Color(0xFFF2B84B), premiumContainer = Color(0xFF3D2E12), premiumText = Color(0xFFFFE3B0),
        )
    }
}
