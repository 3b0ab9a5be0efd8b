/*
 * Holds the app's configuration as a flat set of string values. Each value is bound by
 * @SerializedName to a dotted key such as awt.web.host, which could not be a Java field name. The
 * class has no setters, so a deserializer writes the private fields directly and the getters only
 * read them back. Every value stays a String, including switches, ratios, limits, ports and ids,
 * so the caller decides how to parse it and what to do when a getter returns null for an absent
 * key. toString renders most of the fields as name='value' pairs.
 */
package com.renmelia.api_lib.network.entity;

import com.google.gson.annotations.SerializedName;

public class ParametersBean {

    /**
     * A key missing from the response leaves its field null. A key sent under a slightly different
     * spelling is ignored, so each annotation string must match the server key character for
     * character.
     */
    @SerializedName("awt.protocol.license")
    private String awtProtocolLicense;
    @SerializedName("awt.protocol.privacyagree")
    private String awtProtocolPrivacyagree;
    @SerializedName("awt.protocol.releasenotes")
    private String awtProtocolReleasenotes;
    /**
     * Kept as a String, so characters such as a leading zero or a plus sign are not lost to
     * numeric conversion.
     */
    @SerializedName("awt.service.phone")
    private String awtServicePhone;
    @SerializedName("awt.sms.suffix.name")
    private String awtSmsSuffixName;
    @SerializedName("awt.web.host")
    private String awtWebHost;
    @SerializedName("awt.wetchat.url")
    private String awtWetchatUrl;
    @SerializedName("awt.coin.ico")
    private String awtCoinIco;
    @SerializedName("awt.coin.name")
    private String awtCoinName;
    /**
     * The rate arrives as text, and a caller computing with it must parse it first. For example,
     * Double.parseDouble("0.5") gives 0.5, while a null value throws NullPointerException and
     * non-numeric text throws NumberFormatException.
     */
    @SerializedName("awt.coin.rate")
    private String awtCoinRate;
    /**
     * The betting limits are text as well, so parse them before comparing: in string order "100"
     * sorts before "20".
     */
    @SerializedName("awt.guess.betting.comb.max")
    private String awtGuessBettingCombMax;
    @SerializedName("awt.guess.betting.single.max")
    private String awtGuessBettingSingleMax;
    @SerializedName("awt.integral.name")
    private String awtIntegralName;
    @SerializedName("awt.integral.rate")
    private String awtIntegralRate;
    @SerializedName("awt.faq.url")
    private String awtFaqUrl;
    @SerializedName("awt.geetest.appid")
    private String awtGeetestAppid;
    /**
     * The review and registration switches are strings, not booleans. Boolean.parseBoolean returns
     * true only for "true", ignoring case, so a value of "1" would read as false. A check must
     * compare against the exact value the server sends.
     */
    @SerializedName("awt.user.avatar.review")
    private String awtUserAvatarReview;
    @SerializedName("awt.user.nickname.review")
    private String awtUserNicknameReview;
    @SerializedName("awt.user.reg")
    private String awtUserReg;
    @SerializedName("awt.user.reg.invite")
    private String awtUserRegInvite;
    @SerializedName("awt.user.reg.review")
    private String awtUserRegReview;
    @SerializedName("awt.user.recharge.realname")
    private String awtUserRechargeRealname;
    @SerializedName("awt.cashprize.title")
    private String awtCashprizeTitle;
    @SerializedName("awt.cashprize.rule")
    private String awtCashprizeRule;
    @SerializedName("awt.protocol.creditcard.payment")
    private String awtProtocolCreditcardPayment;
    @SerializedName("awt.protocol.gold.exchange")
    private String awtProtocolGoldExchange;
    @SerializedName("awt.protocol.gold.repurchase")
    private String awtProtocolGoldRepurchase;
    /**
     * The maintenance switch and its tip text are separate keys, and either can arrive without the
     * other. Code that shows the tip should null-check it on its own.
     */
    @SerializedName("awt.app.maintain.switch")
    private String awtAppMaintainSwitch;
    @SerializedName("awt.app.maintain.tips")
    private String awtAppMaintainTips;
    @SerializedName("awt.gold.discount.ratio")
    private String awtGoldDiscountRatio;
    @SerializedName("awt.repayment.discount.ratio")
    private String awtRepaymentDiscountRatio;
    @SerializedName("awt.gold.loss.price")
    private String awtGoldLossPrice;
    /**
     * The connection host, port, username and password come as four separate strings. A caller
     * that needs an int port must use Integer.parseInt, which throws NumberFormatException on a
     * blank or decimal value such as "" or "1.5".
     */
    @SerializedName("awt.live.mqtt.host")
    private String awtLiveMqttHost;
    @SerializedName("awt.live.mqtt.port")
    private String awtLiveMqttPort;
    @SerializedName("awt.live.mqtt.username")
    private String awtLiveMqttUsername;
    @SerializedName("awt.live.mqtt.password")
    private String awtLiveMqttPassword;
    @SerializedName("awt.module.live.enabled")
    private String awtModuleLiveEnabled;
    @SerializedName("awt.module.live.title")
    private String awtModuleLiveTitle;
    /**
     * The key keeps its underscore in lite_title while the field name drops it. Only the
     * annotation decides the binding, so the field can be renamed freely but the key cannot.
     */
    @SerializedName("awt.module.live.lite_title")
    private String awtModuleLiveLiteTitle;
    @SerializedName("awt.live.special.effect.amount")
    private String awtLiveSpecialEffectAmount;
    @SerializedName("awt.protocol.ticket")
    private String awtProtocolTicket;
    /**
     * The FAQ category and the two article values below are plain strings. Nothing here shows
     * whether they hold ids or text, so callers must treat them as opaque values.
     */
    @SerializedName("awt.faq.article.category")
    private String awtFaqArticleCategory;
    @SerializedName("awt.ticket.notice.article")
    private String awtTicketNoticeArticle;
    @SerializedName("awt.module.quick_login.enabled")
    private String awtModuleQuickLoginEnabled;
    @SerializedName("awt.bank.fund.supervise.article")
    private String awtBankFundSuperviseArticle;
    /**
     * The key reads edit_mobile while the field and getter read EditMoble. The annotation alone
     * binds the key, so renaming the field or getter does not change what is read.
     */
    @SerializedName("awt.module.edit_mobile.enabled")
    private String awtModuleEditMobleEnabled;
    @SerializedName("awt.recharge.module.key")
    private String awtRechargeModuleKey;

