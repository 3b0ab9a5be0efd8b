/*
 * Edits the user's profile. It fetches the profile and caches it in SpUtil, uploads an avatar
 * image and then sets it, opens a bottom date picker for the birthday and a popup for sex, and
 * asks for storage permission before opening the camera or gallery with a square crop. A
 * successful avatar or profile update calls profile again with the stored token, so the cache and
 * the view refresh through that one path. The client is created without a view and released by
 * destroy.
 */
package com.renmelia.event.presenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.api.ApiClient;
import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.entity.FileEnity;
import com.renmelia.api_lib.network.entity.UserInfonEntity;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.api_lib.network.utils.T;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.renmelia.commonlib.base.CommonBaseActivity;
import com.renmelia.commonlib.widget.LoadingDialog;
import com.renmelia.event.contract.UserProfileContract;
import com.renmelia.event.info.PictureChooserDialog;
import com.renmelia.eventsmain.R;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ProfilePresenter implements UserProfileContract.UserProfilePresenter {

    private final Context context;
    private UserProfileContract.UserProfileView view;
    private final ApiClient api;

    public ProfilePresenter(UserProfileContract.UserProfileView view) {
        this.view = view;
        this.context = view.getViewContext();
        this.api = ApiClient.createWithoutView();
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        api.destroy();
    }

    /**
     * The caller supplies the token. A 200 reply writes the entity to SpUtil before showing it, so
     * the stored copy is updated first.
     */
    @Override
    public void profile(String token) {
        api.getProfile(token, new OnSubscribe() {
            @Override
            public void onSuccess(BaseResponse base) {
                if (base.code == 200) {
                    UserInfonEntity userInfonEntity = (UserInfonEntity) base.data;
                    SpUtil spUtil = SpUtil.getSpInstance(view.getBaseActivity());
                    spUtil.setUserInfoEntity(userInfonEntity);
                    view.showUserInfo(userInfonEntity);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Shows the activity's loading state before the upload; both the success and error callbacks
     * dismiss it.
     */
    @Override
    public void uploadAvatar(String path) {
        ((CommonBaseActivity) view.getBaseActivity()).showLoading();

        // Uploads the given file path as an image; the returned path is then
        // set as the avatar through updateAvatar.
        api.uploadImage(path, view.getBaseActivity(), new OnSubscribe() {
            @Override
            public void onSuccess(BaseResponse base) {
                ((CommonBaseActivity) view.getBaseActivity()).dismissLoading();

                // Only a 200 reply goes on to updateAvatar with the server's returned path; other
                // codes just close the loading state.
                if (base.code == 200) {
                    FileEnity fileEnity = (FileEnity) base.data;
                    updateAvatar(fileEnity.getPath());
                }


            }

            @Override
            public void onError(Throwable e) {
                ((CommonBaseActivity) view.getBaseActivity()).dismissLoading();

            }
        });
    }

    /**
     * Opens a birthday date picker; the argument is the current birthday as
     * yyyy-MM-dd, or empty to start on today.
     */
    @Override
    public void pickBirthday(String birthday) {//生日

        // The birthday must match yyyy-MM-dd, for example "1990-05-17". A string that fails to
        // parse prints a trace and leaves startTime at now.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Calendar startTime = Calendar.getInstance();
        //未设置默认日期，则直接默认当前的日期
        if (!TextUtils.isEmpty(birthday)) {
            try {
                startTime.setTime(sdf.parse(birthday));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        //起始时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so (1950, 0, 1) is 1 January 1950. The end date is now,
        // so future dates cannot be chosen.
        startDate.set(1950, 0, 1);

        //结束时间
        Calendar endDate = Calendar.getInstance();

        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(view.getBaseActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date goes back to the view in the same format, so 17 May 1990 becomes
                // "1990-05-17".
                view.showBirthday(formatDate(date));
            }
        }).isDialog(true).setDate(startTime). //设置默认当前时间
                setRangDate(startDate, endDate). //设置起止日期
                setSubmitColor(view.getViewContext().getResources().getColor(R.color.black)). //设置按钮字体颜色
                setCancelColor(view.getViewContext().getResources().getColor(R.color.black)).build();

        // These changes apply only when the picker returns a dialog: a full-width container at the
        // bottom, a slide animation and a light 0.1 dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        pvTime.show();
    }

    /**
     * 格式化日期
     */
    private String formatDate(Date date) {
        // Uses the same yyyy-MM-dd pattern that pickBirthday parses, so a picked date can be read
        // back in.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");//自定义格式
        return dateFormat.format(date);
    }

    @Override
    public void updateProfile(String nickname, int sex, String email, String birthday) {
        // On success the profile is fetched again with the stored token so the cache refreshes.
        api.updateProfile(nickname, sex, email, birthday, new OnSubscribe() {
            @Override
            public void onSuccess(BaseResponse base) {
                if (base.code == 200) {
                    // The success toast text comes from the fix_success string resource.
                    T.ToastShow(view.getBaseActivity().getResources().getString(R.string.fix_success));

                    profile(SpUtil.getSpInstance(view.getBaseActivity()).getToken());
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * The permission request runs asynchronously, and onNext gets whether write access to storage
     * was granted.
     */
    public void pickImage(int pickerType) {
        RxPermissions permissions = new RxPermissions(view.getBaseActivity());
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new io.reactivex.Observer<Boolean>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    // The picture cache directory is cleared before each selection, so files from
                    // earlier picks are deleted.
                    PictureFileUtils.deleteCacheDirFile(view.getBaseActivity());
                    PictureSelector selector = PictureSelector.create(view.getBaseActivity());
                    PictureSelectionModel model = null;
                    //0：拍照，1：相册
                    if (pickerType == 0) {
                        model = selector.openCamera(PictureMimeType.ofImage());
                    } else if (pickerType == 1) {
                        model = selector.openGallery(PictureMimeType.ofImage());
                    }
                    // Single selection, cropped to a 1:1 square with free-style crop and a
                    // circular dim layer. The result goes to the activity under CHOOSE_REQUEST and
                    // is not handled in this class.
                    model.theme(R.style.picture_default_style)
                            .selectionMode(PictureConfig.SINGLE)
                            .previewImage(true)
                            .enableCrop(true)
                            .withAspectRatio(1, 1)
                            .freeStyleCropEnabled(true)
                            .circleDimmedLayer(true)
                            .showCropFrame(false)
                            .showCropGrid(false)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                } else {
                    // A denied permission shows the picture_jurisdiction message, and no picker
                    // opens.
                    Toast.makeText(view.getBaseActivity(), view.getViewContext().getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void uploadImages(List<LocalMedia> selectList) {
        // Hands the selected media to PictureChooserDialog and opens its picker.
        new PictureChooserDialog(view.getBaseActivity(), selectList, true).showPicker();
    }


    @Override
    public void refreshProfile() {

    }

    @Override
    public void updateAvatar(String path) {
        // Sets the avatar to the given uploaded path, then reloads the profile.
        api.updateAvatar(path, new OnSubscribe() {
            @Override
            public void onSuccess(BaseResponse base) {
                // Only a 200 reply shows the toast and reloads the profile; other replies and
                // errors do nothing.
                if (base.code == 200) {
                    T.ToastShow("修改成功");
                    profile(SpUtil.getSpInstance(view.getBaseActivity()).getToken());
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Opens the gender chooser; man reports 1 and woman 2 to the view.
     */
    @Override
    public void chooseSex() {
        View inflate = LayoutInflater.from(view.getBaseActivity()).inflate(R.layout.sex_popup, null);

        // The popup is built with a 0.3 dim and empty dismiss and show listeners; the window is
        // sized after the build.
        LoadingDialog loadingDialog = new LoadingDialog.Builder(view.getBaseActivity()).setView(inflate).setGravity(0)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setDimAmount(0.3f)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                })
                .setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {

                    }
                }).build();

        Window w = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        Display d = w.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        // Multiplication runs first, so width keeps the 270/375 ratio: a 1080 px screen gives
        // 1080*270/375 = 777 px.
        lp.width = d.getWidth() * 270 / 375;
        // The height wraps the popup's content, while the width follows the screen ratio above.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        w.setAttributes(lp);

        // Each choice reports its value to the view and then closes the dialog, so one tap both
        // records the choice and dismisses the popup.
        inflate.findViewById(R.id.tv_man).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.showSex(1);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });

        inflate.findViewById(R.id.tv_women).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.showSex(2);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
        // Shown only after the window is sized and both click listeners are attached.
        loadingDialog.show();
    }

}
