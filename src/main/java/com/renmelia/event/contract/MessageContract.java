/*
 * Contract for the message list. The view receives the latest unread message, the full list, and
 * the id of a deleted message through `showError`.
 */
package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.MsgEntity;

import java.util.List;

/**
 * 消息列表合同类
 */
public interface MessageContract {
  interface View extends BaseView {
    /**
     * The latest unread message.
     */
    void showMessage(MsgEntity data);
    /**
     * Receives the message list.
     */
    void showMessageList(List<MsgEntity> data);
    /**
     * Receives the id of the message just deleted.
     */
    void showError(String msgId);
  }

  interface Presenter extends BasePresenter {

  }
}
