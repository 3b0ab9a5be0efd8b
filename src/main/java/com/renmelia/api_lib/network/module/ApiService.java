package com.renmelia.api_lib.network.module;

import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.entity.AccountEntity;
import com.renmelia.api_lib.network.entity.AdvertEntity;
import com.renmelia.api_lib.network.entity.AppStatusEntity;
import com.renmelia.api_lib.network.entity.ArticleEntity;
import com.renmelia.api_lib.network.entity.BaseRespEntity;
import com.renmelia.api_lib.network.entity.DataEventEntiy;
import com.renmelia.api_lib.network.entity.DataGroupEntity;
import com.renmelia.api_lib.network.entity.EventTotalEntity;
import com.renmelia.api_lib.network.entity.ExpertEntity;
import com.renmelia.api_lib.network.entity.FileEnity;
import com.renmelia.api_lib.network.entity.FractionEntity;
import com.renmelia.api_lib.network.entity.FundInfoBean;
import com.renmelia.api_lib.network.entity.FutureEntity;
import com.renmelia.api_lib.network.entity.GameEntity;
import com.renmelia.api_lib.network.entity.GameSelectEntity;
import com.renmelia.api_lib.network.entity.GeeTestLoginEntity;
import com.renmelia.api_lib.network.entity.GiftInfoBean;
import com.renmelia.api_lib.network.entity.LeagueBean;
import com.renmelia.api_lib.network.entity.LeagueListEntity;
import com.renmelia.api_lib.network.entity.LiveVideoDataEntity;
import com.renmelia.api_lib.network.entity.LoginEntity;
import com.renmelia.api_lib.network.entity.LogisticsEntity;
import com.renmelia.api_lib.network.entity.LsEventListBean;
import com.renmelia.api_lib.network.entity.LsEventListDataEntity;
import com.renmelia.api_lib.network.entity.LsEventListEntity;
import com.renmelia.api_lib.network.entity.MemberLevelEntity;
import com.renmelia.api_lib.network.entity.MessageListEntity;
import com.renmelia.api_lib.network.entity.MsgEntity;
import com.renmelia.api_lib.network.entity.MyTotal;
import com.renmelia.api_lib.network.entity.NavigationListBean;
import com.renmelia.api_lib.network.entity.ParametersBean;
import com.renmelia.api_lib.network.entity.PayChannelEntity;
import com.renmelia.api_lib.network.entity.PayEntity;
import com.renmelia.api_lib.network.entity.RankEntity;
import com.renmelia.api_lib.network.entity.RechargeEntity;
import com.renmelia.api_lib.network.entity.RedPackEntity;
import com.renmelia.api_lib.network.entity.SchemeEntity;
import com.renmelia.api_lib.network.entity.ShopItemEntity;
import com.renmelia.api_lib.network.entity.ShopOrderEntity;
import com.renmelia.api_lib.network.entity.SmsEntity;
import com.renmelia.api_lib.network.entity.TeamInfoEntity;
import com.renmelia.api_lib.network.entity.TeamObjectEntity;
import com.renmelia.api_lib.network.entity.TicketEntity;
import com.renmelia.api_lib.network.entity.TicketGearEntity;
import com.renmelia.api_lib.network.entity.Total2Entity;
import com.renmelia.api_lib.network.entity.UserInfonEntity;
import com.renmelia.api_lib.network.entity.VersionEntity;

import h.a.b0;

import java.util.List;

