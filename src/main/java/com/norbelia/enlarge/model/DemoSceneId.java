/*
 * Identifies the three demo scenes, each carrying a string id, a title resource, a width and a
 * height. next() steps through them in a fixed loop.
 */
package com.norbelia.enlarge.model;

import com.norbelia.enlarge.R;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.NoWhenBranchMatchedException;

public enum DemoSceneId {
    /**
     * LANDSCAPE and ANIME share 180 by 135, while DOCUMENT uses 200 by 140.
     */
    LANDSCAPE("landscape", R.string.SCENE_LANDSCAPE, 180, 135),
    ANIME("anime", R.string.SCENE_ANIME, 180, 135),
    DOCUMENT("document", R.string.SCENE_DOCUMENT, 200, 140);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     *
     * @param id String
     * @param titleRes int
     * @param width int
     * @param height int
     */
    DemoSceneId(String id, int titleRes, int width, int height) {
        this.id = id;
        this.titleRes = titleRes;
        this.width = width;
        this.height = height;
    }

    private final String id;
    private final int titleRes;
    private final int width;
    private final int height;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getHeight() {
        return height;
    }

    public final String getId() {
        return id;
    }

    public final int getTitleRes() {
        return titleRes;
    }

    public final int getWidth() {
        return width;
    }

    /**
     * Cycles LANDSCAPE to ANIME to DOCUMENT and back to LANDSCAPE, so repeated calls never stop. A
     * new constant must be given a case here, or it falls to the default branch.
     */
    public final DemoSceneId next() {
        switch (this) {
            case LANDSCAPE:
                return DemoSceneId.ANIME;
            case ANIME:
                return DemoSceneId.DOCUMENT;
            case DOCUMENT:
                return DemoSceneId.LANDSCAPE;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
