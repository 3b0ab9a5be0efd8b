/*
 * Binds the quick-entry row of the "mine" page and routes each click, using the same pattern as
 * UserServiceAdapter with a smaller key table. convert loads the title and icon, then sets a click
 * listener. The listener applies the is_login gate and the "num_mine_portrait" analytics event,
 * then routes the row. Rows whose type is not 2 map their key to a page-action number and switch
 * on it, opening an ARouter route or an activity; other numbers open the link in X5PopActivity.
 * Type-2 rows always end up in X5PopActivity with the row's link and title.
 */
package com.renmelia.event.mine;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmelia.api_lib.network.entity.NavigationListBean;
import com.renmelia.api_lib.network.utils.T;
import com.renmelia.event.h5.X5PopActivity;
import com.renmelia.event.ui.activity.ExchangeCoinActivity;
import com.renmelia.event.ui.activity.RechargeCoinActivity;
import com.renmelia.eventsmain.R;
import com.umeng.analytics.MobclickAgent;

import app.util.ImageLoader;
import app.util.LoginChecker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserServiceQuickAdapter extends BaseQuickAdapter<NavigationListBean.RowsBean, BaseViewHolder> {

    public UserServiceQuickAdapter(@Nullable List<NavigationListBean.RowsBean> data) {
        // Each row inflates user_service_quick_item.
        super(R.layout.user_service_quick_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NavigationListBean.RowsBean item) {

        helper.setText(R.id.tvName, item.getTitle());
        // Unlike UserServiceAdapter, the icon is always loaded and never hidden, even when its URL
        // is empty.
        ImageLoader.getInstance().loadImage(mContext, item.getIcon(), (ImageView) helper.getView(R.id.ivIcon));

        helper.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG, "onClick:getKey= " + item.getKey() + "  getType=" + item.getType());
                // When ensureLogin returns true, the click ends silently, with no analytics event
                // and no navigation.
                if (item.getIs_login() == 1) {
                    boolean ensureLogin = LoginChecker.ensureLogin(mContext);
                    if (ensureLogin) {
                        return;
                    }
                }

                Map<String, Object> map = new HashMap();
                map.put("tab", item.getTitle());
                MobclickAgent.onEventObject(mContext, "num_mine_portrait", map);

                // These page-action numbers are separate from the ones in UserServiceAdapter. Here
                // "awt.nav.personal.recharge" is 1, while there it is 14.
                if (2 != item.getType()) {
                    int pageAction = -1;
                    // A null key would throw NullPointerException in this String switch. Keys not
                    // listed keep pageAction at -1 and fall to the default branch.
                    switch (item.getKey()) {
                        case "awt.nav.personal.ticket"://电子票
                            pageAction = 0;
                            break;
                        case "awt.nav.personal.ticket.order"://电子票 订单列表
                            pageAction = 3;
                            break;

                        case "awt.nav.personal.exchange"://代金券兑换

                            pageAction = 4;
                            break;

                        case "awt.nav.personal.reward"://我的红包
                            pageAction = 5;
                            break;

                        case "awt.nav.personal.coupon"://优惠券
                            pageAction = 2;
                            break;

                        case "awt.nav.personal.recharge"://充值中心

                            pageAction = 1;
                            break;

                        case "awt.nav.personal.expert"://专家卡

                            pageAction = 6;
                            break;
                        default:
                            break;

                    }
                    switch (pageAction) {

                        case 0:
                            // Both ticket entries go through ARouter paths and pass the row title
                            // as the "title" extra.
                            ARouter.getInstance().build("/ticket/TicketListContent")
                                    .withString("title", item.getTitle())
                                    .navigation();
                            break;
                        case 3:
                            ARouter.getInstance().build("/ticket/TicketFolderList")
                                    .withString("title", item.getTitle())
                                    .navigation();
                            break;

                        case 1://充值中心

                            // The activity is started directly, with the title carried as an
                            // extra.
                            mContext.startActivity(new Intent(mContext, RechargeCoinActivity.class)
                                    .putExtra("title", item.getTitle()));

                            break;
                        case 2:
                            T.ToastShow("2222");

                            break;

                        case 4://代金券兑换
                            mContext.startActivity(new Intent(mContext, ExchangeCoinActivity.class)
                                    .putExtra("title", item.getTitle()));

                            break;
                        case 5://我的红包
                            break;

                        case 6:
                            T.ToastShow("专家");

                            break;
                        default:
                            // Any unmapped key reaches here. For example, a key not listed above
                            // opens its link_url in X5PopActivity under its title.
                            openX5Pop(item.getLink_url(), item.getTitle());
                            break;
                    }
                } else if (item.getKey().equals("awt.nav.personal.reward")) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("location", item.getLink_url());
                        jsonObject.put("title", item.getTitle());


                        Intent intent = new Intent(mContext, X5PopActivity.class);
                        intent.putExtra("json", jsonObject.toString());
                        mContext.startActivity(intent);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                } else {
                    openX5Pop(item.getLink_url(), item.getTitle());

                }


            }
        });
    }

    /**
     * Packs location and title into the JSON string read by X5PopActivity from the "json" extra.
     * If a put throws, the exception is printed and no activity starts.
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
