package com.renmelia.event.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renmelia.api_lib.network.entity.FundInfoBean;
import com.renmelia.api_lib.network.entity.ParametersBean;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.eventsmain.AppTestCase;
import com.renmelia.eventsmain.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.api.ApiClient;

import static org.junit.Assert.assertEquals;

public class CoinsAndPaymentTest extends AppTestCase {

    @Test
    public void exchangeTurnsIntegralIntoCoinsAtTheSessionRate() {
        String token = logIn("13800000061");
        request(r -> ApiClient.createWithoutView().receiveRedPack(token, "rp2", r));
        loadSession(token);
        ExchangeCoinActivity activity = open(ExchangeCoinActivity.class, "代金券兑换");
        TextView kdh = activity.findViewById(R.id.tvKdh);
        EditText input = activity.findViewById(R.id.etExchangeNum);
        assertEquals("20.00", ((TextView) activity.findViewById(R.id.tvIntegral)).getText().toString());
        assertEquals("1:1", ((TextView) activity.findViewById(R.id.tvRate)).getText().toString());

        // More than the integral held is cut back to the most that can be exchanged.
        input.setText("25");
        assertEquals("20", input.getText().toString());
        assertEquals("输入的兑换数量不能大于可兑换数量", toastText());

        input.setText("5");
        assertEquals("可兑换5.00金币", kdh.getText().toString());
        snapshot(activity, "exchange-coin");
        pauseForToasts();
        activity.findViewById(R.id.tvExchange).performClick();
        waitFor("the exchange", activity::isFinishing);
        assertEquals("兑换成功", toastText());
        FundInfoBean funds = funds(token);
        assertEquals(1500L, (long) funds.getBounty_balance());
        assertEquals(500L, (long) funds.getVirtual_balance());
    }

    private static <A extends Activity> A open(Class<A> screen, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("title", title);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Stores the currency settings as SettingsPresenter does and the balances as the Me tab does. */
    private static void loadSession(String token) {
        SpUtil sp = SpUtil.getSpInstance(RuntimeEnvironment.getApplication());
        ParametersBean params = (ParametersBean) request(r -> ApiClient.createWithoutView().getGlobalParam(token, r)).data;
        sp.putData("awt.coin.name", params.getAwtCoinName());
        sp.putData("awt.coin.rate", params.getAwtCoinRate());
        sp.putData("awt.integral.name", params.getAwtIntegralName());
        sp.putData("awt.integral.rate", params.getAwtIntegralRate());
        FundInfoBean funds = funds(token);
        sp.putData("virtual_balance", funds.getVirtual_balance());
        sp.putData("bounty_balance", funds.getBounty_balance());
    }

    private static FundInfoBean funds(String token) {
        return (FundInfoBean) request(r -> ApiClient.createWithoutView().getFundInfo(token, r)).data;
    }

    /** The app shows one toast per 1.5 s. */
    private static void pauseForToasts() {
        try {
            Thread.sleep(1600);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_content)).getText().toString();
    }
}
