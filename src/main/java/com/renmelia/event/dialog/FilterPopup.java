/*
 * Drop-down list of SpecialBean choices shown under an anchor view; picking a row passes that bean
 * to the SpecialListener and closes the popup. show builds a new PopupWindow and content view on
 * every call and then calls setupList, which needs the RecyclerView found there, so setupList
 * works only after show. getPopupWindow returns null until show has run.
 */
package com.renmelia.event.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.ScreenUtils;
import com.renmelia.api_lib.network.entity.SpecialBean;
import com.renmelia.event.adapter.DataFilterAdapter;
import com.renmelia.event.callback.IntPairListener;
import com.renmelia.event.callback.SpecialListener;
import com.renmelia.eventsmain.R;

import java.util.List;

public class FilterPopup {
    private Context context;
    private RecyclerView recyclerView;
    private DataFilterAdapter adapter;
    private SpecialListener listener;
    private PopupWindow popupWindow = null;
    private List<SpecialBean> specials;

    public FilterPopup(Context context, List<SpecialBean> data, SpecialListener listener) {
        this.context = context;
        this.listener = listener;
        specials = data;
    }

    private void bindViews(View view) {

        recyclerView = view.findViewById(R.id.recyclerView);
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * Being focusable and outside-touchable lets a tap outside the popup close it. On a screen
     * 1080 pixels wide the popup is 720 pixels wide.
     */
    public void show(View view) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.pop_event_time, null, false);
        bindViews(contentView);
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The width is the screen width divided by 1.5.
        popupWindow.setWidth((int) (ScreenUtils.getScreenWidth() / 1.5));
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(view);
        setupList();
    }

    public void setupList() {
        adapter = new DataFilterAdapter(specials);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // The adapter's first callback value is used as the index into specials, so it must be a
        // valid position in the list passed to the constructor.
        adapter.setListener(new IntPairListener() {
            @Override
            public void onValues(Integer length, Integer index) {
                listener.onSpecial(specials.get(length));
                popupWindow.dismiss();
            }
        });
    }

}
