// Stand-in for FlycoDialog's BaseDialog: a Dialog whose subclass builds the content view on first show, sized to a share of the screen width, with an optional show animation.
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.flyco.animation.BaseAnimatorSet;

public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    protected Context mContext;
    private float widthScale;
    private BaseAnimatorSet showAnim;
    private View contentView;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    /** Builds the dialog's content; runs once, on the first show. */
    public abstract View onCreateView();

    /** Fills in the content built by onCreateView before the dialog first shows. */
    public abstract void setUiBeforShow();

    /** The dialog's width as a share of the screen width (0 keeps the content's own width). */
    @SuppressWarnings("unchecked")
    public T widthScale(float widthScale) {
        this.widthScale = widthScale;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T showAnim(BaseAnimatorSet showAnim) {
        this.showAnim = showAnim;
        return (T) this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = onCreateView();
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int width = widthScale > 0
                    ? (int) (mContext.getResources().getDisplayMetrics().widthPixels * widthScale)
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // This runs only on first creation, while the library calls it each time the dialog is
        // attached, that is, on every show.
        setUiBeforShow();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (showAnim != null && contentView != null) {
            showAnim.playOn(contentView);
        }
    }
}
