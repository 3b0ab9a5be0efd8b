/*
 * Offers a bottom sheet with three choices: take a photo, pick from the album, or cancel. The two
 * picking choices call launchPicker, which asks for storage permission through RxPermissions. If
 * permission is granted, it clears the picture library's cache and opens the camera or the gallery
 * for result with PictureConfig.CHOOSE_REQUEST, so the selection arrives in the host Activity's
 * onActivityResult. The context must be an Activity, because it is cast to Activity for both the
 * permission request and the selector.
 */
package com.renmelia.event.info;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

/** 图片选择器(打开相册或者照相)
 */

public class PictureChooserDialog {

    /**
     * When true, the gallery opens in single-selection mode instead of allowing multiple images.
     */
    private boolean cropEnabled;    //相册是否按单选裁剪配置
    /**
     * Upper limit on images the selector lets the user choose; with single mode the selector
     * returns one.
     */
    private int maxSelectNum = 3;
    private Context context;
    /**
     * Passed to the selector as already-chosen media, so those items appear preselected; the
     * constructor replaces the initial empty list with the caller's list.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    public PictureChooserDialog(Context context, List<LocalMedia> selectedMedia, boolean cropEnabled) {
        this.context = context;
        this.cropEnabled = cropEnabled;
        this.selectedMedia = selectedMedia;
    }

    public void showPicker() {

        View contentView = LayoutInflater.from(context).inflate(R.layout.picture_selector_view, null);

        // Not cancelable by a tap outside, but it can still be closed with the back key because it
        // is cancelable.
        final LoadingDialog loadingDialog = new LoadingDialog.Builder(context)
                .setView(contentView)
                .setGravity(0)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setDimAmount(.5F)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                })
                .setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                    }
                })
                .build();


        // Window settings are applied before show so that the sheet first appears full-width at
        // the bottom.
        Window window = loadingDialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 将布局显示到底部
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置dialog的宽度为当前手机屏幕的宽度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度自适应
        window.setAttributes(params);

        loadingDialog.show();

        contentView.findViewById(R.id.tv_photograph).setOnClickListener(new View.OnClickListener() { // 拍照
            @Override
            public void onClick(View view) {
                // Starts the permission request first, then closes the sheet; the picker opens
                // later, when permission is granted.
                launchPicker(0);
                if (loadingDialog != null) loadingDialog.dismiss();
            }
        });

        contentView.findViewById(R.id.tv_album).setOnClickListener(new View.OnClickListener() { // 相册
            @Override
            public void onClick(View v) {
                launchPicker(1);
                if (loadingDialog != null) loadingDialog.dismiss();
            }
        });

        contentView.findViewById(R.id.tv_cansel).setOnClickListener(new View.OnClickListener() { // 取消
            @Override
            public void onClick(View v) {
                if (loadingDialog != null) loadingDialog.dismiss();
            }
        });
    }


    /**
     * 调起图片选择器
     *  @param type 类型 / 0, 照相 / 1, 相册
     *
     */
    public void launchPicker(final int type) {
        // The request result arrives asynchronously in onNext as one Boolean for the storage
        // permission.
        RxPermissions rxPermissions = new RxPermissions((Activity) context);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // Successful
                            PictureFileUtils.deleteCacheDirFile((Activity) context);
                            PictureSelectionModel psm = null;
                            PictureSelector ps = PictureSelector.create((Activity) context);
                            // Only type 0 (camera) and type 1 (gallery) set psm; the shared
                            // settings below are applied to whichever was chosen.
                            switch (type) {
                                case 0:
                                    psm = ps.openCamera(PictureMimeType.ofImage());
                                    break;
                                case 1:
                                    psm = ps.openGallery(PictureMimeType.ofImage());
                                    // Applies only to the gallery path; the camera path keeps the
                                    // library's default selection mode.
                                    if (cropEnabled) {
                                        psm.selectionMode(PictureConfig.SINGLE)// 单选
                                                .enableCrop(false)// 是否裁剪
                                                .withAspectRatio(1, 1)// 裁剪比例
                                                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                                                .circleDimmedLayer(false)// 是否圆形裁剪
                                                .showCropFrame(false)// 是否显示裁剪矩形边框
                                                .showCropGrid(false);// 是否显示裁剪矩形网格
                                    }
                                    break;
                                default: break;
                            }
                            // Cropping is turned off here for both paths, so this call overrides
                            // the crop options set above.
                            psm.theme(R.style.picture_default_style) // 主题样式
                                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                                    .previewImage(true)//是否可预览图片
                                    .selectionMedia(selectedMedia)// 已选图片
                                    .enableCrop(false)// 是否裁剪
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        } else {
                            // Oops!Permission denied.
                            Toast.makeText(context, context.getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Errors and completion are ignored, so a failed permission request shows
                    // nothing to the user.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
