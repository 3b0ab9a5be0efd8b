/*
 * Exercises the personal settings screen against the StubServer: changing the password and logging
 * in again with it, real-name verification through its result page, and changing the phone with an
 * SMS code sent to the new number. Each test logs in and opens PersonalSettingActivity through
 * settings, which waits until the profile shows the phone number. Screens started for a result are
 * built by hand from the started intent, and their results are passed back with receiveResult,
 * because separately built Robolectric activities do not deliver results to each other. SMS codes
 * are read from the server through AccountSteps.smsCode.
 */
package com.renmelia.event.ui.activity;

import static com.renmelia.event.login.AccountSteps.click;
import static com.renmelia.event.login.AccountSteps.next;
import static com.renmelia.event.login.AccountSteps.text;
import static com.renmelia.event.login.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renmelia.api_lib.network.ConstantsApi;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.event.login.AccountSteps;
import com.renmelia.event.login.PawLoginActivity;
import com.renmelia.eventsmain.AppTestCase;
import com.renmelia.eventsmain.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import app.api.UserSession;
import app.util.LoginChecker;

public class AccountSettingsTest extends AppTestCase {

    private static String smsCode(String mobile) {
        return AccountSteps.smsCode(server, mobile);
    }

    private PersonalSettingActivity settings(String mobile) {
        logIn(mobile);
        PersonalSettingActivity settings = Robolectric.buildActivity(PersonalSettingActivity.class).setup().get();
        // The profile loads asynchronously; the shown phone number equal to the login number marks
        // it as loaded.
        waitFor("the profile", () -> text(settings, R.id.tvPhone).equals(mobile));
        return settings;
    }

    @Test
    public void newPasswordThenLogOutAndLogInWithIt() {
        PersonalSettingActivity settings = settings("13800000021");
        click(settings, R.id.viewModifyPwd);
        ModifyPasswordActivity modify = next(settings, ModifyPasswordActivity.class);
        type(modify, R.id.etNewPassword, "newpass1");
        click(modify, R.id.tvConfirm);
        waitFor("the change", modify::isFinishing);
        // The modify screen must finish with RESULT_OK before the logout is tried.
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());

        click(settings, R.id.logout);
        assertFalse(UserSession.getInstance().isLogin());
        assertTrue(settings.isFinishing());

        Activity host = Robolectric.setupActivity(Activity.class);
        // A bare Activity hosts the login check after logout; the PawLoginActivity it starts is
        // then driven with the new password.
        assertTrue(LoginChecker.ensureLoginSecondary(host));
        PawLoginActivity login = next(host, PawLoginActivity.class);
        type(login, R.id.edit_phone, "13800000021");
        type(login, R.id.paw_edit, "newpass1");
        click(login, R.id.login_btn);
        waitFor("the login", () -> UserSession.getInstance().isLogin());
    }

    @Test
    public void realNameIsVerifiedThroughTheResultPage() {
        PersonalSettingActivity settings = settings("13800000022");
        click(settings, R.id.llRealName);
        // The real-name screen is started for a result, so its intent comes from the for-result
        // queue, not the plain one.
        Intent started = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(RealNameActivity.class.getName(), started.getComponent().getClassName());
        RealNameActivity realName = Robolectric.buildActivity(RealNameActivity.class, started).setup().get();
        // The phone is shown masked, with the middle four digits replaced by stars.
        assertEquals("138****0022", text(realName, R.id.etPhone));
        type(realName, R.id.etName, "王小明");
        type(realName, R.id.etIDCard, "11010519491231002X");
        click(realName, R.id.tvCode);
        // The code exists only after the server has handled the send request, so the test waits
        // for it before typing.
        waitFor("the code", () -> smsCode("13800000022") != null);
        type(realName, R.id.etCode, smsCode("13800000022"));
        click(realName, R.id.tvConfirm);
        waitFor("the result page", () -> shadowOf(realName).peekNextStartedActivityForResult() != null);
        Intent resultPage = shadowOf(realName).getNextStartedActivityForResult().intent;
        assertEquals(OkAndFallActivity.class.getName(), resultPage.getComponent().getClassName());
        OkAndFallActivity result = Robolectric.buildActivity(OkAndFallActivity.class, resultPage).setup().get();
        assertEquals("身份信息已认证", text(result, R.id.tvContent));
        // The result page counts down and finishes by itself. Up to five one-second steps are
        // idled, stopping early once it is finishing.
        for (int i = 0; i < 5 && !result.isFinishing(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("1秒后自动返回", text(result, R.id.tvMeg));
        assertTrue(result.isFinishing());
        // The results are handed back by hand, innermost first: the result page's code goes to the
        // real-name screen, which then finishes.
        shadowOf(realName).receiveResult(resultPage, shadowOf(result).getResultCode(), null);
        assertTrue(realName.isFinishing());

        shadowOf(settings).receiveResult(started, shadowOf(realName).getResultCode(), null);
        // Called directly because the settings screen was never paused in this test, so nothing
        // else would make it reload the verified state.
        settings.onResume();
        waitFor("the verified mark", () -> settings.findViewById(R.id.is_real_name_tv).getVisibility() == View.VISIBLE);
    }

    @Test
    public void phoneIsChangedWithTheCodeSentToTheNewNumber() {
        // The edit-mobile flag is stored before settings builds the screen.
        SpUtil.getSpInstance(org.robolectric.RuntimeEnvironment.getApplication()).putData(ConstantsApi.AWT_MODULE_EDIT_MOBILE_ENABLED, "true");
        PersonalSettingActivity settings = settings("13800000023");
        click(settings, R.id.viewModifyPhone);
        ModifyPhoneActivity modify = next(settings, ModifyPhoneActivity.class);
        type(modify, R.id.etPhone, "13800000024");
        click(modify, R.id.tvCode);
        waitFor("the code", () -> smsCode("13800000024") != null);
        type(modify, R.id.etCode, smsCode("13800000024"));
        click(modify, R.id.tvConfirm);
        waitFor("the change", modify::isFinishing);
        // The settings screen is resumed by hand so it reloads the profile and shows the new
        // number.
        settings.onResume();
        waitFor("the new phone", () -> text(settings, R.id.tvPhone).equals("13800000024"));
    }
}
