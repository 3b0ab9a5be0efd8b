/*
 * Password change screen. The confirm button checks the new password's length and hands the old
 * and new passwords to PasswordPresenter. The result comes back through showPosition, where code
 * 200 returns RESULT_OK to the caller and closes the screen.
 */
package com.renmelia.event.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.renmelia.api_lib.network.utils.T;
import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.event.contract.PositionContract;
import com.renmelia.event.presenter.PasswordPresenter;
import com.renmelia.eventsmain.R;

/**
 * 修改密码
 */
public class ModifyPasswordActivity extends AppBaseActivity implements PositionContract.View {

    private EditText oldPasswordEdit;
    private EditText newPasswordEdit;
    private PasswordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        showTitle("修改密码");
        presenter = new PasswordPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    protected void initViews() {
        oldPasswordEdit = findViewById(R.id.etOldPassword);
        newPasswordEdit = findViewById(R.id.etNewPassword);
        findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newPassword = newPasswordEdit.getText().toString().trim();
                // Only the trimmed new password is length-checked: "abc12" (5 characters) is
                // rejected, "abc123" passes. The old password is sent trimmed but unchecked.
                if (newPassword.length() < 6) {
                    T.ToastShow("密码长度不能小于6位数");
                    return;
                }
                presenter.changePassword(oldPasswordEdit.getText().toString().trim(), newPassword);
            }
        });
    }

    @Override
    public void showPosition(int code) {
        // Any other code leaves the screen open so the user can try again.
        if (code == 200) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
