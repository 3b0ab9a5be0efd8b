/*
 * Shows purchasable coin packages in a three-column grid, lets the user pick one and a quantity,
 * then drives payment through whichever channel the server offers. initViews loads the goods
 * through OrderPresenter. A tap on the recharge button asks for pay channels, and a dialog picks
 * one. The submitOrder result arrives in showPayStatus, which dispatches on the channel's pay
 * method and channel number to a web page, the WeChat or Alipay SDK, a WeChat mini program, or a
 * background task that signs and posts a request to the UMS endpoint and hands the reply to the
 * UnionPay or UMS plugin. The fields selectedIndex, quantity, selectedChannel, orderNumber and
 * payObject carry state between these steps, and after payment the Alipay handler or onResume
 * calls queryPayResult while showPayOrder reports the status and clears the order number.
 */
package com.renmelia.event.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renmelia.api_lib.network.ApiApplication;
import com.renmelia.api_lib.network.Constants;
import com.renmelia.api_lib.network.ConstantsApi;
import com.renmelia.api_lib.network.entity.PayChannelEntity;
import com.renmelia.api_lib.network.entity.PayEntity;
import com.renmelia.api_lib.network.entity.PayParamsBean;
import com.renmelia.api_lib.network.entity.RechargeEntity;
import com.renmelia.api_lib.network.utils.T;
import com.renmelia.commonlib.widget.AddGoodsLayout2;
import com.renmelia.commonlib.widget.ItemDecorationSpacing;
import com.renmelia.event.adapter.RechargeCoinAdapter;
import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.event.callback.IntPairListener;
import com.renmelia.event.contract.EmptyContract;
import com.renmelia.event.contract.PaymentContract;
import com.renmelia.event.dialog.RechargePayDialog;
import com.renmelia.event.h5.X5WxWebActivity;
import com.renmelia.event.presenter.OrderPresenter;
import com.renmelia.event.presenter.PayPresenter;
import com.renmelia.event.util.SpanBuilder;
import com.renmelia.event.webView.SingleWebActivity;
import com.renmelia.eventsmain.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.unionpay.UPPayAssistEx;

import app.common.lib.alipay.PayResult;
import app.pay.request.PayRequest;
import app.pay.request.SplitPayRequest;
import app.util.DateFormatter;
import app.util.DensityUtil;
import app.util.LogUtils;
import app.util.LoginChecker;
import app.api.UserSession;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description "充值界面"
 */
