// Stand-in for PictureSelector 2.x's PictureSelectionConfig: the options of one pick, handed to the picker screen.
package com.luck.picture.lib.config;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;

public class PictureSelectionConfig implements Serializable {

    public static final String EXTRA_CONFIG = "com.luck.picture.lib.config";
    public static final String EXTRA_RESULT = "com.luck.picture.lib.result";
    public static final String EXTRA_POSITION = "com.luck.picture.lib.position";

    public boolean camera;
    public int themeId;
    public int maxSelectNum = 9;
    public boolean single;
    public boolean previewImage;
    public boolean enableCrop;
    public int aspectRatioX;
    public int aspectRatioY;
    public boolean freeStyleCropEnabled;
    public boolean circleDimmedLayer;
    public boolean showCropFrame = true;
    public boolean showCropGrid = true;
    public ArrayList<LocalMedia> selected = new ArrayList<>();
}
