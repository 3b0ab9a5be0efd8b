/*
 * Declares the view and presenter pair for an advert banner: the presenter loads adverts for a
 * user token and binds a list to a BannerPager, and the view receives the advert list.
 */
package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.AdvertEntity;
import com.renmelia.event.banner.BannerPager;

import java.util.List;

public interface AdvertBannerContract {

  interface AdvertBannerView extends BaseView {
    void showBanners(List<AdvertEntity> data);
  }

  interface AdvertBannerPresenter extends BasePresenter {
    void loadAdverts(String usertToken);
    void bindBanner(List<AdvertEntity> data , BannerPager<AdvertEntity> banner );
  }
}
