/*
 * Shows the logged-in user's profile settings and the entry points for editing them. The profile
 * is requested with the session token in initViews and again on every onResume. Each showUserInfo
 * callback redraws from the user cached in UserSession. While an avatar or nickname is under
 * audit, the pending value is shown with an audit marker. Verified users get a disabled real-name
 * row, and the edit-phone row depends on a stored string flag. Logout clears the session and the
 * stored balances, posts a logout event and returns to MainActivity. The other rows open edit
 * screens for a result.
 */
package com.renmelia.event.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renmelia.api_lib.network.ConstantsApi;
import com.renmelia.api_lib.network.entity.UserInfonEntity;
import com.renmelia.api_lib.network.entity.eventBus.MessageUserEvent;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.event.contract.UserProfileContract;
import com.renmelia.event.main.MainActivity;
import com.renmelia.event.presenter.ProfilePresenter;
import com.renmelia.eventsmain.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.common.manager.ActivityStackManager;
import app.api.UserSession;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人设置
 */
public class PersonalSettingActivity extends AppBaseActivity
        implements View.OnClickListener, UserProfileContract.UserProfileView {

    private CircleImageView headImage;
    private TextView headAuditView;
    private TextView nameAuditView;
    private TextView nicknameView;
    private TextView phoneView;
    private TextView sexView;
    private TextView birthdayView;
    private TextView emailView;
    private ImageView realNameIcon;
    private TextView realNameTextView;

    private LinearLayout realNameLayout;
    private LinearLayout modifyPasswordLayout;
    private LinearLayout modifyPhoneLayout;
    private TextView logoutView;
    private ProfilePresenter presenter;
    /**
     * Copied from the user's is_verified value. 1 disables the real-name row.
     */
    private int verified;

    private void findViews() {
        headImage = findViewById(R.id.ic_head);
        headAuditView = findViewById(R.id.tvHeadAudit);
        nameAuditView = findViewById(R.id.tvAudit);
        nicknameView = findViewById(R.id.etNickname);
        phoneView = findViewById(R.id.tvPhone);
        sexView = findViewById(R.id.tvSex);
        birthdayView = findViewById(R.id.tvBirthday);
        emailView = findViewById(R.id.etEmail);
        realNameIcon = findViewById(R.id.isRealNameImage);
        realNameTextView = findViewById(R.id.is_real_name_tv);
        realNameLayout = findViewById(R.id.llRealName);
        modifyPasswordLayout = findViewById(R.id.viewModifyPwd);
        modifyPhoneLayout = findViewById(R.id.viewModifyPhone);
        logoutView = findViewById(R.id.logout);
        logoutView.setOnClickListener(this);
        realNameLayout.setOnClickListener(this);
        modifyPasswordLayout.setOnClickListener(this);
        modifyPhoneLayout.setOnClickListener(this);
    }

    /**
     * Draws from UserSession's cached user, not from the argument given to showUserInfo. Does
     * nothing when nobody is logged in.
     */
    private void initData() {
        if (!UserSession.getInstance().isLogin()) {
            return;
        }
        UserInfonEntity user = UserSession.getInstance().getUserInfo();
        String avatar = user.getAvatar();
        if (1 == user.getIs_avatar_audit()) { // 审核中，显示审核中的数据
            avatar = user.getAudit_avatar();
        }
        String nickname = user.getNickname();
        if (1 == user.getIs_nickname_audit()) { // 审核中，显示审核中的数据
            nickname = user.getAudit_nickname();
        }
        String birthday = user.getBirthday();
        String phone = user.getMobile();
        int sex = user.getSex();
        String email = user.getEmail();
        verified = user.getIs_verified();
        // Holds the sex label. It stays empty for any value other than 1 or 2.
        String title = "";

        // The same default image is used for placeholder, error and fallback, so a null avatar URL
        // still shows the person icon.
        RequestOptions options_logo = new RequestOptions()
                .placeholder(com.renmelia.mylibrary.R.drawable.ic_person_v2)
                .error(com.renmelia.mylibrary.R.drawable.ic_person_v2)
                .fallback(com.renmelia.mylibrary.R.drawable.ic_person_v2);

        Glide.with(this)
                .load(avatar)
                .apply(options_logo)
                .into(headImage);

        nicknameView.setText(nickname);
        phoneView.setText(phone);
        birthdayView.setText(birthday);
        if (1 == sex) {
            title = "男";
        } else if (2 == sex) {
            title = "女";
        }

        sexView.setText(title);
        emailView.setText(email);

        if (verified == 1) {
            realNameIcon.setVisibility(View.GONE);
            realNameTextView.setVisibility(View.VISIBLE);

            // A disabled row does not deliver clicks, so verified users cannot open
            // RealNameActivity from here.
            realNameLayout.setEnabled(false);

        } else {
            realNameIcon.setVisibility(View.VISIBLE);
            realNameTextView.setVisibility(View.GONE);
            realNameLayout.setEnabled(true);
        }

        if (1 == user.getIs_avatar_audit()) { // 审核中
            headAuditView.setVisibility(View.VISIBLE);
        } else {
            headAuditView.setVisibility(View.GONE);
        }
        if (1 == user.getIs_nickname_audit()) { // 审核中
            nameAuditView.setVisibility(View.VISIBLE);
        } else {

            nameAuditView.setVisibility(View.GONE);
        }
        // The flag is stored as a string. Only the exact text "false", which is also the default
        // when the key is missing, hides the row; any other value shows it.
        String value = SpUtil.getSpInstance(this).getString(ConstantsApi.AWT_MODULE_EDIT_MOBILE_ENABLED, "false");
        if (value.equals("false")) {
            modifyPhoneLayout.setVisibility(View.GONE);
        } else {

            modifyPhoneLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showUserInfo(UserInfonEntity user) {
        // The passed user is ignored, because initData reads UserSession instead.
        initData();
    }

    /**
     * Has no body; this screen takes birthday from the user in UserSession.
     */
    @Override
    public void showBirthday(String birthday) {

    }

    /**
     * Has no body; this screen takes sex from the user in UserSession.
     */
    @Override
    public void showSex(int sex) {

    }

    @Override
    public Activity getBaseActivity() {
        return this;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.logout) {
            // The session is cleared first. Then each cached balance key is reset to 0 as a long,
            // so the next user does not see the old amounts.
            UserSession.getInstance().logout();
            SpUtil.getSpInstance(this).putData("virtual_balance", 0L);
            SpUtil.getSpInstance(this).putData("virtual_balance_frozen", 0L);
            SpUtil.getSpInstance(this).putData("bounty_balance", 0l);
            SpUtil.getSpInstance(this).putData("bounty_balance_frozen", 0l);
            SpUtil.getSpInstance(this).putData("capital_balance", 0l);
            SpUtil.getSpInstance(this).putData("capital_balance_frozen", 0l);
            // Tells subscribers that the user changed.
            EventBus.getDefault().post(new MessageUserEvent(MessageUserEvent.USER_LOGOUT));
            // Returns to MainActivity through the stack manager, then closes this screen.
            ActivityStackManager.getInstance().popTo(MainActivity.class);

            finish();
        } else if (id == R.id.llRealName) {
            // Real-name and password share request code 1, and phone uses 2. This class reads no
            // result; onResume reloads the profile when the user comes back.
            navigateForResult(RealNameActivity.class,1);
        } else if (id == R.id.viewModifyPwd) {
            navigateForResult(ModifyPasswordActivity.class, 1);
        } else if (id == R.id.viewModifyPhone) {
            navigateForResult(ModifyPhoneActivity.class, 2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_setting);

        if (getIntent() != null) {
            // The title comes from the caller's "title" extra and may be null if none was sent.
            showTitle(getIntent().getStringExtra("title"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the front, for example after an edit screen
        // closes. Relies on initViews having created presenter before the first resume.
        presenter.profile(UserSession.getInstance().getToken());
    }

    @Override
    protected void initViews() {
        findViews();
        presenter = new ProfilePresenter(this);
        presenter.profile(UserSession.getInstance().getToken());
    }
}
