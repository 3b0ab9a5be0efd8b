// Stand-in for PictureSelector 2.x's PictureMimeType: media kinds, and the kind of a MIME type.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_VIDEO = 2;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    /** TYPE_VIDEO for a video MIME type, else TYPE_IMAGE. */
    public static int pictureToVideo(String pictureType) {
        return pictureType != null && pictureType.startsWith("video") ? TYPE_VIDEO : TYPE_IMAGE;
    }
}
