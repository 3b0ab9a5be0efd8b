/*
 * Frameless dialog that shows the title and content of the first message in the "msgList"
 * argument, with two buttons that both just close it.
 */
package com.renmelia.event.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmelia.api_lib.network.entity.MsgEntity;
import com.renmelia.eventsmain.R;

import java.util.List;

/**
 * 未读消息弹窗：显示参数 "msgList" 中的第一条消息。
 */
public class UnreadMsgDialogFragment extends DialogFragment implements View.OnClickListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set before the dialog is created, which is why this happens in
        // onCreate rather than later.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AboutDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.unread_msg_fragment, container, false);
        // The caller stores the list as a Serializable. The view needs both the arguments and at
        // least one message to be built.
        List<MsgEntity> msgList = (List<MsgEntity>) getArguments().getSerializable("msgList");
        MsgEntity msg = msgList.get(0);
        ((TextView) rootView.findViewById(R.id.tvTitle)).setText(msg.getTitle());
        ((TextView) rootView.findViewById(R.id.tvContent)).setText(msg.getContent());
        TextView cancel = rootView.findViewById(R.id.ivCancel);
        TextView agree = rootView.findViewById(R.id.ivAgrees);
        // Button labels are set from string resources here and replace whatever text the layout
        // gives them.
        cancel.setText(R.string.start_msg_close);
        agree.setText(R.string.start_msg_ok);
        // Both buttons share onClick, which dismisses the dialog without telling the caller which
        // one was pressed.
        cancel.setOnClickListener(this);
        agree.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