    /**
     * The getters are ordered alphabetically by name, not in field order. Each returns the stored
     * reference with no default, so it yields null for any key the response lacked.
     */
    public String getAwtAppMaintainSwitch() {
        return awtAppMaintainSwitch;
    }

    public String getAwtAppMaintainTips() {
        return awtAppMaintainTips;
    }

    public String getAwtBankFundSuperviseArticle() {
        return awtBankFundSuperviseArticle;
    }

    public String getAwtCashprizeRule() {
        return awtCashprizeRule;
    }

    public String getAwtCashprizeTitle() {
        return awtCashprizeTitle;
    }

    public String getAwtCoinIco() {
        return awtCoinIco;
    }

    public String getAwtCoinName() {
        return awtCoinName;
    }

    public String getAwtCoinRate() {
        return awtCoinRate;
    }

    public String getAwtFaqArticleCategory() {
        return awtFaqArticleCategory;
    }

    public String getAwtFaqUrl(){
        return awtFaqUrl;
    }

    public String getAwtGeetestAppid(){
        return awtGeetestAppid;
    }

    public String getAwtGoldDiscountRatio() {
        return awtGoldDiscountRatio;
    }

    public String getAwtGoldLossPrice() {
        return awtGoldLossPrice;
    }

    public String getAwtGuessBettingCombMax() {
        return awtGuessBettingCombMax;
    }

    public String getAwtGuessBettingSingleMax() {
        return awtGuessBettingSingleMax;
    }

    public String getAwtIntegralName() {
        return awtIntegralName;
    }

    public String getAwtIntegralRate() {
        return awtIntegralRate;
    }

    public String getAwtLiveMqttHost() {
        return awtLiveMqttHost;
    }

    public String getAwtLiveMqttPassword() {
        return awtLiveMqttPassword;
    }

    public String getAwtLiveMqttPort() {
        return awtLiveMqttPort;
    }

    public String getAwtLiveMqttUsername() {
        return awtLiveMqttUsername;
    }

    /**
     * Even an amount comes back as text, so compare it only after parsing: "900".compareTo("1000")
     * is positive although 900 is smaller.
     */
    public String getAwtLiveSpecialEffectAmount() {
        return awtLiveSpecialEffectAmount;
    }

    public String getAwtModuleEditMobleEnabled() {
        return awtModuleEditMobleEnabled;
    }

    public String getAwtModuleLiveEnabled() {
        return awtModuleLiveEnabled;
    }

    public String getAwtModuleLiveLiteTitle() {
        return awtModuleLiveLiteTitle;
    }

    public String getAwtModuleLiveTitle() {
        return awtModuleLiveTitle;
    }

    public String getAwtModuleQuickLoginEnabled() {
        return awtModuleQuickLoginEnabled;
    }

    public String getAwtProtocolCreditcardPayment() {
        return awtProtocolCreditcardPayment;
    }

    public String getAwtProtocolGoldExchange() {
        return awtProtocolGoldExchange;
    }

    public String getAwtProtocolGoldRepurchase() {
        return awtProtocolGoldRepurchase;
    }

    public String getAwtProtocolLicense() {
        return awtProtocolLicense;
    }

    public String getAwtProtocolPrivacyagree() {
        return awtProtocolPrivacyagree;
    }

    public String getAwtProtocolReleasenotes() {
        return awtProtocolReleasenotes;
    }

    public String getAwtProtocolTicket() {
        return awtProtocolTicket;
    }

    public String getAwtRechargeModuleKey() {
        return awtRechargeModuleKey;
    }

