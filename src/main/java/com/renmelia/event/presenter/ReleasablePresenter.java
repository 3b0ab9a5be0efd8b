package com.renmelia.event.presenter;

import com.renmelia.event.contract.SimpleContract;

import app.api.ApiClient;

public class ReleasablePresenter implements SimpleContract.Presenter {

  private SimpleContract.View2 view;
  private final ApiClient request;

  public ReleasablePresenter(SimpleContract.View2 view) {
    this.view = view;
    // This client is made without the view, unlike the other presenters, so it is not tied to the
    // view's lifecycle; destroy() still releases it.
    request = ApiClient.createWithoutView();
  }

  @Override public void start() {

  }

  @Override public void destroy() {
    request.destroy();
  }

}
