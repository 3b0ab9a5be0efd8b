/*
 * Contract for the advert banner and the hot-expert strip. The presenter loads adverts, loads
 * expert groups and fills a banner pager. The view receives both lists and is told when a follow
 * or unfollow succeeded.
 */
package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.AdvertEntity;
import com.renmelia.api_lib.network.entity.ExpertEntity;
import com.renmelia.event.banner.BannerPager;

import java.util.List;

/**
 * Adverts and the hot-expert strip, with follow and unfollow.
 */
public interface BannerContract {

  interface View extends BaseView {
    void showAdverts(List<AdvertEntity> data);
    void showExperts(List<ExpertEntity> data);
    /** A follow succeeded. */
    void showFollowed();
    /** An unfollow succeeded. */
    void showUnfollowed();
  }

  interface Presenter extends BasePresenter {
    /**
     * `position` picks which advert slot to load; the value is passed as text.
     */
    void loadAdverts(String position);
    /**
     * All paging and sort values are strings and are passed on as given.
     */
    void loadAdvertGroup(String limit, String latestId, String isRecommend, String sortField);
    /**
     * Fills the given pager with the given adverts.
     */
    void bindBanner(List<AdvertEntity> data, BannerPager<AdvertEntity> banner);
  }
}
