/*
 * Drives a feedback form that uploads picked images one at a time, opens a photo picker, and
 * submits text, phone and image list. Before each upload or submit, a loading indicator is shown,
 * and both the error and success callbacks dismiss it. uploadImage reports through showTeamScore,
 * passing either the uploaded path or null together with the caller's index. submitFeedback moves
 * to FeedBackSuccessActivity when the code is 200 and otherwise toasts the server detail. The
 * view's activity must be a CommonBaseActivity, or the casts throw.
 */
package com.renmelia.event.presenter;

import android.content.Intent;

import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.entity.FileEnity;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.api_lib.network.utils.T;
import com.renmelia.commonlib.base.CommonBaseActivity;
import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.event.contract.ScoreContract;
import com.renmelia.event.ui.activity.FeedBackSuccessActivity;
import com.luck.picture.lib.entity.LocalMedia;

import app.api.ApiClient;
import app.api.UserSession;

import java.util.List;

public class FeedbackPresenter implements ScoreContract.ScorePresenter {

    private ScoreContract.ScoreView view;
    private final ApiClient model;
    public FeedbackPresenter(ScoreContract.ScoreView view) {
        this.view = view;
        model = ApiClient.create(view);
    }
    @Override
    public void destroy() {
        model.destroy();
    }

    /**
     * 上传图片
     */
    public void uploadImage(String path, int index) {
        ((CommonBaseActivity) view.getBaseActivity()).showLoading();
        // The index passes through unchanged. For example, uploading slot 2 ends in either
        // showTeamScore(path, 2) or showTeamScore(null, 2).
        model.uploadImage(path, view.getBaseActivity(),new OnSubscribe() {
            @Override
            public void onError(Throwable e) {
                // A null path tells the view that this slot's upload failed.
                view.showTeamScore(null,index);
                ((CommonBaseActivity) view.getBaseActivity()).dismissLoading();
            }

            @Override
            public void onSuccess(BaseResponse data) {
                ((CommonBaseActivity) view.getBaseActivity()).dismissLoading();
                if (data.code == 200) {
                    FileEnity fileEnity = (FileEnity) data.data;
                    view.showTeamScore(fileEnity.getPath(), index);
                } else {
                    // A non-200 response is reported the same way as a network error, with a null
                    // path.
                    view.showTeamScore(null,index);
                }
            }
        });
    }

    /**
     * 选择图片
     */
    public void selectPictures(List<LocalMedia> files) {
        // The picker is built on the view's activity with the caller's current selection and shown
        // at once; handling of the picked files happens in PhotoPickerDialog.
        PhotoPickerDialog pickerDialog = new PhotoPickerDialog(view.getBaseActivity(), files, false);
        pickerDialog.showPickerDialog();
    }


    /**
     * 提交反馈
     */
    public void submitFeedback(String content, String tel, List images) {
        ((CommonBaseActivity) view.getBaseActivity()).showLoading();
        // The images list is passed as given, and the token comes from the current UserSession.
        model.feedBack(UserSession.getInstance().getToken(), content, tel,images,new OnSubscribe() {
            @Override
            public void onError(Throwable e) {
                ((CommonBaseActivity) view.getBaseActivity()).dismissLoading();

            }

            @Override
            public void onSuccess(BaseResponse data) {
                ((CommonBaseActivity) view.getBaseActivity()).dismissLoading();
                ((AppBaseActivity) view.getBaseActivity()).dismissLoading();
                if (data.code == 200) {
                     T.ToastShowContent("提交成功");
                     // The success screen is started before finish(), so the feedback form leaves
                     // the back stack once the success page opens.
                     Intent intent = new Intent(view.getBaseActivity(), FeedBackSuccessActivity.class);
                    view.getBaseActivity().startActivity(intent);
                    ((CommonBaseActivity) view.getBaseActivity()).finish();
                }else{
                    // On failure the form stays open, so the user can edit and resubmit.
                    T.ToastShowContent(data.detail);
                }
            }
        });
    }


    @Override
    public void start() {

    }
}
