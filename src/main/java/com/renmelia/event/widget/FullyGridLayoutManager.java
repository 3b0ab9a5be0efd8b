/*
 * A GridLayoutManager that works out its own size from a measured item, so the RecyclerView can
 * wrap its content. For every position, onMeasure calls measureItemSize, which writes a cell's
 * width and height, margins included, into the childSize array. Along the layout direction it adds
 * one cell for each group of span items. Across that direction it uses the first cell's size. The
 * state field is swapped for the state passed into onMeasure before the loop, because
 * measureItemSize checks each position against its item count.
 */
package com.renmelia.event.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FullyGridLayoutManager extends GridLayoutManager {
    private int[] childSize;
    RecyclerView.State state;

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        this.state = new RecyclerView.State();
        this.childSize = new int[2];
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        this.state = new RecyclerView.State();
        this.childSize = new int[2];
    }

    /**
     * Measures the view at adapter position 0 whatever position is passed; position only gates the
     * work against the state's item count. The child's specs come from the given specs less this
     * manager's padding. Margins are added, the sizes go into array[0] and array[1], and the view
     * goes back to the recycler. An exception is printed and leaves array holding the previous
     * values.
     */
    private void measureItemSize(final RecyclerView.Recycler recycler, final int position, final int widthSpec, final int
            heightSpec, final int[] array) {
        if(position < this.state.getItemCount()){
            try {
                final View child = recycler.getViewForPosition(0);
                if(child != null){
                    final RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();
                    final int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, this.getPaddingLeft()+ this.getPaddingRight(), p.width);
                    final int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, this.getPaddingTop() + this.getPaddingBottom(), p.height);
                    child.measure(childWidthSpec, childHeightSpec);
                    array[0] = child.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    array[1] = child.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    recycler.recycleView(child);
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onMeasure(final RecyclerView.Recycler recycler, final RecyclerView.State state, final int widthSpec, final int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        this.state = state;
        int width = 0;
        int height = 0;
        final int count = this.getItemCount();
        final int span = this.getSpanCount();
        for (int position = 0; position < count; ++position) {
            // Mode 0 is MeasureSpec.UNSPECIFIED, so the position passed as a size sets no limit.
            this.measureItemSize(recycler, position, View.MeasureSpec.makeMeasureSpec(position, 0), View.MeasureSpec.makeMeasureSpec(position, 0), this.childSize);
            // Orientation 0 is HORIZONTAL. Positions 0, span, 2*span and so on each start a new
            // group of span items and add one cell along the layout direction. Vertical example: 7
            // items, span 3, cell 100x50. Positions 0, 3 and 6 add 50 each for a height of 150,
            // and the width is 100.
            if (this.getOrientation() == 0) {
                if (position % span == 0) {
                    width += this.childSize[0];
                }
                if (position == 0) {
                    height = this.childSize[1];
                }
            }
            else {
                if (position % span == 0) {
                    height += this.childSize[1];
                }
                if (position == 0) {
                    width = this.childSize[0];
                }
            }
        }
        // 1073741824 is MeasureSpec.EXACTLY (1 << 30). An exact spec keeps the size it was given;
        // any other mode takes the summed content size.
        int measuredWidth = (widthMode == 1073741824) ? widthSize : width;
        int measuredHeight = (heightMode == 1073741824) ? heightSize : height;
        this.setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
