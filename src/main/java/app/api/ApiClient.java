/*
 * Wraps a Retrofit ApiService so that each backend request is one method call, and sends most
 * requests through a RequestSubscriber that reports results to the caller's OnSubscribe. Write
 * requests put key/value pairs into a BaseRequest, turn it into text with toString() and send it
 * as a JSON RequestBody. Read requests pass their arguments straight to the matching service
 * method. The service and the disposable set are static and are replaced by whichever factory ran
 * last, so create, createWithBaseUrl or createWithoutView must run before any request, and every
 * live client then uses the newest service. checkVersion and downloadFile skip the subscriber and
 * enqueue Retrofit Calls directly.
 */
package app.api;

import android.content.Context;
import android.text.TextUtils;

import com.renmelia.api_lib.network.ApiApplication;
import com.renmelia.api_lib.network.ConstantsApi;
import com.renmelia.api_lib.network.base.BaseRequest;
import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.AppStatusEntity;
import com.renmelia.api_lib.network.entity.ArticleEntity;
import com.renmelia.api_lib.network.entity.FileEnity;
import com.renmelia.api_lib.network.entity.GeeTestLoginEntity;
import com.renmelia.api_lib.network.entity.LoginEntity;
import com.renmelia.api_lib.network.entity.LsEventListDataEntity;
import com.renmelia.api_lib.network.entity.MemberLevelEntity;
import com.renmelia.api_lib.network.entity.NavigationListBean;
import com.renmelia.api_lib.network.entity.SchemeEntity;
import com.renmelia.api_lib.network.entity.SmsEntity;
import com.renmelia.api_lib.network.entity.VersionEntity;
import com.renmelia.api_lib.network.interfaces.ApiCallBack;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.api_lib.network.module.ApiService;
import com.renmelia.api_lib.network.module.RetrofitServiceManager;
import com.renmelia.api_lib.network.utils.BitmapUtils;
import com.renmelia.api_lib.network.utils.SpUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiClient {
    /**
     * Shared by all clients. Each factory call replaces it with a fresh CompositeDisposable. The
     * constructors read it, so a client built with new before any factory call is handed null
     * here.
     */
    private static CompositeDisposable disposables;
    private static ApiClient instance = null;
    /**
     * Every request method reads this at call time, so after any factory call all existing clients
     * send through the newly created service.
     */
    private static ApiService apiService;
    /**
     * Built once per client in the constructor with the disposable set that was current then. A
     * later factory call that replaces the static set does not change the set this subscriber was
     * given.
     */
    private final RequestSubscriber subscriber;

    /**
     * Builds a subscriber with no view attached; createWithoutView uses this constructor.
     */
    public ApiClient() {
        this.subscriber = RequestSubscriber.create(disposables);
    }

    /**
     * Builds a subscriber tied to the given view as well as to the shared disposable set.
     */
    public ApiClient(BaseView view) {
        subscriber = RequestSubscriber.create(disposables, view);
    }

    /**
     * The order matters. The service and disposable set are assigned before the constructor runs,
     * because the constructor reads the static disposable set. Each call replaces both statics for
     * every client, including clients built earlier.
     */
    public static ApiClient create(BaseView view) {
        apiService = RetrofitServiceManager.getInstance().create(ApiService.class);
        disposables = new CompositeDisposable();
        instance = new ApiClient(view);
        return instance;
    }

    /**
     * Sets baseUrl on RetrofitServiceManager before asking it for a service, then follows the same
     * steps as create(view).
     */
    public static ApiClient createWithBaseUrl(BaseView view, String baseUrl) {
        RetrofitServiceManager.setBaseUrl(baseUrl);
        apiService = RetrofitServiceManager.getInstance().create(ApiService.class);
        disposables = new CompositeDisposable();
        instance = new ApiClient(view);
        return instance;
    }

    /**
     * Same sequence as create, but the resulting client has no view, so its subscriber is built
     * through the no-argument constructor.
     */
    public static ApiClient createWithoutView() {
        apiService = RetrofitServiceManager.getInstance().create(ApiService.class);
        disposables = new CompositeDisposable();
        instance = new ApiClient();
        return instance;
    }

    /**
     * Read calls like this one forward their arguments unchanged to the matching ApiService method
     * and hand the returned Observable to the subscriber, which reports back to subscribe.
     */
    public void getUsableOrderNum(String token, String eventId, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getUsableOrderNum(token, eventId), subscribe);
    }

    /**
     * Unlike sendSmsCode and smsLogin, this does no empty check, so null or empty values are
     * passed to BaseRequest as given.
     */
    public void login(String mobile, String password, OnSubscribe subscribe) {
        BaseRequest request = new BaseRequest();
        request.put("mobile", mobile);
        request.put("password", password);
        // The body text is whatever BaseRequest.toString() produces. Most write requests in this
        // class use this same media type string.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), request.toString());
        Observable<BaseResponse<SmsEntity>> observable = apiService.login(body);
        subscriber.subscribe(observable, subscribe);
    }

    /**
     * The token goes to the service as a separate argument; only room_id is in the JSON body. The
     * other token-plus-body calls follow the same split.
     */
    public void quitLiveRoom(String token, String roomId, OnSubscribe subscribe) {
        BaseRequest request = new BaseRequest();
        request.put("room_id", roomId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), request.toString());
        subscriber.subscribe(apiService.quitLiveRoom(token, body), subscribe);
    }

    /**
     * The red packet id is the only body field, under the key "id".
     */
    public void receiveRedPack(String token, String id, OnSubscribe subscribe) {
        BaseRequest request = new BaseRequest();
        request.put("id", id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), request.toString());
        subscriber.subscribe(apiService.receiveRedPack(token, body), subscribe);
    }

    /**
     * Sends the same single expert_id field as followExpert; only the service method differs.
     */
    public void unFollowExpert(String token, String expertId, OnSubscribe subscribe) {
        BaseRequest request = new BaseRequest();
        request.put("expert_id", expertId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), request.toString());
        subscriber.subscribe(apiService.unFollowExpert(token, body), subscribe);
    }

    /**
     * Sets the shared instance back to null and asks this client's subscriber to clear its work.
     * Calls made through checkVersion or downloadFile were never handed to the subscriber, so this
     * does not reach them.
     */
    public void destroy() {
        instance = null;
        subscriber.clear();
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either value makes the method return
     * before any request and subscribe is never called. type is put into the body as an int next
     * to mobile.
     */
    public void sendSmsCode(int type, String mobile, OnSubscribe subscribe) {
        if (TextUtils.isEmpty(mobile)) return;
        BaseRequest request = new BaseRequest();
        request.put("mobile", mobile);
        request.put("type", type);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                request.toString());
        // The observable is typed to carry a LoginEntity, even though the service method sends an
        // SMS.
        Observable<BaseResponse<LoginEntity>> observable = apiService.sMSSend(body);
        subscriber.subscribe(observable, subscribe);
    }


    public void getBest(OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getBest(), subscribe);
    }

    /**
     * page and pagesize are passed as ints. Compare getTeamList, which takes the same pair as
     * Strings.
     */
    public void getLatestList(String token, int page, int pagesize, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getLatestList(token, page, pagesize), subscribe);
    }

    /**
     * There is no token parameter. The token is read from SpUtil through the application instance
     * at call time, so a token must already be stored there. All four profile fields go into the
     * body on every call, and sex is an int.
     */
    public void updateProfile(String nickname, int sex, String email, String birthday, OnSubscribe subscribe) {
        BaseRequest request = new BaseRequest();
        request.put("nickname", nickname);
        request.put("sex", sex);
        request.put("email", email);
        request.put("birthday", birthday);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), request.toString());
        subscriber.subscribe(apiService.update(SpUtil.getSpInstance(ApiApplication.getInstance()).getToken(),
                body), subscribe);
    }

    /**
     * amounts is put as a long rather than a String.
     */
    public void creditToFund(String token, long amounts, OnSubscribe subscribe) {
        BaseRequest request = new BaseRequest();
        request.put("amounts", amounts);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), request.toString());
        subscriber.subscribe(apiService.creditToFund(token, body), subscribe);
    }

    /**
     * The uri is first turned into a file path by BitmapUtils, and that path is opened as a File
     * for the upload.
     */
    public void uploadImage(String uri, Context context, OnSubscribe subscribe) {
        String path = BitmapUtils.bitmapToString(uri, context);
        File file = new File(path);
        // The file is wrapped as a multipart/form-data part; its bytes are read when the request
        // is written, not here.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // Every upload from this method carries the fixed form field directory=feedback, whatever
        // the caller is uploading.
        builder.addFormDataPart("directory", "feedback");
        // The part's file name gets an "android_" prefix, so a file named a.jpg is sent as
        // android_a.jpg.
        builder.addFormDataPart("file", "android_" + file.getName(), requestBody);
        // The full upload address is built from ConstantsApi.URL_POST_IMG plus "/picture/upload"
        // instead of the service's base URL. The token is read from SpUtil for the given context.
        Observable<BaseResponse<FileEnity>> call = apiService.upload(ConstantsApi.URL_POST_IMG + "/picture/upload", SpUtil.getSpInstance(context).getToken(),
                builder.build());
        subscriber.subscribe(call, subscribe);
    }

    /**
     * Unlike the Observable-based calls, this enqueues a Retrofit Call and forwards the failure or
     * the response unchanged to callBack. The subscriber is not involved, so destroy() does not
     * affect this call.
     */
    public void checkVersion(String type, ApiCallBack callBack) {
        apiService.getCheck(type)
                .enqueue(new Callback<List<VersionEntity>>() {
                    @Override
                    public void onFailure(Call<List<VersionEntity>> call, Throwable t) {
                        callBack.onFailure(call, t);
                    }

                    @Override
                    public void onResponse(Call<List<VersionEntity>> call, Response<List<VersionEntity>> response) {
                        callBack.onResponse(call, response);
                    }
                });
    }

    /**
     * The language code is the only argument and is forwarded as given.
     */
    public void getChooseGameList(String Lan, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getChooseGameList(Lan), subscribe);
    }

    /**
     * page and status are boxed Integers and time is a String; all three are forwarded without
     * checks.
     */
    public void getMsgList(String token, Integer page, Integer status, String time, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getMsgList(token, page, status, time), subscribe);
    }

    /**
     * type is sent under the key "assort" and favorableId under "game_ids". The server sees only
     * these key names, so renaming the Java parameters does not change the request.
     */
    public void updateGames(String token, Integer type, String favorableId, OnSubscribe subscribe) {
        BaseRequest request = new BaseRequest();
        request.put("assort", type);
        request.put("game_ids", favorableId);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),
                request.toString());
        subscriber.subscribe(apiService.updateGames(token, body), subscribe);
    }

    /**
     * The id argument is sent under the key scheme_id.
     */
    public void buyScheme(String token, String id, OnSubscribe subscribe) {
        BaseRequest request = new BaseRequest();
        request.put("scheme_id", id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), request.toString());
        subscriber.subscribe(apiService.buyScheme(token, body), subscribe);
    }

    public void downloadFile(String url, String path, String s) {
        apiService.loadFile(url)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    }
                });
    }

    public void unifiedOrder(String token, String amounts, String channelId, int goodsId, String returnUrl, int type, OnSubscribe subscribe) {
        BaseRequest request = new BaseRequest();
        request.put("channel_id", amounts);
        request.put("goods_id", channelId);
        request.put("goods_amount", goodsId);
        request.put("return_url", returnUrl);
        request.put("payment_type", type);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),
                request.toString());
        subscriber.subscribe(apiService.unifiedOrder(token, body), subscribe);
    }

    public void buyTicket(String token, String ticketId, String gearId, int number, String codeId, OnSubscribe subscribe) {
        BaseRequest request = new BaseRequest();
        request.put("ticket_id", ticketId);//彩票ID
        request.put("gear_id", gearId);//彩票档位ID
        request.put("number", number);//购买份数
        request.put("coupon_id", codeId);//优惠券ID
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),
                request.toString());
        subscriber.subscribe(apiService.buyTicket(token, body), subscribe);
    }

    /**
     * Seven fields go into the body: the event and odds ids as Strings, amount as a long, and four
     * int options. The service method called is pre.
     */
    public void preOrder(String token, String eventId, String oddsId, long amount, int payChannel,
                         int returnType, int autoExchange, int channel, OnSubscribe subscribe) {
        BaseRequest request = new BaseRequest();
        request.put("event_id", eventId);
        request.put("odds_id", oddsId);
        request.put("amount", amount);
        request.put("pay_channel", payChannel);
        request.put("return_type", returnType);
        request.put("auto_exchange", autoExchange);
        request.put("channel", channel);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),
                request.toString());
        subscriber.subscribe(apiService.pre(token, body), subscribe);
    }

    /**
     * The three arguments are forwarded in the same order to the service, with no body.
     */
    public void getDataEvent(String lang, String sportId, String eventId, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getDataEvent(lang, sportId,
                eventId), subscribe);
    }

    /**
     * The four verification values are renamed on the way out: result becomes process_id, validate
     * becomes token, seccode becomes auth_code and msg becomes app_id. The media type here is
     * written "application/json; charset=utf-8", which differs from the other bodies only in
     * spacing and case.
     */
    public void geeTestLogin(String result, String validate, String seccode, String msg,
                             OnSubscribe subscribe) {
        BaseRequest request = new BaseRequest();
        request.put("process_id", result);
        request.put("token", validate);
        request.put("auth_code", seccode);
        request.put("app_id", msg);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                request.toString());
        Observable<BaseResponse<GeeTestLoginEntity>> observable = apiService.geeTestPhoneLogin(body);
        subscriber.subscribe(observable, subscribe);
    }

    /**
     * All filters, including the page, are Strings and go to the service as they are.
     */
    public void getExpertList(String type, String lang, String pages, String status, String eventId, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getExpertList(type, lang, pages, status, eventId), subscribe);
    }

    public void getMediaList(String token, String lang, String pages, String content, String type, String timeGroup, OnSubscribe subscribe) {
        // The observable is typed as a list of ArticleEntity, so the subscriber's result for this
        // call is a list.
        Observable<BaseResponse<List<ArticleEntity>>> observable = apiService.getMediaList(token, lang, pages, content, type, timeGroup);
        subscriber.subscribe(observable, subscribe);
    }

    public void getShopOrderList(String token, String eventId, String lang, String pages, String operation, String status, String time, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getShopOrderList(token, eventId, lang, pages, operation, status, time), subscribe);
    }

    /**
     * Nine filters are forwarded in this exact order. token sits near the end here, not first as
     * in most other calls, so argument order must match the service signature.
     */
    public void getTicketCouponOrderList(String ticketId, String lang, String pages, String screen, String beginTime, String endTime, String token, String status, String type, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getTicketCouponOrderList(ticketId, lang, pages, screen, beginTime, endTime, token, status, type), subscribe);
    }

    public void getSchemeList(String gameName, String lang, String pages, String star, String expertId, String result, String eventId, String peopleNumber, String sportId, String token, OnSubscribe subscribe) {
        Observable<BaseResponse<List<SchemeEntity>>> observable = apiService.getSchemeList(gameName, lang, pages, star, expertId, result, eventId, peopleNumber, sportId, token);
        subscriber.subscribe(observable, subscribe);
    }

    /**
     * time is the only Integer among these eleven filters; the rest are Strings.
     */
    public void getEventList2(String sportId, String lang, String leagueId, String status, String hasOdds, String token, String using, String live, String maxItems, String dateType, Integer time, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getEventList2(sportId, lang, leagueId, status, hasOdds, token, using, live, maxItems, dateType, time), subscribe);
    }

    /**
     * haveLive is the only boxed Integer; the other thirteen filters are Strings forwarded in
     * order.
     */
    public void getEventList(String sportId, String lang, String status, String leagueId, String pages, String hasOdds, String token, String oddsType, String eventId, String ungroup, String timeGroup, String areaId, String sort, Integer haveLive, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getEventList(sportId, lang, status, leagueId, pages, hasOdds, token, oddsType, eventId, ungroup, timeGroup, areaId, sort, haveLive), subscribe);
    }

    /**
     * images goes through putList rather than put, so the raw List is given to BaseRequest as a
     * list value. Its element type is not checked here.
     */
    public void feedBack(String token, String contact, String content, List img, OnSubscribe subscribe) {
        BaseRequest request = new BaseRequest();
        request.put("contact", contact);
        request.put("content", content);
        request.putList("images", img);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),
                request.toString());
        subscriber.subscribe(apiService.feedBack(token, body), subscribe);
    }

    public void getGiftList(OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getGiftList(), subscribe);
    }

    public void getDataFraction(String token, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getDataFraction(token), subscribe);
    }

    /**
     * order_id is the only body field; the token travels as the separate service argument.
     */
    public void cancelTicket(String token, String orderId, OnSubscribe subscribe) {
        BaseRequest request = new BaseRequest();
        request.put("order_id", orderId);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),
                request.toString());
        subscriber.subscribe(apiService.cancelTicket(token, body), subscribe);
    }

    public void getFollowExpertList(String token, String lan, String page, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getFollowExpertList(token, lan, page), subscribe);
    }

    public void getCapitalList(String token, String page, String beginTime, String endTime, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getCapitalList(token, page, beginTime, endTime), subscribe);
    }

    public void getOrderList(String token, String page, String beginTime, String endTime, String searchKey, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getOrderList(token, page, beginTime, endTime, searchKey), subscribe);
    }

    /**
     * No arguments are sent; the observable is typed as a list of MemberLevelEntity.
     */
    public void getMemberLevels(OnSubscribe subscribe) {
        Observable<BaseResponse<List<MemberLevelEntity>>> observable = apiService.getMemberLevels();
        subscriber.subscribe(observable, subscribe);
    }

    public void getDataGroup(String lang, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getDataGroup(lang), subscribe);
    }

    /**
     * payment_type is always sent as 2 here, while unifiedOrder takes it from the caller. arrs is
     * sent under order_number.
     */
    public void couponUnifiedOrder(String token, String arrs, OnSubscribe subscribe) {
        BaseRequest request = new BaseRequest();
        request.put("order_number", arrs);
        request.put("payment_type", 2);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), request.toString());
        subscriber.subscribe(apiService.couponUnifiedOrder(token, body), subscribe);
    }

    public void getFortuneList(String lang, String date, String token, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getFortuneList(lang, date, token), subscribe);
    }

    public void getExpertSchemeList(String token, String type, String expertId, String lan, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getExpertSchemeList(token, type, expertId, lan), subscribe);
    }

    public void getSystemParam(OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getSystemParam(), subscribe);
    }

    public void getDataLeague(String Lan, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getDataLeague(Lan), subscribe);
    }


    /**
     * msgId is passed straight to the service as an argument, not inside a JSON body.
     */
    public void deleteMsg(String token, String msgId, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.deleteMsg(token, msgId), subscribe);
    }

    public void getGameList(String token, String Lan, String gameName, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getGameList(token, Lan, gameName), subscribe);
    }

    public void getLiveRoomList(String token, String pages, String gameName, String Lan, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getLiveRoomList(token, pages, gameName, Lan), subscribe);
    }

    public void getEventLatestList(String Lan, OnSubscribe subscribe) {
        // The observable carries one LsEventListDataEntity, not a list.
        Observable<BaseResponse<LsEventListDataEntity>> observable = apiService.getEventLatestList(Lan);
        subscriber.subscribe(observable, subscribe);
    }

    /**
     * Mirrors unFollowExpert: the same expert_id body, sent to a different service method.
     */
    public void followExpert(String token, String id, OnSubscribe subscribe) {
        BaseRequest request = new BaseRequest();
        request.put("expert_id", id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), request.toString());
        subscriber.subscribe(apiService.followExpert(token, body), subscribe);
    }

    public void getMySchemeList(String token, String type, String Lan, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getMySchemeList(token, type, Lan), subscribe);
    }

    /**
     * currency, orderAmount and userLevelId are all Strings and are forwarded unchanged.
     */
    public void getPayChannelList(String token, String currency, String orderAmount, String userLevelId, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getPayChannelList(token, currency, orderAmount, userLevelId), subscribe);
    }

    public void getExpertRankingList(String type, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getExpertRankingList(type), subscribe);
    }

    /**
     * token is sent inside the JSON body together with invite_code, not as a separate service
     * argument as in most other calls. It uses the same media type spelling as geeTestLogin.
     */
    public void geeTestPhoneLoginInvite(String token, String inviteCode, OnSubscribe subscribe) {
        BaseRequest request = new BaseRequest();
        request.put("token", token);
        request.put("invite_code", inviteCode);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request.toString());
        subscriber.subscribe(apiService.geeTestPhoneLoginInvite(body), subscribe);
    }

    public void getRankList(String token, String Lan, String timeZone, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getRankList(token, Lan, timeZone), subscribe);
    }

    /**
     * The body carries name, code and id_card, and the token is the separate service argument.
     */
    public void idCardVerify(String token, String name, String code, String idCard, OnSubscribe subscribe) {

        BaseRequest request = new BaseRequest();
        request.put("name", name);
        request.put("code", code);
        request.put("id_card", idCard);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),
                request.toString());
        subscriber.subscribe(apiService.idCardVerify(token, body), subscribe);
    }

    public void followTotal(String token, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.followTotal(token), subscribe);
    }

    //推荐广告
    public void getAdvertList(String Lan, String orderAmount, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getAdvertList(Lan, orderAmount), subscribe);
    }


    public void getAppStatus(String type, String code, String lan, OnSubscribe subscribe) {
        // The status observable is typed as a single AppStatusEntity; type, code and lan go to
        // getStatus in that order.
        Observable<BaseResponse<AppStatusEntity>> observable = apiService.getStatus(type, code, lan);
        subscriber.subscribe(observable, subscribe);
    }

    /**
     * Builds the body with org.json JSONObject instead of BaseRequest, and puts the token inside
     * the body. If a put throws JSONException, the stack trace is printed and the request is still
     * sent with the fields added before the failure.
     */
    public void resetPassword(String mobile, String code, String password, String token,
                              OnSubscribe subscribe) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("code", code);
            jsonObject.put("password", password);
            jsonObject.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),
                jsonObject.toString());
        subscriber.subscribe(apiService.resetPassword(body), subscribe);
    }

    public void getFundInfo(String token, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getFundInfo(token), subscribe);
    }

    public void getAllCouponList(String token, String categoryId, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getAllCouponList(token, categoryId), subscribe);
    }

    public void getTeamList(String token, String page, String pagesize, OnSubscribe subscribe) {
        // page and pagesize are Strings here, while getLatestList takes ints.
        subscriber.subscribe(apiService.getTeamList(token, page,
                pagesize), subscribe);
    }

    /**
     * sendType stays a String in the body; room_id and content sit next to it.
     */
    public void sendMsg(String token, String roomId, String sendType, String content, OnSubscribe subscribe) {
        BaseRequest request = new BaseRequest();
        request.put("room_id", roomId);
        request.put("send_type", sendType);
        request.put("content", content);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), request.toString());
        subscriber.subscribe(apiService.sendMsg(token, body), subscribe);
    }

    public void getGlobalParam(String paramCode, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getGlobalParam(paramCode), subscribe);
    }

    public void getExpertInfo(String expertId, String Lan, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getExpertInfo(expertId, Lan), subscribe);
    }

    public void getTicketOrderList(String token, String page, String gameId, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getTicketOrderList(token, page, gameId), subscribe);
    }

    public void getLatestUnread(String language, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getLatestUnread(language), subscribe);
    }

    /**
     * The service takes the language first, so the arguments are passed in the reverse of this
     * method's own order.
     */
    public void getInfoDetails(String id, String Lan, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getInfoDetails(Lan, id), subscribe);
    }

    public void getTotal(String expertId, String Lan, String timeZone, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getTotal(expertId, Lan, timeZone), subscribe);
    }

    public void getOrderTotal(String token, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.orderTotal(token), subscribe);
    }

    public void getLeagueList(String token, String gameId, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getLeagueList(token, gameId), subscribe);
    }

    /**
     * Both mobile and code must be non-empty, or the method returns without a request or a
     * callback. inviteCode is not checked and is put as given.
     */
    public void smsLogin(String mobile, String code, String inviteCode, OnSubscribe subscribe) {
        if (TextUtils.isEmpty(mobile)) return;
        if (TextUtils.isEmpty(code)) return;
        BaseRequest request = new BaseRequest();
        request.put("mobile", mobile);
        request.put("code", code);
        request.put("invite_code", inviteCode);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                request.toString());
        subscriber.subscribe(apiService.smsLogin(body), subscribe);
    }

    //////通用商城接口////////////////////////////////////////////////////////////
    //商城分类列表
    public void getShopCategoryList(String token, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getShopCategoryList(token), subscribe);
    }

    public void getLiveInfo(String id, String lan, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getLiveInfo(id, lan), subscribe);
    }

    /**
     * code is handed to the service as its first argument and does not appear in the body. The
     * body carries mobile under "phone" and smsCode under "code".
     */
    public void updateMobile(String code, String mobile, String smsCode, OnSubscribe subscribe) {
        BaseRequest request = new BaseRequest();
        request.put("phone", mobile);
        request.put("code", smsCode);//短信验证码
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),
                request.toString());
        subscriber.subscribe(apiService.updateMobile(code, body), subscribe);
    }

    public void getStatisticsFuture(String expertId, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getStatisticsFuture(expertId), subscribe);
    }

    public void getMediaInfo(String token, String id, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getMediaInfo(token, id), subscribe);
    }

    //修改密码
    public void updatePassword(String token, String oldPassword, String newPassword, OnSubscribe subscribe) {
        // The body has the two keys old_password and new_password, and the token is passed
        // separately.
        BaseRequest request = new BaseRequest();
        request.put("old_password", oldPassword);
        request.put("new_password", newPassword);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),
                request.toString());
        subscriber.subscribe(apiService.updatePassword(token, body), subscribe);
    }

    public void getStatisticsRecent(String expertId, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getStatisticsRecent(expertId), subscribe);
    }

    public void getMsgInfo(String token, String id, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getMsgInfo(token, id), subscribe);
    }

    public void getTeamInfo(String token, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getTeamInfo(token), subscribe);
    }

    public void getNavigation(String token, String code, OnSubscribe subscribe) {
        // The observable is typed as a list of NavigationListBean; token and code are forwarded in
        // order.
        Observable<BaseResponse<List<NavigationListBean>>> observable = apiService.getNavigation(token, code);
        subscriber.subscribe(observable, subscribe);
    }

    public void getTicketGearList(String token, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getTicketGearList(token), subscribe);
    }

    public void getOrderInfo(String token, String outTradeNo, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getOrderInfo(token, outTradeNo), subscribe);
    }

    //获取指定ID彩票信息
    public void getTicketInfo(String token, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getTicketInfo(token), subscribe);
    }

    public void getOrderStatus(String token, String outTradeNo, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getOrderStatus(token, outTradeNo), subscribe);
    }

    public void getTicketOrderNum(String token, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getTicketOrderNum(token), subscribe);
    }

    //充值列表
    public void getRechargeList(String token, String page, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getRechargeList(token, page), subscribe);
    }

    /**
     * If token is null or empty, the method returns with no request and no callback.
     */
    public void getProfile(String token, OnSubscribe subscribe) {
        if (TextUtils.isEmpty(token)) return;
        subscriber.subscribe(apiService.profile(token), subscribe);
    }

    public void getSchemeInfo(String token, String id, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getSchemeInfo(token, id), subscribe);
    }

    /**
     * Like updateProfile, this reads the token from SpUtil at call time instead of taking it as a
     * parameter. The only body field is avatar.
     */
    public void updateAvatar(String avatar, OnSubscribe subscribe) {
        BaseRequest request = new BaseRequest();
        request.put("avatar", avatar);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), request.toString());
        subscriber.subscribe(apiService.updateAvatar(SpUtil.getSpInstance(ApiApplication.getInstance()).getToken(),
                body), subscribe);
    }

    //商城密钥接口
    public void getShopCardPass(String token, String id, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getShopCardPass(token, id), subscribe);
    }

    public void getShopOrderInfo(String token, String id, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getShopOrderInfo(token, id), subscribe);
    }

    //商城获取物流信息
    public void getShopOrderTrack(String token, String id, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getShopOrderTrack(token, id), subscribe);
    }

    public void getSingleRedPack(String token, String id, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getSingleRedPack(token, id), subscribe);
    }

    //彩票列表
    public void getTicketList(String token, String page, OnSubscribe subscribe) {
        // The service takes page before token, so the order is swapped relative to this method's
        // parameters.
        subscriber.subscribe(apiService.getTicketList(page, token), subscribe);
    }

    public void getTicketOrderInfo(String token, String orderNum, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getTicketOrderInfo(token, orderNum), subscribe);
    }

    /**
     * orderNum is forwarded as the second service argument, after the token, as in
     * getTicketOrderInfo.
     */
    public void getUnifiedStatus(String token, String orderNum, OnSubscribe subscribe) {
        subscriber.subscribe(apiService.getUnifiedStatus(token, orderNum), subscribe);
    }
}
