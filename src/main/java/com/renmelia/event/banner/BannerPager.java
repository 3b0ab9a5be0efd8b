package com.renmelia.event.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.joker.pager.holder.ViewHolder;
import com.joker.pager.holder.ViewHolderCreator;
import com.renmelia.event.widget.BannerPagerAdapter;

import java.util.List;

/**
 * 轮播图：BannerPager 加上设置、点击和自动播放的别名，点击页面交给 BannerPagerAdapter
 */
public class BannerPager<T> extends com.joker.pager.BannerPager<T> {

    private BannerPagerAdapter bannerAdapter;

    public BannerPager(Context context) {
        super(context);
    }

    public BannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerPager<T> setPagerConfig(BannerPagerConfig config) {
        setPagerOptions(config.options);
        return this;
    }

    public BannerPager<T> setBannerAdapter(BannerPagerAdapter adapter) {
        bannerAdapter = adapter;
        return this;
    }

    @Override
    public <VH extends ViewHolder<T>> BannerPager<T> setPages(List<T> data, final ViewHolderCreator<VH> creator) {
        super.setPages(data, new ViewHolderCreator<ViewHolder<T>>() {
            @Override
            public ViewHolder<T> createViewHolder() {
                final VH page = creator.createViewHolder();
                return new ViewHolder<T>(page.itemView) {
                    @Override
                    public void onBindView(View itemView, T item, final int position) {
                        page.onBindView(itemView, item, position);
                        itemView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (bannerAdapter != null) {
                                    bannerAdapter.onItemClick(position, position);
                                }
                            }
                        });
                    }
                };
            }
        });
        return this;
    }

    public void startAutoPlay() {
        startTurning();
    }

    public void stopAutoPlay() {
        stopTurning();
    }
}
