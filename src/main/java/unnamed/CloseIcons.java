/*
 * Builds a filled close-cross vector icon lazily and keeps it in a static field, so every call
 * after the first returns that same instance.
 */
package unnamed;

public abstract class CloseIcons {
    private static no5 closeIconCache;

    public static final no5 getCloseIcon(xm5.a filledIcons) {
        no5 cached = closeIconCache;
        // After the first build, the stored icon is returned without being rebuilt.
        if (cached != null) {
            cached.getClass();
            return cached;
        }
        // The builder is named Filled.Close, and every size argument passed to it is 24.
        no5.a builder = new no5.a("Filled.Close", p54.i(24.0f), p54.i(24.0f), 24.0f, 24.0f, 0L, 0, false, 96, null);
        int blendMode = BlendModes.defaultBlendMode();
        c7a solidColor = new c7a(Colors.DefaultPalette.defaultColor(), null);
        int strokeCap = vea.a.a();
        int strokeJoin = wea.a.a();
        // Outline of the "X" glyph on a 24x24 viewport.
        a98 pathBuilder = new a98();
        // The twelve points are symmetric about the centre (12, 12), and each arm runs from one
        // corner region to the opposite one.
        pathBuilder.j(19.0f, 6.41f);
        pathBuilder.h(17.59f, 5.0f);
        pathBuilder.h(12.0f, 10.59f);
        pathBuilder.h(6.41f, 5.0f);
        pathBuilder.h(5.0f, 6.41f);
        pathBuilder.h(10.59f, 12.0f);
        pathBuilder.h(5.0f, 17.59f);
        pathBuilder.h(6.41f, 19.0f);
        pathBuilder.h(12.0f, 13.41f);
        pathBuilder.h(17.59f, 19.0f);
        pathBuilder.h(19.0f, 17.59f);
        pathBuilder.h(13.41f, 12.0f);
        pathBuilder.b();
        no5 it = no5.a.d(builder, pathBuilder.e(), blendMode, "", solidColor, 1.0f, null, 1.0f, 1.0f, strokeCap, strokeJoin, 1.0f, 0.0f, 0.0f, 0.0f, 14336, null).f();
        // The icon is stored before it is returned, so the path is built only on the first call.
        closeIconCache = it;
        it.getClass();
        return it;
    }
}
