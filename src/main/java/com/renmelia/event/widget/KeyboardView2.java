/*
 * A vertical keypad with six value buttons, an all-in key, half and third keys, and a number
 * field, all inflated from one layout. setOnClickListener(OnKeyboardListener) wires every key. A
 * press calls ViewUtils.prepare on the key, highlights it and then reports to the listener. Value
 * keys send their button text, the all-in, half and third keys each call their own callback, and
 * typing in the field sends the field's full text. highlightKey resets all ten views before
 * marking one, so only one is highlighted at a time. Keys do nothing until setOnClickListener has
 * been called.
 */
package com.renmelia.event.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.renmelia.eventsmain.R;

import app.util.ViewUtils;

public class KeyboardView2 extends LinearLayout {

    private Button num1, num2, num3, num4, num5, num6, allIn;
    private LinearLayout halfKey, thirdKey;
    private EditText numberEdit;

    public KeyboardView2(Context context) {
        this(context, null);
    }

    public KeyboardView2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(VERTICAL);

        // With attachToRoot set to true, the layout's views become children of this LinearLayout,
        // so the findViewById calls in initViews find them.
        LayoutInflater.from(context).inflate(R.layout.keyboard_layout2, this, true);
        initViews();

    }

    private void initViews() {
        num1 = findViewById(R.id.btnNum1);
        num2 = findViewById(R.id.btnNum2);
        num3 = findViewById(R.id.btnNum3);
        num4 = findViewById(R.id.btnNum4);
        num5 = findViewById(R.id.btnNum5);
        num6 = findViewById(R.id.btnNum6);
        allIn = findViewById(R.id.btnALLIN);
        // halfKey and thirdKey are LinearLayouts, not Buttons, so they have no text to send and
        // report through their own callbacks instead.
        halfKey = findViewById(R.id.btnY2);
        thirdKey = findViewById(R.id.btnY3);
        numberEdit = findViewById(R.id.etNumber);

    }

    /**
     * Resets the nine keys and the number field to btn_num_bg_shape, then gives the passed view
     * btn_num_bg_shape_p. The view must be non-null.
     */
    public void highlightKey(View view) {
        num1.setBackgroundResource(R.drawable.btn_num_bg_shape);
        num2.setBackgroundResource(R.drawable.btn_num_bg_shape);
        num3.setBackgroundResource(R.drawable.btn_num_bg_shape);
        num4.setBackgroundResource(R.drawable.btn_num_bg_shape);
        num5.setBackgroundResource(R.drawable.btn_num_bg_shape);
        num6.setBackgroundResource(R.drawable.btn_num_bg_shape);
        allIn.setBackgroundResource(R.drawable.btn_num_bg_shape);
        halfKey.setBackgroundResource(R.drawable.btn_num_bg_shape);
        thirdKey.setBackgroundResource(R.drawable.btn_num_bg_shape);
        numberEdit.setBackgroundResource(R.drawable.btn_num_bg_shape);

        view.setBackgroundResource(R.drawable.btn_num_bg_shape_p);
    }

    /**
     * This overloads View.setOnClickListener with a different parameter type and does not override
     * it. Another call rebinds every key to the new listener. addTextChangedListener adds rather
     * than replaces, so each call also adds one more watcher. A null listener is allowed, because
     * each handler checks it.
     */
    public void setOnClickListener(final OnKeyboardListener listener) {

        num1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every key handler follows the same order: prepare, highlight, then notify.
                ViewUtils.prepare(getContext(), num1);
                highlightKey(num1);

                if (listener != null) {
                    listener.onNumberClicked(num1.getText().toString());
                }
            }
        });

        num2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.prepare(getContext(), num2);
                highlightKey(num2);

                if (listener != null) {
                    listener.onNumberClicked(num2.getText().toString());
                }
            }
        });

        num3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.prepare(getContext(), num3);
                highlightKey(num3);

                if (listener != null) {
                    listener.onNumberClicked(num3.getText().toString());
                }
            }
        });

        num4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.prepare(getContext(), num4);
                highlightKey(num4);

                if (listener != null) {
                    listener.onNumberClicked(num4.getText().toString());
                }
            }
        });

        num5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.prepare(getContext(), num5);
                highlightKey(num5);

                if (listener != null) {
                    listener.onNumberClicked(num5.getText().toString());
                }
            }
        });

        num6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.prepare(getContext(), num6);
                highlightKey(num6);

                if (listener != null) {
                    listener.onNumberClicked(num6.getText().toString());
                }
            }
        });

        allIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.prepare(getContext(), allIn);
                highlightKey(allIn);

                if (listener != null) {
                    listener.onAllInClicked();
                }
            }
        });

        halfKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.prepare(getContext(), halfKey);
                highlightKey(halfKey);

                if (listener != null) {
                    listener.onHalfClicked();
                }
            }
        });

        thirdKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.prepare(getContext(), thirdKey);
                highlightKey(thirdKey);

                if (listener != null) {
                    listener.onThirdClicked();
                }
            }
        });

        numberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (listener != null) {
                    // Runs on every change to the field, including text set from code. It sends
                    // the field's whole current text, which is an empty string once the field is
                    // cleared.
                    listener.onAmountTyped(numberEdit.getText().toString());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        numberEdit.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the field highlights it but sends nothing to the listener. Returning
                // false leaves the event to the EditText, so focus and the cursor still work.
                highlightKey(numberEdit);
                return false;
            }
        });
    }

    public interface OnKeyboardListener {
        void onNumberClicked(String number);

        void onAllInClicked();

        void onHalfClicked();

        void onThirdClicked();

        void onAmountTyped(String text);
    }

}
