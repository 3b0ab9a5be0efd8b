/*
 * Shows the signed-in user's profile and sends edits back through ProfilePresenter. initViews
 * binds the views, creates the presenter and requests the profile with the stored token; the
 * presenter then calls showUserInfo. Each update sends nickname, sex, email and birthday together,
 * reading the unchanged fields from the views, so those views serve as the current state. Nickname
 * and email are edited in separate screens that return through onActivityResult, and picked images
 * are uploaded one at a time.
 */
package com.renmelia.event.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renmelia.api_lib.network.entity.UserInfonEntity;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.event.contract.UserProfileContract;
import com.renmelia.event.presenter.ProfilePresenter;
import com.renmelia.eventsmain.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人资料
 *
 */

public class UserInfoActivity extends AppBaseActivity implements View.OnClickListener, UserProfileContract.UserProfileView {

    private UserProfileContract.UserProfilePresenter presenter;
    private CircleImageView avatarView; // 头像
    private TextView nicknameText; // 昵称
    private TextView nicknameAuditText; // 昵称审核相关
    private TextView phoneText; // 手机号
    private TextView sexText; // 性别
    private TextView birthdayText; // 出生日期
    private TextView emailText; // 邮箱
    private UserInfonEntity userInfo; // 用户信息实体

    /**
     * Used for both the nickname screen and the email screen; the two are told apart by fix_type
     * in the returned intent.
     */
    private int fixRequestCode = 0x123; // 请求码
    /**
     * Must match the result code FixActivity sets (0x223); any other result code is ignored below.
     */
    private int fixResultCode = 0x223; // 响应码

    @Override
    public void showUserInfo(UserInfonEntity ie) {

        userInfo = ie;
        phoneText.setText(ie.getMobile()); // 手机号
        int sex = ie.getSex();
        // formatSex also stores the raw sex code as sexText's tag, which the update paths read
        // back.
        String sexStr = formatSex(sex);
        sexText.setText(sexStr); // 性别

        String birthday = ie.getBirthday();
        // An empty birthday leaves the text blank and shows a hint; later updates then send an
        // empty birthday string.
        if (TextUtils.isEmpty(birthday)) {
            birthdayText.setHint("请选择出生日期");
            birthdayText.setTextColor(getResources().getColor(R.color.fone_cc));
        } else {
            birthdayText.setText(birthday);
            birthdayText.setTextColor(getResources().getColor(R.color.line_7f));
        }

        int isNicknameAudit = ie.getIs_nickname_audit();
        // A non-zero flag means the nickname is under review, so the review notice is shown.
        nicknameAuditText.setVisibility(isNicknameAudit == 0 ? View.GONE : View.VISIBLE);

        nicknameText.setText(ie.getNickname()); // 昵称

        // The same default person image is used while loading, on a load error and for a null URL.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.ic_person_v2)
                .error(R.drawable.ic_person_v2)
                .fallback(R.drawable.ic_person_v2);

        int isAvatarAudit = ie.getIs_avatar_audit();
        // While the avatar is under review (non-zero flag), the pending audit avatar is shown
        // instead of the current one.
        Glide.with(this).load(isAvatarAudit == 0 ? ie.getAvatar() : ie.getAudit_avatar())
                .apply(requestOptions)
                .into(avatarView); // 头像

        emailText.setText(ie.getEmail());

    }


    @Override
    public void showBirthday(String birthday) {
        // Unboxes sexText's tag as an int, so showUserInfo must have run first; a null tag throws
        // here.
        presenter.updateProfile(nicknameText.getText().toString(),
                (int) sexText.getTag(), emailText.getText().toString(),
                birthday);
    }

    @Override
    public void showSex(int sex) {
        // Sends the new sex but keeps the displayed text unchanged; sexText is updated only when
        // showUserInfo runs again.
        presenter.updateProfile(nicknameText.getText().toString(),
                sex, emailText.getText().toString(),
                birthdayText.getText().toString());

    }

