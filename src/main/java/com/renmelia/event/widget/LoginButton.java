/*
 * A button with two looks. In its disabled look it has the cc_radiu20_bg background and is not
 * clickable. In its enabled look it has white_radiu20_bg and is clickable. Every constructor
 * applies the disabled look, so enable() is needed before the button responds. enable and disable
 * change only the background and clickability. The text colour set at construction stays.
 */
package com.renmelia.event.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.renmelia.eventsmain.R;

public class LoginButton extends AppCompatButton {

    private Context context;

    public LoginButton(Context context) {
        super(context);
        this.context = context;
        initStyle();
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initStyle();
    }

    /**
     * Delegates to the two-argument constructor, which already applies the style, then stores the
     * context and applies the style again. defStyleAttr is not used.
     */
    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
        this.context = context;
        initStyle();
    }

    private void initStyle() {
        this.setClickable(false);
        this.setTextColor(context.getResources().getColor(R.color.color_333333));
        // Both resource lookups go through the context stored just before initStyle runs, so each
        // constructor must set context first.
        this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.cc_radiu20_bg));
    }

    public void enable() {
        this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.white_radiu20_bg));
        this.setClickable(true);
    }

    public void disable() {
        this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.cc_radiu20_bg));
        this.setClickable(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
    }
}
