// Stand-in for PictureSelector's PictureMimeType (not served here): which media the gallery lists.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    /** Images only: the only kind the stand-in gallery lists. */
    public static int ofImage() {
        return 1;
    }
}
