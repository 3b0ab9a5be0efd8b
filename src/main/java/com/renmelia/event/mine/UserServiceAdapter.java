/*
 * Binds rows of the "mine" page service list and turns each click into navigation. For each row,
 * convert sets the title, shows the icon only when its URL is non-empty, and saves any row whose
 * title contains "会员" to shared preferences. A click first passes an optional login gate and an
 * analytics event. For rows whose type is not 2, the row key maps to a page-action number, and a
 * second switch on that number opens an activity, an ARouter route or an EventBus page event,
 * clears the cache, or starts a phone call; type-2 rows are routed by title. Calls go through
 * requestCallPermission, which reaches callServicePhone only once CALL_PHONE is available.
 */
package com.renmelia.event.mine;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.captain_miao.grantap.CheckPermission;
import com.example.captain_miao.grantap.utils.PermissionUtils;
import com.renmelia.api_lib.network.entity.NavigationListBean;
import com.renmelia.api_lib.network.entity.eventBus.MessageFragmentEvent;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.api_lib.network.utils.T;
import com.renmelia.commonlib.base.CommonApplication;
import com.renmelia.event.event.EventFollowActivity;
import com.renmelia.event.h5.X5PopActivity;
import com.renmelia.event.h5.X5SimpleActivity;
import com.renmelia.event.ui.activity.AboutUsActivity;
import com.renmelia.event.ui.activity.FeedBackActivity;
import com.renmelia.event.ui.activity.MyAccountActivity;
import com.renmelia.event.ui.activity.MyGuessActivity;
import com.renmelia.event.ui.activity.MyOrderActivity;
import com.renmelia.event.ui.activity.MySchemeListActivity;
import com.renmelia.event.ui.activity.PersonalSettingActivity;
import com.renmelia.event.ui.activity.RechargeCoinActivity;
import com.renmelia.eventsmain.R;
import com.umeng.analytics.MobclickAgent;

