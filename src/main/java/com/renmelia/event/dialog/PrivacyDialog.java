/*
 * Shows a first-run privacy summary as a dialog that the user can leave only through its two
 * buttons. onCreate sets a frameless style, onCreateDialog and onCreateView turn off cancelling,
 * and onCreateView inflates the layout once and hands it to initViews. initViews fills the text,
 * makes two quoted titles tappable, and sizes the message panel after its first layout. Tapping a
 * title opens X5SimpleActivity with a title and a type code; cancel ends the process, while agree
 * stores a flag and dismisses.
 */
package com.renmelia.event.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.renmelia.api_lib.network.utils.SpUtil;
import com.renmelia.commonlib.base.CommonApplication;
import com.renmelia.event.h5.X5SimpleActivity;
import com.renmelia.eventsmain.R;

import app.util.DensityUtil;

public class PrivacyDialog extends DialogFragment implements View.OnClickListener {

    private View rootView;
    private TextView titleView, contentView;

    private void initViews() {
        // This panel also routes taps to onClick, which matches neither button id and so does
        // nothing with them.
        rootView.findViewById(R.id.llContent).setOnClickListener(this);
        titleView = rootView.findViewById(R.id.tvTitle);
        contentView = rootView.findViewById(R.id.tvContent);

        titleView.setText("星河竞技协议政策概要");

        SpannableString spannableString = new SpannableString("请你务必审慎阅读，充分理解“用户协议”和“隐私政策”各条款，在使用修改头像、问题反馈功能时，我们可能会申请摄像头、相册(存储)等敏感权限，但不会默认或强制开启收集信息");
        // The span offsets are character indices into the literal above; 14–18 and 21–25 must
        // cover the two quoted titles, so editing the text means recounting them.
        spannableString.setSpan(new UserAgreementSpan(), 14, 18, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new PrivacyPolicySpan(), 21, 25, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        contentView.setText(spannableString);
        // Without LinkMovementMethod the TextView ignores touches on ClickableSpans, so neither
        // title could be tapped.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        rootView.findViewById(R.id.ivCancel).setOnClickListener(this);
        rootView.findViewById(R.id.ivAgrees).setOnClickListener(this);
        final View msgView = rootView.findViewById(R.id.llMsg);

        msgView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //宽为屏幕宽度的77%
                ViewGroup.LayoutParams layoutParams = msgView.getLayoutParams();
                // The width is set only once the panel has been laid out. On a 1080 px wide screen
                // it becomes (int)(1080 × 0.77) = 831 px.
                layoutParams.width = (int) (DensityUtil.getScreenWidth(getContext()) * 0.77);
                msgView.setLayoutParams(layoutParams);
                // The listener removes itself, so the resize runs once. Otherwise each layout pass
                // that setLayoutParams triggers would run it again.
                msgView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivCancel) {
            // Declining terminates the whole process rather than only closing the dialog.
            System.exit(0);
        } else if (id == R.id.ivAgrees) {
            // Agreeing persists "first_open" as false in SpUtil's store before the dialog is
            // dismissed.
            SpUtil.getSpInstance(CommonApplication.getInstance()).putData("first_open", false);
            dismiss();
        }
    }


    /**
     * This is an inner class because it needs the fragment's getActivity(); it opens the agreement
     * page with type 1.
     */
    class UserAgreementSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(getActivity(), X5SimpleActivity.class);
            intent.putExtra("title", "用户协议");
            intent.putExtra("type", 1);
            getActivity().startActivity(intent);
        }

    }

    /**
     * The same pattern as UserAgreementSpan, but it sends type 2 and the privacy title.
     */
    class PrivacyPolicySpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(getActivity(), X5SimpleActivity.class);
            intent.putExtra("title", "隐私政策");
            intent.putExtra("type", 2);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AboutDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        this.setCancelable(false);//点击外围或返回键不取消
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.unread_msg_fragment, container, false);
            initViews();
            // Besides the fragment-level setting in onCreateDialog, the dialog itself is made
            // non-cancelable, and outside taps are blocked.
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
        return rootView;
    }
}
