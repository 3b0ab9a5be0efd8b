/*
 * Binds message rows: an unread dot, a top tag, a category icon and label, the title and HTML
 * content, and a delete button. Taps on delete are forwarded to the OnDeleteListener registered
 * through setDeleteListener. The click handler reads the field at tap time, so a listener set
 * after binding still receives taps.
 */
package com.renmelia.event.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmelia.api_lib.network.entity.MsgEntity;
import com.renmelia.eventsmain.R;

import java.util.List;

public class MsgListAdapter extends BaseQuickAdapter<MsgEntity, BaseViewHolder> {


    private OnDeleteListener deleteListener;

    public MsgListAdapter(@Nullable List<MsgEntity> data) {
        super(R.layout.item_list_msg
                ,data);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, MsgEntity item) {
        // A status of 0 shows the unread dot, and is_top equal to 1 shows tvTop; both use
        // setVisible, so the views keep their space when hidden.
        helper.setVisible(R.id.vUnread, item.getStatus() == 0);
        helper.setVisible(R.id.tvTop, item.getIs_top() == 1);
        ((ImageView)helper.getView(R.id.ivNotify)).setImageDrawable(1==item.getAssort()?mContext.getResources().getDrawable(R.drawable.ic_notify_gg):mContext.getResources().getDrawable(R.drawable.ic_notify_tz));
        // Assort 1 selects the announcement icon and label; every other value, including 0,
        // selects the notification pair.
        helper.setText(R.id.tvNotify,1==item.getAssort()?"消息公告":"消息通知");
        helper.setText(R.id.tvCTime,null);
        helper.setText(R.id.tvTitle,item.getTitle());
        helper.getView(R.id.imgDel);

        String content = item.getContent();
        TextView tvContent = helper.getView(R.id.tvContent);
        // Null or empty content becomes an empty string, so Html.fromHtml only receives non-empty
        // text.
        tvContent.setText(TextUtils.isEmpty(content)?"":Html.fromHtml(content));


        // A new listener is attached on each bind so a recycled row reports the item it currently
        // shows. A tap does nothing while no listener is set.
        helper.getView(R.id.imgDel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener!=null)deleteListener.onDelete(item);
            }
        });
    }

    public void setDeleteListener(OnDeleteListener deleteListener){
        this.deleteListener = deleteListener;
    }

    public interface OnDeleteListener{
        void onDelete(MsgEntity entity);

    }
}
