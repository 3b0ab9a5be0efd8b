/*
 * Shows a bottom sheet dialog that offers camera, gallery or cancel, and launches the
 * PictureSelector library for the chosen source. Before opening either source it requests storage
 * write permission; when the permission is granted it clears the picker's cache directory. Images
 * are limited to three, and already selected media are pre-marked. When crop is enabled, the
 * gallery switches to single selection with a circular 1:1 crop. The result comes back to the host
 * Activity's onActivityResult.
 */
package com.renmelia.event.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.renmelia.commonlib.widget.LoadingDialog;
import com.renmelia.eventsmain.R;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PhotoPickerDialog {

    /**
     * Must be an Activity, because openSource casts it to one for the permission request and the
     * picker.
     */
    private Context context;
    private boolean cropEnabled;
    /**
     * The upper limit on the number of picked images.
     */
    private int maxSelectNum = 3;
    /**
     * The constructor replaces this list with the caller's own list, not a copy, so the picker
     * pre-marks exactly what the caller holds.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    public PhotoPickerDialog(Context context, List<LocalMedia> selectedMedia, boolean cropEnabled) {
        this.context = context;
        this.cropEnabled = cropEnabled;
        this.selectedMedia = selectedMedia;
    }

    /**
     * Builds and shows the chooser. Each option dismisses the dialog after acting.
     */
    public void showPickerDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.picture_selector_view, null);
        // Back can cancel the dialog, but a touch outside it does not. The background dims by
        // half. The dismiss and show listeners do nothing.
        final Dialog dialog =
            new LoadingDialog.Builder(context).setContentView(view).setStyle(0).setCancelable(true).setCanceledOnTouchOutside(false).setDimAmount(0.5F).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            }).setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {

                }
            }).build();
        // The window attributes are set before show(), so the sheet opens at the bottom at full
        // width with its content height.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        dialog.show();
        view.findViewById(R.id.tv_photograph).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Source 0 is the camera. The dialog is closed after the request starts, and the
                // permission result arrives asynchronously.
                openSource(0);
                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        });

        view.findViewById(R.id.tv_album).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Source 1 is the gallery.
                openSource(1);
                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        });

        view.findViewById(R.id.tv_cansel).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        });
    }

    /**
     * codeStyle must be 0 (camera) or 1 (gallery), because only those cases create a selection
     * model. The storage permission result arrives through onNext. A grant opens the picker and a
     * denial shows a toast. onError and onComplete do nothing.
     */
    public void openSource(final int codeStyle) {
        RxPermissions rxPermissions = new RxPermissions((Activity) context);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override public void onSubscribe(Disposable d) {

            }

            @Override public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    // Cached files from earlier picks are deleted before a new selection starts.
                    PictureFileUtils.deleteCacheDirFile((Activity) context);
                    PictureSelector pictureSelector = PictureSelector.create((Activity) context);
                    PictureSelectionModel selectionModel = null;
                    switch (codeStyle) {
                        case 0:
                            //拍照
                            selectionModel = pictureSelector.openCamera(PictureMimeType.ofImage());
                            break;
                        case 1:
                            //相册
                            selectionModel = pictureSelector.openGallery(PictureMimeType.ofImage());
                            // Crop settings apply only to the gallery path, so the camera path
                            // ignores cropEnabled. With crop on, only one image can be chosen. It
                            // is cropped square in a freely adjustable frame under a circular dim
                            // layer, with the frame border and grid hidden.
                            if (cropEnabled)
                            selectionModel.selectionMode(PictureConfig.SINGLE)
                                .enableCrop(true)
                                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                .freeStyleCropEnabled(true)
                                .circleDimmedLayer(true)
                                .showCropFrame(false)
                                .showCropGrid(false);
                            break;
                    }

                    // CHOOSE_REQUEST is the request code the result arrives with in the Activity's
                    // onActivityResult. The limit is three images unless crop has set single mode.
                    selectionModel.theme(R.style.picture_default_style)
                        .maxSelectNum(maxSelectNum)
                        .previewImage(true)
                        .selectionMedia(selectedMedia)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                } else {
                    // A denied permission only shows the picture_jurisdiction message, and no
                    // picker opens.
                    Toast.makeText(context, context.getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                }
            }

            @Override public void onError(Throwable e) {

            }

            @Override public void onComplete() {

            }
        });
    }
}
