// Stand-in for PinnedSectionItemDecoration's PinnedHeaderItemDecoration: pins the current section's header row to the top, with an optional divider (header clicks are left to the list).
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    private final int[] headerTypes;
    private final int dividerId;
    private final boolean enableDivider;
    private Drawable divider;
    private RecyclerView.ViewHolder headerHolder;
    private int headerPosition = -1;

    private PinnedHeaderItemDecoration(Builder builder) {
        headerTypes = builder.headerTypes;
        dividerId = builder.dividerId;
        enableDivider = builder.enableDivider;
    }

    private boolean isHeader(RecyclerView.Adapter adapter, int position) {
        int type = adapter.getItemViewType(position);
        for (int t : headerTypes) {
            if (t == type) return true;
        }
        return false;
    }

    private Drawable divider(RecyclerView parent) {
        if (divider == null && dividerId != 0) {
            divider = ContextCompat.getDrawable(parent.getContext(), dividerId);
        }
        return divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Drawable d = enableDivider ? divider(parent) : null;
        outRect.set(0, 0, 0, d == null ? 0 : Math.max(1, d.getIntrinsicHeight()));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Drawable d = enableDivider ? divider(parent) : null;
        if (d == null) return;
        int height = Math.max(1, d.getIntrinsicHeight());
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            d.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height);
            d.draw(c);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) return;
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (first == RecyclerView.NO_POSITION) return;
        int header = first;
        while (header >= 0 && !isHeader(adapter, header)) header--;
        if (header < 0) return;
        int type = adapter.getItemViewType(header);
        if (headerHolder == null || headerHolder.getItemViewType() != type) {
            headerHolder = adapter.createViewHolder(parent, type);
            headerPosition = -1;
        }
        if (headerPosition != header) {
            adapter.bindViewHolder(headerHolder, header);
            headerPosition = header;
        }
        View view = headerHolder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // The next section's header pushes the pinned one up as it arrives.
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View next = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(next);
            if (pos != RecyclerView.NO_POSITION && pos > header && isHeader(adapter, pos)) {
                offset = Math.min(0, next.getTop() - view.getMeasuredHeight());
                break;
            }
        }
        c.save();
        c.translate(parent.getPaddingLeft(), offset);
        view.draw(c);
        c.restore();
    }

    public static class Builder {
        private final int[] headerTypes;
        private int dividerId;
        private boolean enableDivider;
        private boolean disableHeaderClick;

        public Builder(int... headerTypes) {
            this.headerTypes = Arrays.copyOf(headerTypes, headerTypes.length);
        }

        public Builder setDividerId(int dividerId) {
            this.dividerId = dividerId;
            return this;
        }

        public Builder enableDivider(boolean enableDivider) {
            this.enableDivider = enableDivider;
            return this;
        }

        /**
         * This flag is stored but never read, and this stub never handles touches on the pinned
         * header at all. In the library, the decoration itself can take clicks on the pinned
         * header, and this flag turns that off.
         */
        public Builder disableHeaderClick(boolean disableHeaderClick) {
            this.disableHeaderClick = disableHeaderClick;
            return this;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(this);
        }
    }
}
