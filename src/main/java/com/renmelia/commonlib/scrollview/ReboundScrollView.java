/*
 * Tracks a drag start in startY. When a drag pushes past the top or the bottom, it shifts the
 * first child by half the drag instead of scrolling, and on release it animates the child back.
 * The measure override lets the child take its full height, which the bottom check compares
 * against.
 */
package com.renmelia.commonlib.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 回弹 ScrollView：在顶部下拉或底部上拉时内容跟手移动一半距离，松手后弹回
 */
public class ReboundScrollView extends ScrollView {
    private static final float DAMPING = 0.5f;
    /**
     * -1 marks that no drag is in progress; the first MOVE after a release sets it again.
     */
    private float startY = -1;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The content is measured in full (height spec of size 0), so a wrap_content RecyclerView in it lays out all its rows. */
    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // ACTION_DOWN is not handled, so the start point is the position of the first
                    // MOVE.
                    if (startY < 0) {
                        startY = ev.getY();
                    }
                    float dy = ev.getY() - startY;
                    // For example, at scroll 0 with the finger 80 px below the start, dy is 80 and
                    // the content moves down 40 px.
                    boolean atTop = getScrollY() == 0 && dy > 0;
                    boolean atBottom = getScrollY() + getHeight() >= content.getMeasuredHeight() && dy < 0;
                    if (atTop || atBottom) {
                        content.setTranslationY(dy * DAMPING);
                        // Consuming the event keeps ScrollView from scrolling while the content is
                        // displaced.
                        return true;
                    }
                    // Away from the edges the start follows the finger, so an overscroll counts
                    // from the point where the edge was reached.
                    startY = ev.getY();
                    content.setTranslationY(0);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    startY = -1;
                    // On release, the translation animates back to 0 over 200 ms from wherever the
                    // drag left it.
                    content.animate().translationY(0).setDuration(200).start();
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
