/*
 * Contract for the article list: the view receives article entities, and the presenter declares
 * nothing of its own.
 */
package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.ArticleEntity;

import java.util.List;

/**
 * 文章列表合同类
 */
public interface ArticleContract {
  interface View extends BaseView {
    void showArticles(List<ArticleEntity> data);
  }

  interface Presenter extends BasePresenter {

  }
}
