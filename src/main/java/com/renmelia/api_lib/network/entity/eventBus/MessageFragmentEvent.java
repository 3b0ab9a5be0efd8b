/*
 * An event that pairs an int code from the constants below with an optional payload: an index, a
 * text value or a JSONObject. Whoever receives it switches on event to choose an action. Only that
 * code tells the cases apart, so a new constant must take an unused value. Each constructor fills
 * a different set of fields, and the others keep their defaults.
 */
package com.renmelia.api_lib.network.entity.eventBus;

import org.json.JSONObject;

public class MessageFragmentEvent {

    /**
     * The codes are not in numeric order, but each value here is distinct. For example, 34 and 38
     * are still free for a new code.
     */
    public static final int REFRESH = 1;
    public static final int H_KEY_BACK = 0;
    public static final int H_GO_BACK = 2;
    public static final int H_PUSH = 3;
    public static final int H_REPLACE = 4;
    public static final int H_PAY = 16;
    public static final int H_PUSH_CHECK = 27;
    public static final int ON_PAGE_SCROLL = 5;
    public static final int GUESS_RESULT = 8;
    public static final int POP_WINDOW_BET_RESULT = 6;//竞猜
    public static final int USER_SETTING = 13;//用户设置
    public static final int USER_MODIFY_PWD = 14;
    public static final int USER_GUESS_LIST = 15;
    public static final int H_LLPAY = 28;
    public static final int ACCOUNT_DETAIL = 10;//口袋详情
    public static final int ACCOUNT_DETAIL_ITEM_DIAMOND = 11;//钻石
    public static final int ACCOUNT_DETAIL_ITEM_GOLDBEANS = 12;//球豆
    public static final int SEARCH = 9;
    public static final int FEED_BACK = 30;
    public static final int ABOUT_US = 21;
    public static final int SMS_LOGIN = 29;
    public static final int NEW_LOGIN_SIGN = 31;//新用户登录后获得签到问题
    public static final int TASK_SIGN = 32;//签到任务主页
    public static final int TASK_SIGN_SUCCESS = 33;//新用户签到回答成功
    public static final int NEW_GUESS_AWARD = 35;//幸运奖领取成功
    public static final int MESSAGE_MAIN = 36;//消息任务主页
    public static final int MESSAGE_MAIN_DETAILS = 37;//消息详情

    public static final int SCHEME_POP = 17;
    public static final int RECHARGE = 18;
    public static final int PERSONAL_SETTING = 19;
    public static final int SEARCH_RESULT = 20;
    public static final int NEWS_DETAILS = 22;
    public static final int LOGIN_SUCCESS = 23;
    public static final int EXPERT_LIST = 55;
    public static final int EXPERT_CENTER = 56;
    public static final int EXPERT_SCHEME_DETAIL = 57;
    public static final int TOP_SPOT = 58;
    public static final int EXCHANGE = 59;
    public static final int EXCHANGE_DETAIL = 60;
    public static final int NEW_REGISTER = 24;
    public static final int PAY_STATUS = 25;
    public static final int MY_ORDER = 26;
    public static final int HW_RECHARGE =50;
    public static final int MY_ORDER_DETAIL = 555;//我的兑换记录详情
    public static final int STORE_ORDER_DETAIL= 556;//我的商店订单详情

    public static final int AD_WEB= 77;//广告页
    public static final int GOODS_DETAIL= 78;//商品详情
    public static final int ORDER_CONFIRM= 79;//去下单
    /**
     * These three load-first codes, 100 to 102, stand beside the direct codes EXPERT_SCHEME_DETAIL
     * 57, EXPERT_CENTER 56 and EXPERT_LIST 55. A receiver has to handle each pair as separate
     * codes.
     */
    public static final int EXPERT_SCHEME_DETAIL_CHECK= 100;//先加载在跳转
    public static final int EXPERT_CENTER_CHECK= 101;//先加载在跳转
    public static final int EXPERT_LIST_CHECK= 102;//先加载在跳转
    public static final int EXPERT_LIST_ALL = 110;//查看所有
    public static final int USER_TASK = 151;//个人中心任务
    public static final int EXCHANGE_CONFIRM = 103;//确认下单
    public static final int LIVE_ROOM = 119;//赛程详情 点播
    public static final int TO_RECIVE=120;//可领取
    public static final int TO_RECEIVE_PRIZE=121;//去领取

    public static final int TASK_MAIN = 104;//去赛程去VIP任务
    public static final int TASK_LOGIN_SUCCESS = 61;//登录后
    public static final int AGENT_MAIN = 71;
    public static final int AGENT_RULE = 72;
    public static final int AGENT_FACE = 73;
    public static final int AGENT_RANKING = 74;
    public static final int AGENT_WEB = 75;
    public static final int MATCH_DETAIL = 7;//赛程详情
    public static final int SOCCER_MAIN = 111;
    public static final int MY_MASTER_APPRENTICE = 70;//师徒
    public static final int MY_COUPONS = 109;//我的优惠卷
    public static final int GUESS_PUSH = 112;//猜奖推送

    /**
     * A public, mutable field. It is set only by the (int, int) constructor and otherwise stays 0.
     */
    public int index;


    public int event;
    public String data;
    /**
     * Stays null unless the JSONObject constructor was used.
     */
    public JSONObject jsonObj;

    /**
     * Sets data to "" so that text reads on a code-only event get an empty string, not null.
     */
    public MessageFragmentEvent(int _event) {
        this.event = _event;
        this.data ="";
    }
    public MessageFragmentEvent(int event, int index) {
        this.event = event;
        this.data ="";
        this.index = index;
    }
    /**
     * Stores _data as given, so passing null leaves data null.
     */
    public MessageFragmentEvent(int _event, String _data) {
        this.event = _event;
        this.data = _data;
    }

    /**
     * Leaves data null, unlike the code-only constructors, so receivers of JSON-carrying events
     * must not assume data is non-null.
     */
    public MessageFragmentEvent(int _event, JSONObject _jsonObj) {
        this.event = _event;
        this.jsonObj = _jsonObj;
    }
}
