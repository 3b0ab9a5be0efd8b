/*
 * Declares a view that receives a list of FractionEntity records; the presenter interface adds
 * nothing to BasePresenter.
 */
package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.FractionEntity;

import java.util.List;

public interface FractionContract {
  interface FractionView extends BaseView {
    void showFractions(List<FractionEntity> data);
  }

  interface FractionPresenter extends BasePresenter {

  }
}
