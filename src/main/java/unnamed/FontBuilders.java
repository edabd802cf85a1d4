/*
 * Creates a platform Font.Builder that starts from an existing Font.
 */
package unnamed;

import android.graphics.fonts.Font;

public abstract class FontBuilders {
    public static Font.Builder newBuilder(Font source) {
        return new Font.Builder(source);
    }
}
