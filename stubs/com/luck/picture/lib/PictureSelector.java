// Stand-in for PictureSelector 2.x's PictureSelector: starts a pick from this device's pictures or its camera, previews picked media, and reads the picker's result.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.StyleRes;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private final Activity activity;
    private int themeId;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Picks from the pictures stored on the device (only pictures are offered). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false);
    }

    /** Takes a picture with the device's camera app. */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    public PictureSelector themeStyle(@StyleRes int themeStyleId) {
        this.themeId = themeStyleId;
        return this;
    }

    /** Shows the media full screen, starting at {@code position}; swipe for the others. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        PictureSelectionConfig config = new PictureSelectionConfig();
        config.themeId = themeId;
        config.selected.addAll(medias);
        activity.startActivity(new Intent(activity, PicturePreviewActivity.class)
                .putExtra(PictureSelectionConfig.EXTRA_CONFIG, config)
                .putExtra(PictureSelectionConfig.EXTRA_POSITION, position));
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        if (data != null && data.getSerializableExtra(PictureSelectionConfig.EXTRA_RESULT) instanceof ArrayList) {
            return (List<LocalMedia>) data.getSerializableExtra(PictureSelectionConfig.EXTRA_RESULT);
        }
        return new ArrayList<>();
    }
}
