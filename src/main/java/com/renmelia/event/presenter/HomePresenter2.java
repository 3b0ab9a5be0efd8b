/*
 * Loads home screen data: ticket, order and follow counts, the latest messages and fund balances,
 * each passed to the view only on a 200 reply. It also builds a banner pager of ads, any of which
 * may be a red-pack ad with link type 6. showBanners copies the ads. If the first ad is a red-pack
 * ad, has a link URL and the user is logged in, it fetches a red pack first, and that callback
 * removes the ad and lays out the rest. Tapping a red-pack ad opens a dialog for the cached pack,
 * and the dialog's button calls receiveRedPack. banners, currentAd, bannerPager and redPack are
 * shared between these steps and the banner adapter.
 */
package com.renmelia.event.presenter;

import android.app.Activity;
import android.graphics.Outline;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.api.ApiClient;
import app.api.UserSession;
import app.util.DensityUtil;
import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.entity.AdvertEntity;
import com.renmelia.api_lib.network.entity.FundInfoBean;
import com.renmelia.api_lib.network.entity.MessageListEntity;
import com.renmelia.api_lib.network.entity.MyTotal;
import com.renmelia.api_lib.network.entity.RedPackEntity;
import com.renmelia.api_lib.network.entity.Total2Entity;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.api_lib.network.utils.T;
import com.renmelia.commonlib.base.CommonApplication;
import com.renmelia.event.banner.BannerPager;
import com.renmelia.event.banner.BannerPagerConfig;
import com.renmelia.event.contract.MessageContract2;
import com.renmelia.event.dialog.RedPackOpenDialog;
import com.renmelia.event.widget.BannerFactory;
import com.renmelia.event.widget.BannerPagerAdapter;
import com.renmelia.eventsmain.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter2 implements MessageContract2.MessagePresenter {

    private final ApiClient api;
    private MessageContract2.MessageView view;
    /**
     * Set only by a 200 reply to loadRedPack and stays null until then; the click handler and
     * receiveRedPack both read it.
     */
    private RedPackEntity redPack;
    private boolean redPackChecked;
    private long lastClickTime;

    public HomePresenter2(MessageContract2.MessageView view) {
        this.view = view;
        this.api = ApiClient.create(view);
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        api.destroy();
    }

    public void loadMyTotal() {
        api.getTicketOrderNum(UserSession.getInstance().getToken(), new OnSubscribe() {
            @Override
            public void onSuccess(BaseResponse base) {
                if (base.code == 200) {
                    MyTotal count = (MyTotal) base.data;
                    // The total is turned into text by string concatenation, so a total of 5
                    // reaches the view as "5".
                    view.showTicketCount(count.getTotal() + "");
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public void loadOrderTotal() {
        api.getOrderTotal(UserSession.getInstance().getToken(), new OnSubscribe() {
            @Override
            public void onSuccess(BaseResponse base) {
                if (base.code == 200) {
                    Total2Entity count = (Total2Entity) base.data;
                    // Same conversion as the ticket count: the order total goes to the view as a
                    // string.
                    view.orderTotal(count.getTotal() + "");
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Stores the pager so that loadRedPack's callback can lay it out later; a null or empty list
     * returns without touching the pager.
     */
    public void showBanners(BannerPager bannerPager, List<AdvertEntity> messageViewBanner) {
        this.bannerPager = bannerPager;
        if (messageViewBanner != null && messageViewBanner.size() > 0) {

            // A copy is made so loadRedPack can remove the red-pack ad without changing the
            // caller's list.
            banners = new ArrayList<>();
            banners.addAll(messageViewBanner);

            // Only the first ad is checked. For ads [A(type 6, URL set), B] with a logged-in user,
            // the red pack is fetched and the reply lays out [B]. Logged out, A and B are both
            // laid out at once.
            currentAd = messageViewBanner.get(0);
            if (currentAd.getLink_type() == 6) {
                if (!TextUtils.isEmpty(currentAd.getLink_url()) && UserSession.getInstance().isLogin()) {
                    redPackChecked = false;
                    loadRedPack(currentAd.getLink_url());
                } else {
                    layoutBanner(bannerPager, banners);
                }
            } else {
                layoutBanner(bannerPager, banners);
            }
        }
    }

    private List<AdvertEntity> banners;
    private AdvertEntity currentAd;
    private BannerPager bannerPager;

    /**
     * Relies on banners, currentAd and bannerPager set earlier by showBanners; the banner click
     * handler also calls it when no pack is cached.
     */
    public void loadRedPack(String linkUrl) {
        api.getSingleRedPack(UserSession.getInstance().getToken(), null, new OnSubscribe() {
            @Override
            public void onSuccess(BaseResponse base) {
                if (base.code == 200) {
                    redPack = (RedPackEntity) base.data;
                }
                // The red-pack ad is removed and any remaining ads laid out even when the code is
                // not 200, so the banner still appears; on error nothing is laid out.
                banners.remove(currentAd);
                // If the red-pack ad was the only ad, the list is now empty and the pager is left
                // as it was.
                if (!banners.isEmpty()) {
                    layoutBanner(bannerPager, banners);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    public void loadTotal() {
        api.followTotal(UserSession.getInstance().getToken(), new OnSubscribe() {
            @Override
            public void onSuccess(BaseResponse base) {
                if (base.code == 200) {
                    Total2Entity total = (Total2Entity) base.data;
                    // The follow total reaches the view as text, in the same way as the other
                    // counts.
                    view.showFollowCount(total.getTotal() + "");
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public void loadMessages(int pageNum, int pageSize) {

        // The page number and page size are passed through unchanged; the parsed list entity goes
        // to the view whole.
        api.getLatestList(UserSession.getInstance().getToken(), pageNum, pageSize, new OnSubscribe() {
            @Override
            public void onSuccess(BaseResponse base) {
                if (base.code == 200) {
                    MessageListEntity listEntity = (MessageListEntity) base.data;
                    view.showMessages(listEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    public void loadFundInfo() {
        // Unlike the other loads, the token here comes from SpUtil storage and not from
        // UserSession.
        api.getFundInfo(SpUtil.getSpInstance(view.getBaseActivity()).getToken(), new OnSubscribe() {
            @Override
            public void onSuccess(BaseResponse base) {
                if (base.code == 200) {
                    FundInfoBean infoBean = (FundInfoBean) base.data;
                    // A 200 reply with no data returns before any write, so stored balances stay
                    // as they were and showBalances is not called.
                    if (infoBean == null)
                        return;
                    // showBalances takes no arguments, so the six values reach the view only by
                    // being stored under these keys first.
                    SpUtil spUtil = SpUtil.getSpInstance(view.getBaseActivity());
                    spUtil.putData("virtual_balance", infoBean.getVirtual_balance());
                    spUtil.putData("virtual_balance_frozen", infoBean.getVirtual_frozen());
                    spUtil.putData("bounty_balance", infoBean.getBounty_balance());
                    spUtil.putData("bounty_balance_frozen", infoBean.getBounty_frozen());
                    spUtil.putData("capital_balance", infoBean.getCapital_balance());
                    spUtil.putData("capital_balance_frozen", infoBean.getCapital_frozen());
                    view.showBalances();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * A null or empty list returns with no change. On API 21 and later the pager is clipped to a
     * rounded rectangle with an 8 dp radius; older versions skip the rounding but are still laid
     * out.
     */
    public void setupBanner(BannerPager bannerPager, List<AdvertEntity> dataArr) {
        if (dataArr == null || dataArr.size() == 0)
            return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bannerPager.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {

                    // Width and height are read when the outline is requested, so the rounded
                    // corners follow the pager's current size.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtil.dp2px(HomePresenter2.this.view.getViewContext(), 8));
                }
            });
            bannerPager.setClipToOutline(true);

        }
        layoutBanner(bannerPager, dataArr);
    }

    public void receiveRedPack(String receiveId) {
        // Sends the id the dialog passed in, then hands the cached redPack to the view together
        // with whether the code was 200; errors are ignored.
        api.receiveRedPack(UserSession.getInstance().getToken(), receiveId, new OnSubscribe() {
            @Override
            public void onSuccess(BaseResponse base) {
                // Runs on any reply: code 200 shows the received pack, any other lays the banner out again.
                view.showRedPack(redPack, base.code == 200, true);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * dataArr must not be empty, because the height and rotation time both come from its first ad.
     */
    public void layoutBanner(BannerPager bannerPager, List<AdvertEntity> dataArr) {
        bannerPager.setVisibility(View.VISIBLE);
        // The cast requires the pager's layout params to be LinearLayout params.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bannerPager.getLayoutParams();
        // Half of the ad's height is used as dp, so a height of 300 gives 150 dp, which is then
        // converted to pixels.
        lp.height = DensityUtil.dp2px(view.getViewContext(), dataArr.get(0).getHeight() / 2);
        bannerPager.setLayoutParams(lp);

        int rotation_time = dataArr.get(0).getRotation_time();
        bindBanner(bannerPager, BannerFactory.create(view.getBaseActivity(), dataArr), dataArr);

        // A single ad leaves autoplay as it was. With several ads, a rotation time of 1000 or more
        // starts autoplay, and any lower value, for example 500, stops it.
        if (dataArr.size() != 1) {
            if (rotation_time >= 1000) {
                bannerPager.startAutoPlay();
            } else {
                bannerPager.stopAutoPlay();
            }
        }
    }

    private void bindBanner(BannerPager bannerPager, BannerPagerConfig bannerIndicator, List<AdvertEntity> dataArr) {

        // Chains the indicator config, the click adapter and the pages; each page holder inflates
        // top_image_item_user.
        bannerPager.setPagerConfig(bannerIndicator).setBannerAdapter(new RedPackBannerAdapter(dataArr, view.getBaseActivity()))
                .setPages(dataArr, new com.joker.pager.holder.ViewHolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        View inflate = LayoutInflater.from(view.getViewContext()).inflate(R.layout.top_image_item_user, null);
                        return new BannerViewHolder(inflate);
                    }
                });
    }

    /**
     * Holds the single image view of each banner page, found once when the holder is created.
     */
    private class BannerViewHolder extends com.joker.pager.holder.ViewHolder<AdvertEntity> {
        private ImageView image;

        private BannerViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imgView);
        }

        @Override
        public void onBindView(View itemView, AdvertEntity advertEntity, int position) {
            // Skips loading when the view has no context. Glide is bound to the application
            // instance, not to the screen.
            if (view.getViewContext() == null)
                return;
            com.bumptech.glide.Glide.with(CommonApplication.getInstance()).load(advertEntity.getImage_url()).into(image);
        }

    }

    public class RedPackBannerAdapter extends BannerPagerAdapter {

        /**
         * Keeps the same list that was given to the base adapter, so a clicked position indexes
         * the ad that was shown.
         */
        private List<AdvertEntity> ads;

        public RedPackBannerAdapter(List<AdvertEntity> arr, Activity activity) {
            super(arr, activity);
            this.ads = arr;
        }

        @Override
        public void onItemClick(int bindId, int position) {
            // Base click handling always runs first; the red-pack steps below run only for link
            // type 6.
            super.onItemClick(bindId, position);
            if (ads.get(position).getLink_type() == 6) {
                T.ToastShow("红包");
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("tab", "点击红包"); //属性参数值
                // Logs an analytics event named num_mine_portrait with the tab attribute before
                // any dialog or fetch.
                MobclickAgent.onEventObject(view.getViewContext(), "num_mine_portrait", map);

                // With no cached pack, this tap only starts a fetch and shows no dialog; a later
                // tap can open the dialog once the fetch has stored a pack.
                if (redPack == null) {
                    loadRedPack(ads.get(0).getLink_url());
                    return;
                }

                final RedPackOpenDialog dialog = new RedPackOpenDialog(view.getViewContext());
                dialog.show();
                // The count in the title is the fixed number 1, followed by the pack's title.
                dialog.getTitleText().setText("恭喜您获得" + 1 + "份" + redPack.getTitle());
                dialog.getHintText().setText(redPack.getDesc());
                dialog.getOpenView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clickView) {
                        // Claims the cached pack by its id, then closes the dialog without waiting
                        // for the reply.
                        receiveRedPack(redPack.get_id());
                        dialog.dismiss();
                    }
                });
            }

        }
    }
}