    public String getAwtRepaymentDiscountRatio() {
        return awtRepaymentDiscountRatio;
    }

    public String getAwtServicePhone() {
        return awtServicePhone;
    }

    public String getAwtSmsSuffixName() {
        return awtSmsSuffixName;
    }

    public String getAwtTicketNoticeArticle() {
        return awtTicketNoticeArticle;
    }

    public String getAwtUserAvatarReview() {
        return awtUserAvatarReview;
    }

    public String getAwtUserNicknameReview() {
        return awtUserNicknameReview;
    }

    public String getAwtUserRechargeRealname() {
        return awtUserRechargeRealname;
    }

    public String getAwtUserReg() {
        return awtUserReg;
    }

    public String getAwtUserRegInvite() {
        return awtUserRegInvite;
    }

    public String getAwtUserRegReview() {
        return awtUserRegReview;
    }

    public String getAwtWebHost() {
        return awtWebHost;
    }

    public String getAwtWetchatUrl() {
        return awtWetchatUrl;
    }

    /**
     * Builds the text by plain concatenation, so a null field prints as name='null'. The list is
     * written out by hand and leaves out awtFaqUrl, awtGeetestAppid, awtModuleEditMobleEnabled and
     * awtRechargeModuleKey. A new field appears in the output only once it is appended here.
     */
    @Override
    public String toString() {
        return "ParametersBean{" +
                "awtProtocolLicense='" + awtProtocolLicense + '\'' +
                ", awtProtocolPrivacyagree='" + awtProtocolPrivacyagree + '\'' +
                ", awtProtocolReleasenotes='" + awtProtocolReleasenotes + '\'' +
                ", awtServicePhone='" + awtServicePhone + '\'' +
                ", awtSmsSuffixName='" + awtSmsSuffixName + '\'' +
                ", awtWebHost='" + awtWebHost + '\'' +
                ", awtWetchatUrl='" + awtWetchatUrl + '\'' +
                ", awtCoinIco='" + awtCoinIco + '\'' +
                ", awtCoinName='" + awtCoinName + '\'' +
                ", awtCoinRate='" + awtCoinRate + '\'' +
                ", awtGuessBettingCombMax='" + awtGuessBettingCombMax + '\'' +
                ", awtGuessBettingSingleMax='" + awtGuessBettingSingleMax + '\'' +
                ", awtIntegralName='" + awtIntegralName + '\'' +
                ", awtIntegralRate='" + awtIntegralRate + '\'' +
                ", awtUserAvatarReview='" + awtUserAvatarReview + '\'' +
                ", awtUserNicknameReview='" + awtUserNicknameReview + '\'' +
                ", awtUserReg='" + awtUserReg + '\'' +
                ", awtUserRegInvite='" + awtUserRegInvite + '\'' +
                ", awtUserRegReview='" + awtUserRegReview + '\'' +
                ", awtUserRechargeRealname='" + awtUserRechargeRealname + '\'' +
                ", awtCashprizeTitle='" + awtCashprizeTitle + '\'' +
                ", awtCashprizeRule='" + awtCashprizeRule + '\'' +
                ", awtProtocolCreditcardPayment='" + awtProtocolCreditcardPayment + '\'' +
                ", awtProtocolGoldExchange='" + awtProtocolGoldExchange + '\'' +
                ", awtProtocolGoldRepurchase='" + awtProtocolGoldRepurchase + '\'' +
                ", awtAppMaintainSwitch='" + awtAppMaintainSwitch + '\'' +
                ", awtAppMaintainTips='" + awtAppMaintainTips + '\'' +
                ", awtGoldDiscountRatio='" + awtGoldDiscountRatio + '\'' +
                ", awtRepaymentDiscountRatio='" + awtRepaymentDiscountRatio + '\'' +
                ", awtGoldLossPrice='" + awtGoldLossPrice + '\'' +
                ", awtLiveMqttHost='" + awtLiveMqttHost + '\'' +
                ", awtLiveMqttPort='" + awtLiveMqttPort + '\'' +
                ", awtLiveMqttUsername='" + awtLiveMqttUsername + '\'' +
                ", awtLiveMqttPassword='" + awtLiveMqttPassword + '\'' +
                ", awtModuleLiveEnabled='" + awtModuleLiveEnabled + '\'' +
                ", awtModuleLiveTitle='" + awtModuleLiveTitle + '\'' +
                ", awtModuleLiveLiteTitle='" + awtModuleLiveLiteTitle + '\'' +
                ", awtLiveSpecialEffectAmount='" + awtLiveSpecialEffectAmount + '\'' +
                ", awtProtocolTicket='" + awtProtocolTicket + '\'' +
                ", awtFaqArticleCategory='" + awtFaqArticleCategory + '\'' +
                ", awtTicketNoticeArticle='" + awtTicketNoticeArticle + '\'' +
                ", awtModuleQuickLoginEnabled='" + awtModuleQuickLoginEnabled + '\'' +
                ", awtBankFundSuperviseArticle='" + awtBankFundSuperviseArticle + '\'' +
                '}';
    }
}
