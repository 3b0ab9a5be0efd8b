/*
 * Shows a three-column grid of games that the user can select, then submits the chosen ids.
 * initViews creates the presenter and asks it for the list of category "0". showGameSelect
 * rebuilds the list with a "全部" placeholder at index 0, the games from the select list switched on
 * and those from the unselect list switched off. Taps either toggle a single game or reset the
 * choice to the placeholder alone. The right title-bar button joins the selected ids with commas
 * and sends them through the presenter, and showNoGames then shows a toast, posts the ids on
 * EventBus and closes the screen.
 */
package com.renmelia.event.event;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renmelia.api_lib.network.entity.GameSelectEntity;
import com.renmelia.api_lib.network.entity.eventBus.GameSelectEventEntiy;
import com.renmelia.api_lib.network.utils.T;
import com.renmelia.commonlib.widget.GridSpacingItemDecoration;
import com.renmelia.event.adapter.GameAdapter;
import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.event.contract.GameSelectContract;
import com.renmelia.event.presenter.GameSelectPresenter;
import com.renmelia.eventsmain.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择游戏
 **/
public class ChooseGameActivity extends AppBaseActivity implements GameSelectContract.View {
    /**
     * Static, so it is shared by all instances. -1 means no submit has been accepted yet, and the
     * confirm handler ignores clicks that come within 2000 ms of the last accepted one.
     */
    private static long lastClickTime = -1;
    private GameSelectPresenter presenter;
    /**
     * Holds the same bean objects that the adapter displays, so flags flipped through the
     * adapter's data are read back from here on confirm.
     */
    private List<GameSelectEntity.SelectBean> games = new ArrayList<>();
    private GameAdapter gameAdapter;
    private RecyclerView recyclerView;
    /**
     * Fixed at "0". It is sent as a string when loading and parsed to an int when submitting, so
     * it must stay a decimal integer.
     */
    private String categoryId = "0";
    /**
     * Null until the first confirm click; showNoGames posts the event only once it has been built.
     */
    private StringBuilder selectedIds;


    public void setupRecyclerView() {
        // Starts with no data; showGameSelect fills it later.
        gameAdapter = new GameAdapter(null);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(gameAdapter);
        // Taps edit the select flags of the beans in place and then redraw the whole grid.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<GameSelectEntity.SelectBean> data = adapter.getData();
                GameSelectEntity.SelectBean item = (GameSelectEntity.SelectBean) adapter.getItem(position);
                // The placeholder is recognised by its name. The loop turns index 0 on and every
                // other entry off: with three games selected, one tap here leaves only the
                // placeholder selected.
                if (item.getName().equals("全部")) {
                    for (int i = 0; i < data.size(); i++) {
                        GameSelectEntity.SelectBean game = data.get(i);
                        if (i == 0) {
                            game.setSelect(true);
                        } else {
                            game.setSelect(false);
                        }
                    }
                } else {
                    // Flips this game's flag.
                    if (item.isSelect()) {
                        item.setSelect(false);
                    } else {
                        item.setSelect(true);
                    }
                    // Index 0 is taken to be the placeholder, which showGameSelect guarantees, so
                    // picking any single game cancels the all-games choice.
                    GameSelectEntity.SelectBean allbean = data.get(0);
                    allbean.setSelect(false);
                }
                adapter.notifyDataSetChanged();
            }
        });
        // The spacing decoration uses the same span count of 3 as the layout manager.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(this, 3, 10, true));
    }

    @Override
    public void showGameSelect(GameSelectEntity gameSelectEntity) {
        // Clearing first means a repeated call replaces the list instead of appending a second
        // copy.
        games.clear();
        GameSelectEntity.SelectBean allbean = new GameSelectEntity.SelectBean();
        allbean.setSelect(false);
        allbean.setName("全部");
        allbean.setSelect(false);
        // The placeholder always goes to index 0 and starts unselected.
        games.add(0, allbean);
        // When the server returns no selected games, the placeholder is switched on instead. For
        // example, select [A, B] and unselect [C] give [全部 off, A on, B on, C off], while an empty
        // select list with unselect [C] gives [全部 on, C off].
        if (gameSelectEntity.getSelect() != null && gameSelectEntity.getSelect().size() > 0) {
            for (GameSelectEntity.SelectBean select : gameSelectEntity.getSelect()) {
                select.setSelect(true);
                games.add(select);
            }
        } else {
            GameSelectEntity.SelectBean bean = games.get(0);
            bean.setSelect(true);
        }
        if (gameSelectEntity.getUnselect() != null && gameSelectEntity.getUnselect().size() > 0) {
            for (GameSelectEntity.SelectBean menu : gameSelectEntity.getUnselect()) {
                menu.setSelect(false);
                games.add(menu);
            }
        }
        // Hands the rebuilt list to the adapter, replacing the data it showed before.
        gameAdapter.setNewData(games);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the down event of the back key destroys the presenter. The key is still passed to
        // the superclass, so normal back handling goes on.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (presenter != null) {
                presenter.destroy();
            }
        }

        return super.dispatchKeyEvent(event);

    }

    @Override
    public Activity getBaseActivity() {
        return this;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    /**
     * Runs after a submit: shows a toast, broadcasts the comma-joined id string that was built on
     * confirm, then closes the screen.
     */
    @Override
    public void showNoGames() {
        T.ToastShow("更新成功");
        if (selectedIds != null) {
            EventBus.getDefault().post(new GameSelectEventEntiy(selectedIds.toString()));
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_game);
        // The right title-bar icon acts as the confirm button.
        setRightDrawable(R.mipmap.choose_game_edit);
        setTitleTextValue("游戏选择");
        setRightClickListener(new ConfirmClickListener());
    }


    @Override
    protected void initViews() {
        // The presenter must exist before the list request, and setupRecyclerView must run first
        // because showGameSelect writes into gameAdapter.
        presenter = new GameSelectPresenter(this);
        recyclerView = findViewById(R.id.recyclerView);
        setupRecyclerView();
        presenter.loadGameList(categoryId);
    }


    public class ConfirmClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Rebuilt on every click, so ids never pile up across presses.
            selectedIds = new StringBuilder();
            // finish does not return here, so return after it to skip the loop and submit on an
            // empty list.
            if (games.size() == 0) {
                finish();
                return;
            }
            // Appends the _id of each selected entry in list order, adding a comma only once
            // something has been written; selected ids 3 and 7 give "3,7".
            for (int i = 0; i < games.size(); i++) {
                GameSelectEntity.SelectBean selectBean = games.get(i);
                if (selectBean.isSelect()) {
                    boolean isHavePrefix = !(selectedIds.length() == 0);
                    if (isHavePrefix) {
                        selectedIds.append(",");
                    }
                    selectedIds.append(selectBean.get_id());
                }
            }
            Log.e(tag, "game_ids: " + selectedIds.toString());
            // If the last accepted submit was at 10000 ms, a click at 11500 is dropped (12000 >=
            // 11500) and a click at 12500 goes through. The check comes after the ids are built,
            // so a dropped click still refreshes selectedIds.
            if (lastClickTime > 0 && (lastClickTime + 2000) >= System.currentTimeMillis()) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            presenter.buyScheme(Integer.parseInt(categoryId), selectedIds.toString());
        }
    }
}
