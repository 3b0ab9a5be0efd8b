/*
 * Declares a navigation view that selects a tab by index, shows navigation lists, banners tied to
 * a position, and member levels; its presenter declares only getMemberLevels.
 */
package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.AdvertEntity;
import com.renmelia.api_lib.network.entity.NavigationListBean;

import java.util.List;

/**
 * 菜单分类合同类
 */
public interface NavigationContract2 {
  interface NavigationView extends BaseView {
    void showCurrentTab(int i);
    void showNavigation(List<NavigationListBean> data);
    void showBanners(List<AdvertEntity> data, int position);
    void showMemberLevels();
  }

  interface NavigationPresenter extends BasePresenter {
    void getMemberLevels();

  }
}