    @Override
    public Activity getBaseActivity() {
        return this;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    /**
     * Also stores the raw code as the sex view tag, which updateProfile later reads back as an
     * int; values outside 0 to 2 give null text.
     */
    public String formatSex(int sex) {
        sexText.setTag(sex);
        return sex == 0 ? "未知" : sex == 1 ? "男" : sex == 2 ? "女" : null;
    }


    private List<LocalMedia> selectedMedia;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picture results come from PictureChooserDialog, which starts the selector with
        // PictureConfig.CHOOSE_REQUEST.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {

                // Each selected image is uploaded separately.
                case PictureConfig.CHOOSE_REQUEST:
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectedMedia) {
                        presenter.uploadAvatar(media.getPath());
                    }
                    break;

            }
        }

        // result
        if (resultCode == fixResultCode && requestCode == fixRequestCode) {
            if (sexText.getTag() == null) {
                // 个人资料尚未加载完成，性别未知，不提交
                return;
            }
            String content = data.getStringExtra("content");
            int fixType = data.getIntExtra("fix_type", 0); // 0 代表改昵称; 1 代表改邮箱
            // fix_type 0 replaces the nickname; any other value treats the content as the new
            // email, and the other fields keep their displayed values.
            if (fixType == 0) {
                presenter.updateProfile(content,
                        (int) sexText.getTag(),
                        emailText.getText().toString(),
                        birthdayText.getText().toString());
            } else {
                presenter.updateProfile(nicknameText.getText().toString(),
                        (int) sexText.getTag(),
                        content,
                        birthdayText.getText().toString());
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_profile: // 头像
                // A new empty list is passed each time, so no earlier image is preselected.
                selectedMedia = new ArrayList<>();
                presenter.uploadImages(selectedMedia);
                break;
            case R.id.rl_birthday: // 出生日期
                presenter.pickBirthday("");
                break;
            case R.id.rl_sex: // 性别
                presenter.chooseSex();
                break;
            case R.id.rl_nickname: { // 昵称
                Intent intent = new Intent(this, FixActivity.class);
                intent.putExtra("fix_type", 0);// 改昵称
                intent.putExtra("data", nicknameText.getText().toString());

                // The reply is handled in onActivityResult when it comes back with fixResultCode.
                startActivityForResult(intent, fixRequestCode);
            } break;
            case R.id.rl_email: { // 邮箱
                // Uses the same request code and fix_type 1, so its reply goes through the email
                // branch of onActivityResult.
                Intent intent = new Intent(this, EmailActivity.class);
                intent.putExtra("fix_type", 1);// 邮箱修改
                intent.putExtra("data", emailText.getText().toString());

                startActivityForResult(intent, fixRequestCode);
            } break;
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    protected void initViews() {

        initTitle(getString(R.string.userinfo));

        avatarView = findViewById(R.id.iv_profile);

        findViewById(R.id.rl_profile).setOnClickListener(this);
        findViewById(R.id.rl_birthday).setOnClickListener(this);
        findViewById(R.id.rl_sex).setOnClickListener(this);
        findViewById(R.id.rl_nickname).setOnClickListener(this);
        findViewById(R.id.rl_email).setOnClickListener(this);

        nicknameText = findViewById(R.id.tv_nickname);
        nicknameAuditText = findViewById(R.id.tv_nickname_audit);
        phoneText = findViewById(R.id.tv_phone);
        sexText = findViewById(R.id.tv_sex);
        birthdayText = findViewById(R.id.tv_birthday);
        emailText = findViewById(R.id.tv_email);


        // The presenter is created only once, even if initViews runs again.
        if (presenter == null)
            presenter = new ProfilePresenter(this);

        // The profile request uses the token read from SpUtil's stored preferences; the response
        // arrives later through showUserInfo.
        String token = SpUtil.getSpInstance(this).getToken();
        presenter.profile(token);

    }
}
