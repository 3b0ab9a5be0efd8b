/*
 * A header view with two tabs and a season filter. Each tab swaps the two tabs' backgrounds and
 * text colours, then tells the listener which tab was picked. The filter button opens a
 * FilterPopup over the specials list. Picking an item clears every check flag, checks the picked
 * item, shows its name in the filter label and forwards it to the listener. The filter icon is
 * disabled while the popup is open and turns back on 500 ms after it closes.
 */
package com.renmelia.event.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmelia.api_lib.network.entity.LeagueBean;
import com.renmelia.api_lib.network.entity.SpecialBean;
import com.renmelia.event.callback.SpecialListener;
import com.renmelia.event.dialog.FilterPopup;
import com.renmelia.eventsmain.R;

import app.util.HandlerHelper;

import java.util.ArrayList;
import java.util.List;

public class DataOptionView extends RelativeLayout implements View.OnClickListener {

    private LinearLayout filterButton;

    private TextView matchTab;
    private TextView rankingTab;

    private LinearLayout filterLayout;
    private ImageView filterIcon;
    private TextView filterText;

    /**
     * One list kept for the life of the view. setSpecialList clears and refills it, every popup is
     * built from it, and the popup callback clears the check flags across it.
     */
    private List<SpecialBean> specials = new ArrayList<>();
    private Context context;

    /**
     * Left segment takes its _n drawable and grey text, right segment its _p drawable and white
     * text; selectMatchTab below does the reverse.
     */
    private void selectRankingTab() {
        matchTab.setBackgroundResource(R.drawable.sp_data_left_n);
        rankingTab.setBackgroundResource(R.drawable.sp_data_right_p);
        matchTab.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9b9b9b));
        rankingTab.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    private void selectMatchTab() {
        matchTab.setBackgroundResource(R.drawable.sp_data_left_p);
        rankingTab.setBackgroundResource(R.drawable.sp_data_right_n);
        matchTab.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        rankingTab.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9b9b9b));
    }

    public OnDataOptionListener listener;

    public interface OnDataOptionListener {
        void onSpecialSelected(SpecialBean special);

        void onRankingSelected();

        void onMatchSelected();
    }

    public DataOptionView(Context context) {
        super(context);
        initView(context, null);
    }

    public DataOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
        this.context = context;
    }

    public DataOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }


    private void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_data_option, this);

        matchTab = view.findViewById(R.id.tvSaiCheng);
        rankingTab = view.findViewById(R.id.tvJiFenBang);

        filterButton = view.findViewById(R.id.llRight);
        filterLayout = view.findViewById(R.id.llFilter);
        filterIcon = view.findViewById(R.id.ivFilter);
        filterText = view.findViewById(R.id.tvFilter);

        filterButton.setOnClickListener(this);
        matchTab.setOnClickListener(this);
        rankingTab.setOnClickListener(this);
    }

    /**
     * Only the bean's special list is used, and the bean must be non-null.
     */
    public void setData(LeagueBean bean) {
        setSpecialList(bean.getSpecial());
    }

    public void setOnDataOptionListener(OnDataOptionListener listener) {
        this.listener = listener;
    }

    /**
     * Clearing first means a second call replaces the old entries. With a non-empty list the first
     * item is checked and shown in the label. The other items keep whatever check flags they came
     * with. The list itself must be non-null, since size() is called on it.
     */
    public void setSpecialList(List<SpecialBean> specialList) {
        specials.clear();
        if (specialList.size() > 0) {
            specialList.get(0).setCheck(true);
            filterText.setText(specialList.get(0).getName());
            specials.addAll(specialList);

        } else {
            // An empty list becomes one placeholder entry, so the label has text and the popup has
            // an item to show.
            SpecialBean special = new SpecialBean();
            special.setName("全部赛季");
            special.setCheck(true);
            filterText.setText(special.getName());
            specials.add(special);

        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.llRight) {
            // The placeholder is added here only if specials is still empty, which happens when
            // setSpecialList was never called.
            if (specials.size() == 0) {
                SpecialBean special = new SpecialBean();
                special.setName("全部赛季");
                special.setCheck(true);
                specials.add(special);

            }
            FilterPopup filterPopup = new FilterPopup(getContext(), specials, new SpecialListener() {
                @Override
                public void onSpecial(SpecialBean special) {
                    // All flags are cleared before the picked one is set, so exactly one item ends
                    // up checked. The listener receives that same object.
                    for (SpecialBean specialBean : specials) {
                        specialBean.setCheck(false);
                    }

                    special.setCheck(true);
                    filterText.setText(special.getName());
                    if (listener != null) {
                        listener.onSpecialSelected(special);
                    }
                }
            });
            filterPopup.show(filterIcon);

            filterPopup.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // On close, the filter gets its _n drawables and the bottom icon back. The
                    // icon is re-enabled only after a 500 ms delay posted through HandlerHelper.
                    filterLayout.setBackgroundResource(R.drawable.sp_league_filter_n);
                    filterIcon.setBackgroundResource(R.drawable.sp_league_filter_btn_n);
                    filterIcon.setImageResource(R.drawable.ic_league_filter_bottom);

                    HandlerHelper.getInstance().postDelayed(500L, new HandlerHelper.DelayedTask() {
                        @Override
                        public void execute() {
                            filterIcon.setEnabled(true);
                        }
                    });

                }
            });

            // While the popup is open, the filter shows its _p drawables and the top icon, and the
            // icon stays disabled until the dismiss listener above turns it back on.
            filterLayout.setBackgroundResource(R.drawable.sp_league_filter_p);
            filterIcon.setBackgroundResource(R.drawable.sp_league_filter_btn_p);
            filterIcon.setImageResource(R.drawable.ic_league_filter_top);
            filterIcon.setEnabled(false);

        } else if (viewId == R.id.tvSaiCheng) {
            // Each tab click restyles the tabs first and then notifies the listener. Clicking the
            // tab that is already selected still notifies.
            selectMatchTab();

            if (listener != null) {
                listener.onMatchSelected();
            }

        } else if (viewId == R.id.tvJiFenBang) {
            selectRankingTab();

            if (listener != null) {
                listener.onRankingSelected();
            }

        }
    }
}
