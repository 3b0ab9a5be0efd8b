/*
 * Carries the same event and bet fields as LsEventListBean, with the same JSON key names, the same
 * Serializable support and the same sp handling, so one JSON row can be read into either class.
 * The two classes share no code, so an edit to one does not reach the other. Rows of
 * LsEventListDataEntity use this type. The plain accessors pass fields through unchanged, and only
 * getSp and getSpObject do any work, re-reading the raw sp value through Gson on each call.
 */
package com.renmelia.api_lib.network.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializing an instance also serializes the nested team, league and game beans and the value in
 * sp, so each must be serializable or the write throws NotSerializableException. Without a
 * declared serialVersionUID, any change to the field list breaks reading copies written before it.
 */
public class LsEventListEntity implements  Serializable {

    /**
     * Gson matches each field to the JSON key of the identical name, so renaming a field here
     * silently stops it from being filled.
     */
    private String _id;
    /**
     * Wrapper fields like this one stay null when the JSON lacks the key, while int, long and
     * boolean fields read 0 or false. Assigning a null wrapper to a primitive throws
     * NullPointerException.
     */
    private Long begin_time; //  开赛时间（时间戳格式 开赛时间  历史综合 ）新 体育游戏 开赛时间排序
    private String begin_time_str;//开赛时间
    private Integer event_status;//状态
    private String event_status_str;//状态 str
    private Integer bet_status;//赛事状态 (0 开售 -1 关闭  -2 或 3 封盘)
    private String bet_status_str;//赛事状态 (str  开售 关闭 封盘)
    private Long bet_total;//总投注额 万元
    private Integer bo;//赛制，（0，1，3，5，7） 混合过关胜负的界面混合过关传0
    private Integer is_follow;//是否已关注
    private Integer is_live;//是否是直播赛事
    private Integer event_mode;//赛事状态  历史综合是 这个 （-1 对阵全  0 ：对阵    1 对阵 玩法  N 香港玩法  M 有单关的赛事 S 有过关的赛事 ；以上可以叠加）
    private String league_name;//联赛名称
    private Integer refresh_time;//赛事刷新时间（当单子的从列表中点击进去的时候 在使用）
    private GameTitleBean game;//   game : {JC:竞彩,DC:单场}  有按顺序排列
    private HomeTeamBean home_team;//主队
    private AwayTeamBean away_team;//客队
    private LeagueBean league;// 赛事
    /**
     * sp is typed Object so it can hold a list of SpBean or a single SpBean. Read it back with
     * getSp or getSpObject depending on which shape it has.
     */
    private Object sp;// 赔率 用于验证重复请求接口 判断赔率改变 如果为空为普通赛事
    private boolean open;//页面打开  关闭（组件的都是show字段  数据一般不用变  用本地end）
    private int status;
    private long headerId;
    private long start_time;
    private int assort; //      风格（  主要 0    单刀  1  递增升 2   递增降  3）
    /**
     * A missing key leaves this at 0, which the note treats as supported, so absence cannot be
     * told from an explicit 0.
     */
    private int is_inplay_support;//是否支持滚球  0 支持    1 不支持
    private String order_assort;//	玩法ID
    private int is_finish;//	竞彩、单场主盘  多个下注项   由字段 is_finish 1 结束 0 未结束  控制
    private String order_number;//	注单号（玩法详情下单后接口生成）
    private String event_id;//下注项id
    private String event_name;//	下注项名称
    private Long create_time;//	(时间戳)    注单时间
    private Long lottery_result;//	比分
    private String sp_name;//下注通道Key
    private String odds_name;//	赔率Key
    private String prize_odds_name;//	二级 投注名称 结合 赛事名显示为一级 投注名称
    private Double odds;//赔率
    private Long amount;
    private Long return_amount;//预返奖金金额
    private Long support_mode;//支持串关方式
    private String result;//开奖结果
    private Long event_assort;
    private Long dimension;//	集锦n条

    //混合过关数据适配
    private String desc;

    //特殊或冠军等玩法
    private int special_mode;

    //增加赛事是否封盘记录
    private int bet_limit;

    /**
     * support_mode, is_finish, desc, special_mode, bet_limit and limit_customer have no setters
     * here, so only deserialization, which writes fields directly, can give them values.
     */
    private long limit_customer;


    /**
     * May return null. Compare two amounts with equals, because == on Long values such as 1000
     * compares object identity outside the cached -128 to 127 range.
     */
    public Long getAmount() {
        return amount;
    }

