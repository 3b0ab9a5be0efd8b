/*
 * The constructor copies two entries out of the raw result map, and the three message getters all
 * return that same memo.
 */
package app.common.lib.alipay;

import java.util.Map;

/**
 * The result Alipay's PayTask.payV2 hands back: resultStatus ("9000" is paid) and memo,
 * the message shown when it is not.
 */
public class PayResult {

    private String resultStatus;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, so callers get null status and memo instead of an
        // exception.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getMessage() {
        return memo;
    }

    public String getResultMessage() {
        return memo;
    }
}
