/*
 * Holds the API base URL and the hosts derived from it, plus preference and system parameter key
 * names. setBaseUrl recomputes every derived host together. The static block runs it once with a
 * default, so the derived fields are set as soon as the class loads.
 */
package com.renmelia.api_lib.network;

/**
 * Hosts and shared-preference keys. The hosts derive from the API base URL, a setting that
 * RetrofitServiceManager.setBaseUrl changes; the keys under AWT_ are the system parameter names.
 */
public class ConstantsApi {
    public static String BASE_URL;
    /** Image upload host; "/picture/upload" is appended. */
    public static String URL_POST_IMG;
    /** Version file host and path; "version.json" is appended. */
    public static String URL_UP_VERSION;
    public static final String URL_UP_VERSION_SUBTILE = "app/";
    /** ChinaUMS prepay address (netpay-route-server), on the API host. */
    public static String URL_UMS_PAY;

    static {
        // The default must end with "/", because setBaseUrl strips the last character for the
        // upload host.
        setBaseUrl("http://127.0.0.1:8800/");
    }

    /**
     * baseUrl must be non-null, non-empty and end in "/". URL_POST_IMG keeps everything but that
     * slash, so appending "/picture/upload" gives a single slash, and URL_UMS_PAY adds
     * "netpay-route-server/api/". An empty string makes substring throw.
     */
    public static void setBaseUrl(String baseUrl) {
        BASE_URL = baseUrl;
        URL_POST_IMG = baseUrl.substring(0, baseUrl.length() - 1);
        URL_UP_VERSION = baseUrl;
        URL_UMS_PAY = baseUrl + "netpay-route-server/api/";
    }

    public static final String APP_KEYL = "";
    public static final String SERVICE_ID = "";
    public static final String IS_SYSTEM_PARAM = "is_system_param";

    /**
     * Names of protocol, article, contact and module-switch system parameters; the .enabled keys
     * name feature switches.
     */
    public static final String AWT_PROTOCOL_LICENSE = "awt.protocol.license";
    public static final String AWT_PROTOCOL_PRIVACYAGREE = "awt.protocol.privacyagree";
    public static final String AWT_PROTOCOL_RELEASENOTES = "awt.protocol.releasenotes";
    public static final String AWT_PROTOCOL_CREDITCARD_PAYMENT = "awt.protocol.creditcard.payment";
    public static final String AWT_PROTOCOL_GOLD_EXCHANGE = "awt.protocol.gold.exchange";
    public static final String AWT_PROTOCOL_GOLD_REPURCHASE = "awt.protocol.gold.repurchase";
    public static final String AWT_PROTOCOL_TICKET = "awt.protocol.ticket";
    public static final String AWT_CASHPRIZE_RULE = "awt.cashprize.rule";
    public static final String AWT_TICKET_NOTICE_ARTICLE = "awt.ticket.notice.article";
    public static final String AWT_WEB_HOST = "awt.web.host";
    public static final String AWT_SERVICE_PHONE = "awt.service.phone";
    public static final String AWT_WETCHAT_URL = "awt.wetchat.url";
    public static final String AWT_FAQ_ARTICLE_CATEGORY = "awt.faq.article.category";
    public static final String AWT_BANK_FUND_SUPERVISE_ARTICLE = "awt.bank.fund.supervise.article";
    public static final String AWT_MODULE_EDIT_MOBILE_ENABLED = "awt.module.edit_mobile.enabled";
    public static final String AWT_MODULE_QUICK_LOGIN_ENABLED = "awt.module.quick_login.enabled";
    public static final String AWT_GEETEST_APPID = "awt.geetest.appid";
}