@Route(path = "/user/UserRecharge")
public class RechargeCoinActivity extends AppBaseActivity
        implements PaymentContract.PaymentView, View.OnClickListener, EmptyContract.View {

    private RecyclerView recyclerView;
    private AddGoodsLayout2 addNumView;
    private TextView moneyText;
    private TextView rechargeButton;
    private TextView faqText;
    private TextView detailText;

    private RechargeCoinAdapter rechargeAdapter;

    private OrderPresenter payPresenter;
    private PayPresenter listPresenter;

    /**
     * Backing list for the adapter; filled only by showRechargeOptions and indexed by
     * selectedIndex wherever a price, goods name or goods id is needed.
     */
    private List<RechargeEntity> rechargeList = new ArrayList<>();
    /**
     * Order number from the last submitOrder result; a null or empty value makes queryPayResult do
     * nothing, and showPayOrder and a failed Alipay result reset it to empty so each payment is
     * queried for only until one of those runs.
     */
    private String orderNumber;

    /**
     * Number of packages being bought; set from the count widget and reset to 1 by
     * updatePriceText, it multiplies the unit price in every amount sent out.
     */
    public int quantity = 1;
    private RechargePayDialog channelDialog;
    private PayEntity.ObjectBean payObject;
    /**
     * Index of the checked package; stays -1 until goods arrive, and both the count widget and the
     * recharge path rely on showRechargeOptions having set it to 0 first.
     */
    private int selectedIndex = -1;
    /**
     * Selects which body PayRequestTask builds and which launcher handles its reply; showPayStatus
     * sets it to 1, 2 or 3 for channels 12, 13 and 14 just before starting the task.
     */
    private int payType = 3;//payType:0 QuickPay 1 WeChat 2 Alipay 3 UnionPay
    /**
     * Channel picked in the pay dialog; read again by showPayStatus and onResume, so it must be
     * set before the submitOrder result comes back.
     */
    private PayChannelEntity selectedChannel;
    /**
     * Checked in onCreate; any not yet granted are gathered into missingPermissions and requested
     * together under request code 1.
     */
    private String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private List<String> missingPermissions = new ArrayList<>();
    private Gson jsonParser;
    /**
     * Receives the Alipay result posted from the payment thread, so the follow-up runs on the
     * thread that created the handler.
     */
    private PayResultHandler payHandler;

    /**
     * Acts only on messages whose what is 1, the value payByAlipay posts; the PayResult status
     * string decides between checking the order and showing the SDK memo.
     */
    private class PayResultHandler extends Handler {
        private WeakReference<RechargeCoinActivity> activityRef;

        private PayResultHandler(RechargeCoinActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RechargeCoinActivity activity = activityRef.get();
            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // Only this exact status string leads to an order query; every other status,
                // cancellation included, ends the attempt with the memo as a toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 检查订单状态
                    queryPayResult();
                } else {
                    // Cleared so a later onResume does not query an order the SDK reported as not
                    // paid.
                    orderNumber = "";
                    // 失败 或者取消
                    Log.e(tag, "handleMessage: " + payResult.getMemo());
                    T.ToastShowContent(payResult.getMemo());
                }
            }
        }
    }

    // 组织POST请求报文
    private String buildPrecreateRequest() {

        // 接口参数
        Map<String, String> params = new HashMap<String, String>();
        // Builds the signed trade.precreate body used for payType 2; needs payObject from
        // showPayStatus and a valid selectedIndex, and the merchant order id is the message-source
        // prefix followed by orderNumber, e.g. prefix AB and order 1001 give AB1001.
        String merOrderId = (payObject.getMsg_srcid() + orderNumber);
        params.put("tid", payObject.getTid());//商户终端号
        params.put("msgSrc", payObject.getMsg_src());//消息来源
        params.put("requestTimestamp", DateFormatter.formatTimestamp(payObject.getRequest_timestamp(), true));//请求时间
        params.put("merOrderId", merOrderId);// 订单号
        // Unit price times quantity with no unit conversion, e.g. 600 × 3 = 1800 in whatever unit
        // getPrice uses; the on-screen text divides the same price by 100.
        params.put("totalAmount", String.valueOf(rechargeList.get(selectedIndex).getPrice() * quantity));// 订单金额

        params.put("mid", payObject.getMid());// 商户号
        params.put("msgType", "trade.precreate");// 消息类型
        params.put("instMid", payObject.getInst_mid());

        // Empty values like this one are dropped by buildSignString, so they are sent in the
        // request but not covered by the signature.
        params.put("mobile", "");// 买家手机号
        params.put("msgId", "dsa2231s");// 消息id
        params.put("orderSource", "NETPAY");

        params.put("merchantUserId", "");// 商户自定义字段
        params.put("secureTransaction", payObject.getSecure_transaction());// 加密
        params.put("srcReserve", "充值");// 保留字段
        params.put("notifyUrl", payObject.getNotify_url());// 通知回调地址
        params.put("attachedData", payObject.getAttached_data());// 商户自定义字段

        // 根据参数表，获得签名字符串
        String signStr = buildSignString(params);

        // 生成签名
        String signature = signMd5(signStr, Constants.YSF_md5Key, "UTF-8");

        // 加上签名参数
        params.put("sign", signature);

        // The map is copied into the request object field by field and the object's toString is
        // what gets posted, so a new parameter must be both put in the map, to be signed, and set
        // here, to be sent.
        PayRequest payRequest = new PayRequest();
        payRequest.tid = params.get("tid");
        payRequest.msgSrc = params.get("msgSrc");
        payRequest.requestTimestamp = params.get("requestTimestamp");
        payRequest.merOrderId = params.get("merOrderId");
        payRequest.totalAmount = params.get("totalAmount");
        payRequest.mid = params.get("mid");
        payRequest.msgType = params.get("msgType");
        payRequest.instMid = params.get("instMid");
        payRequest.mobile = params.get("mobile");
        payRequest.msgId = params.get("msgId");
        payRequest.orderSource = params.get("orderSource");
        payRequest.merchantUserId = params.get("merchantUserId");
        payRequest.sign = signature;
        payRequest.secureTransaction = params.get("secureTransaction");
        payRequest.srcReserve = params.get("srcReserve");
        payRequest.notifyUrl = params.get("notifyUrl");
        payRequest.attachedData = params.get("attachedData");

        // 返回最终POST的参数
        return payRequest.toString();
    }

    // 组织POST请求报文（银联）
    private String buildAppOrderRequest() {

        String paramDateStr = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat format = new SimpleDateFormat(paramDateStr);
        // 接口参数
        Map<String, String> params = new HashMap<String, String>();
        // Same order-id rule as the precreate body; this one is used for payType 3, and its reply
        // carries the tn that startUnionPay reads.
        String merOrderId = (payObject.getMsg_srcid() + orderNumber);

        params.put("instMid", payObject.getInst_mid());// 应用类型，用户自定义标识符，APPDEFAULT-商户默认，
        params.put("merOrderId", merOrderId);// 商户订单号
        params.put("mid", payObject.getMid());// 商户号
        params.put("msgId", "dsa2231s");// 消息id
        params.put("msgSrc", payObject.getMsg_src());// 消息来源
        params.put("requestTimestamp", DateFormatter.formatTimestamp(payObject.getRequest_timestamp(), true));// 请求时间
        params.put("tid", payObject.getTid());// 商户终端号
        params.put("totalAmount", String.valueOf(rechargeList.get(selectedIndex).getPrice() * quantity));// 支付总金额

        params.put("tradeType", "APP");// 交易类型
        params.put("subAppId", payObject.getSub_app_id());
        params.put("secureTransaction", payObject.getSecure_transaction());// 安全支付交易模式

        params.put("srcReserve", "充值");// 保留字段
        params.put("divisionFlag", payObject.getDivision_flag());// 是否交易分账
        params.put("notifyUrl", payObject.getNotify_url());// 通知回调地址
        params.put("attachedData", payObject.getAttached_data());// 商户自定义字段
        params.put("msgType", "uac.appOrder");// 消息类型
        // Empty, so left out of the signature but still set on the request.
        params.put("platformAmount", "");// 分给平台或者上级的金额
        params.put("subOrders", "[]");

        // 根据参数表，获得签名字符串
        String signStr = buildSignString(params);

        // 生成签名
        String signature = signMd5(signStr, Constants.YSF_md5Key, "UTF-8");

        // 加上签名参数
        params.put("sign", signature);

        // Mirrors the map as in the precreate body, with the split-payment fields added.
        SplitPayRequest request = new SplitPayRequest();
        request.tid = params.get("tid");
        request.msgSrc = params.get("msgSrc");
        request.requestTimestamp = params.get("requestTimestamp");
        request.merOrderId = params.get("merOrderId");
        request.mid = params.get("mid");
        request.msgType = params.get("msgType");
        request.msgId = params.get("msgId");
        request.totalAmount = params.get("totalAmount");
        request.instMid = params.get("instMid");
        request.tradeType = params.get("tradeType");
        request.subAppId = params.get("subAppId");
        request.sign = signature;
        request.secureTransaction = params.get("secureTransaction");
        request.srcReserve = params.get("srcReserve");
        request.divisionFlag = params.get("divisionFlag");
        request.platformAmount = params.get("platformAmount");
        request.subOrders = params.get("subOrders");
        request.notifyUrl = params.get("notifyUrl");
        request.attachedData = params.get("attachedData");
        return request.toString();
    }

    private void queryPayResult() {
        if (TextUtils.isEmpty(orderNumber)) {
            return;
        }
        payPresenter.loadPayInfo(orderNumber);
    }

    //申请微信支付参数
    private String buildWxPreOrderRequest() {
        // 接口参数
        Map<String, String> params = new HashMap<String, String>();
        // Builds the wx.appPreOrder body for payType 1, with the same order-id and amount rules as
        // the other two builders.
        String merOrderId = (payObject.getMsg_srcid() + orderNumber);

        params.put("instMid", payObject.getInst_mid());// 应用类型，用户自定义标识符，APPDEFAULT-商户默认，
        params.put("merOrderId", merOrderId);// 商户订单号
        params.put("mid", payObject.getMid());// 商户号
        params.put("msgId", "dsa2231s");// 消息id
        params.put("msgSrc", payObject.getMsg_src());// 消息来源
        params.put("msgType", "wx.appPreOrder");// 消息类型
        params.put("requestTimestamp", DateFormatter.formatTimestamp(payObject.getRequest_timestamp(), true));// 请求时间
        params.put("tid", payObject.getTid());// 商户终端号
        params.put("totalAmount", String.valueOf(rechargeList.get(selectedIndex).getPrice() * quantity));// 支付总金额

        params.put("tradeType", "APP");// 交易类型
        params.put("subAppId", payObject.getSub_app_id());
        params.put("secureTransaction", payObject.getSecure_transaction());// 安全支付交易模式

        params.put("srcReserve", "充值");// 保留字段
        params.put("divisionFlag", payObject.getDivision_flag());// 是否交易分账
        params.put("notifyUrl", payObject.getNotify_url());// 通知回调地址
        params.put("attachedData", payObject.getAttached_data());// 商户自定义字段

        params.put("platformAmount", "");// 分给平台或上级的支付金额
        params.put("subOrders", "[]");

        // 根据参数表，获得签名字符串
        String signStr = buildSignString(params);
        // Unlike the other two bodies, this one is signed with the app key from payObject rather
        // than Constants.YSF_md5Key.
        String signature = signMd5(signStr, payObject.getApp_key(), "UTF-8");// 生成签名

        params.put("sign", signature);// 生成的签名

        SplitPayRequest request = new SplitPayRequest();
        request.tid = params.get("tid");
        request.msgSrc = params.get("msgSrc");
        request.requestTimestamp = params.get("requestTimestamp");
        request.merOrderId = params.get("merOrderId");
        request.mid = params.get("mid");
        request.msgType = params.get("msgType");
        // msgId and tradeType are set from literals equal to the values put in the signed map, so
        // changing one place alone would make the sent values differ from the signed ones.
        request.msgId = "dsa2231s";
        request.totalAmount = params.get("totalAmount");
        request.instMid = params.get("instMid");
        request.tradeType = "APP";
        request.subAppId = params.get("subAppId");
        request.sign = signature;
        request.secureTransaction = params.get("secureTransaction");
        request.srcReserve = params.get("srcReserve");
        request.divisionFlag = params.get("divisionFlag");
        request.platformAmount = params.get("platformAmount");
        request.subOrders = params.get("subOrders");
        request.notifyUrl = params.get("notifyUrl");
        request.attachedData = params.get("attachedData");
        return request.toString();
    }

    //检测当前支付宝是否安装
    private boolean isAlipayInstalled() {
        // Asks the package manager whether any activity can view an alipays: URI.
        Uri uri = Uri.parse("alipays://");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 64);
        // A null or empty list means nothing handles the scheme.
        return activities != null && activities.size() > 0;
    }

    private void initRecyclerView() {
        // The adapter starts with no data; showRechargeOptions supplies the list later.
        rechargeAdapter = new RechargeCoinAdapter(null);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(rechargeAdapter);
        // Spacing of 20 on each side, passed by key to ItemDecorationSpacing.
        HashMap<String, Integer> spacingValues = new HashMap<>();
        spacingValues.put("top_decoration", 20);
        spacingValues.put("bottom_decoration", 20);
        spacingValues.put("left_decoration", 20);
        spacingValues.put("right_decoration", 20);
        ItemDecorationSpacing itemDecorationSpacing = new ItemDecorationSpacing(spacingValues);
        recyclerView.addItemDecoration(itemDecorationSpacing);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int pos) {
                // Clears every check flag, checks the tapped item and refreshes the grid, so
                // exactly one package is checked at a time.
                List<RechargeEntity> list = baseQuickAdapter.getData();
                for (RechargeEntity obj : list) {
                    obj.setCheck(false);
                }
                list.get(pos).setCheck(true);
                baseQuickAdapter.notifyDataSetChanged();
                // A new selection resets quantity to 1 through updatePriceText and resets the
                // count widget to match.
                selectedIndex = pos;
                updatePriceText();
                addNumView.setTvContentText("1");
            }
        });
    }

    private void setupViews() {
        recyclerView = findViewById(R.id.recyclerView);
        addNumView = findViewById(R.id.addNum);
        final TextView tvTips = findViewById(R.id.tvTip);
        final LinearLayout llDetail = findViewById(R.id.llDetail);
        final LinearLayout llFaq = findViewById(R.id.llFaq);
        moneyText = findViewById(R.id.tvMoney);
        rechargeButton = findViewById(R.id.tvRecharge);
        faqText = findViewById(R.id.tvFaq);
        detailText = findViewById(R.id.tvDetail);
        rechargeButton.setOnClickListener(this);
        // Count buttons stay disabled until showRechargeOptions enables them, because the listener
        // below indexes rechargeList with selectedIndex.
        addNumView.setClickableAddOrSub(false);
        addNumView.setOnClickListener((AddGoodsLayout2.OnCountChangeListener) count -> {
            LogUtils.logError("count : " + count);
            // The count arrives as a string; parseInt throws NumberFormatException on a
            // non-numeric value.
            quantity = Integer.parseInt(count);
            double price = rechargeList.get(selectedIndex).getPrice();
            // The displayed amount divides the price by 100 before multiplying, e.g. price 600 and
            // count 3 show ¥ 18.0, while the amount sent to the server is not divided.
            moneyText.setText(SpanBuilder.buildSpan("¥ " + (price / 100 * Integer.parseInt(count)),
                    0, 1,
                    getResources().getColor(R.color.color_theme),
                    DensityUtil.spToPx(this, 13f)));
        });

        detailText.setText("1." + "充值的"
                + UserSession.getInstance().getCoinName()
                + "只能在本APP内使用，不能用于其他平台");
        faqText.setText("2." + (UserSession.getInstance().getCoinName() + "无使用期限"
                + "，但充值后无法退款"));
        // With the cached check flag set, the tip and both notice rows are hidden; otherwise all
        // three are shown.
        if (ApiApplication.APP_CHECK_CACHE) {
            tvTips.setVisibility(View.GONE);
            llDetail.setVisibility(View.GONE);
            llFaq.setVisibility(View.GONE);
        } else {
            tvTips.setVisibility(View.VISIBLE);
            llDetail.setVisibility(View.VISIBLE);
            llFaq.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds an Apache HttpClient with HTTP/1.1, UTF-8 content charset and a thread-safe
     * connection manager serving http on port 80 and https on 443 through an SSLSocketFactory made
     * over a default-type keystore.
     */
    private static HttpClient createHttpClient() {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            SSLSocketFactory factory = new SSLSocketFactory(keyStore);
            factory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            BasicHttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");

            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schemeRegistry.register(new Scheme("https", factory, 443));

            ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(params, schemeRegistry);

            return new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            // Any setup failure falls back to a plain DefaultHttpClient.
            return new DefaultHttpClient();
        }
    }

    /**
     * Appends the key to the sign string, encodes it with getSignBytes and returns the MD5 digest
     * as upper-case hex; e.g. sign string a=1&b=2 and key K hash the text a=1&b=2K.
     */
    public static String signMd5(String signStr, String md5Key, String charset) {
        String md5Str = signStr + md5Key;
        Log.d("devuser", "signStr:" + signStr);
        return com.blankj.utilcode.util.EncryptUtils.encryptMD5ToString(getSignBytes(md5Str, charset)).toUpperCase();
    }

    /**
     * Builds the string to sign from keys other than sign and sign_type whose values are non-null
     * and non-empty, sorted in natural String order and joined as key=value with & between pairs;
     * e.g. {b=2, a=1, sign=x, c=""} gives a=1&b=2, and a map with nothing left gives an empty
     * string.
     */
    public static String buildSignString(Map<String, String> params) {
        // 剔除key值为sign，sign_type，以及值为null/""的参数
        List<String> signMaps = new ArrayList<String>(params.size());
        for (String key : params.keySet()) {
            if (!"sign".equals(key) && !"sign_type".equals(key)
                    && params.get(key) != null && !params.get(key).equals("")) {
                signMaps.add(key);
            }
        }
        // 对key进行排序，组装成key1=value1&key2=value2的形式
        Collections.sort(signMaps);
        StringBuilder signStr = new StringBuilder();
        for (int i = 0; i < signMaps.size(); i++) {
            String key = signMaps.get(i);
            String value = params.get(key);
            // The last pair gets no trailing &.
            signStr.append((i == signMaps.size() - 1) ? (key + "=" + value)
                    : (key + "=" + value + "&"));
        }
        return signStr.toString();
    }


    /**
     * A null or empty charset falls back to the platform default encoding; an unknown charset name
     * is rethrown as a RuntimeException.
     */
    private static byte[] getSignBytes(String md5Str, String charset) {
        if (charset == null || "".equals(charset)) {
            return md5Str.getBytes();
        }
        try {
            return md5Str.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("MD5签名过程中出现错误,指定的编码集不对,您目前指定的编码集是:"
                    + charset);
        }
    }

    /**
     * Posts the string body as UTF-8 and returns the raw response bytes only for HTTP 200; an
     * empty URL, any other status or any exception returns null, which PayRequestTask reports as a
     * network error.
     */
    public static byte[] httpPost(String url, String entity) {

        if ((url == null) || (url.length() == 0)) {
            Log.e("SDK_Sample.Util", "httpPost, url is null");
            return null;
        }

        // A new client is built on every call.
        HttpClient httpClient = createHttpClient();

        HttpPost httpPost = new HttpPost(url);

        try {
            httpPost.setEntity(new StringEntity(entity, "utf-8"));
            httpPost.setHeader("Content-Type", "text/xml;charset=UTF-8");
            HttpResponse resp = httpClient.execute(httpPost);
            if (resp.getStatusLine().getStatusCode() == 200) {
                return EntityUtils.toByteArray(resp.getEntity());
            } else {
                Log.e("SDK_Sample.Util", "httpGet fail, status code = " + resp.getStatusLine().getStatusCode());
                return null;
            }

        } catch (Exception e) {
            Log.e("SDK_Sample.Util", "httpPost exception, e = " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Hands the server's appPayRequest string to the UMS plugin on channel 02; chosen for payType
     * 2.
     */
    private void launchUmsPay02(String orderString) {
        com.chinaums.pppay.unify.UnifyPayRequest umsPayRequest = new com.chinaums.pppay.unify.UnifyPayRequest();
        umsPayRequest.payChannel = "02";
        umsPayRequest.payData = orderString;
        com.chinaums.pppay.unify.UnifyPayPlugin manager = com.chinaums.pppay.unify.UnifyPayPlugin.getInstance(this);

        manager.sendPayRequest(umsPayRequest);

    }

    // 调用银联支付
    private void startUnionPay(String appPayRequest) {
        JSONObject json;
        // If the JSON cannot be parsed or lacks tn, this placeholder stays in tn and is still
        // passed to the UnionPay SDK.
        String tn = "空";
        try {
            json = new JSONObject(appPayRequest);
            tn = json.getString("tn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // mode参数说明：
        // 01 - 代表测试环境
        // 00 - 代表正式环境
        Log.e("test", "云闪付支付 " + "tn = " + tn);
        UPPayAssistEx.startPay(this, null, null, tn, "00");
    }

    /**
     * Channel 03 variant, chosen for payType 0.
     */
    private void launchUmsPay03(String orderString) {
        com.chinaums.pppay.unify.UnifyPayRequest umsPayRequest = new com.chinaums.pppay.unify.UnifyPayRequest();
        umsPayRequest.payChannel = "03";
        umsPayRequest.payData = orderString;
        com.chinaums.pppay.unify.UnifyPayPlugin manager = com.chinaums.pppay.unify.UnifyPayPlugin.getInstance(this);
        manager.sendPayRequest(umsPayRequest);
    }

    /**
     * Channel 01 variant, chosen for payType 1.
     */
    private void launchUmsPay01(String orderString) {
        com.chinaums.pppay.unify.UnifyPayRequest umsPayRequest = new com.chinaums.pppay.unify.UnifyPayRequest();
        umsPayRequest.payChannel = "01";
        umsPayRequest.payData = orderString;
        com.chinaums.pppay.unify.UnifyPayPlugin manager = com.chinaums.pppay.unify.UnifyPayPlugin.getInstance(this);
        manager.sendPayRequest(umsPayRequest);
    }

    //mUrl：支付宝传入的过渡页链接
    private void openAlipay(String mUrl) {
        String pUri;
        Uri uri;
        Intent intent;
        // With Alipay present, the transition URL is URL-encoded and passed as the url parameter
        // of an alipays: platform link.
        if (isAlipayInstalled()) {
            pUri = "alipays://platformapi/startapp?appId=20000067&url=";
            uri = Uri.parse(pUri + URLEncoder.encode(mUrl));
            intent = new Intent(Intent.ACTION_VIEW, uri);
        } else {
            // Without Alipay the user is told to install it, but an intent is still started.
            T.ToastShowContent("需安装支付宝才可以使用");
            pUri = "alipayqr://platformapi/startapp";
            uri = Uri.parse(mUrl);
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pUri));
        }
        // setData replaces the data given to the constructor, so in the fallback branch the intent
        // ends up viewing mUrl itself.
        intent.setData(uri);
        startActivity(intent);
    }

    // mAlipayData：充值返回参数
    public void payInBackground(String mAlipayData) {

        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and its result comes
        // back through payHandler.
        final String payInfo = mAlipayData;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                payByAlipay(payInfo);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //支付宝客户端支付
    private void payByAlipay(String alipayStr) {
        // Runs on the worker thread; the result map is posted with what set to 1, the only code
        // PayResultHandler acts on.
        PayTask alipay = new PayTask(this);
        java.util.Map<String, String> result = alipay.payV2(alipayStr, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        payHandler.sendMessage(msg);
    }

    //微信小程序支付
    public void startWxMiniProgram() {
        // Returns silently when no channel is selected or its pay_params JSON yields null.
        if (selectedChannel == null) {
            return;
        }
        PayParamsBean payParams = jsonParser.fromJson(selectedChannel.getPay_params(), PayParamsBean.class);
        if (payParams == null) {
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = payParams.getUsername(); // 填小程序原始id
        // Token, WeChat user id, channel id, goods id, a fixed scene value and the count from the
        // widget are appended straight to the configured path with no separator added.
        String miniLink = payParams.getPath()
                +
                "token=" + UserSession.getInstance().getToken() + "&wx_user_id=" + UserSession.getInstance().getUserInfo().getWx_user_id()
                + "&channel_id=" + selectedChannel.get_id()
                + "&goods_id=" + rechargeList.get(selectedIndex).get_id()
                + "&scene=1069"
                + "&goods_amount=" + Integer.parseInt(addNumView.getTvContent());
        LogUtils.logError("小程序链接: " + payParams.getPath());
        req.path = miniLink;  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // Debug builds request mini program type 2, others type 0.
        req.miniprogramType = ApiApplication.getDebug() ? 2 : 0;
        //微信小程序appId
        IWXAPI api = WXAPIFactory.createWXAPI(this, payParams.getAndroid_app_id());
        // The request is sent only if WeChat is installed; otherwise a toast is shown.
        if (api.isWXAppInstalled()) {
            api.sendReq(req);
        } else {
            T.ToastShowContent("微信APP未安装，不能使用微信支付");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("ddebug", "---onActivityResult---");
        // Runs for every request code, including the web pages opened with code 3; only the
        // pay_result extra is read.
        if (data == null) {
            return;
        }
        String str;
        String payResult = data.getStringExtra("pay_result");
        if (payResult == null) payResult = "";
        if (payResult.equalsIgnoreCase("success")) {
            str = "云闪付支付成功";
        } else if (payResult.equalsIgnoreCase("fail")) {
            str = "云闪付支付失败！";
        } else if (payResult.equalsIgnoreCase("cancel")) {
            str = "取消了云闪付支付";
        } else {
            // An unknown or missing result gives an empty toast text.
            str = "";
        }
        T.ToastShowContent(str);
    }

    /**
     * Resets quantity to 1 and shows the selected package's goods name, not its price, passing the
     * span range 0 to 1, the theme color and 13sp.
     */
    public void updatePriceText() {
        quantity = 1;
        moneyText.setText(SpanBuilder.buildSpan(rechargeList.get(selectedIndex).getGoods_name(), 0, 1,
                getResources().getColor(R.color.color_theme),
                DensityUtil.spToPx(this, 13f)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvRecharge:
                // Returns early whenever ensureLogin returns true.
                if (LoginChecker.ensureLogin(this)) {
                    return;
                }
                // Nothing happens until goods have loaded, so selectedIndex is at least 0 past
                // this point.
                if (rechargeList == null || rechargeList.size() == 0) {
                    return;
                }

                Map<String, Object> map = new HashMap<>();
                map.put("tab", "充值商品 " + rechargeList.get(selectedIndex).getGoods_name());
                // Logs an analytics event carrying the goods name before asking for channels.
                MobclickAgent.onEventObject(this, "num_recharge_1", map);
                // Requests the pay channels with two fixed arguments and the undivided amount,
                // price times quantity; the reply lands in showPayChannels.
                payPresenter.loadPayChannels("2", "3", String.valueOf(rechargeList.get(selectedIndex).getPrice() * quantity));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_coin);
        // Gson and the handler are created here, before any payment callback can need them.
        jsonParser = new Gson();
        payHandler = new PayResultHandler(this);
        String title = getIntent().getStringExtra("title");
        setPageTitle(title);
        resetActionbar();
        //初始化所需权限
        missingPermissions.clear();
        // Collects the permissions not yet granted and requests them all at once with code 1,
        // which onRequestPermissionsResult checks.
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i])
                    != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permissions[i]);
            }
        }
        if (!missingPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, missingPermissions.toArray(new String[missingPermissions.size()]), 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in initViews.
        payPresenter.destroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // For a denied permission the screen stays open if a rationale may still be shown and
            // closes otherwise; the first denial decides, since both branches end the loop.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        return;
                    }
                    finish();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from an external payment app or page triggers an order query, except for
        // channel 3, whose Alipay SDK result reaches payHandler instead; queryPayResult does
        // nothing when no order number is held.
        if (selectedChannel != null && 3 != selectedChannel.getPay_channel()) {
            queryPayResult();
        }
    }

    @Override
    protected void initViews() {
        // Views are bound and the grid set up before the presenters exist, and the goods request
        // comes last so showRechargeOptions finds the adapter and views ready.
        super.initViews();
        setupViews();
        initRecyclerView();
        listPresenter = new PayPresenter(this);
        payPresenter = new OrderPresenter(this);
        payPresenter.loadRechargeGoods("21");
    }

    @Override
    public Activity getBaseActivity() {
        return this;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void hideRechargeLoading() {
    }

    @Override
    public void showRechargeOptions(List<RechargeEntity> rechargeEntities) {
        // A null or empty list leaves the screen as it is, loading indicator included.
        if (rechargeEntities != null && rechargeEntities.size() > 0) {
            dismissLoading();
            rechargeList.clear();
            // The first package is checked before the list is copied, and the count buttons and
            // recharge button are enabled only now that selectedIndex is valid.
            selectedIndex = 0;
            rechargeEntities.get(selectedIndex).setCheck(true);
            rechargeList.addAll(rechargeEntities);
            rechargeAdapter.setNewData(rechargeList);
            updatePriceText();
            addNumView.setTvContentText("1");
            addNumView.setClickableAddOrSub(true);
            rechargeButton.setEnabled(true);
            rechargeButton.setBackgroundResource(R.drawable.white_radiu4_bg);
        }
    }

    @Override
    public void showPayChannels(List<PayChannelEntity> payChannels) {
        if (payChannels != null && payChannels.size() > 0) {
            // A new dialog is created on every call; it shows the channels with the current money
            // text as its amount label.
            channelDialog = new RechargePayDialog(this);
            channelDialog.show();
            String usdStr = moneyText.getText().toString();
            channelDialog.showChannels(payChannels, usdStr);
            channelDialog.setListener(new IntPairListener() {
                @Override
                public void onValues(Integer position, Integer other) {
                    // Position is the dialog's index into payChannels; the chosen entry is kept in
                    // selectedChannel for showPayStatus and onResume.
                    selectedChannel = payChannels.get(position);
                    // Pay method 5 skips order creation: channel 11 opens the mini program, and
                    // any other channel under method 5 does nothing.
                    if (selectedChannel.getPay_method() == 5) {
                        if (11 == selectedChannel.getPay_channel()) {
                            startWxMiniProgram();
                        }
                    } else {
                        // Every other method creates the order with the channel id, goods id,
                        // widget count, a fixed URL string and 0; the result arrives in
                        // showPayStatus.
                        payPresenter.submitOrder(
                                selectedChannel.get_id(),
                                rechargeList.get(selectedIndex).get_id(),
                                Integer.parseInt(addNumView.getTvContent()),
                                "http://recharge.example",
                                0);
                    }
                }
            });
        }
    }

    /**
     * Builds and posts the UMS request off the main thread for the payType set by showPayStatus,
     * then launches the matching plugin on the main thread.
     */
    private class PayRequestTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            showLoading();
        }

        @Override
        protected String doInBackground(Void... params) {
            String reqData = null;
            LogUtils.logError("typetag:" + payType);
            // payType 0 builds no body and leaves reqData null.
            if (payType == 0) {
                // 快捷支付
            } else if (payType == 1) {
                // 微信支付
                reqData = buildWxPreOrderRequest();
            } else if (payType == 2) {
                // 支付宝支付
                reqData = buildPrecreateRequest();
            } else if (payType == 3) {
                // 银联支付
                reqData = buildAppOrderRequest();
            }

            String url = ConstantsApi.URL_UMS_PAY;

            LogUtils.logError("doInBackground, url = " + url);
            LogUtils.logError("doInBackground, entity = " + reqData);

            // A null or empty response leaves content null, which onPostExecute reports as a
            // network failure.
            byte[] response = httpPost(url, reqData);
            String content = null;
            if (response != null && response.length != 0) {
                content = new String(response);
                LogUtils.logError("doInBackground, content = " + content);
            }

            return content;
        }

        @Override
        protected void onPostExecute(String content) {
            try {
                getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Loading shown in onPreExecute is dismissed before any outcome is reported.
            dismissLoading();
            if (null == content) {
                T.ToastShowContent("网络异常，请检查网络连接");
                return;
            }

            JSONObject json;
            LogUtils.logError("onPostExecute-->" + content);
            try {
                json = new JSONObject(content);
                String return_code = json.getString("errCode");
                // errCode is compared with SUCCESS ignoring case; a missing errCode or errMsg
                // throws JSONException, which is only printed.
                if (return_code.equalsIgnoreCase("SUCCESS")) {
                    LogUtils.logError("appPayRequest=" + json.getString("appPayRequest"));
                    // The appPayRequest string is dispatched by payType: 0 to channel 03, 1 to 01,
                    // 2 to 02, and 3 to startUnionPay, which reads its tn.
                    if (!json.isNull("appPayRequest")) {
                        if (payType == 0) {
                            launchUmsPay03(json.getString("appPayRequest"));
                        } else if (payType == 1) {
                            launchUmsPay01(json.getString("appPayRequest"));

                        } else if (payType == 2) {
                            launchUmsPay02(json.getString("appPayRequest"));

                        } else if (payType == 3) {
                            //返回的json中取出tn,调用银联支付
                            startUnionPay(json.getString("appPayRequest"));
                        }
                    } else {
                        T.ToastShowContent("服务器返回数据格式有问题，缺少“appPayRequest”字段");
                    }
                } else {
                    // The server's errMsg goes into both the failure toast and the log.
                    String e = String.format("获取prepayid失败，原因:%s", json.getString("errMsg"));
                    T.ToastShowContent(e);
                    LogUtils.logError(e);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

    /**
     * Opens the X5 web activity with title and URL under request code 3, so its result passes
     * through onActivityResult.
     */
    public void openWebPage(String title, String url) {
        Intent intent = new Intent(this, X5WxWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("webUrl", url);
        startActivityForResult(intent, 3);
    }

    //微信app支付
    public void payWeChat(PayEntity payEntity) {
        // A null entity is ignored; otherwise the fields of its object fill the WeChat PayReq.
        if (payEntity != null) {
            // The app id is also written to the static Constants.WXAPP_ID before the request is
            // sent.
            Constants.WXAPP_ID = payEntity.getObject().getAppid();

            PayReq request = new PayReq();
            request.appId = payEntity.getObject().getAppid();
            request.partnerId = payEntity.getObject().getPartnerid();
            request.prepayId = payEntity.getObject().getPrepayid();
            request.packageValue = payEntity.getObject().getPackageX();
            request.nonceStr = payEntity.getObject().getNoncestr();
            request.sign = payEntity.getObject().getSign();
            request.timeStamp = payEntity.getObject().getTimestamp();
            request.signType = payEntity.getObject().getSignType();
            // The API is created without an app id and registered with the one from the entity
            // before use.
            IWXAPI wxapi = WXAPIFactory.createWXAPI(this, null);
            wxapi.registerApp(payEntity.getObject().getAppid());
            if (wxapi.isWXAppInstalled()) {
                wxapi.sendReq(request);
            } else {
                T.ToastShowContent("微信APP未安装，不能使用微信支付");
            }
        }
    }

    /**
     * Same as openWebPage but with SingleWebActivity; used for channel 4 under method 1.
     */
    public void openSingleWeb(String title, String url) {
        Intent intent = new Intent(this, SingleWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("webUrl", url);
        startActivityForResult(intent, 3);
    }

    @Override
    public void showPayStatus(PayEntity payEntity) {
        if (payEntity == null) {
            return;
        }
        // Stored first so queryPayResult can check this order later.
        orderNumber = payEntity.getOrder_number();
        // Method 1 opens the returned data as a URL in a web page; method 2 picks by channel
        // number: 2 and 11 WeChat app pay, 3 the Alipay SDK, 10 and 36 the Alipay link, and 12, 13
        // and 14 the UMS request with payType 1, 2 and 3. Any other method or channel does
        // nothing.
        if (1 == selectedChannel.getPay_method()) {
            if (4 == selectedChannel.getPay_channel()) {
                openSingleWeb(selectedChannel.getChannel_name(), payEntity.getData());
            } else {
                Log.e(tag, "onPayEntity: " + selectedChannel.getChannel_name() + "   getData:" + payEntity.getData());
                openWebPage(selectedChannel.getChannel_name(), payEntity.getData());
            }
        } else if (2 == selectedChannel.getPay_method()) {
            if ((2 == selectedChannel.getPay_channel()) || (11 == selectedChannel.getPay_channel())) {
                payWeChat(payEntity);
            } else if (3 == selectedChannel.getPay_channel()) {
                payInBackground(payEntity.getData());
            } else if ((10 == selectedChannel.getPay_channel()) || (36 == selectedChannel.getPay_channel())) {
                openAlipay(payEntity.getData());
            } else if (12 == selectedChannel.getPay_channel()) {
                payType = 1;
                // payObject must be set before the task starts, since its builders read it on the
                // background thread.
                payObject = payEntity.getObject();
                new PayRequestTask().execute();
            } else if (13 == selectedChannel.getPay_channel()) {
                payType = 2;
                payObject = payEntity.getObject();
                new PayRequestTask().execute();
            } else if (14 == selectedChannel.getPay_channel()) {
                payType = 3;
                payObject = payEntity.getObject();
                new PayRequestTask().execute();
            }
        }
    }

    @Override
    public void showPayOrder(PayEntity payEntity) {
        // Cleared first so no later resume queries the same order again.
        orderNumber = "";
        if (payEntity == null) {
            T.ToastShow("充值未成功");
            return;
        }
        // Only status 2 counts as success; any other status or a null entity shows the failure
        // toast.
        if (payEntity.getStatus() == 2) {
            T.ToastShowContent("充值成功");
        } else {
            T.ToastShow("充值未成功");
        }
    }

}
