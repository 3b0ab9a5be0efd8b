/*
 * Collects a feedback text, a contact and optional images, then submits them through
 * FeedbackPresenter. Both text fields use this activity as their TextWatcher, which updates a
 * 200-character countdown and the submit button. Images come from PictureSelector into
 * selectedMedia and are shown in a three-column grid. On submit, each selected image is uploaded
 * separately and showTeamScore counts the upload callbacks; once the count reaches
 * selectedMedia.size(), the feedback is sent with the paths collected. Without images, the
 * feedback is sent at once with null for the paths.
 */
package com.renmelia.event.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmelia.api_lib.network.utils.T;
import com.renmelia.event.adapter.ImageGridAdapter;
import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.event.contract.ScoreContract;
import com.renmelia.event.presenter.FeedbackPresenter;
import com.renmelia.event.widget.FullyGridLayoutManager;
import com.renmelia.eventsmain.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import app.api.UserSession;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends AppBaseActivity implements View.OnClickListener, TextWatcher, ScoreContract.ScoreView {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    /**
     * Counts down from 200 over the feedback field only, but runs on edits to either field: 37
     * characters show "163".
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        numberText.setText(""+(200-feedbackInput.getText().toString().length()));
    }

    /**
     * Enabling and styling use different conditions: the button is enabled when either field has
     * text, but takes the active background and dark text only when both do. onClick still
     * requires both fields.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String feedback = feedbackInput.getText().toString();
        String contact = contactInput.getText().toString();

        submitButton.setEnabled(!TextUtils.isEmpty(feedback)||!TextUtils.isEmpty(contact));
        submitButton.setBackgroundResource(TextUtils.isEmpty(feedback)||TextUtils.isEmpty(contact)?R.drawable.sp_r_5_cccccc:R.drawable.white_radiu4_bg);
        submitButton.setTextColor((TextUtils.isEmpty(feedback)||TextUtils.isEmpty(contact))? getResources().getColor(R.color.white):getResources().getColor(R.color.color_333333));
    }

    private ImageGridAdapter imageAdapter;
    private FeedbackPresenter uploadPresenter;
    private Button submitButton;
    private LinearLayout imageLayout;
    private RecyclerView imageRecycler;
    private EditText feedbackInput;
    private EditText contactInput;
    private TextView hintText;
    private TextView numberText;
    private int imageCount;
    /**
     * Current picker selection, shared by the adapter, the preview and the upload completion
     * check; onActivityResult replaces the whole list.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * Starts one upload; its result arrives in showTeamScore with the same position.
     */
    public void uploadImage(String uri, int position){
        uploadPresenter.uploadImage(uri, position);
    }

    private int mediaIndex = 0;
    /**
     * Server paths in the order the callbacks arrive, which need not match selection order;
     * cleared on each submit.
     */
    private List<String> uploadedPaths = new ArrayList<>();

    /**
     * Upload callback: a null path is not stored but still counts, so submission fires once
     * uploadedCount equals selectedMedia.size(). For example, with 3 images and one null path, the
     * feedback goes out on the third callback with 2 paths. selectedMedia must not change between
     * submit and the last callback.
     */
    @Override
    public void showTeamScore(String path, int position) {
        if (null != path) {
            uploadedPaths.add(path);
        }
        uploadedCount++;
        Log.e(tag, "onUpload: path=" + path + "  position=" + position);

        if (uploadedCount == selectedMedia.size()){//选择的图片都传好了
            for (int i=0; i < uploadedPaths.size(); i++){
                Log.e(tag, "onUpload2222: path=" + uploadedPaths.get(i) + "  position=" + i);
            }
            uploadPresenter.submitFeedback(
                    contactInput.getText().toString()
                    ,feedbackInput.getText().toString()
                    ,uploadedPaths);
        }
    }


    /**
     * The grid's add tile opens the picker through the presenter, passing the current selection.
     */
    private ImageGridAdapter.OnAddClickListener uploadCallback = new ImageGridAdapter.OnAddClickListener() {
        @Override
        public void onAddClick() {
            uploadPresenter.selectPictures(selectedMedia);
        }
    };
    /**
     * Local file paths of the selection, rebuilt from selectedMedia both here and on submit.
     */
    private List<String> mediaPaths = new ArrayList<>();
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // selectedMedia is replaced, not appended to.
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    mediaPaths.clear();
                    for (LocalMedia media : selectedMedia) {
                        Log.e("PictureConfig", "图片-----》" + media.getPath());
                        mediaPaths.add(media.getPath());
                    }
                    // The adapter receives the new list object, because selectedMedia now refers
                    // to a different list than the one it held.
                    imageAdapter.setData(selectedMedia);
                    imageAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Upload callbacks received for the current submit.
     */
    private int uploadedCount = 0;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.viewSubmit){
            String feedback = feedbackInput.getText().toString();
            String contact = contactInput.getText().toString();

            if (TextUtils.isEmpty(feedback)){
                T.ToastShowContent("意见反馈不能为空");
            } else if (TextUtils.isEmpty(contact)){
                T.ToastShowContent("联系方式不能为空");
            } else {
                // Reset before any upload starts, so callbacks from this submit count from zero.
                uploadedCount=0;
                mediaPaths.clear();
                uploadedPaths.clear();
                if (selectedMedia.size()!=0) {
                    for (LocalMedia media : selectedMedia) {
                        mediaPaths.add(media.getPath());
                    }
                }

                if (mediaPaths.size() == 0){//没有选择图片
                    uploadPresenter.submitFeedback(
                            contactInput.getText().toString()
                            ,feedbackInput.getText().toString()
                            ,null);
                } else {//有选择图片
                    for (int i = 0; i < mediaPaths.size(); i++) {
                        Log.e(tag, "mUri: position=" + i + "  uri=" + mediaPaths.get(i));
                        // Positions are 1-based (i + 1), so the first image is reported as
                        // position 1 in showTeamScore.
                        uploadImage(mediaPaths.get(i), i + 1);
                    }
                }

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The title comes from the "title" extra when an intent is present.
        if (getIntent() != null){
            setTitleTextValue(getIntent().getStringExtra("title"));
        }
        feedbackInput = findViewById(R.id.etFeedBack);
        imageRecycler = findViewById(R.id.recyclerView);
        hintText = findViewById(R.id.tvHint);
        imageLayout = findViewById(R.id.llImg);
        submitButton = findViewById(R.id.viewSubmit);
        numberText = findViewById(R.id.tvNumber);
        contactInput = findViewById(R.id.etContact);

        submitButton.setOnClickListener(this);

        // The watchers are attached before the contact prefill below, so the prefilled mobile
        // number already updates the counter and button state.
        feedbackInput.addTextChangedListener(this);
        contactInput.addTextChangedListener(this);

        if (UserSession.getInstance().isUserInfoLoaded()) {
            contactInput.setText(UserSession.getInstance().getUserInfo().getMobile());
        }

        // The adapter starts with the same list object as selectedMedia.
        imageAdapter = new ImageGridAdapter(this, uploadCallback);
        imageAdapter.setData(selectedMedia);

        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        imageRecycler.setLayoutManager(manager);
        imageRecycler.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new ImageGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Preview opens only when media exists and pictureToVideo returns 1; taps on other
                // types do nothing.
                if (selectedMedia.size() > 0) {
                    LocalMedia media = selectedMedia.get(position);
                    int mimeType = PictureMimeType.pictureToVideo(media.getPictureType());
                    if (mimeType == 1) {
                        PictureSelector.create(FeedBackActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectedMedia);
                    }
                }
            }
        });

        // Created last; the add-tile callback and the uploads reach it only after initViews has
        // run.
        uploadPresenter = new FeedbackPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the base class has torn down the activity.
        uploadPresenter.destroy();
    }

}
