/*
 * Runs the bottom tab bar and its four child fragments: home, event, expert and me. Each child is
 * created on first selection, found by tag afterwards, and switched by hiding all of them and then
 * showing or adding the chosen one. selectedIndex is shared state. Tab clicks and
 * CurrentFragmentEvent posts set it, switchTab applies it and syncs the radio buttons, and
 * onSaveInstanceState carries it across a restore. initView fixes the index-to-button order and
 * shrinks each tab icon.
 */
package com.renmelia.event.main;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.renmelia.api_lib.network.entity.eventBus.CurrentFragmentEvent;
import com.renmelia.event.base.AppBaseFragment;
import com.renmelia.event.event.EventFragment;
import com.renmelia.event.expert.ExpertFragment;
import com.renmelia.event.home.HomeFragment;
import com.renmelia.event.mine.UserCenterFragment;
import com.renmelia.eventsmain.R;
import com.umeng.analytics.MobclickAgent;

import app.util.LogUtils;
import app.core.lib.ui.StatusBarHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainTabFragment extends AppBaseFragment implements View.OnClickListener{
    // 0 首页 1.活动   2.专家    3.我的
    private int selectedIndex;
    private RadioButton[] tabButtons;
    private RelativeLayout fragmentContainer;
    private RadioButton homeTabButton;
    private RelativeLayout expertTabLayout;
    private RadioButton eventTabButton;
    private RelativeLayout eventTabLayout;
    private RadioButton expertTabButton;
    private RelativeLayout dataTabLayout;
    private RadioButton meTabButton;
    private RelativeLayout meTabLayout;
    private LinearLayout bottomBar;

    /**
     * The tags are literal strings, not evaluated class names. They must stay unique and
     * unchanged, because findFragmentByTag uses them to find the restored children.
     */
    private String expertTag = "ExpertFragment";
    private String eventTag = "EventFragment.class.getSimpleName()";
    private String homeTag = "HomeFragment.class.getSimpleName()";
    private String meTag = "UserFragment.class.getSimpleName()";

    private void bindViews(View view) {
        fragmentContainer = view.findViewById(R.id.fragment_container);
        // The view ids do not match the index order: rb_tab_two is home, rb_tab_three is event,
        // rb_tab_four is expert and rb_tab_five is me. onClick maps the same ids to indices 0–3.
        homeTabButton = view.findViewById(R.id.rb_tab_two);
        expertTabLayout = view.findViewById(R.id.llExpert);
        eventTabButton = view.findViewById(R.id.rb_tab_three);
        eventTabLayout = view.findViewById(R.id.llEvent);
        expertTabButton = view.findViewById(R.id.rb_tab_four);
        dataTabLayout = view.findViewById(R.id.llData);

        meTabButton = view.findViewById(R.id.rb_tab_five);
        meTabLayout = view.findViewById(R.id.llMe);
        bottomBar = view.findViewById(R.id.main_bottom);
    }


    public void switchTab(int index, FragmentManager fragmentManager) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        switch (index) {
            case 0:
                selectedIndex = index;
                // hideAllFragments commits its own transaction first, so the hides are queued
                // before this add or show is committed.
                hideAllFragments(fragmentManager);
                if (fragmentManager.findFragmentByTag(homeTag) == null) {
                    ft.add(R.id.fragment_container, new HomeFragment(), homeTag);
                } else {
                    ft.show(fragmentManager.findFragmentByTag(homeTag));
                }
                break;
            case 1:
                selectedIndex = index;
                hideAllFragments(fragmentManager);
                if (fragmentManager.findFragmentByTag(eventTag) == null) {
                    ft.add(R.id.fragment_container, new EventFragment(), eventTag);
                } else {
                    ft.show(fragmentManager.findFragmentByTag(eventTag));
                }
                break;
            case 2:
                selectedIndex = index;
                hideAllFragments(fragmentManager);
                if (fragmentManager.findFragmentByTag(expertTag) == null) {
                    ft.add(R.id.fragment_container, new ExpertFragment(), expertTag);
                } else {
                    ft.show(fragmentManager.findFragmentByTag(expertTag));
                }
                break;
            case 3:
                selectedIndex = index;
                hideAllFragments(fragmentManager);
                if (fragmentManager.findFragmentByTag(meTag) == null) {
                    ft.add(R.id.fragment_container, new UserCenterFragment(), meTag);
                } else {
                    ft.show(fragmentManager.findFragmentByTag(meTag));
                }
                break;
        }
        // An index outside 0–3 matches no case, so an empty transaction is committed and
        // selectedIndex keeps its old value. State loss is allowed so the switch does not fail
        // after state has been saved.
        ft.commitAllowingStateLoss();
        // tabButtons is only assigned in initView; until then the check state of the buttons is
        // left alone.
        if (tabButtons == null) {
            return;
        }
        // 设置切换按钮 的颜色状态
        for (int i = 0; i < tabButtons.length; i++) {
            // Exactly the button at selectedIndex ends up checked, so the radio look stays in step
            // with the visible fragment.
            if (i == selectedIndex) {
                tabButtons[i].setChecked(true);
            } else {
                tabButtons[i].setChecked(false);
            }
        }
    }

    // 让所有Fragment变成隐藏状态
    public void hideAllFragments(FragmentManager fragmentManager) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Each fragment is hidden only if it has already been added, so tabs never opened are
        // skipped.
        if (fragmentManager.findFragmentByTag(expertTag) != null) {
            ft.hide(fragmentManager.findFragmentByTag(expertTag));
        }
        if (fragmentManager.findFragmentByTag(eventTag) != null) {
            ft.hide(fragmentManager.findFragmentByTag(eventTag));
        }
        if (fragmentManager.findFragmentByTag(homeTag) != null) {
            ft.hide(fragmentManager.findFragmentByTag(homeTag));
        }
        if (fragmentManager.findFragmentByTag(meTag) != null) {
            ft.hide(fragmentManager.findFragmentByTag(meTag));
        }
        ft.commitAllowingStateLoss();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView() {
        bindViews(rootView);
        // This array order defines the tab indices used by switchTab, onClick and setCurrentItem.
        tabButtons = new RadioButton[4];
        tabButtons[0] = homeTabButton;
        tabButtons[1] = eventTabButton;
        tabButtons[2] = expertTabButton;
        tabButtons[3] = meTabButton;
        // 默认选中第一个
        tabButtons[0].setChecked(true);
        tabButtons[0].setOnClickListener(this);
        tabButtons[1].setOnClickListener(this);
        tabButtons[2].setOnClickListener(this);
        tabButtons[3].setOnClickListener(this);
        // 修改按钮的图标尺寸
        for (RadioButton rb : tabButtons) {
            // Index 1 is the top compound drawable, so each button must have one; the left, right
            // and bottom drawables are cleared below.
            Drawable[] drawables = rb.getCompoundDrawables();
            // Integer math scales the bounds to six sevenths; a 70×70 icon becomes 60×60.
            Rect r = new Rect(0, 0,
                    drawables[1].getMinimumWidth() * 6 / 7,
                    drawables[1].getMinimumHeight() * 6 / 7);
            drawables[1].setBounds(r);
            rb.setCompoundDrawables(null, drawables[1], null, null);
        }
    }

    @Override
    public void onClick(View v) {
        Map<String, Object> map = new HashMap<>();

        switch (v.getId()) {
            case R.id.rb_tab_two:
                selectedIndex = 0;
                StatusBarHelper.setStatusBarMode(getActivity(), false, false);
                break;
            case R.id.rb_tab_three:
                selectedIndex = 1;
                StatusBarHelper.setStatusBarMode(getActivity(), false, true);
                // 已添加时手动刷新页面
                if (getChildFragmentManager().findFragmentByTag(eventTag) != null) {
                    // A tab that already exists is only shown again, so onResume is called by hand
                    // to refresh it.
                    getChildFragmentManager().findFragmentByTag(eventTag).onResume();
                }
                break;
            case R.id.rb_tab_four:
                selectedIndex = 2;
                StatusBarHelper.setStatusBarMode(getActivity(), false, false);
                break;
            case R.id.rb_tab_five:
                selectedIndex = 3;
                StatusBarHelper.setStatusBarMode(getActivity(), false, false);
                // 已添加时手动刷新页面
                if (getChildFragmentManager().findFragmentByTag(meTag) != null) {
                    getChildFragmentManager().findFragmentByTag(meTag).onResume();
                }
                break;

        }
        // The analytics event records the visible label of the chosen tab. An unrecognised id
        // leaves selectedIndex unchanged and reselects the current tab.
        map.put("tab", tabButtons[selectedIndex].getText().toString());
        MobclickAgent.onEventObject(getContext(), "num_botnav", map);
        switchTab(selectedIndex, getChildFragmentManager());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Log.e("TAG", "onCreateView: " );
        // On a fresh start selectedIndex stays 0, and only HomeFragment is added. The other tabs
        // wait until they are first selected.
        if (savedInstanceState == null) {
            hideAllFragments(getChildFragmentManager());
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, new HomeFragment(), homeTag)
                    .commitAllowingStateLoss();
        } else {
            // 恢复选中位置
            selectedIndex = savedInstanceState.getInt("index");
            Log.e("TAG", "savedInstanceState:index :" + selectedIndex);
            switchTab(selectedIndex, getChildFragmentManager());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("TAG", "onResume: MainFragment:" );
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The index is written before super so it is part of the saved state read back in
        // onCreate.
        outState.putInt("index", selectedIndex);
        super.onSaveInstanceState(outState);
    }

    /**
     * 切换底部菜单焦点
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCurrentItem(CurrentFragmentEvent event) {
        LogUtils.logError("setCurrentItem main");
        // Indices above the array length return early. Any other index still becomes
        // selectedIndex, and one that switchTab does not handle leaves every button unchecked.
        if (tabButtons.length < event.getIndex()) {
            return;
        }
        selectedIndex = event.getIndex();
        switchTab(event.getIndex(), getChildFragmentManager());
    }
}
