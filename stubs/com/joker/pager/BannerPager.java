// Stand-in for the BannerPager library's BannerPager: a ViewPager of data pages with page dots, optional looping and timed turning.
package com.joker.pager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.joker.pager.holder.ViewHolder;
import com.joker.pager.holder.ViewHolderCreator;
import com.joker.pager.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class BannerPager<T> extends FrameLayout {

    /** With looping, the pager holds this many rounds of the pages and starts in the middle one. */
    private static final int LOOP_ROUNDS = 300;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private PagerOptions options;
    private final List<T> pages = new ArrayList<>();
    private boolean turning;
    private OnItemClickListener itemClickListener;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int next = viewPager.getCurrentItem() + 1;
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && next < adapter.getCount()) {
                viewPager.setCurrentItem(next, true);
                postDelayed(this, options.turningTime);
            }
        }
    };

    public BannerPager(Context context) {
        this(context, null);
    }

    public BannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        options = new PagerOptions.Builder(context).build();
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicator, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    public BannerPager<T> setPagerOptions(PagerOptions options) {
        this.options = options;
        return this;
    }

    public BannerPager<T> setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
        return this;
    }

    /** Shows one page per item, each built by a holder from the creator. */
    public <VH extends ViewHolder<T>> BannerPager<T> setPages(List<T> data, final ViewHolderCreator<VH> creator) {
        pages.clear();
        pages.addAll(data);
        final boolean loop = options.loopEnable && pages.size() > 1;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return loop ? pages.size() * LOOP_ROUNDS : pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                final int index = position % pages.size();
                VH holder = creator.createViewHolder();
                holder.onBindView(holder.itemView, pages.get(index), index);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(position, index);
                        }
                    }
                });
                container.addView(holder.itemView);
                return holder.itemView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.setCurrentItem(loop ? pages.size() * (LOOP_ROUNDS / 2) : 0, false);
        buildDots();
        return this;
    }

    /** Turns to the next page every turning time, until stopTurning. */
    public void startTurning() {
        stopTurning();
        if (options.turningTime > 0 && pages.size() > 1) {
            turning = true;
            postDelayed(turnPage, options.turningTime);
        }
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnPage);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger on the banner holds the page; turning goes on when it lifts.
        if (turning) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(turnPage);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(turnPage);
                postDelayed(turnPage, options.turningTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            removeCallbacks(turnPage);
            postDelayed(turnPage, options.turningTime);
        }
    }

    private void buildDots() {
        indicator.removeAllViews();
        indicator.setVisibility(options.indicatorVisibility);
        LayoutParams place = (LayoutParams) indicator.getLayoutParams();
        place.gravity = Gravity.BOTTOM | options.indicatorGravity;
        place.bottomMargin = options.indicatorMarginBottom >= 0 ? options.indicatorMarginBottom : dp(8);
        indicator.setLayoutParams(place);
        int size = options.indicatorSize > 0 ? options.indicatorSize : dp(6);
        int distance = options.indicatorDistance >= 0 ? options.indicatorDistance : dp(6);
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = distance / 2;
            indicator.addView(dot, lp);
        }
        showDot(viewPager.getCurrentItem());
    }

    private void showDot(int position) {
        if (pages.isEmpty()) {
            return;
        }
        int current = position % pages.size();
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == current ? options.indicatorSelectedColor : options.indicatorNormalColor);
            indicator.getChildAt(i).setBackground(shape);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
