/*
 * The Builder collects options in fields, and build applies them to a fresh LoadingDialog in one
 * pass. A Builder can be reused, and each build makes a new dialog from the current options.
 */
package com.renmelia.commonlib.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

/**
 * 通用对话框：内容 View、位置、遮罩与监听都由 Builder 设置。
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        // A themeResId of 0 lets Dialog fall back to the context's default dialog theme.
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        private int themeResId;
        private View view;
        /**
         * 0 means the window keeps the gravity its theme sets.
         */
        private int gravity;
        /**
         * Both default to true: the back key and taps outside dismiss the dialog unless they are
         * turned off.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        /**
         * -1 marks the value as unset; any value from 0 up is applied, so 0 turns dimming off.
         */
        private float dimAmount = -1;
        private DialogInterface.OnDismissListener onDismissListener;
        private DialogInterface.OnShowListener onShowListener;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setContentView(View view) {
            // Alias of setView.
            return setView(view);
        }

        public Builder setStyle(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        public Builder setOnShowListener(DialogInterface.OnShowListener listener) {
            this.onShowListener = listener;
            return this;
        }

        public LoadingDialog build() {
            LoadingDialog dialog = new LoadingDialog(context, themeResId);
            if (view != null) {
                // Without a view, the dialog is built with no content.
                dialog.setContentView(view);
            }
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // The listeners are set even when null, which clears any listener set before.
            dialog.setOnDismissListener(onDismissListener);
            dialog.setOnShowListener(onShowListener);
            Window window = dialog.getWindow();
            if (window != null) {
                // Gravity applies to the window, so, for example, Gravity.BOTTOM places the dialog
                // at the bottom of the screen.
                if (gravity != 0) {
                    window.setGravity(gravity);
                }
                if (dimAmount >= 0) {
                    window.setDimAmount(dimAmount);
                }
            }
            return dialog;
        }
    }
}
