/*
 * Contract for purchased schemes: the view receives a list of scheme entities.
 */
package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.SchemeEntity;

import java.util.List;

/**
 * The schemes the user bought.
 */
public interface SchemeContract {

  interface View extends BaseView {
    void showSchemes(List<SchemeEntity> data);
  }

  interface Presenter extends BasePresenter {
  }
}
