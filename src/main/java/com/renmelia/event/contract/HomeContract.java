/*
 * Default methods let two presenters share one view interface. Implementers need only the abstract
 * view methods plus the defaults their own presenter calls.
 */
package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.AdvertEntity;
import com.renmelia.api_lib.network.entity.LeagueBean;
import com.renmelia.api_lib.network.entity.LsEventListBean;
import com.renmelia.api_lib.network.entity.MessageListEntity;
import com.renmelia.api_lib.network.entity.NavigationListBean;
import com.renmelia.api_lib.network.entity.UserInfonEntity;

import java.util.List;

/**
 * 首页合同类. Two presenters share it: MainPresenter serves the user page (profile, messages,
 * funds, adverts, navigation, review status) and HomePresenter the event list (adverts, events,
 * leagues). Each presenter answers only its own calls, so the calls of the other kind default to
 * doing nothing.
 */
public interface HomeContract {
  interface View extends BaseView {
    void showUserInfo(UserInfonEntity data);

    void showMessages(MessageListEntity data);

    /**
     * The fund balances were stored.
     */
    void showBalances();

    /**
     * The tag is the one given to getAdvertList.
     */
    void showAdverts(List<AdvertEntity> data, String tag);

    void showNavigation(List<NavigationListBean> data);

    /**
     * The status value is passed through as an int.
     */
    void showStatus(int status);

    /**
     * Default no-op overloads: a view whose presenter never calls these can ignore them.
     */
    default void showAdverts(List<AdvertEntity> data) {
    }

    default void showEventList(List<LsEventListBean> data) {
    }

    default void showLeagueList(List<LeagueBean> data) {
    }
  }

  interface Presenter extends BasePresenter {
    /**
     * Presenter defaults do nothing, so calling a method the bound presenter does not override
     * silently has no effect.
     */
    default void loadData() {
    }

    /**
     * Paging is by offset and limit.
     */
    default void loadPage(int offset, int limit) {
    }

    default void refresh() {
    }

    /**
     * The tag is handed back with the results through `showAdverts(data, tag)`.
     */
    default void getAdvertList(String position, String tag) {
    }

    default void getNavigation(String code, String token) {
    }

    default void getStatus(String channel, String version, String token) {
    }

    /**
     * All filters are strings except `type`, a boxed Integer that may be null.
     */
    default void loadEventListing(String leagueId, String unitPrice, String unitPriceMax, String isFilter,
                                  String recently, String labelIds, String resultType, String vipLevel,
                                  String coinType, String schemeNum, String rights, String realName,
                                  Integer type) {
    }

    default void getLeagueList(String type, String game) {
    }
  }
}
