/*
 * Contract for the account-change list: the view receives account records, and the presenter adds
 * nothing beyond `BasePresenter`.
 */
package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.AccountEntity;

import java.util.List;

/**
 * 账变列表合同类
 */
public interface AccountContract {
  interface View extends BaseView {
    void showAccounts(List<AccountEntity> data);
  }

  interface Presenter extends BasePresenter {

  }
}