import app.util.CacheManager;
import app.util.ImageLoader;
import app.util.LogUtils;
import app.util.LoginChecker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UserServiceAdapter extends BaseQuickAdapter<NavigationListBean.RowsBean, BaseViewHolder> {

    public UserServiceAdapter(@Nullable List<NavigationListBean.RowsBean> data) {
        // Each row inflates user_service_item2.
        super(R.layout.user_service_item2, data);
    }

    /**
     * The "设置" button runs the given listener; "关闭" has a null listener, so it only dismisses the
     * dialog.
     */
    private static void showMessageDialog(final Context context, String message, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(context)
                .setMessage(message)//设置显示的内容
                .setPositiveButton("设置", onClickListener)
                .setNegativeButton("关闭", null)
                .create()
                .show();
    }

    private void callServicePhone() {
        // The number is read from preferences under "awt.service.phone" and falls back to an empty
        // string.
        String phoneStr = SpUtil.getSpInstance(mContext).getString("awt.service.phone", "");
        Intent intent = new Intent();
        // ACTION_CALL dials without user confirmation and needs CALL_PHONE at runtime, so callers
        // reach this only through requestCallPermission.
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneStr);
        intent.setData(data);
        mContext.startActivity(intent);
    }

    /**
     * Shown after a denied request. The positive button opens this app's details page in system
     * Settings, built from its package name, so the user can grant the permission by hand.
     */
    private static void showPermissionSettingsDialog(final Context context, String message) {

        showMessageDialog(context, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //跳转到App设置界面
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
            }
        });

    }

    /**
     * Runtime permissions exist only from API 23 (M). On lower versions CALL_PHONE is granted at
     * install, so the call is placed directly.
     */
    public void requestCallPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean permission = PermissionUtils.hasSelfPermissions(mContext, Manifest.permission.CALL_PHONE);
            if (permission) {
                callServicePhone();
            } else {
                // The grantap request is asynchronous: permissionGranted places the call, and
                // permissionDenied offers the settings dialog instead.
                CheckPermission.from(mContext).setPermissions(new String[]{Manifest.permission.CALL_PHONE}).setPermissionListener(new com.example.captain_miao.grantap.listeners.PermissionListener() {
                            @Override
                            public void permissionDenied() {
                                showPermissionSettingsDialog(mContext, "该功能需要开启权限，点击“设置”-“权限管理”打开所需权限");
                            }

                            @Override
                            public void permissionGranted() {
                                callServicePhone();
                            }
                        }

                ).check();
            }
        } else {
            //android 6.0以下 不用动态申请权限
            callServicePhone();
        }
    }

    /**
     * BaseQuickAdapter calls this for each row as it is bound, with mContext already set.
     */
    @Override
    protected void convert(BaseViewHolder helper, final NavigationListBean.RowsBean item) {

        helper.setText(R.id.tvServiceName, item.getTitle());
        // TextUtils.isEmpty covers both null and "", so the image view is hidden rather than given
        // an empty URL.
        if (TextUtils.isEmpty(item.getIcon())) {
            helper.setVisible(R.id.ivServiceIcon, false);
        } else {
            helper.setVisible(R.id.ivServiceIcon, true);
            ImageLoader.getInstance().loadImage(mContext, item.getIcon(), (ImageView) helper.getView(R.id.ivServiceIcon));
        }
        // Every row whose title contains "会员" overwrites the same two preference keys. If several
        // rows match, the one bound last wins, and rebinding on scroll writes them again.
        if (item.getTitle().contains("会员")) {
            SpUtil.getSpInstance(mContext).putData("user_vip_name", item.getTitle());
            SpUtil.getSpInstance(mContext).putData("user_vip_url", item.getLink_url());
        }
        // A fresh listener replaces the old one each time a recycled view holder is rebound, and
        // it captures this row's final item.
        helper.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only rows with is_login 1 are gated. When ensureLogin returns true, the click is
                // logged and stops there, before analytics and navigation.
                if (item.getIs_login() == 1) {
                    boolean ensureLogin = LoginChecker.ensureLogin(mContext);
                    if (ensureLogin) {
                        LogUtils.logError("未登录");
                        return;
                    }
                }
                // Sent for every click that passes the login gate, including type-2 feedback rows
                // that then do nothing.
                Map<String, Object> map = new HashMap();
                map.put("tab", item.getTitle());
                MobclickAgent.onEventObject(mContext, "num_mine_portrait", map);

                Intent intent;
                // Type-2 rows skip the key table below and are routed by title in the else branch.
                if (2 != item.getType()) {
                    int pageAction = -1;
                    // The key must be non-null, because switching on a null String throws
                    // NullPointerException. Unknown keys leave pageAction at -1.
                    switch (item.getKey()) {
                        case "awt.nav.personal.account"://设置
                            pageAction = 11;
                            break;

                        case "awt.nav.personal.feedback"://意见反馈
                            pageAction = 4;
                            break;

                        case "awt.nav.personal.about": // 关于我们
                            pageAction = 0;
                            break;

                        case "awt.nav.personal.protocol.license"://用户协议
                            pageAction = 2;
                            break;

                        case "awt.nav.personal.protocol.releasenotes"://版本说明
                            pageAction = 1;
                            break;

                        case "awt.nav.personal.protocol.privacyagree"://隐私协议
                            pageAction = 3;
                            break;

                        case "awt.nav.personal.clear.cache"://清除缓存
                            pageAction = 5;
                            break;

                        case "awt.nav.personal.contact"://联系客服
                            pageAction = 6;
                            break;

                        case "awt.nav.personal.bill"://账户明细
                            pageAction = 7;
                            break;

                        case "awt.nav.personal.support"://我的支持
                            pageAction = 8;
                            break;

                        case "awt.nav.personal.ticket"://电子票

                            pageAction = 9;
                            break;


                        case "awt.nav.personal.ticket.order"://电子票 订单列表

                            pageAction = 10;
                            break;

                        case "awt.nav.personal.order"://我的订单
                            pageAction = 12;
                            break;

                        case "awt.nav.personal.scheme"://我的方案
                            pageAction = 13;
                            break;
                        case "awt.nav.personal.recharge"://充值中心
                            pageAction = 14;
                            break;
                        case "awt.nav.personal.event.follow"://关注赛事
                            pageAction = 15;
                            break;
                        default:
                            break;

                    }
                    // The numbers are only used inside this method. For example,
                    // "awt.nav.personal.clear.cache" becomes 5, which clears the cache, and
                    // "awt.nav.personal.contact" becomes 6, which starts the call flow.
                    switch (pageAction) {
                        case 0:
                            Intent aboutUs = new Intent(mContext, AboutUsActivity.class);
                            mContext.startActivity(aboutUs);
                            break;
                        case 1:
                            // Cases 1 to 3 do not start an activity. They post a page event for a
                            // subscriber to open, with the path and a localized title.
                            sendPageEvent("/releasenotes", R.string.title_versionExplain);
                            break;
                        case 2:
                            sendPageEvent("/license", R.string.title_license);
                            break;
                        case 3:
                            sendPageEvent("/privacyagree", R.string.title_policy);
                            break;
                        case 4:// 用户反馈
                            Intent intentFeedBack = new Intent(mContext, FeedBackActivity.class)
                                    .putExtra("title", "用户反馈");
                            mContext.startActivity(intentFeedBack);

                            break;
                        case 5:
                            // The cache is cleared with the application instance rather than
                            // mContext.
                            CacheManager.getInstance().clearAllCache(CommonApplication.getInstance());
                            T.ToastShowContent(R.string.cacheClearSuccessPrompt);

                            break;

                        case 6:
                            // The call is placed at once or after the permission flow, depending
                            // on API level and grant state.
                            requestCallPermission();
                            break;

                        case 7:
                            intent = new Intent(mContext, MyAccountActivity.class);
                            mContext.startActivity(intent);
                            break;
                        case 8:
                            intent = new Intent(mContext, MyGuessActivity.class);
                            intent.putExtra("title", item.getTitle());
                            mContext.startActivity(intent);
                            break;
                        case 9:
                            // Cases 9 and 10 go through ARouter paths instead of activity classes
                            // and pass the row title as the "title" extra.
                            ARouter.getInstance().build("/ticket/TicketListContent")
                                    .withString("title", item.getTitle())
                                    .navigation();
                            break;
                        case 10:
                            ARouter.getInstance().build("/ticket/TicketFolderList")
                                    .withString("title", item.getTitle())
                                    .navigation();
                            break;
                        case 11:
                            Intent intentPersonSetting = new Intent(mContext, PersonalSettingActivity.class)
                                    .putExtra("title", item.getTitle());
                            mContext.startActivity(intentPersonSetting);
                            break;


                        case 12://我的订单
                            Intent intentMyOrder = new Intent(mContext, MyOrderActivity.class);
                            mContext.startActivity(intentMyOrder);
                            break;
                        case 13://我的方案列表
                            intent = new Intent(mContext, MySchemeListActivity.class);
                            intent.putExtra("title", item.getTitle());
                            mContext.startActivity(intent);
                            break;
                        case 14://充值中心
                            Intent intentRechage = new Intent(mContext, RechargeCoinActivity.class)
                                    .putExtra("title", item.getTitle());
                            mContext.startActivity(intentRechage);
                            break;
                        case 15://关注赛事
                            intent = new Intent(mContext, EventFollowActivity.class);
                            intent.putExtra("title", item.getTitle());
                            mContext.startActivity(intent);
                            break;
                        default:
                            // Any key not in the table reaches this case. For example, an unlisted
                            // key gives -1 here and opens the row's link_url in X5PopActivity
                            // under its title.
                            openX5Pop(item.getLink_url(), item.getTitle());
                            break;
                    }
                } else {
                    // For type-2 rows, the feedback key does nothing after the analytics event.
                    if (item.getKey().equals("awt.nav.personal.feedback")) {
                        return;
                    }
                    // The match is on exact title text. The "type" extra (1 for the user
                    // agreement, 2 for the privacy policy) tells X5SimpleActivity which document
                    // to show.
                    if (item.getTitle().equals("用户协议")) {
                        intent = new Intent(mContext, X5SimpleActivity.class);
                        intent.putExtra("title", "用户协议");
                        intent.putExtra("type", 1);
                        mContext.startActivity(intent);
                    } else if (item.getTitle().equals("隐私政策")) {
                        intent = new Intent(mContext, X5SimpleActivity.class);
                        intent.putExtra("title", "隐私政策");
                        intent.putExtra("type", 2);
                        mContext.startActivity(intent);
                    } else {
                        openX5Pop(item.getLink_url(), item.getTitle());
                    }

                }


            }
        });
    }

    /**
     * Builds {location, title, style:"default"} and posts it in a MessageFragmentEvent with code 3
     * on the default EventBus. For example, case 2 posts location "/license" with the string of
     * title_license. Whatever subscribes to that event does the actual navigation.
     */
    public void sendPageEvent(String location, int titleId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("location", location);
            jsonObject.put("title", mContext.getString(titleId));
            jsonObject.put("style", "default");
            EventBus.getDefault().post(new MessageFragmentEvent(3, jsonObject.toString()));
        } catch (JSONException e1) {
            // If any put fails, nothing is posted and the click has no visible effect.
            e1.printStackTrace();
        }
    }

    /**
     * Serializes location and title into one JSON string, passed as the "json" extra to
     * X5PopActivity. The activity is started only if building the JSON succeeds.
     */
    public void openX5Pop(String location, String title) {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("location", location);

            jsonObject.put("title", title);

            Intent intent = new Intent(mContext, X5PopActivity.class);
            intent.putExtra("json", jsonObject.toString());
            mContext.startActivity(intent);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }


    }
}
