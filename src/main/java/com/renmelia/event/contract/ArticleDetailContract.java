/*
 * Contract for one article: the view receives a single article entity to display. The presenter
 * adds no methods.
 */
package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;
import com.renmelia.api_lib.network.entity.ArticleEntity;

/**
 * 文章详情合同类
 */
public interface ArticleDetailContract {
  interface View extends BaseView {
    void showArticle(ArticleEntity article);
  }

  interface Presenter extends BasePresenter {
  }
}
