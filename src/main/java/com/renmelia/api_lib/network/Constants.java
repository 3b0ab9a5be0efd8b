/*
 * Holds app-wide keys: payment ids, an app status code and its preference key, advert position
 * codes, system parameter names under the awt. prefix, and intent extra names. Only WXAPP_ID can
 * change at run time. The static final strings and ints are compile-time constants and are inlined
 * into the code that uses them, so changing one needs its callers recompiled.
 */
package com.renmelia.api_lib.network;

/**
 * App constants: payment ids, the app-status key and value, advert position codes, system
 * parameter keys and intent extras.
 */
public class Constants {
    /** WeChat app id, set from the payment parameters. */
    public static String WXAPP_ID = "";
    /** Merchant signing key: not part of the source. */
    public static final String YSF_md5Key = "";

    public static final int APP_STATUS = 101;
    public static final String JINLIBET_APP_STATUE = "jinlibet_app_statue";

    /**
     * Advert position codes, all dotted strings under awt.adverts.
     */
    public static final String AWT_ADVERTS_ARTICLE = "awt.adverts.article";
    public static final String AWT_ADVERTS_GUIDE_PAGE = "awt.adverts.guide.page";
    public static final String AWT_ADVERTS_MARKET = "awt.adverts.market";
    public static final String AWT_ADVERTS_NEWCOMERS_REDENVELOP = "awt.adverts.newcomers.redenvelop";
    public static final String AWT_ADVERTS_NEWCOMERS_REDENVELOP_2 = "awt.adverts.newcomers.redenvelop.2";
    public static final String AWT_ADVERTS_OPEN_SCREEN = "awt.adverts.open.screen";
    public static final String AWT_ADVERTS_SCHEME = "awt.adverts.scheme";

    /**
     * Names of system parameters for registration, review, betting limits and live messaging; only
     * the names are held here, not the values.
     */
    public static final String AWT_USER_REG = "awt.user.reg";
    public static final String AWT_USER_REG_REVIEW = "awt.user.reg.review";
    public static final String AWT_USER_REG_INVITE = "awt.user.reg.invite";
    public static final String AWT_USER_NICKNAME_REVIEW = "awt.user.nickname.review";
    public static final String AWT_USER_AVATAR_REVIEW = "awt.user.avatar.review";
    public static final String AWT_USER_RECHARGE_REALNAME = "awt.user.recharge.realname";
    public static final String AWT_GUESS_BETTING_SINGLE_MAX = "awt.guess.betting.single.max";
    public static final String AWT_GUESS_BETTING_COMB_MAX = "awt.guess.betting.comb.max";
    public static final String AWT_LIVE_MQTT_HOST = "awt.live.mqtt.host";
    public static final String AWT_LIVE_MQTT_PORT = "awt.live.mqtt.port";
    public static final String AWT_LIVE_MQTT_USERNAME = "awt.live.mqtt.username";
    public static final String AWT_LIVE_MQTT_PASSWORD = "awt.live.mqtt.password";

    /**
     * Intent extra keys for the expert and scheme ids.
     */
    public static final String EXPERTS_ID = "experts_id";
    public static final String SCHEME_ID = "scheme_id";
}
