/*
 * Declares a view that shows a team score as a String together with an int type; its presenter
 * declares no methods.
 */
package com.renmelia.event.contract;

import com.renmelia.api_lib.network.base.BasePresenter;
import com.renmelia.api_lib.network.base.BaseView;

public interface ScoreContract {
    interface ScoreView extends BaseView {
        /**
         * @param score 比分
         * @param type  类型
         */
         void showTeamScore(String score, int type);

    }

    interface ScorePresenter extends BasePresenter {
    }
}