    public int getAssort() {
        return assort;
    }

    public AwayTeamBean getAway_team() {
        return away_team;
    }

    public Long getBegin_time() {
        return begin_time;
    }

    public String getBegin_time_str() {
        return begin_time_str;
    }

    /**
     * Returns 0 both for an explicit 0 and for a response without bet_limit.
     */
    public int getBet_limit() {
        return bet_limit;
    }

    /**
     * Null when the key was absent. Writing getBet_status() == 0 unboxes the value and throws in
     * that case, so check for null first.
     */
    public Integer getBet_status() {
        return bet_status;
    }

    public String getBet_status_str() {
        return bet_status_str;
    }

    public Long getBet_total() {
        return bet_total;
    }

    public Integer getBo() {
        return bo;
    }

    public Long getCreate_time() {
        return create_time;
    }

    public String getDesc() {
        return desc;
    }

    public Long getDimension() {
        return dimension;
    }

    public Long getEvent_assort() {
        return event_assort;
    }

    public String getEvent_id() {
        return event_id;
    }

    public Integer getEvent_mode() {
        return event_mode;
    }

    public String getEvent_name() {
        return event_name;
    }

    public Integer getEvent_status() {
        return event_status;
    }

    public String getEvent_status_str() {
        return event_status_str;
    }

    public GameTitleBean getGame() {
        return game;
    }

    public long getHeaderId() {
        return headerId;
    }

    /**
     * Hands out the stored HomeTeamBean itself, so changes made through it change this row.
     */
    public HomeTeamBean getHome_team() {
        return home_team;
    }

    public int getIs_finish() {
        return is_finish;
    }

    public Integer getIs_follow() {
        return is_follow;
    }

    public int getIs_inplay_support() {
        return is_inplay_support;
    }

    public Integer getIs_live() {
        return is_live;
    }

    public LeagueBean getLeague() {
        return league;
    }

    public String getLeague_name() {
        return league_name;
    }

    public long getLimit_customer() {
        return limit_customer;
    }

    public Long getLottery_result() {
        return lottery_result;
    }

    public Double getOdds() {
        return odds;
    }

    public String getOdds_name() {
        return odds_name;
    }

    public String getOrder_assort() {
        return order_assort;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getPrize_odds_name() {
        return prize_odds_name;
    }

    public Integer getRefresh_time() {
        return refresh_time;
    }

    public String getResult() {
        return result;
    }

    public Long getReturn_amount() {
        return return_amount;
    }

    /**
     * Builds a fresh list on every call by serializing sp to JSON and parsing it back. Edits to
     * the returned list are not kept, and repeated calls repeat the whole conversion.
     */
    public List<SpBean> getSp() {
        // When sp is null this JSON text is null, and parsing it gives back null rather than an
        // empty list, so callers that loop over the result must check for null.
        String jsonString = new Gson().toJson(sp);
        // The TypeToken subclass keeps the SpBean element type so Gson builds SpBean objects
        // instead of maps. A single JSON object in sp is not an array, so this parse throws
        // JsonSyntaxException.
        return new Gson().fromJson(jsonString,new TypeToken<ArrayList<SpBean>>(){}.getType());
    }

    /**
     * Single-object reader: rebuilds one SpBean from sp on each call, so changes to it are not
     * written back.
     */
    public SpBean getSpObject() {
        String jsonString = new Gson().toJson(sp);
        // If sp holds an array, as it does after setSp, Gson expects an object here and throws
        // JsonSyntaxException.
        return new Gson().fromJson(jsonString, SpBean.class);
    }

    public String getSp_name() {
        return sp_name;
    }

    public int getSpecial_mode() {
        return special_mode;
    }

    public long getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }

    public Long getSupport_mode() {
        return support_mode;
    }

