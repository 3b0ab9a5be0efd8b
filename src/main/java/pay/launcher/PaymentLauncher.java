/*
 * Builds a signed payment-order request from a PayEntity, posts it on a background task, and
 * passes the server's appPayRequest to the payment SDK that matches payType. It also has static
 * helpers that launch WeChat app payments and mini programs, open web pages through ARouter routes
 * and open Alipay URLs. The instance fields context, payType, payEntity and amount are shared
 * between the public entry points, PrepayTask and the request builders. The flow is startPrepay or
 * requestPrepay, then PrepayTask: onPreExecute shows a dialog, doInBackground picks a builder by
 * payType and calls httpPost, and onPostExecute parses the JSON reply and picks a payByType
 * method. Each builder signs its fields with buildSignString and md5Sign.
 */
package pay.launcher;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.EncryptUtils;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.renmelia.api_lib.network.ApiApplication;
import com.renmelia.api_lib.network.Constants;
import com.renmelia.api_lib.network.ConstantsApi;
import com.renmelia.api_lib.network.entity.PayChannelEntity;
import com.renmelia.api_lib.network.entity.PayEntity;
import com.renmelia.api_lib.network.entity.PayParamsBean;
import com.renmelia.api_lib.network.utils.T;
import com.renmelia.mylibrary.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import app.api.UserSession;
import app.pay.request.PayRequest;
import app.pay.request.SplitPayRequest;
import app.util.DateFormatter;
import app.util.LogUtils;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentLauncher {

    private Context context;
    /**
     * Chooses both the request builder in doInBackground and the SDK call in onPostExecute: 1
     * builds wx.appPreOrder and uses channel "01", 2 builds trade.precreate and uses channel "02",
     * 3 builds uac.appOrder and uses UPPayAssistEx, and 0 uses channel "03".
     */
    private int payType = 3; //支付方式，默认 3（云闪付）
    /**
     * Supplies every merchant field the builders read; they dereference it and getObject() without
     * null checks, so it must be set before a PrepayTask runs.
     */
    private PayEntity payEntity;
    /**
     * Copied unchanged into totalAmount, so the caller must already give it in the form the server
     * expects.
     */
    private String amount;
    private PayChannelEntity channel;

    private int status = 0;


    /**
     * Leaves payEntity and amount null, so a launcher made this way must go through startPrepay,
     * not requestPrepay.
     */
    public PaymentLauncher(Context context) {
        this.context = context;
    }

    /**
     * Sets every field the task reads, so requestPrepay can be called straight after this
     * constructor.
     */
    public PaymentLauncher(Context context, int payType, PayEntity payEntity, String amount) {
        this.context = context;
        this.payType = payType;
        this.payEntity = payEntity;
        this.amount = amount;
    }

    /**
     * md5签名
     */
    public static String md5Sign(String content, String key, String charset) {
        // The key is appended to the content with no separator, so for content "a=1&b=2" and key K
        // the digest is taken over "a=1&b=2K", and the hex result is upper-cased.
        String signStr = content + key;
        Log.d("lihua", "signStr:" + content);
        return EncryptUtils.encryptMD5ToString(encodeBytes(signStr, charset)).toUpperCase();
    }

    // 按键名排序拼接为 key=value&… 形式的待签名字符串，跳过 sign、sign_type 和空值
    public static String buildSignString(Map<String, String> params) {
        List<String> keys = new ArrayList(params.size());
        Iterator keyIterator = params.keySet().iterator();
        String signStr;
        while (keyIterator.hasNext()) {
            signStr = (String) keyIterator.next();
            // Empty values are dropped as well as nulls, so a field put as "" (such as
            // platformAmount) is sent but not covered by the signature.
            if (!"sign".equals(signStr) && !"sign_type".equals(signStr) && params.get(signStr) != null && !params.get(signStr).equals("")) {
                keys.add(signStr);
            }
        }
        // Sorts in natural String order, which is case-sensitive, so keys {tid, mid, instMid} give
        // "instMid=…&mid=…&tid=…".
        Collections.sort(keys);
        String preStr = "";
        // Values are joined raw, with no URL encoding; an empty map gives "".
        for (int i = 0; i < keys.size(); ++i) {
            String key = (String) keys.get(i);
            String value = (String) params.get(key);
            // Only the last pair omits the trailing "&".
            if (i == keys.size() - 1) {
                preStr = preStr + key + "=" + value;
            } else {
                preStr = preStr + key + "=" + value + "&";
            }
        }
        return preStr;
    }

    public static void openX5Web(Activity context, String title, String url) {
        String path = "/main/X5WxWeb";
        // Starts the route for a result with request code 3, so the calling Activity gets 3 in
        // onActivityResult.
        ARouter.getInstance().build(path).withString("title", title).withString("webUrl", url).navigation(context, 3);
    }

    //跳转微信小程序
    public static void payWechatMiniProgram(Context context, PayChannelEntity channel, String goodId, int goodNumber) {
        // Returns silently when there is no channel or when the pay params do not parse, and the
        // user sees nothing.
        if (channel == null) {
            return;
        }
        Gson gsonHelper = new Gson();
        PayParamsBean object = gsonHelper.fromJson(channel.getPay_params(), PayParamsBean.class);
        if (object == null) {
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = object.getUsername();
        // Query parameters are concatenated straight onto getPath() with no separator added, so
        // the configured path must already end in "?" or "&".
        req.path = object.getPath()
                + "token=" + UserSession.getInstance().getToken()
                + "&wx_user_id=" + UserSession.getInstance().getUserInfo().getWx_user_id()
                + "&channel_id=" + channel.get_id()
                + "&goods_id=" + goodId
                + "&scene=1069"
                + "&goods_amount=" + goodNumber;
        // The mini-program type depends on ApiApplication's debug flag.
        req.miniprogramType = ApiApplication.getDebug() ? 2 : 0;
        // The API object is built with the app id taken from the channel's pay params, and no
        // registerApp call is made here.
        IWXAPI api = WXAPIFactory.createWXAPI(context, object.getAndroid_app_id());
        if (api.isWXAppInstalled()) {
            api.sendReq(req);
        } else {
            T.ToastShowContent("微信APP未安装，不能使用微信支付");
        }
    }


    public static void payWechatApp(Context context, PayEntity payEntity) {
        if (payEntity == null) {
            return;
        }
        // Overwrites the shared static WXAPP_ID with this order's app id, so after this call it
        // holds the most recently used one.
        Constants.WXAPP_ID = payEntity.getObject().getAppid();
        PayReq req = new PayReq();
        req.appId = payEntity.getObject().getAppid();
        req.partnerId = payEntity.getObject().getPartnerid();
        req.prepayId = payEntity.getObject().getPrepayid();
        req.packageValue = payEntity.getObject().getPackageX();
        req.nonceStr = payEntity.getObject().getNoncestr();
        req.sign = payEntity.getObject().getSign();
        req.timeStamp = payEntity.getObject().getTimestamp();
        // Created without an app id; the order's app id is registered on the next line, before
        // sendReq.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(payEntity.getObject().getAppid());
        if (api.isWXAppInstalled()) {
            api.sendReq(req);
        } else {
            T.ToastShowContent("微信APP未安装，不能使用微信支付");
        }
    }

    private static byte[] encodeBytes(String data, String charset) {
        // A null or empty charset falls back to the platform default, and an unknown charset
        // becomes an unchecked RuntimeException instead of UnsupportedEncodingException.
        if (charset != null && !"".equals(charset)) {
            try {
                return data.getBytes(charset);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("MD5签名过程中出现错误,指定的编码集不对,您目前指定的编码集是:" + charset);
            }
        } else {
            return data.getBytes();
        }
    }

    public static void openSingleWeb(Activity context, String title, String url) {
        String path = "/main/SingleWeb";
        // Same as openX5Web with a different route: it passes title and webUrl extras and uses
        // request code 3.
        ARouter.getInstance().build(path).withString("title", title).withString("webUrl", url).navigation(context, 3);
    }

    /**
     * Overwrites all four shared fields before starting a new task, and the running task reads
     * those fields on its background thread, so calling again before the last task finishes
     * changes that task's inputs.
     */
    public void startPrepay(Context context, PayEntity payEntity, int payType, String amount) {
        this.context = context;
        this.payEntity = payEntity;
        this.payType = payType;
        this.amount = amount;
        PrepayTask asyncTask = new PrepayTask();
        asyncTask.execute();
    }

    /**
     * Reads payType, payEntity, amount and context from the enclosing launcher at run time, not
     * from values captured when the task was built.
     */
    private class PrepayTask extends AsyncTask<Void, Void, String> {

        /**
         * Shown in onPreExecute and dismissed in onPostExecute on every result path.
         */
        private ProgressDialog dialog;

        public PrepayTask() {
        }

        @Override
        protected String doInBackground(Void... params) {
            // Stays null for any payType other than 1, 2 or 3.
            String entity = null;
            LogUtils.logError("typetag:" + payType);
            // payType 为 0 时不生成请求内容
            if (payType == 1) {
                entity = buildWeChatPreOrder(); // 生成 获取微信APP预支付信息 请求内容
            } else if (payType == 2) {
                entity = buildPrecreateRequest();  // 生成 建立订单请求 内容
            } else if (payType == 3) {
                entity = buildAppOrderRequest();   // 生成专用于 银联App支付 的 建立订单请求内容
            }
            byte[] buf = null;
            // Every payType posts to the same URL; only the body and its msgType differ.
            String url = ConstantsApi.URL_UMS_PAY;
            LogUtils.logError("doInBackground, url = " + url);
            LogUtils.logError("doInBackground, entity = " + entity);
            buf = httpPost(url, entity);
            // A null or empty body becomes a null result, which onPostExecute reports as a network
            // error.
            if (buf == null || buf.length == 0) {
                return null;
            }
            // Decoded with the platform default charset.
            String content = new String(buf);
            LogUtils.logError("doInBackground, content = " + content);
            return content;
        }

        @Override
        protected void onPreExecute() {
            // Needs a context that can show a dialog, such as an Activity.
            dialog = ProgressDialog.show(context, context.getString(R.string.app_tip), context.getString(R.string.getting_prepayid));
        }

        @Override
        protected void onPostExecute(String result) {

            PackageManager packageManager = context.getPackageManager();
            try {
                packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }


            // Dismissed before the result is parsed so that no branch below leaves the dialog
            // open.
            if (dialog != null) {
                dialog.dismiss();
            }

            if (result == null) {
                T.ToastShowContent("网络异常，请检查网络连接");
            } else {
                LogUtils.logError("onPostExecute-->" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    // A missing errCode throws JSONException, which the catch below only prints,
                    // so the user gets no message.
                    if (json.getString("errCode").equalsIgnoreCase("SUCCESS")) {
                        LogUtils.logError("appPayRequest=" + json.getString("appPayRequest"));
                        // The raw appPayRequest string is passed to the SDK call picked by the
                        // same payType that chose the request builder.
                        if (!json.isNull("appPayRequest")) {
                            if (payType == 0) {
                                payByType3(json.getString("appPayRequest"));
                            } else if (payType == 1) {
                                payByType1(json.getString("appPayRequest"));
                            } else if (payType == 2) {
                                payByType2(json.getString("appPayRequest"));
                            } else if (payType == 3) {
                                payUnionPay(json.getString("appPayRequest"));
                            }
                        } else {
                            T.ToastShowContent("服务器返回数据格式有问题，缺少“appPayRequest”字段");
                        }
                    } else {
                        // A failure reply is only logged; no toast is shown.
                        LogUtils.logError(String.format("获取prepayid失败，原因:%s", json.getString("errMsg")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

    public void openAlipayUrl(String code) {
        Intent intent;
        Uri uri;
        // When the alipays scheme resolves, the code is URL-encoded into the alipays URL's url
        // parameter.
        if (isAlipayInstalled()) {
            String payUrl = "alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(code);
            uri = Uri.parse(payUrl);
            intent = new Intent(Intent.ACTION_VIEW);
        } else {
            T.ToastShowContent("需安装支付宝才可以使用");
            // The intent views the code itself here.
            uri = Uri.parse(code);
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipayqr://platformapi/startapp"));
        }
        // setData replaces the URI given to the Intent constructor, so in the fallback branch the
        // alipayqr URI is never used.
        intent.setData(uri);
        context.startActivity(intent);
    }

    public boolean isAlipayInstalled() {
        PackageManager pm = this.context.getPackageManager();
        Uri uri = Uri.parse("alipays://");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        List<ResolveInfo> activities = pm.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        boolean alipayAppAvailable = activities != null && activities.size() > 0;
        return alipayAppAvailable;
    }

    /**
     * Relies entirely on the fields set by the four-argument constructor or by an earlier
     * startPrepay.
     */
    public void requestPrepay() {
        PrepayTask asyncTask = new PrepayTask();
        asyncTask.execute();
    }


    // 银联闪付支付
    private void payUnionPay(String data) {
        // Reads the tn field from the appPayRequest JSON; if parsing fails, tn is set to the
        // placeholder below and startPay is still called.
        String tn = "";
        try {
            JSONObject jsonObject = new JSONObject(data);
            String tnString = jsonObject.getString("tn");
            tn = tnString;
        } catch (JSONException e) {
            e.printStackTrace();
            tn = "空";
        }
        Log.e("test", "云闪付支付 tn = " + tn);
        UPPayAssistEx.startPay(context, null, null, tn, "00");
    }

    public static byte[] httpPost(String url, String entity) {
        // Returns null for a null or empty URL, for any status other than 200 and for any
        // exception, so callers treat null as failure.
        if (url == null || url.length() == 0) {
            Log.e("SDK_Sample.Util", "httpPost, url is null");
            return null;
        }

        // A new client and connection manager are created on every call.
        HttpClient httpClient = createHttpClient();
        HttpPost httpPost = new HttpPost(url);

        try {
            // The body is sent as UTF-8 under a text/xml content type, whatever format the
            // caller's string uses.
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

    private static HttpClient createHttpClient() {
        try {
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

            // 校验证书中的主机名
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            // 设置 HttpClient 支持 HTTP 和 HTTPS 两种模式
            HttpParams params = new BasicHttpParams();
            // Sets HTTP/1.1 and a UTF-8 content charset, then registers plain sockets on port 80
            // and the default SSL factory on port 443.
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            // The thread-safe manager lets the client be used from more than one thread.
            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

            return new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            // Any failure while building the configured client falls back to a default client
            // without these settings.
            return new DefaultHttpClient();
        }
    }

    // 以渠道 02 调起支付
    private void payByType2(String result) {
        UnifyPayRequest req = new UnifyPayRequest();
        req.payChannel = "02";
        // The server's appPayRequest JSON is passed through unchanged as the payload.
        req.payData = result;
        UnifyPayPlugin.getInstance(context).sendPayRequest(req);
    }

    // 调用微信APP
    private void payByType1(String result) {
        UnifyPayRequest req = new UnifyPayRequest();
        req.payChannel = "01";
        req.payData = result; // 报文
        UnifyPayPlugin.getInstance(context).sendPayRequest(req);
    }

    // 以渠道 03 调起支付
    private void payByType3(String result) {
        UnifyPayRequest req = new UnifyPayRequest();
        req.payChannel = "03";
        req.payData = result; // 报文
        UnifyPayPlugin.getInstance(context).sendPayRequest(req);
    }

    // 生成专用于 银联App支付 的 建立订单请求内容
    private String buildAppOrderRequest() {
        // Reads payEntity and amount from the shared fields, so it is only valid while a
        // PrepayTask built from them is running.
        PayEntity order = payEntity;
        PayEntity.ObjectBean postData1 = order.getObject();
        String out_trade_no = order.getOrder_number();

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Map<String, String> map = new HashMap<String, String>();
        // The order id is the msg_srcid prefix followed by the order number, for example "AB" +
        // "1001" gives "AB1001".
        String orderId = postData1.getMsg_srcid() + out_trade_no;


        map.put("instMid", postData1.getInst_mid()); // 渠道特约商户号
        map.put("merOrderId", orderId); // 订单号
        map.put("mid", postData1.getMid()); // 商户号
        map.put("msgId", "dsa2231s");
        map.put("msgSrc", postData1.getMsg_src());  //渠道id
        map.put("requestTimestamp", DateFormatter.formatTimestamp(postData1.getRequest_timestamp(), true));
        map.put("tid", postData1.getTid()); // 终端号
        map.put("totalAmount", amount); // 支付金额
        map.put("tradeType", "APP"); //固定值
        map.put("subAppId", postData1.getSub_app_id()); //appid
        map.put("secureTransaction", postData1.getSecure_transaction());
        map.put("srcReserve", "充值");  //描述
        map.put("divisionFlag", postData1.getDivision_flag());  //是否分单标识
        map.put("notifyUrl", postData1.getNotify_url());
        map.put("attachedData", postData1.getAttached_data());
        map.put("msgType", "uac.appOrder");
        map.put("platformAmount", "");
        map.put("subOrders", "[]");
        // The signature uses the shared YSF_md5Key; platformAmount is "" and so is left out of the
        // signed string, while subOrders "[]" is included.
        String sign = md5Sign(buildSignString(map), Constants.YSF_md5Key, "UTF-8"); // 生成签名
        map.put("sign", sign); // 签名
        // Every field is read back from the signed map so that the values sent match the values
        // signed; the wire format comes from SplitPayRequest.toString().
        SplitPayRequest prepayReq = new SplitPayRequest();
        prepayReq.tid = map.get("tid");
        prepayReq.msgSrc = map.get("msgSrc");
        prepayReq.requestTimestamp = map.get("requestTimestamp");
        prepayReq.merOrderId = map.get("merOrderId");
        prepayReq.mid = map.get("mid");
        prepayReq.msgType = map.get("msgType");
        prepayReq.msgId = map.get("msgId");
        prepayReq.totalAmount = map.get("totalAmount");
        prepayReq.instMid = map.get("instMid");
        prepayReq.tradeType = map.get("tradeType");
        prepayReq.subAppId = map.get("subAppId");
        prepayReq.sign = sign;
        prepayReq.secureTransaction = map.get("secureTransaction");
        prepayReq.srcReserve = map.get("srcReserve");
        prepayReq.divisionFlag = map.get("divisionFlag");
        prepayReq.platformAmount = map.get("platformAmount");
        prepayReq.subOrders = map.get("subOrders");
        prepayReq.notifyUrl = map.get("notifyUrl");
        prepayReq.attachedData = map.get("attachedData");
        return prepayReq.toString();
    }

    //生成获取微信APP预支付信息的请求内容  分单 请求内容
    private String buildWeChatPreOrder() {
        // Has the same fields as buildAppOrderRequest except msgType, and it signs with the
        // order's app key instead of the shared key.
        PayEntity order = payEntity;
        PayEntity.ObjectBean postData1 = order.getObject();
        String out_trade_no = order.getOrder_number();
        Map<String, String> map = new HashMap<String, String>();
        String orderId = postData1.getMsg_srcid() + out_trade_no;
        map.put("instMid", postData1.getInst_mid()); // 渠道特约商户号
        map.put("merOrderId", orderId); // 订单号
        map.put("mid", postData1.getMid()); // 商户号
        map.put("msgId", "dsa2231s");
        map.put("msgSrc", postData1.getMsg_src());  //渠道id
        map.put("msgType", "wx.appPreOrder");
        String request_timestamp = DateFormatter.formatTimestamp(postData1.getRequest_timestamp(), true);
        map.put("requestTimestamp", request_timestamp);
        map.put("tid", postData1.getTid()); // 终端号
        map.put("totalAmount", amount); // 支付金额
        map.put("tradeType", "APP"); //固定值
        map.put("subAppId", postData1.getSub_app_id()); //appid
        map.put("secureTransaction", postData1.getSecure_transaction());
        map.put("srcReserve", "充值");  //描述
        map.put("divisionFlag", postData1.getDivision_flag());  //是否分单标识
        map.put("notifyUrl", postData1.getNotify_url());
        map.put("attachedData", postData1.getAttached_data());
        map.put("platformAmount", "");
        map.put("subOrders", "[]");
        //使用 app_key 生成签名
        String sign = md5Sign(buildSignString(map), postData1.getApp_key(), "UTF-8");
        map.put("sign", sign); // 签名
        //分单实体类
        SplitPayRequest prepayReq = new SplitPayRequest();
        prepayReq.tid = map.get("tid");
        prepayReq.msgSrc = map.get("msgSrc");
        prepayReq.requestTimestamp = map.get("requestTimestamp");
        prepayReq.merOrderId = map.get("merOrderId");
        prepayReq.mid = map.get("mid");
        prepayReq.msgType = map.get("msgType");
        // These two literals must stay equal to the msgId and tradeType put in the map above, or
        // the signature will not match the sent values.
        prepayReq.msgId = "dsa2231s";
        prepayReq.totalAmount = map.get("totalAmount");
        prepayReq.instMid = map.get("instMid");
        prepayReq.tradeType = "APP";
        prepayReq.subAppId = map.get("subAppId");
        prepayReq.sign = sign;
        prepayReq.secureTransaction = map.get("secureTransaction");
        prepayReq.srcReserve = map.get("srcReserve");
        prepayReq.divisionFlag = map.get("divisionFlag");
        prepayReq.platformAmount = map.get("platformAmount");
        prepayReq.subOrders = map.get("subOrders");
        prepayReq.notifyUrl = map.get("notifyUrl");
        prepayReq.attachedData = map.get("attachedData");
        return prepayReq.toString();
    }

    //生成 建立订单请求 内容
    private String buildPrecreateRequest() {
        // Uses a different field set from the split-order builders: it adds mobile, orderSource
        // and merchantUserId and has no tradeType, subAppId, divisionFlag, platformAmount or
        // subOrders.
        PayEntity order = payEntity;
        PayEntity.ObjectBean postData1 = order.getObject();
        String out_trade_no = order.getOrder_number();
        Map<String, String> map = new HashMap<String, String>();
        map.put("tid", postData1.getTid());
        map.put("msgSrc", postData1.getMsg_src());
        map.put("requestTimestamp", DateFormatter.formatTimestamp(postData1.getRequest_timestamp(), true));
        map.put("merOrderId", postData1.getMsg_srcid() + out_trade_no);
        map.put("totalAmount", amount);
        map.put("mid", postData1.getMid());
        map.put("msgType", "trade.precreate");
        map.put("instMid", postData1.getInst_mid()); // 渠道特约商户号
        // mobile and merchantUserId are empty, so buildSignString leaves them out of the signature
        // even though they are set on the request.
        map.put("mobile", "");//手机号
        map.put("msgId", "dsa2231s");
        map.put("orderSource", "NETPAY");
        map.put("merchantUserId", "");  //用户标识
        map.put("secureTransaction", postData1.getSecure_transaction());
        map.put("srcReserve", "充值");
        map.put("notifyUrl", postData1.getNotify_url());
        map.put("attachedData", postData1.getAttached_data());
        String sign = md5Sign(buildSignString(map), Constants.YSF_md5Key, "UTF-8");
        map.put("sign", sign); // 签名
        // The values are copied from the signed map into a PayRequest, whose toString() gives the
        // body that is posted.
        PayRequest request = new PayRequest();
        request.tid = map.get("tid");
        request.msgSrc = map.get("msgSrc");
        request.requestTimestamp = map.get("requestTimestamp");
        request.merOrderId = map.get("merOrderId");
        request.totalAmount = map.get("totalAmount");
        request.mid = map.get("mid");
        request.msgType = map.get("msgType");
        request.instMid = map.get("instMid");
        request.mobile = map.get("mobile");
        request.msgId = map.get("msgId");
        request.orderSource = map.get("orderSource");
        request.merchantUserId = map.get("merchantUserId");
        request.sign = sign;
        request.secureTransaction = map.get("secureTransaction");
        request.srcReserve = map.get("srcReserve");
        request.notifyUrl = map.get("notifyUrl");
        request.attachedData = map.get("attachedData");
        return request.toString();
    }
}
