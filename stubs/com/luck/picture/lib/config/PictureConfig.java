// Stand-in for PictureSelector 2.x's PictureConfig: the single-selection mode and the picker's request code.
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int SINGLE = 1;
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
