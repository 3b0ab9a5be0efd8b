/*
 * prepare reads the one-login appId from stored settings and starts OneLoginHelper's pre-fetch
 * with TIMEOUT. The result goes to the listener given at construction, or is dropped when that
 * listener is null.
 */
package app.login.onelogin;

import android.content.Context;

import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.listener.AbstractOneLoginListener;
import com.renmelia.api_lib.network.ConstantsApi;
import com.renmelia.api_lib.network.utils.SpUtil;

import org.json.JSONObject;

/**
 * 一键登录：启动时用后台下发的极验 appId 预取号，结果交给 listener（可为空）
 */
public class OneLoginManager {
    /**
     * This is passed as the timeout argument of preGetToken.
     */
    private static final int TIMEOUT = 5000;

    private final Context context;
    private final AbstractOneLoginListener listener;

    public OneLoginManager(Context context, AbstractOneLoginListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void prepare() {
        String appId = SpUtil.getSpInstance(context).getString(ConstantsApi.AWT_GEETEST_APPID, "");
        OneLoginHelper.with().preGetToken(appId, TIMEOUT, new AbstractOneLoginListener() {
            @Override
            public void onResult(JSONObject result) {
                // An inner listener wraps the outer one so that a null listener is allowed, and
                // the result is dropped in that case.
                if (listener != null) {
                    listener.onResult(result);
                }
            }
        });
    }
}
