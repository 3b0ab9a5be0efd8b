/*
 * Shows a list of adverts in a banner pager, or hides the pager when the list is null or empty.
 * The first advert's width and height set the pager's height, and its rotation time sets the
 * auto-play interval. One page gets a looping pager without indicators; several pages get styled
 * indicators and timed auto-play. Each page is bound by the inner holder, which loads the advert
 * image with rounded corners.
 */
package com.renmelia.event.presenter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renmelia.api_lib.network.entity.AdvertEntity;
import com.renmelia.commonlib.base.CommonApplication;
import com.renmelia.commonlib.widget.RoundedCornersTransform;
import com.renmelia.event.banner.BannerPager;
import com.renmelia.event.banner.BannerPagerConfig;
import com.renmelia.event.callback.BannerDataListener;
import com.renmelia.event.widget.BannerPagerAdapter;
import com.renmelia.eventsmain.R;

import app.util.DensityUtil;

import java.util.List;

import static com.bumptech.glide.request.RequestOptions.bitmapTransform;

public class BannerAdvertView implements BannerDataListener {
  private Activity activity;
  private long lastClickTime;

  public BannerAdvertView(Activity activity) {
    this.activity = activity;
  }

  /**
   * Called with the adverts and the pager to fill. The steps run in order: visibility, then
   * height, then config and pages, then auto-play. The pager's config and pages are replaced on
   * each call.
   */
  @Override
  public void onAdvertsReady(List<AdvertEntity> items, BannerPager<AdvertEntity> pager) {
    if (null != items && items.size() > 0) {
      pager.setVisibility(View.VISIBLE);

      ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();
      // The available width is the screen width less 30 dp, presumably 15 dp of margin on each
      // side.
      int screenWidthByPixel = DensityUtil.getScreenWidth(activity) - com.cjj.Util.dip2px(activity, 30.0F);

      Log.e("TAG", "screenWidthByPixel: "
          + screenWidthByPixel
          + " screenHeightByPixel:"
          + DensityUtil.getScreenHeight(activity));

      Log.e("TAG", ": "
          + items.get(0).getWidth()
          + " :"
          + items.get(0).getHeight());

      // Both branches scale the first advert's height by availableWidth / imageWidth, so the pager
      // keeps that image's aspect ratio. For example, an available width of 1000 px and a 750x300
      // image give a ratio of about 1.333 and a height of 400 px. Only the first item is measured,
      // so the other adverts are shown at that item's proportions.
      if (screenWidthByPixel > items.get(0).getWidth()) {
        //宽伸缩
        float ratio = (float) screenWidthByPixel / items.get(0).getWidth();
        layoutParams.height = (int) (items.get(0).getHeight() * ratio);
      } else {
        //窄伸缩
        float ratio = (float) screenWidthByPixel / items.get(0).getWidth();
        layoutParams.height = (int) (items.get(0).getHeight() * ratio);
      }

      pager.setLayoutParams(layoutParams);

      // The rotation time is read from the first advert in seconds. It is multiplied by 1000
      // below, so 3 becomes a 3000 ms interval.
      int autoPlayTime = items.get(0).getRotation_time();

      BannerPagerConfig pagerConfig = null;
      // A single page still loops but hides its indicator and gets no auto-play interval.
      if (items.size() == 1) {
        //只有一页时
        pagerConfig =
            new BannerPagerConfig.Builder(activity).setLoopEnabled(true).setIndicatorVisibility(View.GONE).build();
      } else {
        //超过一页时
        pagerConfig =
            new BannerPagerConfig.Builder(activity).setLoopEnabled(true)
                .setIndicatorVisibility(View.VISIBLE)
                .setIndicatorSize(13)
                .setIndicatorSpacing(8)
                .setIndicatorMargin(12)
                .setIndicatorAlign(10)
                .setIndicatorColor(ContextCompat.getColor(activity, R.color.white_80),
                    ContextCompat.getColor(activity, R.color.color_80ff6600))
                .setAutoPlayInterval(autoPlayTime * 1000)
                .build();
      }

      BannerPagerConfig config = pagerConfig;
      // The same list is passed to both the adapter and setPages. Each page view is inflated from
      // top_image_item with no parent and wrapped in an AdvertItemHolder.
      pager.setPagerConfig(config).setBannerAdapter(new BannerPagerAdapter(items, activity)).setPages(items, new com.joker.pager.holder.ViewHolderCreator<AdvertItemHolder>() {
        @Override
        public AdvertItemHolder createViewHolder() {

          View itemView =
              LayoutInflater.from(BannerAdvertView.this.activity).inflate(R.layout.top_image_item, null);
          return new BannerAdvertView.AdvertItemHolder(itemView);
        }
      });

      // Auto-play is only touched when there are several pages. A rotation time below 1 second
      // stops it instead of starting it.
      if (null != items && items.size() == 1) {
        //DO NOTHING when only 1 page
      } else {
        if (autoPlayTime >= 1) pager.startAutoPlay();
        else pager.stopAutoPlay();
      }
    } else {
      pager.setVisibility(View.GONE);
    }
  }

  /**
   * Binds one advert to the page's imgView.
   */
  private class AdvertItemHolder extends com.joker.pager.holder.ViewHolder<AdvertEntity> {
    private ImageView image;

    private AdvertItemHolder(View convertView) {
      super(convertView);
      image = convertView.findViewById(R.id.imgView);
    }

    @Override
    public void onBindView(View view, AdvertEntity advertEntity, int position) {
      // The bind is skipped when the owning activity reference is null. Glide is then given the
      // application context with a 5-unit rounded-corner transform.
      if(BannerAdvertView.this.activity==null){
        return;
      }

      //加载圆角图片
      Glide.with(CommonApplication.getInstance())
          .load(advertEntity.getImage_url())
          .apply(bitmapTransform(new RoundedCornersTransform(activity, 5)))
          .into(image);
    }
  }
}
