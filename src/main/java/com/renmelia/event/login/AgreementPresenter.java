/*
 * Handles the login screen's verification-code request and its agreement text. sendCode passes the
 * type and phone to RequestHelper, using the one ApiClient made in the constructor. It shows the
 * view's progress while the request runs and hands a successful response to onCodeSent.
 * startCountdown turns a string resource into text with two tappable ranges. Their spans call
 * openWebPage, which starts X5PopActivity with a JSON extra holding a page path and a title.
 */
package com.renmelia.event.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.event.h5.X5PopActivity;
import com.renmelia.eventsmain.R;

import app.api.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public class AgreementPresenter implements LoginContract.LoginPresenter {

    /**
     * Taken from the view once in the constructor; startCountdown reads the agreement string and
     * the link color through it.
     */
    private Context context;
    private final ApiClient api;
    private LoginContract.LoginView loginView;
    private RequestHelper loginModel;

    public AgreementPresenter(final LoginContract.LoginView loginView) {
        this.loginView = loginView;
        context = loginView.getViewContext();
        api = ApiClient.createWithoutView();
        loginModel = new RequestHelper();
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        // The ApiClient is created only in the constructor and never replaced, so this call ends
        // the use of this presenter's client.
        api.destroy();
    }

    @Override
    public void sendCode(int type, String phone) {
        // Progress shows while the request runs; each callback path below dismisses it once so
        // the request never leaves it stuck.
        loginView.showProgress();
        loginModel.request(api, type, phone, new RequestHelper.RequestCallback() {
            @Override
            public void onFailureMessage(String msg) {
                // The failure message and the error are both dropped; the only visible effect is
                // that the progress indicator closes.
                loginView.dismissProgress();
            }

            @Override
            public void onError(Throwable e) {
                loginView.dismissProgress();
            }

            @Override
            public void onSuccess(BaseResponse response) {
                loginView.dismissProgress();
                loginView.onCodeSent(response);
            }
        });
    }

    @Override
    public void startCountdown(TextView txtLicense) {
        // The offsets below are fixed character indices into R.string.agreement, so any change to
        // that text must move them. setSpan throws if the string is shorter than 10 characters.
        SpannableString agreementText = new SpannableString(context.getString(R.string.agreement));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.fone_cab));
        ForegroundColorSpan colorSpanPrivacy = new ForegroundColorSpan(context.getResources().getColor(R.color.fone_cab));
        LicenseSpan licenseSpan = new LicenseSpan();
        PrivacyPolicySpan paySpan = new PrivacyPolicySpan();
        // End indices are exclusive: color covers characters 2–7 and 10 to the end, while the
        // click spans cover 2–5 for the license and 8 to the end for the privacy page.
        agreementText.setSpan(colorSpan, 2, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        agreementText.setSpan(colorSpanPrivacy, 10, agreementText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        agreementText.setSpan(licenseSpan, 2, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        agreementText.setSpan(paySpan, 8, agreementText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // A zero alpha makes the press highlight invisible, so tapping a link leaves no background
        // flash.
        txtLicense.setHighlightColor(Color.parseColor("#00ffffff"));
        // LinkMovementMethod routes taps on the text to the ClickableSpan onClick handlers;
        // without it the spans are drawn but do not respond.
        txtLicense.setMovementMethod(LinkMovementMethod.getInstance());
        txtLicense.setText(agreementText);
    }

    class PrivacyPolicySpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            openWebPage("/privacyagree", R.string.title_policy);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // With the underline removed, the color spans are the only visual cue that these
            // ranges are links.
            ds.setUnderlineText(false);
        }
    }

    class LicenseSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            openWebPage("/license", R.string.title_license);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    /**
     * Builds the extra as a JSON string with the page path under location and the resolved title
     * text under title. If a put throws, the exception is printed and no activity is started.
     */
    public void openWebPage(String location, int title) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("location", location);
            jsonObj.put("title", loginView.getBaseActivity().getString(title));
            Intent intent = new Intent(loginView.getBaseActivity(), X5PopActivity.class);
            intent.putExtra("json", jsonObj.toString());
            loginView.getBaseActivity().startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
