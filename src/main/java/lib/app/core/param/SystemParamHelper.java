/*
 * Fetches the server's system parameters and caches each value in shared preferences under its own
 * key, where other screens can read it. A persisted flag marks the fetch as done and is written
 * only after every value has been stored.
 */
package lib.app.core.param;

import android.content.Context;

import com.renmelia.api_lib.network.ApiApplication;
import com.renmelia.api_lib.network.ConstantsApi;
import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.entity.ParametersBean;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.api_lib.network.utils.SpUtil;

import app.api.ApiClient;

/**
 * 系统参数：每次启动（IS_SYSTEM_PARAM 为 false 时）取一次 system/apps/GetParam，存入 SP。
 */
public class SystemParamHelper {

    public void getSystemParam() {
        // Uses the application context, so the callback never holds on to a screen.
        final Context context = ApiApplication.getInstance();
        // Once the flag is true no request is made. A failed, non-200 or empty response leaves the
        // flag false, so the next call tries again.
        if (Boolean.TRUE.equals(SpUtil.getSpInstance(context).getData(ConstantsApi.IS_SYSTEM_PARAM, false))) {
            return;
        }
        // No view is bound to this request, and the subscriber is untyped, which is why the data
        // is cast below.
        ApiClient.createWithoutView().getSystemParam(new OnSubscribe() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.code != 200 || response.data == null) {
                    return;
                }
                ParametersBean data = (ParametersBean) response.data;
                SpUtil sp = SpUtil.getSpInstance(context);
                // Each parameter is copied under its matching key, overwriting any earlier value.
                sp.putData(ConstantsApi.AWT_PROTOCOL_LICENSE, data.getAwtProtocolLicense());
                sp.putData(ConstantsApi.AWT_PROTOCOL_PRIVACYAGREE, data.getAwtProtocolPrivacyagree());
                sp.putData(ConstantsApi.AWT_PROTOCOL_RELEASENOTES, data.getAwtProtocolReleasenotes());
                sp.putData(ConstantsApi.AWT_PROTOCOL_CREDITCARD_PAYMENT, data.getAwtProtocolCreditcardPayment());
                sp.putData(ConstantsApi.AWT_PROTOCOL_GOLD_EXCHANGE, data.getAwtProtocolGoldExchange());
                sp.putData(ConstantsApi.AWT_PROTOCOL_GOLD_REPURCHASE, data.getAwtProtocolGoldRepurchase());
                sp.putData(ConstantsApi.AWT_PROTOCOL_TICKET, data.getAwtProtocolTicket());
                sp.putData(ConstantsApi.AWT_CASHPRIZE_RULE, data.getAwtCashprizeRule());
                sp.putData(ConstantsApi.AWT_TICKET_NOTICE_ARTICLE, data.getAwtTicketNoticeArticle());
                sp.putData(ConstantsApi.AWT_WEB_HOST, data.getAwtWebHost());
                sp.putData(ConstantsApi.AWT_SERVICE_PHONE, data.getAwtServicePhone());
                sp.putData(ConstantsApi.AWT_WETCHAT_URL, data.getAwtWetchatUrl());
                sp.putData(ConstantsApi.AWT_FAQ_ARTICLE_CATEGORY, data.getAwtFaqArticleCategory());
                sp.putData(ConstantsApi.AWT_BANK_FUND_SUPERVISE_ARTICLE, data.getAwtBankFundSuperviseArticle());
                sp.putData(ConstantsApi.AWT_MODULE_EDIT_MOBILE_ENABLED, data.getAwtModuleEditMobleEnabled());
                sp.putData(ConstantsApi.AWT_MODULE_QUICK_LOGIN_ENABLED, data.getAwtModuleQuickLoginEnabled());
                sp.putData(ConstantsApi.AWT_GEETEST_APPID, data.getAwtGeetestAppid());
                // Written last, so a set flag means every value above has been saved.
                sp.putData(ConstantsApi.IS_SYSTEM_PARAM, true);
            }

            // Errors are ignored and the flag stays false.
            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
