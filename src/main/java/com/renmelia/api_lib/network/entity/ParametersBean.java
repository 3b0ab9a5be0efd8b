package com.renmelia.api_lib.network.entity;

import g.e.b.z.c_2;

public class ParametersBean {

    /**
     * Every value is kept as a String, including switches, rates, ratios, amounts and the port.
     * Callers parse these themselves and must handle null or non-numeric text.
     */
    @c_2("awt.protocol.license")
    private String awtProtocolLicense;
    @c_2("awt.protocol.privacyagree")
    private String awtProtocolPrivacyagree;
    @c_2("awt.protocol.releasenotes")
    private String awtProtocolReleasenotes;
    @c_2("awt.service.phone")
    private String awtServicePhone;
    @c_2("awt.sms.suffix.name")
    private String awtSmsSuffixName;
    @c_2("awt.web.host")
    private String awtWebHost;
    /**
     * The key is spelled "wetchat". Both the annotation and the field match it, so correcting the
     * spelling in only one of them stops the value from binding.
     */
    @c_2("awt.wetchat.url")
    private String awtWetchatUrl;
    @c_2("awt.coin.ico")
    private String awtCoinIco;
    @c_2("awt.coin.name")
    private String awtCoinName;
    /**
     * Kept as raw text. Any arithmetic on it needs a parse step that can fail.
     */
    @c_2("awt.coin.rate")
    private String awtCoinRate;
    /**
     * The combined and single maximums are separate keys and are not checked against each other
     * here.
     */
    @c_2("awt.guess.betting.comb.max")
    private String awtGuessBettingCombMax;
    @c_2("awt.guess.betting.single.max")
    private String awtGuessBettingSingleMax;
    @c_2("awt.integral.name")
    private String awtIntegralName;
    @c_2("awt.integral.rate")
    private String awtIntegralRate;
    @c_2("awt.faq.url")
    private String awtFaqUrl;
    @c_2("awt.geetest.appid")
    private String awtGeetestAppid;
    @c_2("awt.user.avatar.review")
    private String awtUserAvatarReview;
    @c_2("awt.user.nickname.review")
    private String awtUserNicknameReview;
    @c_2("awt.user.reg")
    private String awtUserReg;
    @c_2("awt.user.reg.invite")
    private String awtUserRegInvite;
    @c_2("awt.user.reg.review")
    private String awtUserRegReview;
    @c_2("awt.user.recharge.realname")
    private String awtUserRechargeRealname;
    @c_2("awt.cashprize.title")
    private String awtCashprizeTitle;
    @c_2("awt.cashprize.rule")
    private String awtCashprizeRule;
    @c_2("awt.protocol.creditcard.payment")
    private String awtProtocolCreditcardPayment;
    @c_2("awt.protocol.gold.exchange")
    private String awtProtocolGoldExchange;
    @c_2("awt.protocol.gold.repurchase")
    private String awtProtocolGoldRepurchase;
    /**
     * The switch value is an uninterpreted string. This class does not decide which value means
     * on.
     */
    @c_2("awt.app.maintain.switch")
    private String awtAppMaintainSwitch;
    @c_2("awt.app.maintain.tips")
    private String awtAppMaintainTips;
    @c_2("awt.gold.discount.ratio")
    private String awtGoldDiscountRatio;
    @c_2("awt.repayment.discount.ratio")
    private String awtRepaymentDiscountRatio;
    @c_2("awt.gold.loss.price")
    private String awtGoldLossPrice;
    @c_2("awt.live.mqtt.host")
    private String awtLiveMqttHost;
    /**
     * The port arrives as text. Integer.parseInt throws on null or blank input, so guard the
     * parse.
     */
    @c_2("awt.live.mqtt.port")
    private String awtLiveMqttPort;
    @c_2("awt.live.mqtt.username")
    private String awtLiveMqttUsername;
    /**
     * toString prints this password along with every other field, so any log of this object
     * exposes it.
     */
    @c_2("awt.live.mqtt.password")
    private String awtLiveMqttPassword;
    /**
     * The module enable flags are strings. Their meaning belongs to whichever code reads them.
     */
    @c_2("awt.module.live.enabled")
    private String awtModuleLiveEnabled;
    @c_2("awt.module.live.title")
    private String awtModuleLiveTitle;
    /**
     * The key uses an underscore ("lite_title") while the others use dots, so it must be copied
     * exactly.
     */
    @c_2("awt.module.live.lite_title")
    private String awtModuleLiveLiteTitle;
    @c_2("awt.live.special.effect.amount")
    private String awtLiveSpecialEffectAmount;
    @c_2("awt.protocol.ticket")
    private String awtProtocolTicket;
    @c_2("awt.faq.article.category")
    private String awtFaqArticleCategory;
    @c_2("awt.ticket.notice.article")
    private String awtTicketNoticeArticle;
    /**
     * The underscore in "quick_login" is part of the key.
     */
    @c_2("awt.module.quick_login.enabled")
    private String awtModuleQuickLoginEnabled;
    @c_2("awt.bank.fund.supervise.article")
    private String awtBankFundSuperviseArticle;
    /**
     * The field name is spelled "Moble" and its getter matches that spelling. The bound key is the
     * annotation value, not the field name.
     */
    @c_2("awt.module.edit_mobile.enabled")
    private String awtModuleEditMobleEnabled;
    /**
     * This field is bound and has a getter, but toString leaves it out.
     */
    @c_2("awt.recharge.module.key")
    private String awtRechargeModuleKey;

    /**
     * Only getters exist, so values can be set solely through annotation-driven binding.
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
     * Lists fields in declaration order, except awtModuleEditMobleEnabled and
     * awtRechargeModuleKey, which are not printed. An absent field prints as 'null' inside the
     * quotes.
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
