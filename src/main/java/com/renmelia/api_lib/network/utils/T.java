/*
 * Builds and shows toasts, most of them through a custom layout placed in a single shared Toast.
 * The Toast factory methods only create a toast, optionally centred, and leave showing it to the
 * caller. Every ToastShow and ToastShowContent variant runs the same steps: drop the call if
 * another toast was shown less than 1500 ms ago, record the time, cancel the previous shared
 * toast, then build, lay out and show a new one. Methods without a Context use the application
 * instance, so they work from anywhere once that exists. toastCancel hides whatever the shared
 * toast currently holds.
 */
package com.renmelia.api_lib.network.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renmelia.api_lib.R;
import com.renmelia.api_lib.network.ApiApplication;

@SuppressLint("ShowToast")
public class T {

    /**
     * 公用Toast
     */
    private static Toast toast = null;

    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;

    public static final int LENGTH_LONG = Toast.LENGTH_LONG;

    /**
     * Only creates the toast. Nothing is shown, and the shared toast and the throttle time are
     * left untouched. The optional flag centres the toast only when its first value is true;
     * passing no flag, an explicit null array or false keeps the default position.
     */
    public static Toast Toast(Context context, int resId, int duration, boolean...val) {
        Toast toast = Toast.makeText(context,resId,duration);
        if(val!=null && val.length>0 && val[0]){
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        return toast;


    }

    /**
     * Same as the resource-id factory above, but takes literal text.
     */
    public static Toast Toast(Context context, CharSequence text, int duration, boolean...val) {
        Toast toast = Toast.makeText(context,text,duration);
        if(val!=null && val.length>0 && val[0]){
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        return toast;


    }
    
    /**
     * Time in ms of the last toast shown, shared by all show methods. A call is dropped while this
     * value is positive and later than now minus 1500. For example, after a toast at 10000, a call
     * at 11000 is skipped (10000 > 9500), but one at 11600 goes through (10000 > 10100 is false).
     * The initial -1 fails the 0 < test, so the very first call always shows.
     */
    private static long betClickTime = -1;

    public static void ToastShow(int icon, CharSequence text) {
        if (0 < betClickTime && (betClickTime > System.currentTimeMillis() - 1500)) {
            return;
        }
        
        betClickTime = System.currentTimeMillis();
        
        // Cancelling first stops toasts from queueing and showing one after another.
        if (toast != null) {
            toast.cancel();
        }
        
        // Always short, centred and built on the application context. The icon is a drawable
        // resource id placed in the hint layout next to the text.
        toast = Toast.makeText(ApiApplication.getInstance(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        View mView = LayoutInflater.from(ApiApplication.getInstance()).inflate(R.layout.dialog_new_hint, null);
        TextView tvContent = mView.findViewById(R.id.tvContent);
        ImageView ivIcon = mView.findViewById(R.id.ivIcon);
        tvContent.setText(text);
        ivIcon.setImageResource(icon);
        toast.setView(mView);
        toast.show();
    }


    public static void ToastShow(Context context, int stringId, int duration, boolean...val) {
        if (0 < betClickTime && (betClickTime > System.currentTimeMillis() - 1500)) {
            return;
        }
        
        betClickTime = System.currentTimeMillis();
        
        if (toast != null) {
            toast.cancel();
        }
        
        // The text goes into the custom centre layout, and makeText only supplies a toast to call
        // setView on. The caller's duration and the optional centring flag are honoured.
        toast = Toast.makeText(context, stringId, duration);
        if(val!=null && val.length>0 && val[0]){
            toast.setGravity(Gravity.CENTER, 0, 0);
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View mView = inflater.inflate(R.layout.toast_center_view, null);
        TextView toast_contet = mView.findViewById(R.id.toast_content);
        toast_contet.setText(stringId);
        toast.setView(mView);
        toast.show();
    }

    public static void ToastShow(Context context, int icon, CharSequence text, int duration, boolean...val) {
        if (0 < betClickTime && (betClickTime > System.currentTimeMillis() - 1500)) {
            return;
        }
        
        betClickTime = System.currentTimeMillis();
        
        if (toast != null) {
            toast.cancel();
        }
        
        // Uses the same hint layout as the icon-only variant, but with the caller's Context and
        // duration and optional centring, instead of a fixed short, centred toast on the
        // application context.
        toast = Toast.makeText(context, text, duration);
        if(val!=null && val.length>0 && val[0]){
            toast.setGravity(Gravity.CENTER, 0, 0);
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View mView = inflater.inflate(R.layout.dialog_new_hint, null);
        TextView tvContent = mView.findViewById(R.id.tvContent);
        ImageView ivIcon = mView.findViewById(R.id.ivIcon);
        tvContent.setText(text);
        ivIcon.setImageResource(icon);
        toast.setView(mView);
        toast.show();
    }
    
    
    public static void ToastShow(Context context, CharSequence text, int duration, boolean...val) {
        if (0 < betClickTime && (betClickTime > System.currentTimeMillis() - 1500)) {
            return;
        }
        
        betClickTime = System.currentTimeMillis();
        
        if (toast != null) {
            toast.cancel();
        }
        
        toast = Toast.makeText(context, text, duration);
        if(val!=null && val.length>0 && val[0]){
            toast.setGravity(Gravity.CENTER, 0, 0);
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View mView = inflater.inflate(R.layout.toast_center_view, null);
        TextView toast_contet = mView.findViewById(R.id.toast_content);
        toast_contet.setText(text);
        toast.setView(mView);
        toast.show();
    }

    public static void ToastShow(CharSequence text) {
        
        // The throttle is checked before the length split, so a long text is also dropped inside
        // the window. betClickTime has not been updated yet, so ToastShowContent's own check
        // passes. text must not be null, because its length is read.
        if (0 < betClickTime && (betClickTime > System.currentTimeMillis() - 1500)) {
            return;
        }
        
        // 长文本交给ToastShowContent，由它自己记录点击时间
        if (text.length() > 10) {
            ToastShowContent(text);
            return;
        }

        betClickTime = System.currentTimeMillis();
        
        if (toast != null) {
            toast.cancel();
        }
        
        toast = Toast.makeText(ApiApplication.getInstance(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        View mView = LayoutInflater.from(ApiApplication.getInstance()).inflate(R.layout.dialog_new_hint, null);
        TextView tvContent = mView.findViewById(R.id.tvContent);
        ImageView ivIcon = mView.findViewById(R.id.ivIcon);
        tvContent.setText(text);
        // Short texts of ten characters or fewer get the hint layout with the fixed hint icon. For
        // example, "Saved" shows with the icon, while an 11-character text has already gone to the
        // plain centre layout.
        ivIcon.setImageResource(R.drawable.ic_dialog_hint);
        toast.setView(mView);
        toast.show();
    }

    /**
     * 居中显示toast
     */
    public static void ToastShowContent (int msgId) {
        
        if (0 < betClickTime && (betClickTime > System.currentTimeMillis() - 1500)) {
            return;
        }
        
        betClickTime = System.currentTimeMillis();
        
        if (toast != null) {
            toast.cancel();
        }
        // Always short, centred and built on the application context, so it can be called without
        // an Activity.
        toast = Toast.makeText(ApiApplication.getInstance(), msgId, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        View mView = LayoutInflater.from(ApiApplication.getInstance()).inflate(R.layout.toast_center_view, null);
        TextView toast_contet = mView.findViewById(R.id.toast_content);
        toast_contet.setText(msgId);
        toast.setView(mView);
        toast.show();
    }

    public static void ToastShowContent(CharSequence text) {
        
        if (0 < betClickTime && (betClickTime > System.currentTimeMillis() - 1500)) {
            return;
        }
        
        betClickTime = System.currentTimeMillis();
        
        if (toast != null) {
            toast.cancel();
        }
        
        toast = Toast.makeText(ApiApplication.getInstance(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        View mView = LayoutInflater.from(ApiApplication.getInstance()).inflate(R.layout.toast_center_view, null);
        TextView toast_contet = mView.findViewById(R.id.toast_content);
        toast_contet.setText(text);
        toast.setView(mView);
        toast.show();
    }

    /**
     * cancel toast
     */
    public static void toastCancel () {
        // Cancels the last toast even if it has already finished. betClickTime is not reset, so
        // the 1500 ms window still applies to the next show call.
        if (toast != null)
            toast.cancel();
    }
}
