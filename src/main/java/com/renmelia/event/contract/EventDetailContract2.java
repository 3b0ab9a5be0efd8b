/*
 * Pairs an event-detail view, which switches between empty, content and toast feedback, with a
 * presenter that loads an event by numeric id and token and can bind a TextView.
 */
package com.renmelia.event.contract;

import android.widget.TextView;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;

public interface EventDetailContract2 {
  interface EventDetailView extends BaseView{
     void showEmpty();
     void showToast(String msg);
     void showContent();
   }

  interface EventDetailPresenter extends BasePresenter {
     void loadEventDetail(int eventId,String token);
     void bindTextView(TextView textView);
   }
}
