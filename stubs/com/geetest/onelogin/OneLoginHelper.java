// Stand-in for Geetest's OneLoginHelper: no one-tap login service here; it answers that one-tap login isn't available, so the app's own login screens serve.
package com.geetest.onelogin;

import com.geetest.onelogin.listener.AbstractOneLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

public class OneLoginHelper {

    private static final OneLoginHelper INSTANCE = new OneLoginHelper();

    public static OneLoginHelper with() {
        return INSTANCE;
    }

    /** Answers the listener at once with a failed status: no phone number can be fetched for one-tap login. */
    public void preGetToken(String appId, int timeout, AbstractOneLoginListener listener) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", 500);
            result.put("msg", "一键登录不可用");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onResult(result);
    }

    /** No one-tap login screen is ever shown, so there is none to close. */
    public void dismissAuthActivity() {
    }
}
