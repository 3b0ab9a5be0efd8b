/*
 * Collects name, ID number, phone and an SMS code to verify the user's identity. fillMobile masks
 * a stored phone number and locks the field. Each change to name, ID or code re-checks whether
 * confirm may be enabled. Sending a code triggers showCount, which starts a 60-second countdown on
 * the send button, driven by CountdownHandler. Confirm checks the ID format before calling the
 * presenter. showIndex opens OkAndFallActivity with the outcome, and a RESULT_OK from it makes
 * this screen finish with RESULT_OK too.
 */
package com.renmelia.event.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renmelia.api_lib.network.utils.T;
import com.renmelia.commonlib.base.CommonApplication;
import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.event.contract.CounterContract;
import com.renmelia.event.presenter.LoginPresenter;
import com.renmelia.eventsmain.R;

import app.common.util.KeyboardUtils;
import app.api.UserSession;

import java.lang.ref.WeakReference;

/**
 * 实名认证
 */
public class RealNameActivity extends AppBaseActivity
        implements View.OnClickListener, CounterContract.View {

    private LoginPresenter presenter;

    private EditText nameEdit;
    private EditText idCardEdit;
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView sendCodeView;
    private TextView confirmView;
    /**
     * The unmasked number from the session user. Null or empty means the user types a number
     * instead.
     */
    private String mobile;

    private CountdownHandler countdownHandler;
    /**
     * Reset to 60 by showCount and decremented once per CountdownHandler tick.
     */
    private int countdownSeconds = 60;

    private void fillMobile() {
        mobile = UserSession.getInstance().getUserInfo().getMobile();
        if (mobile != null && !mobile.equals("")) {
            // Assumes at least four characters. Example: "12345678901" becomes "123****8901".
            phoneEdit.setText(mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4));
            // Locked so the mask cannot be edited. The real number kept in mobile is the one sent.
            phoneEdit.setEnabled(false);
        } else {
            phoneEdit.setEnabled(true);
        }

        // Must exist before showCount posts its first tick, and before onDestroy clears it.
        countdownHandler = new CountdownHandler(this);
    }

    private void findViews() {
        nameEdit = findViewById(R.id.etName);
        idCardEdit = findViewById(R.id.etIDCard);
        phoneEdit = findViewById(R.id.etPhone);
        codeEdit = findViewById(R.id.etCode);
        sendCodeView = findViewById(R.id.tvCode);
        confirmView = findViewById(R.id.tvConfirm);

        sendCodeView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        // Phone has no watcher because it is not part of the confirm check.
        nameEdit.addTextChangedListener(new InputWatcher());
        idCardEdit.addTextChangedListener(new InputWatcher());
        codeEdit.addTextChangedListener(new InputWatcher());
    }

    private void enableConfirm() {
        confirmView.setEnabled(true);
        confirmView.setTextColor(Color.parseColor("#333333"));
        confirmView.setBackground(getResources().getDrawable(R.drawable.white_radiu4_bg));
    }

    private void disableConfirm() {
        confirmView.setEnabled(false);
        confirmView.setTextColor(Color.parseColor("#B0B0B0"));
        confirmView.setBackground(getResources().getDrawable(R.drawable.white_radiu5_bg));
    }

    private void openResultPage(String title, int ok, String result, String result2) {
        Intent intent = new Intent(this, OkAndFallActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("result", result);
        intent.putExtra("result2", result2);
        intent.putExtra("ok", ok);
        // Request code 1 matches the check in onActivityResult.
        startActivityForResult(intent, 1);
    }

    /**
     * Checks length only; the format is checked by isValidIdCard on confirm. Example: a
     * 17-character ID keeps confirm disabled, while 18 characters enable it if name and code are
     * non-empty.
     */
    private void checkFormInput(String name, String idcard, String code) {
        if (TextUtils.isEmpty(name)) {
            disableConfirm();
            return;
        }

        if (idcard.length() < 18) {
            disableConfirm();
            return;
        }

        if (TextUtils.isEmpty(code)) {
            disableConfirm();
            return;
        }

        enableConfirm();
    }

    public static boolean isValidIdCard(String idCard) {
        // Matches 15 digits, or 17 digits followed by a digit or X. Upper-casing first lets a
        // lowercase x pass, as in "12345678901234567x".
        String regex = "(^\\d{15}$)|(^\\d{17}([0-9]|X)$)";
        if (idCard.toUpperCase().matches(regex)) {
            return true;
        }
        return false;
    }

    @Override
    public void showCount(int data) {
        // Resets the counter before the button shows 60. The first decrement comes one second
        // later.
        countdownSeconds = 60;
        sendCodeView.setEnabled(false);
        sendCodeView.setTextColor(getResources().getColor(R.color.color_cccccc));
        sendCodeView.setText(getResources().getString(R.string.again_send_verify, countdownSeconds));
        // Message 1 is handled by CountdownHandler, which keeps posting itself until the counter
        // reaches 0.
        countdownHandler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void showIndex(int index) {
        int sts;
        String result;
        // Status 200 maps to ok = 0, the success icon. The "实名认证" title passed below also makes
        // OkAndFallActivity run its five-second auto-close.
        if (index == 200) {
            sts = 0;
            result = "身份信息已认证";
        } else {
            sts = 1;
            result = "身份信息认证失败";
        }
        openResultPage("实名认证", sts, result, "5秒后自动返回");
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
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result page's success back to this screen's own caller.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tvCode) {
            // The code goes to the stored mobile number, not to the masked text in the field.
            // Without a stored number, the number typed into the field is used.
            String target = TextUtils.isEmpty(mobile) ? phoneEdit.getText().toString().trim() : mobile;
            presenter.sendVerifyCode(target, 0);
        } else if (viewId == R.id.tvConfirm) {
            // Hides the keyboard before validating, so a toast or the result page is not covered
            // by it.
            KeyboardUtils.hideKeyboard(CommonApplication.getInstance(), v);
            String idcard = idCardEdit.getText().toString().trim();
            // An invalid ID shows a toast and sends nothing.
            if (!isValidIdCard(idcard)) {
                T.ToastShow(RealNameActivity.this, "您输入的身份账号码不合法，请重新输入！", 0, true);
                return;
            }

            String name = nameEdit.getText().toString().trim();
            String code = codeEdit.getText().toString().trim();
            // Arguments go in the order name, code, ID. showIndex turns the returned status into
            // the result page.
            presenter.login(name, code, idcard);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
        showTitle("实名认证");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued countdown ticks so none run after the screen is gone.
        countdownHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initViews() {
        findViews();
        fillMobile();

        presenter = new LoginPresenter(this);
    }

    /**
     * Re-checks all three fields on any change, so editing one field can disable confirm again.
     */
    private class InputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkFormInput(nameEdit.getText().toString(),
                    idCardEdit.getText().toString(),
                    codeEdit.getText().toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Static, holding only a weak reference, so queued messages do not keep the activity alive.
     */
    public static class CountdownHandler extends Handler {
        private WeakReference<RealNameActivity> activityRef;

        public CountdownHandler(RealNameActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RealNameActivity activity = activityRef.get();
            // Stops ticking when the send view has not been set.
            if (activity.sendCodeView == null) return;
            if (activity.countdownSeconds != 0) {
                activity.sendCodeView.setTextColor(activity.getResources().getColor(R.color.color_cccccc));
                // Trace: showCount shows 60, then ticks show 59 down to 0. The next tick finds 0
                // and re-enables the button, about 61 seconds after sending.
                activity.sendCodeView.setText(activity.getString(R.string.again_send_verify, --activity.countdownSeconds));
                sendEmptyMessageDelayed(1, 1000);
            } else {
                activity.sendCodeView.setEnabled(true);
                activity.sendCodeView.setText(activity.getString(R.string.again_get_verify));
                activity.sendCodeView.setTextColor(activity.getResources().getColor(R.color.color_333333));
            }
        }
    }
}
