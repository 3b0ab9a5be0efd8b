// Stand-in for UnionPay's payment screen: it shows nothing and returns the stand-in's answer under the "pay_result" extra.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UPPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // UnionPay's screen lets the user pay before it answers; this one answers at once with
        // RESULT_OK and the stored result.
        setResult(RESULT_OK, new Intent().putExtra("pay_result", UPPayAssistEx.payResult));
        finish();
    }
}
