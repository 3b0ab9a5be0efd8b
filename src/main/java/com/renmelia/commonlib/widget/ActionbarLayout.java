/*
 * Builds a title bar by inflating a fixed layout into this RelativeLayout, then takes a back view,
 * a title view and a right view from it. When the view is declared in XML, the TitleBarLayout
 * attributes fill the title text and the back and right icons. After construction, public setters
 * change the text, colors, sizes, icons, click listeners and visibility of those three views. The
 * setters that take a resource id resolve it through the stored context field.
 */
package com.renmelia.commonlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmelia.mylibrary.R;

public class ActionbarLayout extends RelativeLayout {

    /**
     * Set by both the one- and two-argument constructors. initView and applyAttributes use their
     * context parameter rather than this field.
     */
    private Context      context;
    private TextView     backView;
    private TextView     titleTextView;
    private TextView     rightTextView;
    private RelativeLayout parentRl;

    /**
     * defStyleAttr is dropped here; construction goes through the two-argument constructor, so
     * only XML attributes apply.
     */
    public ActionbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public ActionbarLayout(Context context) {
        super(context);
        // Every setter that reads context (colors by id, drawables by id) needs it set on a view
        // built in code.
        this.context = context;
        initView(context, null);
    }


    public ActionbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
        // Assigning after initView works because initView and applyAttributes read only the
        // parameter, never this field.
        this.context = context;
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflating with this as the root attaches the layout's children to this view, which lets
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_base_actionbar, this);

        parentRl = findViewById(R.id.title_layout);
        backView = findViewById(R.id.back);
        titleTextView = findViewById(R.id.title_text);
        rightTextView = findViewById(R.id.right_btn);
        applyAttributes(context, attrs);
    }

    /**
     * 初始化为自定义属性沿设置值
     *
     * @param context
     * @param attrs
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        // attrs is null when the view is built in code, so the title and both icons stay as the
        // inflated layout defines them.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarLayout);
            String title = a.getString(R.styleable.TitleBarLayout_titleBarTitle);
            titleTextView.setText(title);
            Drawable backImage = a.getDrawable(R.styleable.TitleBarLayout_titleBarBackImg);
            if (backImage != null) {
                // setCompoundDrawables draws a drawable at its current bounds, so the bounds are
                // set to the minimum size first.
                backImage.setBounds(0, 0, backImage.getMinimumWidth(), backImage.getMinimumHeight());
                backView.setCompoundDrawables(backImage, null, null, null);
            }
            Drawable drawableRight = a.getDrawable(R.styleable.TitleBarLayout_titleBarRightImg);
            if (drawableRight != null) {
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                rightTextView.setCompoundDrawables(null, null, drawableRight, null);
            }
            // The TypedArray is recycled only after its last read; reading from it afterwards is
            // not allowed.
            a.recycle();
        }
    }

    /**
     * 设置 ActionBar 底部线条
     */
    public void setBottomLine() {
        parentRl.setBackgroundResource(R.drawable.bottom_line);
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    /**
     * 设置后退按钮
     *
     * @param resId
     */
    public void setBackImgDrawable(int resId) {
        // Passing 0 removes the back icon, keeping any back text.
        if (resId == 0) {
            backView.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            backView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * 设置后退按钮文字内容
     *
     * @param back
     */
    public void setBackText(String back) {
        backView.setText(back);
    }

    /**
     * 设置后退按钮文字颜色
     *
     * @param colorId
     */
    public void setBackTextColor(int colorId) {
        // colorId is a color resource id and is resolved through the resources; a raw ARGB value
        // passed here is looked up as an id.
        backView.setTextColor(context.getResources().getColor(colorId));
    }

    /**
     * The string goes through Color.parseColor, e.g. "#1A1A1A"; a malformed string throws
     * IllegalArgumentException.
     */
    public void setBackTextColor(String hex) {
        backView.setTextColor(Color.parseColor(hex));
    }

    /**
     * 设置返回按钮的字体大小
     *
     * @param sizeId
     */
    public void setBackTextSize(int sizeId) {
        // TextView.setTextSize(float) reads the number as sp, so 16 gives 16sp; the value is not
        // resolved as a dimension resource.
        backView.setTextSize(sizeId);
    }

    /**
     * 设置监听
     *
     * @param listener
     */
    public void setOnBackListener(OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setRightDrawable(int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // Bounds come from the drawable's minimum size so that setCompoundDrawables can draw it.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightTextView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 设置右侧文字描述
     *
     * @param textId
     */
    public void setRightText(CharSequence textId) {
        rightTextView.setText(textId);
    }

    /**
     * 设置右侧文字颜色
     *
     * @param colorId
     */
    public void setRightTextColor(int colorId) {
        rightTextView.setTextColor(context.getResources().getColor(colorId));
    }

    public void setRightTextColor(String hex) {
        rightTextView.setTextColor(Color.parseColor(hex));
    }

    /**
     * 设置右侧文字大小
     *
     * @param sizeId
     */
    public void setRightTextSize(int sizeId) {
        rightTextView.setTextSize(sizeId);
    }

    /**
     * 设置右侧点击监听
     *
     * @param onClickListener
     */
    public void setRightViewClickListener(OnClickListener onClickListener) {
        rightTextView.setOnClickListener(onClickListener);
    }

    public void setRightViewGone(boolean gone) {
        // GONE also removes the right view from layout, so the title bar no longer reserves its
        // space.
        rightTextView.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    public void setTitle(CharSequence resId) {
        titleTextView.setText(resId);
    }

    public void setTitleBarColor(int colorId) {
        // This changes the title's text color; the bar background is changed only by
        // setBottomLine.
        titleTextView.setTextColor(context.getResources().getColor(colorId));
    }

    public void setTitleBarColor(String hex) {
        titleTextView.setTextColor(Color.parseColor(hex));
    }

    /**
     * 修改标题字体大小
     *
     * @param sizeId
     */
    public void setTitleBrSize(int sizeId) {
        // Like the other size setters, the number is taken as sp.
        titleTextView.setTextSize(sizeId);
    }
}
