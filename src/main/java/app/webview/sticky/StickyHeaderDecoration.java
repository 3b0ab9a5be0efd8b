/*
 * ItemDecoration that reserves space above the first row of each section and draws that section's
 * header over the list. The header of the top visible section stays pinned at the top until the
 * next section's header pushes it up. Header holders are created, measured and laid out once per
 * section id and cached. On every later lookup they are only rebound to the current position.
 * getItemOffsets makes room for headers, onDrawOver paints them, and getHeaderTop chooses each
 * header's vertical position.
 */
package app.webview.sticky;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration{

    private StickyHeaderAdapter adapter;
    /**
     * Keyed by section id and kept for the decoration's lifetime, so a section id should always
     * mean the same header layout.
     */
    private LongSparseArray<RecyclerView.ViewHolder> headerCache;


    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
        headerCache = new LongSparseArray<>();
    }

    private int getHeaderTop(RecyclerView rv, View child, View header, int adapterPos, int layoutPos) {
        int headerHeight = header.getHeight();
        // By default the header sits directly above its child's top edge.
        int top = ((int) child.getY()) - headerHeight;
        // Only the first visible child's header is pinned or pushed; the others sit above their
        // own rows.
        if (layoutPos == 0) {
            final int count = rv.getChildCount();
            final long currentId = adapter.getHeaderId(adapterPos);
            for (int i = 1; i < count; i++) {
                int adapterPosHere = rv.getChildAdapterPosition(rv.getChildAt(i));
                if (adapterPosHere != RecyclerView.NO_POSITION) {
                    long nextId = adapter.getHeaderId(adapterPosHere);
                    if (nextId != currentId) {
                        final View next = rv.getChildAt(i);
                        // Example: headers 40 high and the next section's row at y = 60 give 60 -
                        // 80 = -20, so this header is drawn at -20 and pushed up. At y = 100 the
                        // offset is 20, so the loop stops and the header is pinned.
                        final int offset = ((int) next.getY()) - (headerHeight + getHeaderView(rv, adapterPosHere).itemView.getHeight());
                        if (offset  < 0) {
                            return offset;
                        } else {
                            break;
                        }
                    }
                }
            }
            // A scrolled-off first child gives a negative top; clamping to 0 keeps its header
            // pinned at the top.
            top = Math.max(0, top);
        }
        return top;
    }

    private RecyclerView.ViewHolder getHeaderView(RecyclerView rv, int position) {
        final long key = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headerCache.get(key);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(rv);
            final View header = holder.itemView;
            adapter.onBindHeaderViewHolder(holder, position);
            // Width is exactly the RecyclerView's width minus padding, while height is unspecified
            // so the header takes its content height; the header needs layout params, as inflating
            // with a parent provides.
            final int widthSpec = View.MeasureSpec.makeMeasureSpec(rv.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
            final int heightSpec = View.MeasureSpec.makeMeasureSpec(rv.getMeasuredHeight(), View.MeasureSpec.UNSPECIFIED);
            final int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                    rv.getPaddingLeft() + rv.getPaddingRight(), header.getLayoutParams().width);
            final int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                    rv.getPaddingTop() + rv.getPaddingBottom(), header.getLayoutParams().height);
            header.measure(childWidth, childHeight);
            // Laid out at the origin; the canvas translation in onDrawOver places it on screen.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headerCache.put(key, holder);
        } else {
            // A cached holder is rebound each time, so its content follows the current position.
            adapter.onBindHeaderViewHolder(holder, position);
        }
        return holder;
    }

    public boolean hasHeader(int position) {
        return adapter.getHeaderId(position) != StickyHeaderAdapter.NO_HEADER_ID;
    }

    /**
     * Position 0 always starts a section; any other position starts one when its id differs from
     * the previous position's.
     */
    protected boolean isHeaderStart(int position) {
        if (position == 0) {
            return true;
        } else {
            long prevId = adapter.getHeaderId(position - 1);
            long id = adapter.getHeaderId(position);
            return id != prevId;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        int headerHeight = 0;
        // Space is reserved only above the first row of a section, equal to its header's laid-out
        // height.
        if (position != RecyclerView.NO_POSITION && hasHeader(position) && isHeaderStart(position)) {
            View header = getHeaderView(parent, position).itemView;
            headerHeight = header.getHeight();
        }
        outRect.set(0, headerHeight, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        int count = parent.getChildCount();
        // Starts at -1 (NO_HEADER_ID), so the first row that has a section always draws a header;
        // after that a header is drawn only when the id changes between visible children.
        long preId = -1;
        for (int layoutPos = 0; layoutPos < count; layoutPos++) {
            final View child = parent.getChildAt(layoutPos);
            int adapterPos = parent.getChildAdapterPosition(child);
            if (adapterPos != RecyclerView.NO_POSITION && hasHeader(adapterPos)) {
                long id = adapter.getHeaderId(adapterPos);
                if (id != preId) {
                    preId = id;
                    View header = getHeaderView(parent, adapterPos).itemView;
                    // save and restore keep this header's translation from shifting later drawing.
                    c.save();
                    final int left = child.getLeft();
                    final int top = getHeaderTop(parent, child, header, adapterPos, layoutPos);
                    c.translate(left, top);
                    header.setTranslationX(left);
                    header.setTranslationY(top);
                    header.draw(c);
                    c.restore();
                }
            }
        }
    }
}
