/*
 * Defines the view and presenter pair for the event home screen. The presenter loads event data, a
 * filtered event list, live rooms and advert banners, and the view receives each result through
 * its own show method.
 */
package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.AdvertEntity;
import com.renmelia.api_lib.network.entity.LiveVideoDataEntity;
import com.renmelia.api_lib.network.entity.LsEventListDataEntity;
import com.renmelia.api_lib.network.entity.SchemeEntity;
import com.renmelia.event.banner.BannerPager;

import java.util.List;

/**
 * 赛事合同类
 */
public interface EventHomeContract {
  /**
   * 主视图,展示各种数据的接口
   */
  interface EventHomeView extends BaseView {
    //展示赛事列表
    void showEventData(LsEventListDataEntity data);
    //展示广告列表
    void showAdverts(List<AdvertEntity> data);
    //展示方案列表
    void showSchemeList(List<SchemeEntity> data);

    void showLiveVideos(List<LiveVideoDataEntity> data);

  }

  interface EventHomePresenter extends BasePresenter {
    void loadEventData(String eventId);
    /**
     * Every filter, including date, hot and time, is passed as a String, and the interface gives
     * none of them a default, so callers must supply each one.
     */
    void loadEventList(String token, String status, String date, String leagName, String leagNid, String hot, String belong, String pubeId, String systemId, String time);

    void bindBanner(List<AdvertEntity> data , BannerPager<AdvertEntity> banner );
    /**
     * The page and rows paging values are Strings here, not numbers.
     */
    void getLiveRoomList(String cids,String userTonken,String page,String rows);
  }
}
