// Stand-in for ChinaUMS's UnifyPayPlugin: no payment app here, so no request is paid and the order stays unpaid for the app's own status check.
package com.chinaums.pppay.unify;

import android.content.Context;
import android.util.Log;

public class UnifyPayPlugin {

    private static final UnifyPayPlugin INSTANCE = new UnifyPayPlugin();

    public static UnifyPayPlugin getInstance(Context context) {
        return INSTANCE;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        Log.w("UnifyPayPlugin", "no payment app here, channel " + request.payChannel + " not paid");
    }
}
