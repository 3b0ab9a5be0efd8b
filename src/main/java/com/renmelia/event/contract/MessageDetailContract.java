/*
 * Contract for one message's details: the view receives a single message entity.
 */
package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.MsgEntity;

/**
 * 消息详情合同类
 */
public interface MessageDetailContract {
  interface View extends BaseView {
    void showMessageDetail(MsgEntity data);
  }

  interface Presenter extends BasePresenter {

  }
}
