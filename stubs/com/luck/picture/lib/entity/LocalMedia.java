// Stand-in for PictureSelector 2.x's LocalMedia: one picked file, by path and MIME type.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * Serializable here, while the library's LocalMedia is Parcelable.
 */
public class LocalMedia implements Serializable {

    private final String path;
    private final String pictureType;

    public LocalMedia(String path, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    /** The MIME type, e.g. "image/jpeg". */
    public String getPictureType() {
        return pictureType;
    }
}
