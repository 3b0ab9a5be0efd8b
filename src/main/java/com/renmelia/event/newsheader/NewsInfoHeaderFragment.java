/*
 * An article list fragment whose list gets an advert banner as its header. setupList creates the
 * banner presenter, inflates the header against the RecyclerView without attaching it, adds it to
 * the adapter, binds the pager and requests the article adverts. When the presenter reports them,
 * showBanners hands the list and the pager back to the presenter for binding.
 */
package com.renmelia.event.newsheader;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.renmelia.api_lib.network.Constants;
import com.renmelia.api_lib.network.entity.AdvertEntity;
import com.renmelia.event.adapter.ArticlerAdapter;
import com.renmelia.event.banner.BannerPager;
import com.renmelia.event.contract.AdvertBannerContract;
import com.renmelia.event.ui.base.BaseListFragment;
import com.renmelia.event.presenter.BannerPresenter;
import com.renmelia.eventsmain.R;

import java.util.List;

public class NewsInfoHeaderFragment extends BaseListFragment implements AdvertBannerContract.AdvertBannerView {
    private BannerPresenter advertPresenter;
    private BannerPager bannerPager;
    private View headerView;

    private void bindBanner(View headView){
        bannerPager = headView.findViewById(R.id.banner_pager);
    }

    @Override
    protected void loadAdverts() {
        advertPresenter.loadAdverts(Constants.AWT_ADVERTS_ARTICLE);
    }

    @Override
    protected void setupList(RecyclerView recyclerView, ArticlerAdapter infoAdapter) {
        // The presenter must exist before loadAdverts, which this method calls at its end.
        // bannerPager must also be bound before showBanners can use it.
        advertPresenter = new BannerPresenter(this);
        // Passing the RecyclerView as parent with attach set to false gives the header proper
        // layout params, while the adapter stays the one that places it.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.news_info_head, recyclerView, false);
        infoAdapter.addHeaderView(headerView);
        bindBanner(headerView);
        loadAdverts();
    }

    @Override
    public void showBanners(List<AdvertEntity> eventAdverts) {
        advertPresenter.bindBanner(eventAdverts, bannerPager);
    }
}
