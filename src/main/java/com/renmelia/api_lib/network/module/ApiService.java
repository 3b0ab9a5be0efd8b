/*
 * Declares a backend's HTTP endpoints as a Retrofit interface; Retrofit generates the
 * implementation, and each method maps to one request. Most methods return an RxJava Observable of
 * BaseResponse, which needs an RxJava 2 call adapter on the Retrofit instance and sends nothing
 * until subscribed. A few return a Retrofit Call, which the caller must execute or enqueue.
 * Relative paths resolve against the Retrofit base URL, while @Url parameters supply the address
 * themselves. Where a method takes the user token, it goes as a query parameter, and POST payloads
 * arrive as a RequestBody the caller has already encoded.
 */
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

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface ApiService {

    /**
     * 获取系统参数
     *
     * @return
     */
    @GET("system/apps/GetParam")
    Observable<BaseResponse<ParametersBean>> getSystemParam();

    /**
     * 获取系统某项参数
     *
     * @param token
     * @return
     */
    @GET("system/commons/GetGlobalParam")
    Observable<BaseResponse<ParametersBean>> getGlobalParam(@Query("token") String token);

    /**
     * 退出赛事直播间
     *
     * @param token
     * @return
     */
    @POST("live/room/Quit")
    Observable<BaseResponse> quitLiveRoom(@Query("token") String token,
                                  @Body RequestBody body);

    /**
     * 获取用户个人信息
     *
     * @param token
     * @return
     */
    @GET("base/user/Profile")
    Observable<BaseResponse<UserInfonEntity>> profile(@Query("token") String token);

    /**
     * 获取基金账户详情
     *
     * @param token
     * @return
     */
    @GET("wallet/fund/GetFundInfo")
    Observable<BaseResponse<FundInfoBean>> getFundInfo(@Query("token") String token);

    /**
     * 获取基金账户资金流水列表
     *
     * @param fund_type
     * @param limit
     * @param latest_id
     * @return
     */
    @GET("wallet/fund/GetCapitalList")
    Observable<BaseResponse<List<AccountEntity>>> getCapitalList(@Query("token") String token,
                                                         @Query("fund_type") String fund_type,
                                                         @Query("limit") String limit,
                                                         @Query("latest_id") String latest_id);

    /**
     * 创建快捷配资订单（携带钱包余额）
     *
     * @param body {token}
     *             {scheme_type}方案类型（PAY_ONCE：单次购买；HOUR_PROFIT：小时盈利；PROFIT_AUTHORIZE：盈利提成）
     *             {order_expire}单次购买 单位:秒
     *             {use_credit_amount}携带积分
     * @return
     */
    @POST("wallet/fund/CreditToFund")
    Observable<BaseResponse> creditToFund(@Query("token") String token,
                                  @Body RequestBody body);

    /**
     * 获取充值渠道列表
     *
     * @param token        用户Token
     * @param assort       终端类型
     * @param version
     * @param limit_amount
     * @return
     */
    @GET("wallet/fund/GetPayChannelList")
    Observable<BaseResponse<List<PayChannelEntity>>> getPayChannelList(@Query("token") String token,
                                                               @Query("terminal_type") String assort,
                                                               @Query("version") String version,
                                                               @Query("limit_amount") String limit_amount);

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
    @POST("wallet/fund/UnifiedOrder")
    Observable<BaseResponse<PayEntity>> unifiedOrder(@Query("token") String token,
                                             @Body RequestBody body);

    /**
     * 获取支付订单状态
     *
     * @param token
     * @param id
     * @return
     */
    @GET("wallet/fund/GetUnifiedStatus")
    Observable<BaseResponse<PayEntity>> getUnifiedStatus(@Query("token") String token,
                                                 @Query("id") String id);

    /**
     * 获取配资券列表
     *
     * @param token
     * @param funds_type
     * @return
     */
    @GET("wallet/fund/GetRechargeList")
    Observable<BaseResponse<List<RechargeEntity>>> getRechargeList(@Query("token") String token,
                                                           @Query("funds_type") String funds_type);

    /**
     * 上传文件
     *
     * @param type
     * @param requestBody
     * @return
     */
    @POST
    Observable<BaseResponse<FileEnity>> upload(@Url String type,
                                       @Query("token") String token,
                                       @Body RequestBody requestBody);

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
    @POST("base/security/SMSSend")
    Observable<BaseResponse<LoginEntity>> sMSSend(@Body RequestBody requestBody);

    /**
     * 极验第一步
     *
     * @return
     */
    @POST("base/user/GeeTestPhoneLogin")
    Observable<BaseResponse<GeeTestLoginEntity>> geeTestPhoneLogin(@Body RequestBody requestBody);

    /**
     * 极验第二步
     *
     * @return
     */
    @POST("base/user/GeeTestPhoneLoginInvite")
    Observable<BaseResponse<SmsEntity>> geeTestPhoneLoginInvite(@Body RequestBody requestBody);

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
    @POST("base/user/QuickLogin")
    Observable<BaseResponse<SmsEntity>> smsLogin(@Body RequestBody requestBody);

    /**
     * 账号密码登录
     * {mobile} //手机号
     * {password}//密码MD5
     * {channel}//来源
     *
     * @param requestBody
     * @return
     */
    @POST("base/user/Login")
    Observable<BaseResponse<SmsEntity>> login(@Body RequestBody requestBody);

    /**
     * 重置密码
     *
     * @param requestBody
     * @return
     */
    @POST("base/user/ResetPassword")
    Observable<BaseResponse> resetPassword(@Body RequestBody requestBody);

    /**
     * 获取基金排行榜
     *
     * @return
     */
    @GET("wallet/fund/GetFortuneList")
    Observable<BaseResponse<List<RankEntity>>> getFortuneList(@Query("pay_channel") String pay_channel,
                                                      @Query("limit") String limit,
                                                      @Query("page") String page);


    /**
     * 获取弹窗列表
     * <p/>
     * {token}	用户Token
     * {position}	位置
     *
     * @return
     */
    @GET("system/apps/GetAdvertList")
    Observable<BaseResponse<List<AdvertEntity>>> getAdvertList(@Query("position") String channel,
                                                       @Query("token") String token);

    /**
     * 获取优惠券（月卡、次卡）列表
     * <p/>
     * {token}	用户Token
     * {category_id}
     *
     * @return
     */
    @GET("mall/goods/GetAllList")
    Observable<BaseResponse<List<RechargeEntity>>> getAllCouponList(@Query("token") String token,
                                                            @Query("category_id") String category_id);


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
    @POST("mall/goods/CouponUnifiedOrder")
    Observable<BaseResponse<BaseRespEntity>> couponUnifiedOrder(@Query("token") String token,
                                                        @Body RequestBody body);


    /**
     * 获取购买记录数量
     * <p/>
     * {token}	用户Token
     * {category_id}
     *
     * @return
     */
    @GET("mall/goods/GetUsableOrderNum")
    Observable<BaseResponse<BaseRespEntity>> getUsableOrderNum(@Query("token") String token,
                                                       @Query("category_id") String category_id);

    /**
     * 获取赛事类型列
     * <p/>
     * {token}	用户Token
     *
     * @return
     */
    @GET("market/game/GetList")
    Observable<BaseResponse<GameSelectEntity>> getChooseGameList(@Query("token") String token);

    /**
     * 获取赛事列
     * <p/>
     * {game_ids} 赛事ID 多选用英文逗号隔开
     *
     * @return
     */
    @GET("xxe/analyze/GetLeague")
    Observable<BaseResponse<List<LeagueListEntity>>> getDataLeague(@Query("game_ids") String game_ids);

    /**
     * 获取本日赛事列表
     * <p/>
     * {special_id}
     * {name} 名称
     * {id}
     *
     * @return
     */
    @GET("xxe/analyze/GetEvent")
    Observable<BaseResponse<List<DataEventEntiy>>> getDataEvent(@Query("special_id") String special_id,
                                                        @Query("name") String name,
                                                        @Query("id") String id
    );

    /**
     * 获取实力对比列表
     * <p/>
     * {special_id}赛事的ID
     *
     * @return
     */
    @GET("xxe/analyze/GetFraction")
    Observable<BaseResponse<List<FractionEntity>>> getDataFraction(@Query("special_id") String special_id);

    /**
     * 获取赛事组列表
     * <p/>
     * {special_id}赛事的ID
     *
     * @return
     */
    @GET("xxe/analyze/GetGroup")
    Observable<BaseResponse<List<DataGroupEntity>>> getDataGroup(@Query("special_id") String special_id);

    /**
     * 获取未来七日赛事列表
     * <p/>
     * {id}赛事的ID
     *
     * @return
     */
    @GET("xxe/statistics/GetFuture")
    Observable<BaseResponse<List<FutureEntity>>> getStatisticsFuture(@Query("id") String id);

    /**
     * 获取往期赛事列表
     * <p/>
     * {id}赛事的ID
     *
     * @return
     */
    @GET("xxe/statistics/GetRecent")
    Observable<BaseResponse<List<FutureEntity>>> getStatisticsRecent(@Query("id") String id);

    /**
     * 获取战队信息
     * <p/>
     * {id}
     *
     * @return
     */
    @GET("xxe/statistics/GetTeamInfo")
    Observable<BaseResponse<TeamInfoEntity>> getTeamInfo(@Query("id") String id);

    /**
     * 获取战队列表
     * <p/>
     * {sort_field}
     * {limit}
     * {page}
     *
     * @return
     */
    @GET("xxe/statistics/GetTeamList")
    Observable<BaseResponse<TeamObjectEntity>> getTeamList(@Query("sort_field") String sort_field,
                                                   @Query("limit") String limit,
                                                   @Query("page") String page);

    /**
     * 获取战绩统计
     * <p/>
     * {id}  专家ID
     *
     * @return
     */
    @GET("scheme/expert/GetInfo")
    Observable<BaseResponse<ExpertEntity>> getExpertInfo(@Query("token") String token,
                                                 @Query("id") String id);

    /**
     * 获取专家排行榜
     * <p/>
     * {assort}
     *
     * @return
     */
    @GET("scheme/expert/GetRankingList")
    Observable<BaseResponse<List<ExpertEntity>>> getExpertRankingList(@Query("assort") String assort);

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
    @GET("scheme/expert/GetList")
    Observable<BaseResponse<List<ExpertEntity>>> getExpertList(@Query("token") String token,
                                                       @Query("limit") String limit,
                                                       @Query("latest_id") String latest_id,
                                                       @Query("is_recommend") String is_recommend,
                                                       @Query("sort_field") String sort_field);

    /**
     * 获取方案类型档位列表
     * <p/>
     * {ticket_id}
     *
     * @return
     */
    @GET("mall/ticket/GetGearList")
    Observable<BaseResponse<List<TicketGearEntity>>> getTicketGearList(@Query("ticket_id") String category_id);

    /**
     * 获取方案类型详情
     * <p/>
     * {ticket_id}
     *
     * @return
     */
    @GET("mall/ticket/GetInfo")
    Observable<BaseResponse<TicketEntity>> getTicketInfo(@Query("ticket_id") String category_id);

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
    @GET("scheme/expert/GetSchemeList")
    Observable<BaseResponse<List<SchemeEntity>>> getExpertSchemeList(@Query("id") String id,
                                                             @Query("limit") String limit,
                                                             @Query("sale_status") String sale_status,
                                                             @Query("page") String page);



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
    @POST("scheme/scheme/Buy")
    Observable<BaseResponse<SchemeEntity>> buyScheme(@Query("token") String token,
                                             @Body RequestBody body);

    /**
     * 获取方案详情
     * <p/>
     * {id}  方案ID
     *
     * @return
     */
    @GET("scheme/scheme/GetInfo")
    Observable<BaseResponse<SchemeEntity>> getSchemeInfo(@Query("token") String token,
                                                 @Query("id") String id);

    /**
     * 获取方案列表
     *
     * @return
     */
    @GET("scheme/scheme/GetList")
    Observable<BaseResponse<List<SchemeEntity>>> getSchemeList(@Query("is_top") String is_top,
                                                       @Query("limit") String limit_amount,
                                                       @Query("page") String page,
                                                       @Query("is_free") String is_free,
                                                       @Query("game_id") String game_id,
                                                       @Query("sort_field") String sort_field,
                                                       @Query("sort_type") String sort_type,
                                                       @Query("event_id") String event_id,
                                                       @Query("sale_status") String sale_status,
                                                       @Query("event_assort") String assort);

    /**
     * 获取我的关注
     *
     * @return
     */
    @GET("scheme/expert/GetFollowList")
    Observable<BaseResponse<List<SchemeEntity>>> getFollowExpertList(@Query("token") String token,
                                                             @Query("limit") String limit_amount,
                                                             @Query("latest_id") String latest_id);
    /**
     * 获取购买方案列表
     *
     * @return
     */
    @GET("scheme/scheme/GetPurchasedList")
    Observable<BaseResponse<List<SchemeEntity>>> getMySchemeList(@Query("token") String token,
                                                         @Query("limit") String limit_amount,
                                                         @Query("latest_id") String latest_id);
    /**
     * 获取专家关注数量
     * <p/>
     *
     * @return
     */
    @GET("scheme/expert/GetFollowTotal")
    Observable<BaseResponse<Total2Entity>> followTotal(@Query("token") String token);
    /**
     * 获取订单数量
     * <p/>
     *
     * @return
     */
    @GET("mall/goods/GetOrderTotal")
    Observable<BaseResponse<Total2Entity>> orderTotal(@Query("token") String token);

    /**
     * 关注专家
     *
     * @return
     */
    @POST("scheme/expert/Follow")
    Observable<BaseResponse> followExpert(@Query("token") String token,
                                  @Body RequestBody requestBody);

    /**
     * 取消关注专家
     *
     * @return
     */
    @POST("scheme/expert/Unfollow")
    Observable<BaseResponse> unFollowExpert(@Query("token") String token,
                                    @Body RequestBody requestBody);

    /**
     * 下载文件
     *
     * @param url
     * @return
     */
    @GET
    @Streaming
    Call<ResponseBody> loadFile(@Url String url);// 下载

    @GET
    Call<List<VersionEntity>> getCheck(@Url String url);// 检查升级

    /**
     * 获取应用目录（导航、下载、发现、福利、直播室等）
     *
     * @param category
     * @param token
     * @return
     */
    @GET("system/apps/GetNavigation")
    Observable<BaseResponse<List<NavigationListBean>>> getNavigation(@Query("assort") String category,
                                                             @Query("token") String token);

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
    @GET("system/apps/GetStatus")
    Observable<BaseResponse<AppStatusEntity>> getStatus(@Query("platform") String platform,
                                                @Query("version") String version,
                                                @Query("token") String token);


    /**
     * 获取工单消息列表
     * <p/>
     * {assort}
     * {limit}
     * {latest_id}
     *
     * @return
     */
    @GET("base/message/GetList")
    Observable<BaseResponse<List<MsgEntity>>> getMsgList(@Query("token") String token,
                                                 @Query("assort") Integer assort,
                                                 @Query("limit") Integer limit,
                                                 @Query("latest_id") String latest_id);

    /**
     * 获取最新消息列表
     * <p/>
     * {assort}
     * {limit}
     *
     * @return
     */
    @GET("base/message/GetLatestList")
    Observable<BaseResponse<MessageListEntity>> getLatestList(@Query("token") String token,
                                                      @Query("assort") Integer assort,
                                                      @Query("limit") Integer limit);

    /**
     * 提交意见反馈
     * <p/>
     *
     * @param body {feedback_assort}	反馈类型（PF：配资相关；ID：隐私问题；SALE：售卖问题；TICKET：票务购买问题）
     *             {content}	反馈内容
     *             {contact} 联系方式（qq等）
     * @return
     */
    @POST("base/feedback/Submit")
    Observable<BaseResponse> feedBack(@Query("token") String token,
                              @Body RequestBody body);

    /**
     * 获取工单消息详情
     * <p/>
     * id
     *
     * @return
     */
    @GET("base/message/GetInfo")
    Observable<BaseResponse<MsgEntity>> getMsgInfo(@Query("token") String token,
                                           @Query("id") String id);

    /**
     * 获取最新工单消息
     *
     * @return
     */
    @GET("base/message/GetLatestUnread")
    Observable<BaseResponse<MsgEntity>> getLatestUnread(@Query("token") String token);

    /**
     * 删除工单消息
     *
     * @return
     */
    @GET("base/message/Delete")
    Observable<BaseResponse> deleteMsg(@Query("token") String token,
                               @Query("id") String id);

    /**
     * 获取直播室列表
     *
     * @return
     */
    @GET("live/room/GetList")
    Observable<BaseResponse<List<LiveVideoDataEntity>>> getLiveRoomList(@Query("category_id") String category_id,
                                                                @Query("tag_id") String tag_id,
                                                                @Query("limit") String limit,
                                                                @Query("page") String page);

    /**
     * 获取直播室详情
     * <p/>
     *
     * @param room_id
     * @return
     */
    @GET("live/room/GetInfo")
    Observable<BaseResponse<LiveVideoDataEntity>> getLiveInfo(@Query("token") String token,
                                                      @Query("room_id") String room_id);

    /**
     * 发送聊天记录
     * <p/>
     *
     * @return
     */
    @POST("live/chat/Send")
    Observable<BaseResponse> sendMsg(@Query("token") String token,
                             @Body RequestBody body);

    /**
     * 更新头像
     *
     * @param type
     * @return
     */
    @POST("base/user/UpdateAvatar")
    Observable<BaseResponse> updateAvatar(@Query("token") String token,
                                  @Body RequestBody type);

    /**
     * 实名认证
     *
     * @param type {real_name}	姓名
     *             {id_card_no} 身份证号码
     *             {token}	用户Token
     * @return
     */
    @POST("base/user/IdCardVerify")
    Observable<BaseResponse> idCardVerify(@Query("token") String token,
                                  @Body RequestBody type);

    /**
     * 更新基本信息（昵称、头像）
     *
     * @param type {confirm_password}	确认密码
     *             {nickname} 昵称
     *             {password}	新密码
     *             {token}	用户Token
     * @return
     */
    @POST("base/user/Update")
    Observable<BaseResponse> update(@Query("token") String token,
                            @Body RequestBody type);

    /**
     * 更新赛事分类
     *
     * @param body {game_assort} 赛事类型（ZJ:足球；LQ:篮球；HT:欧冠；GJ:国家队；TS:其他特殊赛事）
     * @return
     */
    @POST("market/game/UpdateGames")
    Observable<BaseResponse> updateGames(@Query("token") String token,
                                 @Body RequestBody body);

    /**
     * 更新登录密码
     *
     * @param body {confirm_password}	确认密码
     *             {original_password} 原密码
     *             {password}	新密码
     *             {token}	用户Token
     * @return
     */
    @POST("base/user/UpdatePassword")
    Observable<BaseResponse> updatePassword(@Query("token") String token,
                                    @Body RequestBody body);

    /**
     * 更新手机号码（绑定手机号）
     *
     * @param body {mobile}	手机号码
     *             {original_password} 原密码
     * @return
     */
    @POST("base/user/UpdateMobile")
    Observable<BaseResponse> updateMobile(@Query("token") String token,
                                  @Body RequestBody body);

    /**
     * 投注预提交
     * <p/>
     *
     * @param body
     * @return
     */
    @POST("market/betting/Pre")
    Observable<BaseResponse> pre(@Query("token") String token,
                         @Body RequestBody body);

    /**
     * 获取赛事信息
     *
     * @param token
     * @param id    nfl_id
     * @return
     */
    @GET("market/event/GetInfo")
    Observable<BaseResponse<LsEventListBean>> getInfoDetails(@Query("id") String id,
                                                     @Query("token") String token
    );

    /**
     * 获取最新的赛事
     *
     * @param limit
     * @return
     */
    @GET("market/event/GetLatestList")
    Observable<BaseResponse<LsEventListDataEntity>> getEventLatestList(@Query("limit") String limit);

    /**
     * 获取会员等级列表
     *
     * @return
     */
    @GET("system/commons/GetMemberLevels")
    Observable<BaseResponse<List<MemberLevelEntity>>> getMemberLevels();

    /**
     * 获取最新赛事列表
     *
     * @param assort {assort} 赛事类型（ZJ:足球；LQ:篮球；HT:欧冠；GJ:国家队；TS:其他特殊赛事）
     * @param limit
     * @param page
     * @return
     */
    @GET("market/event/GetList")
    Observable<BaseResponse<List<LsEventListBean>>> getEventList(
            @Query("assort") String assort,
            @Query("begin_time") String begin_time,
            @Query("end_time") String end_time,
            @Query("league_id") String league_id,
            @Query("game_id") String game_id,
            @Query("event_id") String event_id,
            @Query("is_finish") String is_finish,
            @Query("betting_assort") String betting_assort,
            @Query("is_follow") String is_follow,
            @Query("is_hot") String is_hot,
            @Query("is_guess") String is_guess,
            @Query("token") String token,
            @Query("limit") String limit,
            @Query("page") Integer page);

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
    @GET("market/event/GetList")
    Observable<BaseResponse<List<LsEventListBean>>> getEventList2(
            @Query("is_follow") String is_follow,
            @Query("assort") String assort,
            @Query("event_id") String event_id,
            @Query("league_name") String league_name,
            @Query("game_id") String game_id,
            @Query("token") String token,
            @Query("begin_time") String begin_time,
            @Query("end_time") String end_time,
            @Query("event_status") String event_status,
            @Query("limit") String limit,
            @Query("page") Integer page
    );

    /**
     * 获取赛事联赛列表
     *
     * @param assort  {assort} 赛事类型（ZJ:足球；LQ:篮球；HT:欧冠；GJ:国家队；TS:其他特殊赛事）
     * @param game_id 赛事ID
     * @return
     */
    @GET("market/event/GetLeagueList")
    Observable<BaseResponse<List<LeagueBean>>> getLeagueList(@Query("assort") String assort,
                                                     @Query("game_id") String game_id);

    /**
     * 获取赛事类型列表
     *
     * @param assort {assort} 赛事类型（ZJ:足球；LQ:篮球；HT:欧冠；GJ:国家队；TS:其他特殊赛事）
     * @return
     */
    @GET("market/event/GetGameList")
    Observable<BaseResponse<List<GameEntity>>> getGameList(@Query("token") String token,
                                                   @Query("assort") String assort,
                                                   @Query("is_finish") String is_finish);

    /**
     * 获取赛事统计信息
     *
     * @param assort {assort} 赛事类型（ZJ:足球；LQ:篮球；HT:欧冠；GJ:国家队；TS:其他特殊赛事）
     * @param game_id
     * @return
     */
    @GET("market/event/GetTotal")
    Observable<BaseResponse<EventTotalEntity>> getTotal(@Query("token") String token,
                                                @Query("assort") String assort,
                                                @Query("game_id") String game_id);


    /**
     * 获取最佳赛事
     *
     * @return
     */
    @GET("market/event/GetBest")
    Observable<BaseResponse<LsEventListBean>> getBest();

    /**
     * 获取排行榜列表
     *
     * @param assort       {assort} 排行榜类型（MONTH：月排行；WEEK：周排行）
     * @param limit_amount 限制数量
     * @param latest_id
     * @return
     */
    @GET("market/event/GetRankList")
    Observable<BaseResponse<List<RankEntity>>> getRankList(@Query("assort") String assort,
                                                   @Query("limit") String limit_amount,
                                                   @Query("latest_id") String latest_id);

    /**
     * 获取各方订单数量
     *
     * @return
     */
    @GET("mall/ticket/GetOrderNum")
    Observable<BaseResponse<MyTotal>> getTicketOrderNum(@Query("token") String token);

    /**
     * 获取各方订单列表
     *
     * @param limit
     * @param latest_id
     * @return
     */
    @GET("mall/ticket/GetOrderList")
    Observable<BaseResponse<List<TicketEntity>>> getTicketOrderList(@Query("token") String token,
                                                     @Query("limit") String limit,
                                                     @Query("latest_id") String latest_id);

    /**
     * 获取各方订单详情
     *
     * @param order_id
     * @return
     */
    @GET("mall/ticket/GetOrderInfo")
    Observable<BaseResponse<TicketEntity>> getTicketOrderInfo(@Query("token") String token,
                                                      @Query("order_id") String order_id);

    /**
     * 获取各方列表
     *
     * @param limit
     * @param latest_id
     * @return
     */
    @GET("mall/ticket/GetList")
    Observable<BaseResponse<List<TicketEntity>>> getTicketList(@Query("limit") String limit,
                                                       @Query("latest_id") String latest_id);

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
    @POST("mall/ticket/Buy")
    Observable<BaseResponse<TicketEntity>> buyTicket(@Query("token") String token,
                                             @Body RequestBody body);

    /**
     *  取消订单
     *
     * @param body
     *  {order_id}
     *
     * @return
     */
    @POST("mall/ticket/CancelOrder")
    Observable<BaseResponse> cancelTicket(@Query("token") String token,
                                  @Body RequestBody body);

    /**
     *  获取优惠券订单分页列表
     *
     * @return
     */
    @GET("mall/goods/GetOrderList")
    Observable<BaseResponse<List<ShopOrderEntity>>> getTicketCouponOrderList(@Query("token") String token,
                                                                  @Query("category_id") String category_id,
                                                                  @Query("order_type") String order_type,//（SINGLE：单次；PFL：派发单；PROFIT：提成单）
                                                                  @Query("sub_status") String sub_status,//（UNUSED：未使用；USED：已使用）
                                                                  @Query("ticket_id") String ticket_id,
                                                                  @Query("ticket_type") String ticket_type,//（GAME：方案购买；SUBSCRIBE：专家关注）
                                                                  @Query("gear_id") String gear_id,
                                                                  @Query("limit") String limit,
                                                                  @Query("page") String page);

    /**
     *  获取优惠券订单列表
     *
     * @return
     */
    @GET("mall/goods/GetOrderList")
    Call<BaseResponse<List<ShopItemEntity>>> getTicketCouponOrderList(@Query("token") String token,
                                                                  @Query("category_id") String category_id,
                                                                  @Query("order_type") String order_type,//（SINGLE：单次；PFL：派发单；PROFIT：提成单）
                                                                  @Query("sub_status") String sub_status,//（UNUSED：未使用；USED：已使用）
                                                                  @Query("ticket_id") String ticket_id,
                                                                  @Query("ticket_type") String ticket_type,//（GAME：方案购买；SUBSCRIBE：专家关注）
                                                                  @Query("gear_id") String gear_id);
    /**
     *  获取优惠券订单列表
     *
     * @return
     */
    @GET("mall/goods/GetOrderList")
    Call<BaseResponse<List<ShopOrderEntity>>> getTicketCouponOrderList2(@Query("token") String token,
                                                                    @Query("category_id") String category_id,
                                                                    @Query("order_type") String order_type,//（SINGLE：单次；PFL：派发单；PROFIT：提成单）
                                                                    @Query("sub_status") String sub_status,//（UNUSED：未使用；USED：已使用）
                                                                    @Query("ticket_id") String ticket_id,
                                                                    @Query("ticket_type") String ticket_type,//（GAME：方案购买；SUBSCRIBE：专家关注）
                                                                    @Query("gear_id") String gear_id);

    /**
     *  获取卡密列表
     *
     * @return
     */
    @GET("mall/goods/GetCardPass")
    Observable<BaseResponse<ShopOrderEntity>> getShopCardPass(@Query("token") String token,
                                                           @Query("order_id") String order_id
                                                           );

    /**
     *  获取商城分类列表
     *
     * @return
     */
    @GET("mall/goods/GetCategoryList")
    Observable<BaseResponse<List<ShopItemEntity>>> getShopCategoryList(@Query("assort") String assort);

    /**
     *  获取商城订单列表
     *
     * @return
     */
    @GET("mall/goods/GetOrderList")
    Observable<BaseResponse<List<ShopOrderEntity>>> getShopOrderList(@Query("token") String token,
                                                             @Query("assort") String assort,
                                                             @Query("category_id") String category_id,
                                                             @Query("status") String status,
                                                             @Query("order_type") String order_type,
                                                             @Query("limit") String limit,
                                                             @Query("page") String page);

    /**
     *  获取发现模块列表
     *
     * @return
     */
    @GET("media/article/GetList")
    Observable<BaseResponse<List<ArticleEntity>>> getMediaList(@Query("token") String token,
                                                       @Query("category_id") String category_id,
                                                       @Query("limit") String limit,
                                                       @Query("latest_id") String latest_id,
                                                       @Query("has_video") String has_video,
                                                       @Query("has_link") String has_link);
    /**
     *  获取媒体详情
     *
     * @return
     */
    @GET("media/article/GetInfo")
    Observable<BaseResponse<ArticleEntity>> getMediaInfo(@Query("token") String token,
                                                 @Query("id") String id
                                                 );
    /**
     *  获取礼物列表
     *
     * @return
     */
    @GET("live/gift/GetList")
    Observable<BaseResponse<List<GiftInfoBean>>> getGiftList();

    /**
     *  获取活动红包
     *
     * @param token
     * @param assort
     * @return
     */
    @GET("marketing/redEnvelop/GetNewUserActivity")
    Observable<BaseResponse<RedPackEntity>> getSingleRedPack(@Query("token") String token,
                                                 @Query("id") String assort
    );

    /**
     * 领取红包
     *
     * @param token
     * @return
     */
    @POST("marketing/redEnvelop/Receive")
    Observable<BaseResponse> receiveRedPack(@Query("token") String token,
                                         @Body RequestBody body
    );

    /**
     * 查询物流详情
     * @param token
     *{token}
     *{order_id}
     * @return
     */
    @GET("mall/goods/GetOrderTrack")
    Observable<BaseResponse<List<LogisticsEntity>>> getShopOrderTrack(@Query("token") String token,
                                                              @Query("order_id") String order_id
                                                              );

    /**
     * 获取订单信息
     * @param token
     *{token}
     *{order_id}
     * @return
     */
    @GET("mall/goods/GetOrderInfo")
    Observable<BaseResponse<ShopOrderEntity>> getShopOrderInfo(@Query("token") String token,
                                                              @Query("order_id") String order_id
    );

    /**
     * 获取订单信息
     * @param token
     *{token}
     *{id}
     * @return
     */
    @GET("market/betting/GetOrderInfo")
    Observable<BaseResponse<LsEventListBean>> getOrderInfo(@Query("token") String token,
                                                   @Query("id") String order_id
    );
    /**
     * 获取订单状态
     * 根据id更新订单状态
     */
    @GET("market/betting/GetOrderStatus")
    Observable<BaseResponse<LsEventListEntity>> getOrderStatus(@Query("token") String token,
                                                       @Query("id") String order_id
    );

    /**
     * 获取订单列表
     * @param token
     *{token}
     * {assort}订单类型（SINGLE：单次：GIFT：赠送；BUY：购买；AUTHORIZE：授权）
     * {status}订单状态（UNPAY：未支付；UNMATCH：未成交；GOING：进行中；FINISH：已完成）)
     * @return
     */
    @GET("market/betting/GetOrderList")
    Observable<BaseResponse<List<LsEventListBean>>> getOrderList(@Query("token") String token,
                                                    @Query("assort") String assort,
                                                    @Query("status") String status,

                                                    @Query("limit") String limit,
                                                    @Query("latest_id") String latest_id
    );

}
