/*
 * Builds a filled close-cross vector icon lazily and keeps it in a static field, so every call
 * after the first returns that same instance.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;

public abstract class CloseIcons {
    private static ImageVector closeIconCache;

    public static final ImageVector getCloseIcon(Icons.Filled filledIcons) {
        ImageVector cached = closeIconCache;
        // After the first build, the stored icon is returned without being rebuilt.
        if (cached != null) {
            cached.getClass();
            return cached;
        }
        // The builder is named Filled.Close, and every size argument passed to it is 24.
        ImageVector.Builder builder = ImageVectorBuilder.create("Filled.Close", Dp.dp(24.0f), Dp.dp(24.0f), 24.0f, 24.0f, 0L, 0, false, 96, null);
        int fillType = PathFillType.getNonZero();
        SolidColor solidColor = SolidColorKt.solidColor(Color.getBlack());
        int strokeCap = StrokeCap.getButt();
        int strokeJoin = StrokeJoin.getBevel();
        // Outline of the "X" glyph on a 24x24 viewport.
        PathBuilder pathBuilder = new PathBuilder();
        // The twelve points are symmetric about the centre (12, 12), and each arm runs from one
        // corner region to the opposite one.
        pathBuilder.moveTo(19.0f, 6.41f);
        pathBuilder.lineTo(17.59f, 5.0f);
        pathBuilder.lineTo(12.0f, 10.59f);
        pathBuilder.lineTo(6.41f, 5.0f);
        pathBuilder.lineTo(5.0f, 6.41f);
        pathBuilder.lineTo(10.59f, 12.0f);
        pathBuilder.lineTo(5.0f, 17.59f);
        pathBuilder.lineTo(6.41f, 19.0f);
        pathBuilder.lineTo(12.0f, 13.41f);
        pathBuilder.lineTo(17.59f, 19.0f);
        pathBuilder.lineTo(19.0f, 17.59f);
        pathBuilder.lineTo(13.41f, 12.0f);
        pathBuilder.close();
        ImageVector icon = ImageVectorBuilder.addPath(builder, pathBuilder.getNodes(), fillType, "", solidColor, 1.0f, null, 1.0f, 1.0f, strokeCap, strokeJoin, 1.0f, 0.0f, 0.0f, 0.0f, 14336, null).build();
        // The icon is stored before it is returned, so the path is built only on the first call.
        closeIconCache = icon;
        icon.getClass();
        return icon;
    }
}
