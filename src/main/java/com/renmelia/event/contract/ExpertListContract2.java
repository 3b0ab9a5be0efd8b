/*
 * Contract for the paged scheme list. The presenter takes ten string filters for one request, and
 * the view receives the resulting page or null.
 */
package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.SchemeEntity;

import java.util.List;

/**
 * Paged scheme list (scheme/scheme/GetList).
 */
public interface ExpertListContract2 {

  interface View extends BaseView {
    /** One page of schemes; null when the request failed. */
    void showSchemes(List<SchemeEntity> data);
  }

  /**
   * Adds nothing; it is a named subtype of `View`.
   */
  interface ExpertListView extends View {
  }

  interface Presenter extends BasePresenter {
    /**
     * Every filter, including page, limit and flags, is passed as a string.
     */
    void submitRegistration(String isTop, String limit, String page, String isFree, String gameId,
                            String sortField, String sortType, String eventId, String saleStatus,
                            String eventAssort);
  }
}
