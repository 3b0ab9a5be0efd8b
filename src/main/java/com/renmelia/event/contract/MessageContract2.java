/*
 * Declares the message screen's view callbacks: red packet data with hot and new flags, follow,
 * ticket and order totals passed as Strings, message lists, balances and a loading state. The
 * presenter declares nothing extra.
 */
package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.MessageListEntity;
import com.renmelia.api_lib.network.entity.RedPackEntity;

/**
 * 消息合同类
 */
public interface MessageContract2 {
  interface MessageView extends BaseView {
    void showRedPack(RedPackEntity data , boolean isHot,boolean isNew);
    void showFollowCount(String count);
    void showMessages(MessageListEntity data);
    void showLoading();
    void showBalances();
    void showTicketCount(String count);


    void  orderTotal(String total);
  }

  interface MessagePresenter extends BasePresenter {

  }
}
