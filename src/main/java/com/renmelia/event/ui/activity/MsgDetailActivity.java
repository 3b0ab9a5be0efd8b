/*
 * Shows one message fetched by the "id" extra. initViews creates the presenter and asks it for the
 * detail, then showMessageDetail fills in the title, the formatted time and the HTML content.
 */
package com.renmelia.event.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.renmelia.api_lib.network.entity.MsgEntity;
import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.event.contract.MessageDetailContract;
import com.renmelia.event.presenter.MsgDetailPresenter;
import com.renmelia.eventsmain.R;

import app.util.DateFormatter;

/**
 * 消息详情：extra "id" 为消息id，打开即由服务端标记已读
 */
public class MsgDetailActivity extends AppBaseActivity implements MessageDetailContract.View {

    private TextView titleText, timeText, contentText;
    private MsgDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_detail);
        showTitle(getString(R.string.msg_detail));
    }

    @Override
    protected void initViews() {
        titleText = findViewById(R.id.tvTitle);
        timeText = findViewById(R.id.tvCTime);
        contentText = findViewById(R.id.tvContent);
        presenter = new MsgDetailPresenter(this);
        // A missing "id" extra is passed on as null.
        presenter.loadMsgDetail(getIntent().getStringExtra("id"));
    }

    @Override
    public void showMessageDetail(MsgEntity data) {
        titleText.setText(data.getTitle());
        // Concatenating with "" turns create_time into the text that DateFormatter takes.
        timeText.setText(DateFormatter.formatDateTime("" + data.getCreate_time(), true));
        // Null or empty content shows blank text without calling Html.fromHtml; any other content
        // has its tags rendered as styled text.
        contentText.setText(TextUtils.isEmpty(data.getContent()) ? "" : Html.fromHtml(data.getContent()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }
}
