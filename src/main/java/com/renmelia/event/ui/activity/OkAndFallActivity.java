/*
 * Shows an outcome page whose title, two texts and success or failure icon all come from intent
 * extras, with "ok" equal to 0 meaning success. When the title contains the real-name text, it
 * counts down five seconds on the message line and then closes itself. It returns RESULT_OK only
 * for a success, so a caller such as RealNameActivity can finish in turn.
 */
package com.renmelia.event.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmelia.commonlib.base.CommonApplication;
import com.renmelia.event.base.AppBaseActivity;
import com.renmelia.eventsmain.R;

public class OkAndFallActivity extends AppBaseActivity {

    private ImageView iconView;
    private TextView contentView;
    private TextView messageView;

    /**
     * 0 selects the success icon and a RESULT_OK on close. Any other value is treated as failure.
     */
    private int okResult;

    private void findViews() {
        iconView = findViewById(R.id.ivIcon);
        contentView = findViewById(R.id.tvContent);
        messageView = findViewById(R.id.tvMeg);
    }

    private Handler handler = new Handler();

    // 5秒倒计时，结束后关闭页面
    private void startCountdown() {
        // The remaining seconds live in the view's tag, not in a field. Each tick reads the tag
        // back through toString and parseInt.
        messageView.setTag(5);
        // The first tick is posted through handler. Later ticks re-post the same Runnable on
        // messageView.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String tag = messageView.getTag().toString();
                // Trace: the tag starts at 5, and ticks at 1, 2, 3 and 4 seconds show 4, 3, 2 and
                // 1. At 5 seconds sec is 0, so the page closes.
                int sec = Integer.parseInt(tag) - 1;
                if (sec > 0) {
                    messageView.setTag(sec);
                    messageView.setText(
                            CommonApplication.getInstance().getString(R.string.success_count_down, sec)
                    );
                    messageView.postDelayed(this, 1000);
                } else {
                    // A failure closes without setting a result, so the caller sees the default
                    // result.
                    if (okResult == 0) setResult(RESULT_OK);
                    finish();
                }
            }
        }, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ok_and_fall);
    }

    @Override
    protected void initViews() {
        findViews();
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("result");
        String message = getIntent().getStringExtra("result2");
        // A missing extra defaults to 0, which counts as success.
        okResult = getIntent().getIntExtra("ok", 0);

        showTitle(title);
        contentView.setText(content);
        messageView.setText(message);

        if (okResult == 0) {
            iconView.setImageResource(R.drawable.ic_chenggong);
        } else {
            iconView.setImageResource(R.drawable.ic_shibai);
        }

        // Expects a non-null title extra. Only titles containing this text close on their own;
        // others stay open.
        if (title.contains("实名认证")) {
            startCountdown();
        }
    }
}