    public String get_id() {
        return _id;
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Stores the value with no check; a null stored here surfaces later as a NullPointerException
     * wherever getAmount is unboxed.
     */
    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setAssort(int assort) {
        this.assort = assort;
    }

    public void setAway_team(AwayTeamBean away_team) {
        this.away_team = away_team;
    }

    public void setBegin_time(Long begin_time) {
        this.begin_time = begin_time;
    }

    public void setBegin_time_str(String begin_time_str) {
        this.begin_time_str = begin_time_str;
    }

    public void setBet_status(Integer bet_status) {
        this.bet_status = bet_status;
    }

    public void setBet_status_str(String bet_status_str) {
        this.bet_status_str = bet_status_str;
    }

    public void setBet_total(Long bet_total) {
        this.bet_total = bet_total;
    }

    public void setBo(Integer bo) {
        this.bo = bo;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public void setDimension(Long dimension) {
        this.dimension = dimension;
    }

    public void setEvent_assort(Long event_assort) {
        this.event_assort = event_assort;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setEvent_mode(Integer event_mode) {
        this.event_mode = event_mode;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public void setEvent_status(Integer event_status) {
        this.event_status = event_status;
    }

    public void setEvent_status_str(String event_status_str) {
        this.event_status_str = event_status_str;
    }

    public void setGame(GameTitleBean game) {
        this.game = game;
    }

    public void setHeaderId(long headerId) {
        this.headerId = headerId;
    }

    public void setHome_team(HomeTeamBean home_team) {
        this.home_team = home_team;
    }

    public void setIs_follow(Integer is_follow) {
        this.is_follow = is_follow;
    }


    public void setIs_inplay_support(int is_inplay_support) {
        this.is_inplay_support = is_inplay_support;
    }

    public void setIs_live(Integer is_live) {
        this.is_live = is_live;
    }

    public void setLeague(LeagueBean league) {
        this.league = league;
    }

    public void setLeague_name(String league_name) {
        this.league_name = league_name;
    }

    public void setLottery_result(Long lottery_result) {
        this.lottery_result = lottery_result;
    }

    public void setOdds(Double odds) {
        this.odds = odds;
    }

    public void setOdds_name(String odds_name) {
        this.odds_name = odds_name;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setOrder_assort(String order_assort) {
        this.order_assort = order_assort;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public void setPrize_odds_name(String prize_odds_name) {
        this.prize_odds_name = prize_odds_name;
    }

    public void setRefresh_time(Integer refresh_time) {
        this.refresh_time = refresh_time;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setReturn_amount(Long return_amount) {
        this.return_amount = return_amount;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show on the next read.
     * Because the stored value is a list, getSpObject then fails, so read it back with getSp.
     */
    public void setSp(List<SpBean> sp) {
        this.sp = sp;
    }
    public void setSp_name(String sp_name) {
        this.sp_name = sp_name;
    }



    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * Prints most fields in declaration order; special_mode, bet_limit and limit_customer are not
     * included. The label reads LsEventListBean, the same as the other event class, so log lines
     * from the two look alike.
     */
    @Override
    public String toString() {
        // A null string field prints as 'null' in quotes, the same as the literal text null. sp
        // prints through its own toString, which after deserialization shows raw list or map
        // entries rather than SpBean output.
        return "LsEventListBean{" +
                "_id='" + _id + '\'' +
                ", begin_time=" + begin_time +
                ", begin_time_str='" + begin_time_str + '\'' +
                ", event_status=" + event_status +
                ", event_status_str='" + event_status_str + '\'' +
                ", bet_status=" + bet_status +
                ", bet_status_str='" + bet_status_str + '\'' +
                ", bet_total=" + bet_total +
                ", bo=" + bo +
                ", is_follow=" + is_follow +
                ", is_live=" + is_live +
                ", event_mode=" + event_mode +
                ", league_name='" + league_name + '\'' +
                ", refresh_time=" + refresh_time +
                ", game=" + game +
                ", home_team=" + home_team +
                ", away_team=" + away_team +
                ", league=" + league +
                ", sp=" + sp +
                ", open=" + open +
                ", status=" + status +
                ", headerId=" + headerId +
                ", start_time=" + start_time +
                ", assort=" + assort +
                ", is_inplay_support=" + is_inplay_support +
                ", order_assort='" + order_assort + '\'' +
                ", is_finish=" + is_finish +
                ", order_number='" + order_number + '\'' +
                ", event_id='" + event_id + '\'' +
                ", event_name='" + event_name + '\'' +
                ", create_time=" + create_time +
                ", lottery_result=" + lottery_result +
                ", sp_name='" + sp_name + '\'' +
                ", odds_name='" + odds_name + '\'' +
                ", prize_odds_name='" + prize_odds_name + '\'' +
                ", odds=" + odds +
                ", amount=" + amount +
                ", return_amount=" + return_amount +
                ", support_mode=" + support_mode +
                ", result='" + result + '\'' +
                ", event_assort=" + event_assort +
                ", dimension=" + dimension +
                ", desc='" + desc + '\'' +
                '}';
    }
}