import l.b_2;
import l.s.a;
import l.s.f_2;
import l.s.o;
import l.s.t;
import l.s.w;
import l.s.x;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface ApiService {

    /**
     * 获取系统参数
     *
     * @return
     */
    @f_2("system/apps/GetParam")
    b0<BaseResponse<ParametersBean>> getSystemParam();

    /**
     * 获取系统某项参数
     *
     * @param token
     * @return
     */
    @f_2("system/commons/GetGlobalParam")
    b0<BaseResponse<ParametersBean>> getGlobalParam(@t("token") String token);

    /**
     * 退出赛事直播间
     *
     * @param token
     * @return
     */
    @o("live/room/Quit")
    b0<BaseResponse> quitLiveRoom(@t("token") String token,
                                  @a RequestBody body);

    /**
     * 获取用户个人信息
     *
     * @param token
     * @return
     */
    @f_2("base/user/Profile")
    b0<BaseResponse<UserInfonEntity>> profile(@t("token") String token);

    /**
     * 获取基金账户详情
     *
     * @param token
     * @return
     */
    @f_2("wallet/fund/GetFundInfo")
    b0<BaseResponse<FundInfoBean>> getFundInfo(@t("token") String token);

    /**
     * 获取基金账户资金流水列表
     *
     * @param fund_type
     * @param limit
     * @param latest_id
     * @return
     */
    @f_2("wallet/fund/GetCapitalList")
    b0<BaseResponse<List<AccountEntity>>> getCapitalList(@t("token") String token,
                                                         @t("fund_type") String fund_type,
                                                         @t("limit") String limit,
                                                         @t("latest_id") String latest_id);

    /**
     * 创建快捷配资订单（携带钱包余额）
     *
     * @param body {token}
     *             {scheme_type}方案类型（PAY_ONCE：单次购买；HOUR_PROFIT：小时盈利；PROFIT_AUTHORIZE：盈利提成）
     *             {order_expire}单次购买 单位:秒
     *             {use_credit_amount}携带积分
     * @return
     */
    @o("wallet/fund/CreditToFund")
    b0<BaseResponse> creditToFund(@t("token") String token,
                                  @a RequestBody body);

    /**
     * 获取充值渠道列表
     *
     * @param token        用户Token
     * @param assort       终端类型
     * @param version
     * @param limit_amount
     * @return
     */
    @f_2("wallet/fund/GetPayChannelList")
    b0<BaseResponse<List<PayChannelEntity>>> getPayChannelList(@t("token") String token,
                                                               @t("terminal_type") String assort,
                                                               @t("version") String version,
                                                               @t("limit_amount") String limit_amount);

    /**
     * 创建快捷配资订单
     * <p/>
     * funds_type	是	string	订单资金类型：PF（配置资金）；OKRB（充值欧克币）；CARD（购买次卡）；MONTH（购买月卡）
     * additional	是	string	附加
     * token	是	string	用户Token
     * pay_channel	是	string	充值渠道标示（ONL：线上充值；BANK：银行卡转账；ALIPAY：支付宝充值）
     * assort	是	string	券类型（CAPITAL：资金券；INTEGRAL：积分券）
     * funds	是	decimal	订单金额（单位：元）
     * coupon_id	否	string	配资券ID
     *
     * @param body
     * @return
     */
    @o("wallet/fund/UnifiedOrder")
    b0<BaseResponse<PayEntity>> unifiedOrder(@t("token") String token,
                                             @a RequestBody body);

    /**
     * 获取支付订单状态
     *
     * @param token
     * @param id
     * @return
     */
    @f_2("wallet/fund/GetUnifiedStatus")
    b0<BaseResponse<PayEntity>> getUnifiedStatus(@t("token") String token,
                                                 @t("id") String id);

    /**
     * 获取配资券列表
     *
     * @param token
     * @param funds_type
     * @return
     */
    @f_2("wallet/fund/GetRechargeList")
    b0<BaseResponse<List<RechargeEntity>>> getRechargeList(@t("token") String token,
                                                           @t("funds_type") String funds_type);

    /**
     * 上传文件
     *
     * @param type
     * @param requestBody
     * @return
     */
    @o
    b0<BaseResponse<FileEnity>> upload(@x String type,
                                       @t("token") String token,
                                       @a RequestBody requestBody);

    /**
     * 发送验证码
     *
     * @param requestBody {security_type}：验证方式码(LOGIN：登录；FIRST_BIND_MOBILE：首次绑定手机号；UPDATE_WITHDRAW_PASSWORD：修改交易密码)
     *                    {invite_code} 邀请码
     *                    {mobile} 手机号码
     *                    {region_id} 国家ID
     *......geetest_challenge//验证码结果code
     *......geetest_validate//验证码结果code
     *......geetest_seccode//验证码结果code
     *......message_id
     * @return
     */
    @o("base/security/SMSSend")
    b0<BaseResponse<LoginEntity>> sMSSend(@a RequestBody requestBody);

    /**
     * 极验第一步
     *
     * @return
     */
    @o("base/user/GeeTestPhoneLogin")
    b0<BaseResponse<GeeTestLoginEntity>> geeTestPhoneLogin(@a RequestBody requestBody);

    /**
     * 极验第二步
     *
     * @return
     */
    @o("base/user/GeeTestPhoneLoginInvite")
    b0<BaseResponse<SmsEntity>> geeTestPhoneLoginInvite(@a RequestBody requestBody);

    /**
     * 短信验证码登录
     *
     * @param requestBody {channel_id}	是	string	推广频道标识
     *                    / {token}	是	string	用户Token
     *                    / {invite_code}	否	string	邀请码
     *                    / {mobile}	是	string	手机号码
     *                    / {region_id}	是	string	国家ID
     *                    / {sms_code}	是	boolean	是否发送短信验证码
     *                    / {sms_id}
     *                    / {channel}	否	string	渠道（华为、小米、应用宝、百度、安卓、苹果）
     * @return
     */
    @o("base/user/QuickLogin")
    b0<BaseResponse<SmsEntity>> smsLogin(@a RequestBody requestBody);

    /**
     * 账号密码登录
     * {mobile} //手机号
     * {password}//密码MD5
     * {channel}//来源
     *
     * @param requestBody
     * @return
     */
    @o("base/user/Login")
    b0<BaseResponse<SmsEntity>> login(@a RequestBody requestBody);

    /**
     * 重置密码
     *
     * @param requestBody
     * @return
     */
    @o("base/user/ResetPassword")
    b0<BaseResponse> resetPassword(@a RequestBody requestBody);

    /**
     * 获取基金排行榜
     *
     * @return
     */
    @f_2("wallet/fund/GetFortuneList")
    b0<BaseResponse<List<RankEntity>>> getFortuneList(@t("pay_channel") String pay_channel,
                                                      @t("limit") String limit,
                                                      @t("page") String page);


    /**
     * 获取弹窗列表
     * <p/>
     * {token}	用户Token
     * {position}	位置
     *
     * @return
     */
    @f_2("system/apps/GetAdvertList")
    b0<BaseResponse<List<AdvertEntity>>> getAdvertList(@t("position") String channel,
                                                       @t("token") String token);

    /**
     * 获取优惠券（月卡、次卡）列表
     * <p/>
     * {token}	用户Token
     * {category_id}
     *
     * @return
     */
    @f_2("mall/goods/GetAllList")
    b0<BaseResponse<List<RechargeEntity>>> getAllCouponList(@t("token") String token,
                                                            @t("category_id") String category_id);


    /**
     * 优惠券（月卡、次卡）支付接口
     * <p/>
     * {category_id}
     * {goods_id}
     * <p/>
     * {token}	用户Token
     * {assort}
     *
     * @return
     */
    @o("mall/goods/CouponUnifiedOrder")
    b0<BaseResponse<BaseRespEntity>> couponUnifiedOrder(@t("token") String token,
                                                        @a RequestBody body);


    /**
     * 获取购买记录数量
     * <p/>
     * {token}	用户Token
     * {category_id}
     *
     * @return
     */
    @f_2("mall/goods/GetUsableOrderNum")
    b0<BaseResponse<BaseRespEntity>> getUsableOrderNum(@t("token") String token,
                                                       @t("category_id") String category_id);

    /**
     * 获取赛事类型列
     * <p/>
     * {token}	用户Token
     *
     * @return
     */
    @f_2("market/game/GetList")
    b0<BaseResponse<GameSelectEntity>> getChooseGameList(@t("token") String token);

    /**
     * 获取赛事列
     * <p/>
     * {game_ids} 赛事ID 多选用英文逗号隔开
     *
     * @return
     */
    @f_2("xxe/analyze/GetLeague")
    b0<BaseResponse<List<LeagueListEntity>>> getDataLeague(@t("game_ids") String game_ids);

    /**
     * 获取本日赛事列表
     * <p/>
     * {special_id}
     * {name} 名称
     * {id}
     *
     * @return
     */
    @f_2("xxe/analyze/GetEvent")
    b0<BaseResponse<List<DataEventEntiy>>> getDataEvent(@t("special_id") String special_id,
                                                        @t("name") String name,
                                                        @t("id") String id
    );

    /**
     * 获取实力对比列表
     * <p/>
     * {special_id}赛事的ID
     *
     * @return
     */
    @f_2("xxe/analyze/GetFraction")
    b0<BaseResponse<List<FractionEntity>>> getDataFraction(@t("special_id") String special_id);

    /**
     * 获取赛事组列表
     * <p/>
     * {special_id}赛事的ID
     *
     * @return
     */
    @f_2("xxe/analyze/GetGroup")
    b0<BaseResponse<List<DataGroupEntity>>> getDataGroup(@t("special_id") String special_id);

    /**
     * 获取未来七日赛事列表
     * <p/>
     * {id}赛事的ID
     *
     * @return
     */
    @f_2("xxe/statistics/GetFuture")
    b0<BaseResponse<List<FutureEntity>>> getStatisticsFuture(@t("id") String id);

    /**
     * 获取往期赛事列表
     * <p/>
     * {id}赛事的ID
     *
     * @return
     */
    @f_2("xxe/statistics/GetRecent")
    b0<BaseResponse<List<FutureEntity>>> getStatisticsRecent(@t("id") String id);

    /**
     * 获取战队信息
     * <p/>
     * {id}
     *
     * @return
     */
    @f_2("xxe/statistics/GetTeamInfo")
    b0<BaseResponse<TeamInfoEntity>> getTeamInfo(@t("id") String id);

    /**
     * 获取战队列表
     * <p/>
     * {sort_field}
     * {limit}
     * {page}
     *
     * @return
     */
    @f_2("xxe/statistics/GetTeamList")
    b0<BaseResponse<TeamObjectEntity>> getTeamList(@t("sort_field") String sort_field,
                                                   @t("limit") String limit,
                                                   @t("page") String page);

    /**
     * 获取战绩统计
     * <p/>
     * {id}  专家ID
     *
     * @return
     */
    @f_2("scheme/expert/GetInfo")
    b0<BaseResponse<ExpertEntity>> getExpertInfo(@t("token") String token,
                                                 @t("id") String id);

    /**
     * 获取专家排行榜
     * <p/>
     * {assort}
     *
     * @return
     */
    @f_2("scheme/expert/GetRankingList")
    b0<BaseResponse<List<ExpertEntity>>> getExpertRankingList(@t("assort") String assort);

    /**
     * 获取专家列表
     * <p/>
     * {limit}  限制数目
     * {latest_id}
     * {is_recommend}  是否推荐  1  是  0  否
     * {sort_field}
     *
     * @return
     */
    @f_2("scheme/expert/GetList")
    b0<BaseResponse<List<ExpertEntity>>> getExpertList(@t("token") String token,
                                                       @t("limit") String limit,
                                                       @t("latest_id") String latest_id,
                                                       @t("is_recommend") String is_recommend,
                                                       @t("sort_field") String sort_field);

    /**
     * 获取方案类型档位列表
     * <p/>
     * {ticket_id}
     *
     * @return
     */
    @f_2("mall/ticket/GetGearList")
    b0<BaseResponse<List<TicketGearEntity>>> getTicketGearList(@t("ticket_id") String category_id);

    /**
     * 获取方案类型详情
     * <p/>
     * {ticket_id}
     *
     * @return
     */
    @f_2("mall/ticket/GetInfo")
    b0<BaseResponse<TicketEntity>> getTicketInfo(@t("ticket_id") String category_id);

    /**
     * 专家方案推荐列表
     * <p/>
     * {id}
     * {limit}  限制数目
     * {sale_status}
     * {page}
     *
     * @return
     */
    @f_2("scheme/expert/GetSchemeList")
    b0<BaseResponse<List<SchemeEntity>>> getExpertSchemeList(@t("id") String id,
                                                             @t("limit") String limit,
                                                             @t("sale_status") String sale_status,
                                                             @t("page") String page);



    /**
     * 购买方案类型
     *
     * @param body {token}	用户Token
     *             {assort}	 购买/自动低级/赠送 ,1,2,3
     *             {category_id}	优惠券ID
     *             {expert_id}	专家ID
     *             {scheme_id}	方案ID
     *             {ticket_id}	方案id
     *             {rate}	折扣率
     *             {funds}	金额
     *             {nfl_id}	赛事ID
     * @return
     */
    @o("scheme/scheme/Buy")
    b0<BaseResponse<SchemeEntity>> buyScheme(@t("token") String token,
                                             @a RequestBody body);

    /**
     * 获取方案详情
     * <p/>
     * {id}  方案ID
     *
     * @return
     */
    @f_2("scheme/scheme/GetInfo")
    b0<BaseResponse<SchemeEntity>> getSchemeInfo(@t("token") String token,
                                                 @t("id") String id);

    /**
     * 获取方案列表
     *
     * @return
     */
    @f_2("scheme/scheme/GetList")
    b0<BaseResponse<List<SchemeEntity>>> getSchemeList(@t("is_top") String is_top,
                                                       @t("limit") String limit_amount,
                                                       @t("page") String page,
                                                       @t("is_free") String is_free,
                                                       @t("game_id") String game_id,
                                                       @t("sort_field") String sort_field,
                                                       @t("sort_type") String sort_type,
                                                       @t("event_id") String event_id,
                                                       @t("sale_status") String sale_status,
                                                       @t("event_assort") String assort);

    /**
     * 获取我的关注
     *
     * @return
     */
    @f_2("scheme/expert/GetFollowList")
    b0<BaseResponse<List<SchemeEntity>>> getFollowExpertList(@t("token") String token,
                                                             @t("limit") String limit_amount,
                                                             @t("latest_id") String latest_id);
    /**
     * 获取购买方案列表
     *
     * @return
     */
    @f_2("scheme/scheme/GetPurchasedList")
    b0<BaseResponse<List<SchemeEntity>>> getMySchemeList(@t("token") String token,
                                                         @t("limit") String limit_amount,
                                                         @t("latest_id") String latest_id);
    /**
     * 获取专家关注数量
     * <p/>
     *
     * @return
     */
    @f_2("scheme/expert/GetFollowTotal")
    b0<BaseResponse<Total2Entity>> followTotal(@t("token") String token);
    /**
     * 获取订单数量
     * <p/>
     *
     * @return
     */
    @f_2("mall/goods/GetOrderTotal")
    b0<BaseResponse<Total2Entity>> orderTotal(@t("token") String token);

    /**
     * 关注专家
     *
     * @return
     */
    @o("scheme/expert/Follow")
    b0<BaseResponse> followExpert(@t("token") String token,
                                  @a RequestBody requestBody);

    /**
     * 取消关注专家
     *
     * @return
     */
    @o("scheme/expert/Unfollow")
    b0<BaseResponse> unFollowExpert(@t("token") String token,
                                    @a RequestBody requestBody);

    /**
     * 下载文件
     *
     * @param url
     * @return
     */
    @f_2
    @w
    b_2<ResponseBody> loadFile(@x String url);// 下载

    /**
     * Takes the full target address from the caller instead of a fixed path, the same way loadFile
     * does. Unlike loadFile, it has no second marker annotation. It expects the reply to be a bare
     * list of VersionEntity, without the BaseResponse wrapper the other endpoints use.
     */
    @f_2
    b_2<List<VersionEntity>> getCheck(@x String url);// 检查升级

    /**
     * 获取应用目录（导航、下载、发现、福利、直播室等）
     *
     * @param category
     * @param token
     * @return
     */
    @f_2("system/apps/GetNavigation")
    b0<BaseResponse<List<NavigationListBean>>> getNavigation(@t("assort") String category,
                                                             @t("token") String token);

    /**
     * 版本状态检查
     * <p/>
     * {platform} 平台
     * {version}  版本
     *
     * @param platform
     * @param version
     * @return
     */
    @f_2("system/apps/GetStatus")
    b0<BaseResponse<AppStatusEntity>> getStatus(@t("platform") String platform,
                                                @t("version") String version,
                                                @t("token") String token);


    /**
     * 获取工单消息列表
     * <p/>
     * {assort}
     * {limit}
     * {latest_id}
     *
     * @return
     */
    @f_2("base/message/GetList")
    b0<BaseResponse<List<MsgEntity>>> getMsgList(@t("token") String token,
                                                 @t("assort") Integer assort,
                                                 @t("limit") Integer limit,
                                                 @t("latest_id") String latest_id);

    /**
     * 获取最新消息列表
     * <p/>
     * {assort}
     * {limit}
     *
     * @return
     */
    @f_2("base/message/GetLatestList")
    b0<BaseResponse<MessageListEntity>> getLatestList(@t("token") String token,
                                                      @t("assort") Integer assort,
                                                      @t("limit") Integer limit);

    /**
     * 提交意见反馈
     * <p/>
     *
     * @param body {feedback_assort}	反馈类型（PF：配资相关；ID：隐私问题；SALE：售卖问题；TICKET：票务购买问题）
     *             {content}	反馈内容
     *             {contact} 联系方式（qq等）
     * @return
     */
    @o("base/feedback/Submit")
    b0<BaseResponse> feedBack(@t("token") String token,
                              @a RequestBody body);

    /**
     * 获取工单消息详情
     * <p/>
     * id
     *
     * @return
     */
    @f_2("base/message/GetInfo")
    b0<BaseResponse<MsgEntity>> getMsgInfo(@t("token") String token,
                                           @t("id") String id);

    /**
     * 获取最新工单消息
     *
     * @return
     */
    @f_2("base/message/GetLatestUnread")
    b0<BaseResponse<MsgEntity>> getLatestUnread(@t("token") String token);

    /**
     * 删除工单消息
     *
     * @return
     */
    @f_2("base/message/Delete")
    b0<BaseResponse> deleteMsg(@t("token") String token,
                               @t("id") String id);

    /**
     * 获取直播室列表
     *
     * @return
     */
    @f_2("live/room/GetList")
    b0<BaseResponse<List<LiveVideoDataEntity>>> getLiveRoomList(@t("category_id") String category_id,
                                                                @t("tag_id") String tag_id,
                                                                @t("limit") String limit,
                                                                @t("page") String page);

    /**
     * 获取直播室详情
     * <p/>
     *
     * @param room_id
     * @return
     */
    @f_2("live/room/GetInfo")
    b0<BaseResponse<LiveVideoDataEntity>> getLiveInfo(@t("token") String token,
                                                      @t("room_id") String room_id);

    /**
     * 发送聊天记录
     * <p/>
     *
     * @return
     */
    @o("live/chat/Send")
    b0<BaseResponse> sendMsg(@t("token") String token,
                             @a RequestBody body);

    /**
     * 更新头像
     *
     * @param type
     * @return
     */
    @o("base/user/UpdateAvatar")
    b0<BaseResponse> updateAvatar(@t("token") String token,
                                  @a RequestBody type);

    /**
     * 实名认证
     *
     * @param type {real_name}	姓名
     *             {id_card_no} 身份证号码
     *             {token}	用户Token
     * @return
     */
    @o("base/user/IdCardVerify")
    b0<BaseResponse> idCardVerify(@t("token") String token,
                                  @a RequestBody type);

    /**
     * 更新基本信息（昵称、头像）
     *
     * @param type {confirm_password}	确认密码
     *             {nickname} 昵称
     *             {password}	新密码
     *             {token}	用户Token
     * @return
     */
    @o("base/user/Update")
    b0<BaseResponse> update(@t("token") String token,
                            @a RequestBody type);

    /**
     * 更新赛事分类
     *
     * @param body {game_assort} 赛事类型（ZJ:足球；LQ:篮球；HT:欧冠；GJ:国家队；TS:其他特殊赛事）
     * @return
     */
    @o("market/game/UpdateGames")
    b0<BaseResponse> updateGames(@t("token") String token,
                                 @a RequestBody body);

    /**
     * 更新登录密码
     *
     * @param body {confirm_password}	确认密码
     *             {original_password} 原密码
     *             {password}	新密码
     *             {token}	用户Token
     * @return
     */
    @o("base/user/UpdatePassword")
    b0<BaseResponse> updatePassword(@t("token") String token,
                                    @a RequestBody body);

    /**
     * 更新手机号码（绑定手机号）
     *
     * @param body {mobile}	手机号码
     *             {original_password} 原密码
     * @return
     */
    @o("base/user/UpdateMobile")
    b0<BaseResponse> updateMobile(@t("token") String token,
                                  @a RequestBody body);

    /**
     * 投注预提交
     * <p/>
     *
     * @param body
     * @return
     */
    @o("market/betting/Pre")
    b0<BaseResponse> pre(@t("token") String token,
                         @a RequestBody body);

    /**
     * 获取赛事信息
     *
     * @param token
     * @param id    nfl_id
     * @return
     */
    @f_2("market/event/GetInfo")
    b0<BaseResponse<LsEventListBean>> getInfoDetails(@t("id") String id,
                                                     @t("token") String token
    );

    /**
     * 获取最新的赛事
     *
     * @param limit
     * @return
     */
    @f_2("market/event/GetLatestList")
    b0<BaseResponse<LsEventListDataEntity>> getEventLatestList(@t("limit") String limit);

    /**
     * 获取会员等级列表
     *
     * @return
     */
    @f_2("system/commons/GetMemberLevels")
    b0<BaseResponse<List<MemberLevelEntity>>> getMemberLevels();

    /**
     * 获取最新赛事列表
     *
     * @param assort {assort} 赛事类型（ZJ:足球；LQ:篮球；HT:欧冠；GJ:国家队；TS:其他特殊赛事）
     * @param limit
     * @param page
     * @return
     */
    @f_2("market/event/GetList")
    b0<BaseResponse<List<LsEventListBean>>> getEventList(
            @t("assort") String assort,
            @t("begin_time") String begin_time,
            @t("end_time") String end_time,
            @t("league_id") String league_id,
            @t("game_id") String game_id,
            @t("event_id") String event_id,
            @t("is_finish") String is_finish,
            @t("betting_assort") String betting_assort,
            @t("is_follow") String is_follow,
            @t("is_hot") String is_hot,
            @t("is_guess") String is_guess,
            @t("token") String token,
            @t("limit") String limit,
            @t("page") Integer page);

    /**
     * 获取之前的赛事列表
     *
     * @param is_follow    {is_follow} 是否关注（1：是；0：否）
     * @param assort       {assort} 赛事类型（ZJ:足球；JC:竞彩足球；LQ:篮球；JCSP：竞彩体育）
     * @param event_id     {event_id} 赛事ID
     * @param league_name  {league_name} 赛事名称
     * @param event_status {event_status} 赛事状态
     * @param limit
     * @param page
     * @return
     */
    @f_2("market/event/GetList")
    b0<BaseResponse<List<LsEventListBean>>> getEventList2(
            @t("is_follow") String is_follow,
            @t("assort") String assort,
            @t("event_id") String event_id,
            @t("league_name") String league_name,
            @t("game_id") String game_id,
            @t("token") String token,
            @t("begin_time") String begin_time,
            @t("end_time") String end_time,
            @t("event_status") String event_status,
            @t("limit") String limit,
            @t("page") Integer page
    );

    /**
     * 获取赛事联赛列表
     *
     * @param assort  {assort} 赛事类型（ZJ:足球；LQ:篮球；HT:欧冠；GJ:国家队；TS:其他特殊赛事）
     * @param game_id 赛事ID
     * @return
     */
    @f_2("market/event/GetLeagueList")
    b0<BaseResponse<List<LeagueBean>>> getLeagueList(@t("assort") String assort,
                                                     @t("game_id") String game_id);

    /**
     * 获取赛事类型列表
     *
     * @param assort {assort} 赛事类型（ZJ:足球；LQ:篮球；HT:欧冠；GJ:国家队；TS:其他特殊赛事）
     * @return
     */
    @f_2("market/event/GetGameList")
    b0<BaseResponse<List<GameEntity>>> getGameList(@t("token") String token,
                                                   @t("assort") String assort,
                                                   @t("is_finish") String is_finish);

    /**
     * 获取赛事统计信息
     *
     * @param assort {assort} 赛事类型（ZJ:足球；LQ:篮球；HT:欧冠；GJ:国家队；TS:其他特殊赛事）
     * @param game_id
     * @return
     */
    @f_2("market/event/GetTotal")
    b0<BaseResponse<EventTotalEntity>> getTotal(@t("token") String token,
                                                @t("assort") String assort,
                                                @t("game_id") String game_id);


    /**
     * 获取最佳赛事
     *
     * @return
     */
    @f_2("market/event/GetBest")
    b0<BaseResponse<LsEventListBean>> getBest();

    /**
     * 获取排行榜列表
     *
     * @param assort       {assort} 排行榜类型（MONTH：月排行；WEEK：周排行）
     * @param limit_amount 限制数量
     * @param latest_id
     * @return
     */
    @f_2("market/event/GetRankList")
    b0<BaseResponse<List<RankEntity>>> getRankList(@t("assort") String assort,
                                                   @t("limit") String limit_amount,
                                                   @t("latest_id") String latest_id);

    /**
     * 获取各方订单数量
     *
     * @return
     */
    @f_2("mall/ticket/GetOrderNum")
    b0<BaseResponse<MyTotal>> getTicketOrderNum(@t("token") String token);

    /**
     * 获取各方订单列表
     *
     * @param limit
     * @param latest_id
     * @return
     */
    @f_2("mall/ticket/GetOrderList")
    b0<BaseResponse<List<TicketEntity>>> getTicketOrderList(@t("token") String token,
                                                     @t("limit") String limit,
                                                     @t("latest_id") String latest_id);

    /**
     * 获取各方订单详情
     *
     * @param order_id
     * @return
     */
    @f_2("mall/ticket/GetOrderInfo")
    b0<BaseResponse<TicketEntity>> getTicketOrderInfo(@t("token") String token,
                                                      @t("order_id") String order_id);

    /**
     * 获取各方列表
     *
     * @param limit
     * @param latest_id
     * @return
     */
    @f_2("mall/ticket/GetList")
    b0<BaseResponse<List<TicketEntity>>> getTicketList(@t("limit") String limit,
                                                       @t("latest_id") String latest_id);

    /**
     *  购买方案下单
     *
     * @param body
     *  {token}	用户Token
     *             {assort}	分类（MONTH：播期；CARD：次卡）
     *             {category_id}	优惠券ID
     *             {expert_id}	专家ID
     *             {scheme_id}	方案ID
     *             {ticket_id}	方案id
     *             {rate}	折扣率
     *             {buy_price}	金额
     *             {nfl_id}	赛事ID
     *
     * @return
     */
    @o("mall/ticket/Buy")
    b0<BaseResponse<TicketEntity>> buyTicket(@t("token") String token,
                                             @a RequestBody body);

    /**
     *  取消订单
     *
     * @param body
     *  {order_id}
     *
     * @return
     */
    @o("mall/ticket/CancelOrder")
    b0<BaseResponse> cancelTicket(@t("token") String token,
                                  @a RequestBody body);

    /**
     *  获取优惠券订单分页列表
     *
     * @return
     */
    @f_2("mall/goods/GetOrderList")
    b0<BaseResponse<List<ShopOrderEntity>>> getTicketCouponOrderList(@t("token") String token,
                                                                  @t("category_id") String category_id,
                                                                  @t("order_type") String order_type,//（SINGLE：单次；PFL：派发单；PROFIT：提成单）
                                                                  @t("sub_status") String sub_status,//（UNUSED：未使用；USED：已使用）
                                                                  @t("ticket_id") String ticket_id,
                                                                  @t("ticket_type") String ticket_type,//（GAME：方案购买；SUBSCRIBE：专家关注）
                                                                  @t("gear_id") String gear_id,
                                                                  @t("limit") String limit,
                                                                  @t("page") String page);

    /**
     *  获取优惠券订单列表
     *
     * @return
     */
    @f_2("mall/goods/GetOrderList")
    b_2<BaseResponse<List<ShopItemEntity>>> getTicketCouponOrderList(@t("token") String token,
                                                                  @t("category_id") String category_id,
                                                                  @t("order_type") String order_type,//（SINGLE：单次；PFL：派发单；PROFIT：提成单）
                                                                  @t("sub_status") String sub_status,//（UNUSED：未使用；USED：已使用）
                                                                  @t("ticket_id") String ticket_id,
                                                                  @t("ticket_type") String ticket_type,//（GAME：方案购买；SUBSCRIBE：专家关注）
                                                                  @t("gear_id") String gear_id);
    /**
     *  获取优惠券订单列表
     *
     * @return
     */
    @f_2("mall/goods/GetOrderList")
    b_2<BaseResponse<List<ShopOrderEntity>>> getTicketCouponOrderList2(@t("token") String token,
                                                                    @t("category_id") String category_id,
                                                                    @t("order_type") String order_type,//（SINGLE：单次；PFL：派发单；PROFIT：提成单）
                                                                    @t("sub_status") String sub_status,//（UNUSED：未使用；USED：已使用）
                                                                    @t("ticket_id") String ticket_id,
                                                                    @t("ticket_type") String ticket_type,//（GAME：方案购买；SUBSCRIBE：专家关注）
                                                                    @t("gear_id") String gear_id);

    /**
     *  获取卡密列表
     *
     * @return
     */
    @f_2("mall/goods/GetCardPass")
    b0<BaseResponse<ShopOrderEntity>> getShopCardPass(@t("token") String token,
                                                           @t("order_id") String order_id
                                                           );

    /**
     *  获取商城分类列表
     *
     * @return
     */
    @f_2("mall/goods/GetCategoryList")
    b0<BaseResponse<List<ShopItemEntity>>> getShopCategoryList(@t("assort") String assort);

    /**
     *  获取商城订单列表
     *
     * @return
     */
    @f_2("mall/goods/GetOrderList")
    b0<BaseResponse<List<ShopOrderEntity>>> getShopOrderList(@t("token") String token,
                                                             @t("assort") String assort,
                                                             @t("category_id") String category_id,
                                                             @t("status") String status,
                                                             @t("order_type") String order_type,
                                                             @t("limit") String limit,
                                                             @t("page") String page);

    /**
     *  获取发现模块列表
     *
     * @return
     */
    @f_2("media/article/GetList")
    b0<BaseResponse<List<ArticleEntity>>> getMediaList(@t("token") String token,
                                                       @t("category_id") String category_id,
                                                       @t("limit") String limit,
                                                       @t("latest_id") String latest_id,
                                                       @t("has_video") String has_video,
                                                       @t("has_link") String has_link);
    /**
     *  获取媒体详情
     *
     * @return
     */
    @f_2("media/article/GetInfo")
    b0<BaseResponse<ArticleEntity>> getMediaInfo(@t("token") String token,
                                                 @t("id") String id
                                                 );
    /**
     *  获取礼物列表
     *
     * @return
     */
    @f_2("live/gift/GetList")
    b0<BaseResponse<List<GiftInfoBean>>> getGiftList();

    /**
     *  获取活动红包
     *
     * @param token
     * @param assort
     * @return
     */
    @f_2("marketing/redEnvelop/GetNewUserActivity")
    b0<BaseResponse<RedPackEntity>> getSingleRedPack(@t("token") String token,
                                                 @t("id") String assort
    );

    /**
     * 领取红包
     *
     * @param token
     * @return
     */
    @o("marketing/redEnvelop/Receive")
    b0<BaseResponse> receiveRedPack(@t("token") String token,
                                         @a RequestBody body
    );

    /**
     * 查询物流详情
     * @param token
     *{token}
     *{order_id}
     * @return
     */
    @f_2("mall/goods/GetOrderTrack")
    b0<BaseResponse<List<LogisticsEntity>>> getShopOrderTrack(@t("token") String token,
                                                              @t("order_id") String order_id
                                                              );

    /**
     * 获取订单信息
     * @param token
     *{token}
     *{order_id}
     * @return
     */
    @f_2("mall/goods/GetOrderInfo")
    b0<BaseResponse<ShopOrderEntity>> getShopOrderInfo(@t("token") String token,
                                                              @t("order_id") String order_id
    );

    /**
     * 获取订单信息
     * @param token
     *{token}
     *{id}
     * @return
     */
    @f_2("market/betting/GetOrderInfo")
    b0<BaseResponse<LsEventListBean>> getOrderInfo(@t("token") String token,
                                                   @t("id") String order_id
    );
    /**
     * 获取订单状态
     * 根据id更新订单状态
     */
    @f_2("market/betting/GetOrderStatus")
    b0<BaseResponse<LsEventListEntity>> getOrderStatus(@t("token") String token,
                                                       @t("id") String order_id
    );

    /**
     * 获取订单列表
     * @param token
     *{token}
     * {assort}订单类型（SINGLE：单次：GIFT：赠送；BUY：购买；AUTHORIZE：授权）
     * {status}订单状态（UNPAY：未支付；UNMATCH：未成交；GOING：进行中；FINISH：已完成）)
     * @return
     */
    @f_2("market/betting/GetOrderList")
    b0<BaseResponse<List<LsEventListBean>>> getOrderList(@t("token") String token,
                                                    @t("assort") String assort,
                                                    @t("status") String status,

                                                    @t("limit") String limit,
                                                    @t("latest_id") String latest_id
    );

}
