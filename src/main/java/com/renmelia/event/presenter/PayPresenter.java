/*
 * Holds an ApiClient bound to a payment view, and a Handler that refers back to the presenter only
 * weakly. destroy releases the client and clears callbacks on the handler.
 */
package com.renmelia.event.presenter;

import android.os.Handler;
import android.os.Message;

import com.renmelia.api_lib.network.entity.PayEntity;
import com.renmelia.event.contract.EmptyContract;

import app.api.ApiClient;

import java.lang.ref.WeakReference;

public class PayPresenter implements EmptyContract.Presenter {

  private EmptyContract.View view;
  private final ApiClient request;
  /**
   * Created in the constructor, so it is bound to the thread that builds the presenter; a Handler
   * made without a Looper uses the calling thread's Looper.
   */
  private final PayHandler handler;

  public PayPresenter(EmptyContract.View view) {
    this.view = view;
    request = ApiClient.create(view);
    handler=new PayHandler(this);
  }

  @Override public void start() {

  }

  public void onPay(PayEntity entity){

  }

  @Override public void destroy() {
    request.destroy();
    if (handler!=null)handler.removeCallbacks(null);
  }

  private class PayHandler extends Handler{
    /**
     * The weak reference keeps queued messages from holding the presenter reachable after its view
     * is gone.
     */
    private WeakReference<PayPresenter> owner;
    private PayHandler(PayPresenter presenter) {
      owner=new WeakReference<>(presenter);
    }

    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      PayPresenter presenter = owner.get();
    }
  }


}
