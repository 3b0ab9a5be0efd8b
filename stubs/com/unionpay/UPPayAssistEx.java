// Stand-in for UnionPay's UPPayAssistEx: no payment service here, so every payment comes back to the caller cancelled unless a test sets otherwise.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class UPPayAssistEx {

    /**
     * Stays set for the process, carrying into later payments until set again.
     */
    static String payResult = "cancel";

    /** Starts UPPayActivity for a result; it returns at once with the answer under the "pay_result" extra. */
    public static void startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        ((Activity) context).startActivityForResult(new Intent(context, UPPayActivity.class), 10);
    }

    /** For tests only: the "pay_result" the next payments answer with ("success", "fail" or "cancel"). */
    public static void setPayResult(String result) {
        payResult = result;
    }
}
