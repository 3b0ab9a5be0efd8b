/*
 * Extends EditText with a clear icon kept in the right compound-drawable slot. The class is its
 * own focus listener and text watcher: the icon shows while there is text, or always once
 * setClearIconAlwaysVisible is called. A touch released inside the icon's horizontal band empties
 * the field. afterTextChanged passes the text and an empty or non-empty flag to an
 * OnTextChangeListener. Construction also tints the cursor through reflection, removes the
 * background, takes focus and asks for the soft keyboard. Static helpers supply the tint, shake
 * and cursor-color steps.
 */
package com.renmelia.commonlib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.renmelia.mylibrary.R;

import java.lang.reflect.Field;

/**
 * 封装的EditText
 * 增加清除按钮
 */
@SuppressLint("AppCompatCustomView")
public class CleanEditText extends EditText implements View
        .OnFocusChangeListener, TextWatcher {

    //清除按钮资源
    private Drawable             clearIconDrawable;
    /**
     * When null, afterTextChanged sends no callbacks. setAfterTextChangedListener writes this same
     * field.
     */
    public OnTextChangeListener  listener;
    /**
     * Assigned only in the two-argument constructor, after the chained constructors have already
     * run initView.
     */
    private Context              context;
    //存在清除按钮
    private boolean              clearIconEnabled  = true;
    /**
     * This is an offset in pixels. It shifts the icon's bounds left and widens the touch band on
     * both sides; e.g. a 48 px icon gets horizontal bounds -25 to 23.
     */
    private int                  clearIconOffset   = 25;
    /**
     * When true, setClearIconVisible ignores its argument and keeps the icon shown.
     */
    private boolean              clearAlwaysVisible;

    public CleanEditText(Context context) {
        // Through the chain, initView runs three times for this constructor and twice for the
        // two-argument one.
        this(context,null);
        initView();
    }

    public CleanEditText(Context context, AttributeSet attrs) {
        // editTextStyle gives the default platform EditText styling.
        this(context, attrs, android.R.attr.editTextStyle);
        this.context = context;
        initView();
    }

    public CleanEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 改变resource的颜色的状态
     *
     * @param drawable
     * @param colors
     * @return Drawable
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // The wrapped drawable is what takes the tint, so callers must use the returned object
        // rather than the original.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    /**
     * 将输入框抖动
     * @param counts
     * @return
     */
    public static Animation createShakeAnimation(int counts) {
        // 平移动画
        TranslateAnimation translateAnimation =
                new TranslateAnimation(0, 10, 0, 0);
        // The view moves between 0 and 10 px on X. CycleInterpolator repeats that swing counts
        // times within the 1000 ms, so shake() with 5 gives one swing every 200 ms.
        translateAnimation.setInterpolator(
                new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    /**
     * 设置光标的颜色状态
     * @param editText
     * @param colorResId
     * @param context
     */
    public static void setCursorColor(
            EditText editText, int colorResId, Context context) {
        try {
            // This reads private TextView and Editor fields by name. Any failure, such as a
            // missing field or a null context, is caught below and the cursor keeps its default
            // look.
            Field fCursorDrawableRes = TextView.class.getDeclaredField(
                    "mCursorDrawableRes");
            fCursorDrawableRes.setAccessible(true);
            fCursorDrawableRes.getInt(editText);
            Field fEditor = TextView.class.getDeclaredField("mEditor");
            fEditor.setAccessible(true);
            Object editor = fEditor.get(editText);
            Field fCursorDrawable = Class.forName("android.widget.Editor").getDeclaredField("mCursorDrawable");
            fCursorDrawable.setAccessible(true);
            final Drawable drawable = ContextCompat.getDrawable(context, R.drawable.text_cursor_drawable);
            if (drawable == null) return;
            final ColorStateList csCursor = ColorStateList.valueOf(editText.getResources()
                    .getColor(colorResId));
            Drawable tinted = tintDrawable(drawable, csCursor);
            // The editor's cursor drawable array gets the same tinted drawable in both of its
            // slots.
            fCursorDrawable.set(editor, new Drawable[]{tinted, tinted});
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    private void initView() {
        if (clearIconDrawable == null) {
            // The icon is loaded once, so repeated initView runs only reset its bounds.
            clearIconDrawable = getResources().getDrawable(R.mipmap.clean_icon);
        }
        clearIconDrawable.setBounds(-clearIconOffset, 0,
                clearIconDrawable.getIntrinsicWidth() - clearIconOffset,
                clearIconDrawable.getIntrinsicHeight());
        // The icon starts hidden. clearAlwaysVisible is still false at construction, so the
        // argument decides.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        // initView runs once per chained constructor; the watcher is registered once all the same.
        removeTextChangedListener(this);
        addTextChangedListener(this);

        //修改光标颜色
        setCursorColor(this, R.color.colorPrimary, context);
        // Removing the background drops the default EditText underline.
        setBackgroundDrawable(null);
        //获取焦点
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Each instance takes focus and asks for the soft keyboard as soon as it is built.
        requestFocus();
        //弹出软键盘
        InputMethodManager inputManager = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(this, 0);


    }

    /**
     * 获取clearIconEnabled
     *
     * @return clearIconEnabled
     */
    public boolean isClearIconEnabled() {
        return clearIconEnabled;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (listener != null) {
            // The listener gets the text with true when the field is non-empty, and "" with false
            // when it is empty.
            if (!TextUtils.isEmpty(s.toString())) {
                listener.onTextChange(this, s.toString(), true);
            } else {
                listener.onTextChange(this, "", false);
            }
        }
    }

    public void shake() {
        startAnimation(createShakeAnimation(5));
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // When focus arrives, the icon appears only if the field already has text; losing focus
        // hides it.
        setClearIconVisible(hasFocus && getText().length() > 0);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // During typing the icon follows only the length, whether or not the field has focus.
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Slot 2 is the right drawable, so a clear happens only while the icon is shown.
        if (getCompoundDrawables()[2] != null) {
            // Only ACTION_UP counts. For example, with width 300, right padding 10, a 48 px icon
            // and offset 25, an x strictly between 217 and 315 clears the text.
            boolean touchable = event.getAction() == MotionEvent.ACTION_UP &&
                    (event.getX() > (getWidth() - getPaddingRight() - clearIconDrawable.getIntrinsicWidth
                            () - clearIconOffset)
                            && (event.getX() < ((getWidth() - getPaddingRight()) + clearIconOffset)));
            if (touchable) {
                this.setText("");
            }
        }
        // super still handles every event, so cursor placement and focus behave as usual after a
        // clear.
        return super.onTouchEvent(event);
    }

    /**
     * 为编辑框添加监听接口
     *
     * @param listener
     */
    public void setAfterTextChangedListener(OnTextChangeListener listener) {
        this.listener = listener;
    }

    /**
     * This sets the flag and shows or hides the icon now. Later focus or text changes pass through
     * setClearIconVisible and can change it again.
     */
    public void setClearIcomVisible(boolean enabled) {
        this.clearIconEnabled = enabled;
        setClearIconVisible(enabled);
    }

    /**
     * 始终显示清除按钮
     *
     * @param alwaysVisible
     */
    public void setClearIconAlwaysVisible(boolean alwaysVisible) {
        clearAlwaysVisible = alwaysVisible;
        // The icon goes into the right slot at once; the other three compound drawables are kept.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],
                clearIconDrawable, getCompoundDrawables()[3]);
    }

    /**
     * 设置清除图标是否显示
     *
     * @param visible
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable rightDrawable = null;
        // The always-visible flag is checked first, so it outranks every visible argument.
        if (clearAlwaysVisible) {
            rightDrawable = clearIconDrawable;
        } else {
            rightDrawable = visible ? clearIconDrawable : null;
        }
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], rightDrawable,
                getCompoundDrawables()[3]);
    }

    public interface OnTextChangeListener {
        public void onTextChange(CleanEditText editText, String content, boolean visible);
    }


}
