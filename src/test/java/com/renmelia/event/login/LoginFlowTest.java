/*
 * Runs the login flows screen by screen: SMS registration and code login, password reset followed
 * by password login, the one-tap route falling back to SMS, and the phone field's listener and
 * shake. Each screen is reached from the Intent the previous one started, through
 * AccountSteps.next. Codes are read from the server through AccountSteps.smsCode rather than typed
 * from a fixed value, so each test uses the code actually sent for its number.
 */
package com.renmelia.event.login;

import static com.renmelia.event.login.AccountSteps.click;
import static com.renmelia.event.login.AccountSteps.next;
import static com.renmelia.event.login.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.commonlib.widget.CleanEditText;
import com.renmelia.eventsmain.AppTestCase;
import com.renmelia.eventsmain.R;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import app.api.UserSession;
import app.util.LoginChecker;

public class LoginFlowTest extends AppTestCase {

    private static String smsCode(String mobile) {
        // Returns null once the server holds no code for the number, which the reset test waits
        // on.
        return AccountSteps.smsCode(server, mobile);
    }

    /** From the login gate: SMS screen, code sent, the code the server logged. */
    private Activity smsStep(String mobile, Class<? extends Activity> codeScreen) {
        Activity host = Robolectric.setupActivity(Activity.class);
        // True while no one is logged in, and the SMS screen follows; false once a session exists,
        // as the first test checks.
        assertTrue(LoginChecker.ensureLogin(host));
        SMSActivity sms = next(host, SMSActivity.class);
        type(sms, R.id.edit_phone, mobile);
        click(sms, R.id.login_btn);
        // The SMS screen starts the code screen only after the send request answers.
        waitFor("the code screen", () -> shadowOf(sms).peekNextStartedActivity() != null);
        // codeScreen is RegisterActivity for a new number and AuthCodeActivity for a known one.
        Activity code = next(sms, codeScreen);
        type(code, R.id.etVerify, smsCode(mobile));
        click(code, R.id.login_btn);
        waitFor("the login", () -> UserSession.getInstance().isLogin());
        // A successful login closes both the code screen and the SMS screen.
        assertTrue(code.isFinishing() && sms.isFinishing());
        return code;
    }

    @Test
    public void newNumberRegistersWithTheLoggedCodeAndKnownNumberLogsInByCode() {
        smsStep("13800000001", RegisterActivity.class);
        String first = UserSession.getInstance().getToken();
        assertFalse(LoginChecker.ensureLogin(Robolectric.setupActivity(Activity.class)));

        UserSession.getInstance().logout();
        smsStep("13800000001", AuthCodeActivity.class);
        // A second login for the same number gives a new token.
        assertFalse(first.equals(UserSession.getInstance().getToken()));
    }

    @Test
    public void forgottenPasswordIsResetThenLogsInByPassword() {
        smsStep("13800000002", RegisterActivity.class);
        UserSession.getInstance().logout();

        Activity host = Robolectric.setupActivity(Activity.class);
        // The secondary gate leads to the password login instead of the SMS one.
        assertTrue(LoginChecker.ensureLoginSecondary(host));
        PawLoginActivity paw = next(host, PawLoginActivity.class);
        click(paw, R.id.paw_forget);
        ForgetActivity forget = next(paw, ForgetActivity.class);
        type(forget, R.id.edit_phone, "13800000002");
        click(forget, R.id.tvAgainSendVerify);
        waitFor("the code", () -> smsCode("13800000002") != null);
        type(forget, R.id.etVerify, smsCode("13800000002"));
        click(forget, R.id.login_btn);
        ResetPawActivity reset = next(forget, ResetPawActivity.class);
        type(reset, R.id.paw_edit, "secret12");
        click(reset, R.id.login_btn);
        // The code disappearing from the server and a next screen being started together mark the
        // reset as done.
        waitFor("the reset", () -> smsCode("13800000002") == null && shadowOf(reset).peekNextStartedActivity() != null);

        PawLoginActivity login = next(reset, PawLoginActivity.class);
        type(login, R.id.edit_phone, "13800000002");
        type(login, R.id.paw_edit, "wrong123");
        click(login, R.id.login_btn);
        // With a wrong password the wait ends when the loading dialog closes, and the session must
        // still be empty.
        waitFor("the refusal", () -> !login.getLoadingDialog().isShowing());
        assertFalse(UserSession.getInstance().isLogin());
        type(login, R.id.paw_edit, "secret12");
        click(login, R.id.login_btn);
        waitFor("the login", () -> UserSession.getInstance().isLogin());
        assertTrue(login.isFinishing());
        // The session token and the one stored in SpUtil must match.
        assertEquals(UserSession.getInstance().getToken(), SpUtil.getSpInstance(login).getToken());
    }

    @Test
    public void oneTapLoginRouteFallsBackToTheSmsLogin() {
        Activity host = Robolectric.setupActivity(Activity.class);
        ARouter.getInstance().build("/login/login").navigation(host);
        OneLoginActivity oneTap = next(host, OneLoginActivity.class);
        // The one-tap screen starts the SMS login and finishes itself.
        next(oneTap, SMSActivity.class);
        assertTrue(oneTap.isFinishing());
    }

    @Test
    public void thePhoneFieldTellsItsListenerOncePerEditAndShakesInView() {
        Activity host = Robolectric.setupActivity(Activity.class);
        assertTrue(LoginChecker.ensureLogin(host));
        SMSActivity sms = next(host, SMSActivity.class);
        CleanEditText phone = sms.findViewById(R.id.edit_phone);
        List<String> told = new ArrayList<>();
        phone.setAfterTextChangedListener((field, content, visible) -> told.add(content));
        phone.setText("138");
        // One setText gives exactly one call, with the field's new content.
        assertEquals("[138]", told.toString());

        // Drawn and idle, the field asks for a new frame when it shakes.
        snapshot(sms, "sms-login");
        // After the snapshot draws the field it is clean, so the dirty flag after shake() can only
        // come from the shake.
        assertFalse(phone.isDirty());
        phone.shake();
        assertTrue(phone.isDirty());
    }
}
