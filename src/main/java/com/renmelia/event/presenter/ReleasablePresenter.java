/*
 * Presenter for an EmptyContract view whose ApiClient is not bound to the view. It only creates
 * and releases that client.
 */
package com.renmelia.event.presenter;

import com.renmelia.event.contract.EmptyContract;

import app.api.ApiClient;

public class ReleasablePresenter implements EmptyContract.Presenter {

  private EmptyContract.View view;
  private final ApiClient request;

  public ReleasablePresenter(EmptyContract.View view) {
    this.view = view;
    // Unlike the other presenters, the client is built without the view, so its requests are not
    // tied to that view.
    request = ApiClient.createWithoutView();
  }

  @Override public void start() {

  }

  @Override public void destroy() {
    request.destroy();
  }

}
