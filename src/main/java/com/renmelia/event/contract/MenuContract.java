/*
 * Pairs a presenter that fetches navigation menus by nav key and user token with a view that
 * receives the resulting NavigationListBean list.
 */
package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.NavigationListBean;

import java.util.List;

/**
 * 菜单分类合同类
 */
public interface MenuContract {
  interface MenuView extends BaseView {
    void showNavigation(List<NavigationListBean> data);
  }

  interface MenuPresenter extends BasePresenter {
    void getNavigation(String navKey,String userToken);
  }
}
