/*
 * Pairs a code-login view with its presenter: the presenter sends an SMS code for a type and
 * mobile and runs a countdown on a text view, and the view receives the response and toggles
 * progress.
 */
package com.renmelia.event.login;

import android.widget.TextView;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.base.BaseView;

public interface LoginContract {

    interface LoginView extends BaseView {

        void onCodeSent(BaseResponse response);

        void dismissProgress();

        void showProgress();
    }

    interface LoginPresenter extends BasePresenter {

        void sendCode(int type, String mobile);

        void startCountdown(TextView button);

    }
}
