// Stand-in for PictureSelector 2.x's PictureSelectionModel: the options of a pick from the gallery or the camera, then forResult opens the picker.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.StyleRes;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureSelectionModel {

    private final Activity activity;
    private final PictureSelectionConfig config = new PictureSelectionConfig();

    PictureSelectionModel(Activity activity, boolean camera) {
        this.activity = activity;
        config.camera = camera;
    }

    public PictureSelectionModel theme(@StyleRes int themeStyleId) {
        config.themeId = themeStyleId;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        config.maxSelectNum = maxSelectNum;
        return this;
    }

    /** Lets a tap on a thumbnail show the picture large (the check mark still selects it). */
    public PictureSelectionModel previewImage(boolean enable) {
        config.previewImage = enable;
        return this;
    }

    /** The pictures that start out selected. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        config.selected.clear();
        if (selectionMedia != null) {
            config.selected.addAll(selectionMedia);
        }
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        config.single = selectionMode == PictureConfig.SINGLE;
        return this;
    }

    /** In single mode, the chosen picture is cropped before it is returned. */
    public PictureSelectionModel enableCrop(boolean enable) {
        config.enableCrop = enable;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        config.aspectRatioX = aspectRatioX;
        config.aspectRatioY = aspectRatioY;
        return this;
    }

    /** Lets the user resize the crop frame (by its lower right corner), not only move it. */
    public PictureSelectionModel freeStyleCropEnabled(boolean enable) {
        config.freeStyleCropEnabled = enable;
        return this;
    }

    /** Dims everything outside a circle inscribed in the crop frame. */
    public PictureSelectionModel circleDimmedLayer(boolean enable) {
        config.circleDimmedLayer = enable;
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        config.showCropFrame = show;
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        config.showCropGrid = show;
        return this;
    }

    /** Opens the picker; the picked media come back to onActivityResult (see PictureSelector.obtainMultipleResult). */
    public void forResult(int requestCode) {
        Intent intent = new Intent(activity, PictureSelectorActivity.class)
                .putExtra(PictureSelectionConfig.EXTRA_CONFIG, config);
        activity.startActivityForResult(intent, requestCode);
    }
}
