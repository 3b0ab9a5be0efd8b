// Stand-in for Alipay's PayTask: no payment service here, so every payment answers cancelled (status 6001) unless a test sets otherwise.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static String resultStatus = "6001";
    private static String memo = "用户取消支付";

    public PayTask(Activity activity) {
    }

    /** Answers in the SDK's result map: resultStatus and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", resultStatus);
        answer.put("memo", memo);
        return answer;
    }

    /** For tests only: the status and memo the next payments answer with. */
    public static void setResult(String status, String message) {
        resultStatus = status;
        memo = message;
    }
}
