/*
 * Shows a quantity stepper whose count is kept only as the text of contentTv. Clicks on the two
 * containers decrease the count down to 1 or raise it up to stock. Each click also swaps the minus
 * icon and passes the resulting text to an OnCountChangeListener. A plus click at the stock limit
 * sends MSG_LIMIT_REACHED to a DelayHandler, which posts MSG_RESET_LIMIT 800 ms later. Clicks do
 * nothing until setOnClickListener(OnCountChangeListener) has been called, because that call
 * installs the handlers on the containers.
 */
package com.renmelia.commonlib.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmelia.mylibrary.R;

import java.lang.ref.WeakReference;

/**
 * 购物车加减
 */
public class AddGoodsLayout2 extends LinearLayout {
    public static final int   MSG_LIMIT_REACHED = 0x11;
    public static final int   MSG_RESET_LIMIT   = 0x12;
    /**
     * A value of zero or below counts as no earlier limit message. The plus handler compares it
     * with the current time minus 1000 ms.
     */
    private             long  lastMessageTime   = -1;
    private DelayHandler   handler;
    private ImageView      minusView;
    private TextView       contentTv;
    private ImageView      plusView;

    /**
     * These two containers take the clicks; minusView and plusView inside them only change
     * backgrounds.
     */
    private RelativeLayout jian, jia;
    //是否可点击
    private boolean clickable = true;
    //默认库存为100个
    private int     stock     = 100;

    public AddGoodsLayout2(Context context) {
        this(context, null);
    }


    public AddGoodsLayout2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddGoodsLayout2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // The layout is inflated as children of this horizontal LinearLayout before initView looks
        // up its views.
        LayoutInflater.from(context).inflate(R.layout.add_goods_layout2, this, true);
        initView();
    }

    private void initView() {
        handler = new DelayHandler(this);
        //数量减少按钮
        minusView = findViewById(R.id.ivJian);
        jian = findViewById(R.id.llJian);
        contentTv = findViewById(R.id.tvContent);
        plusView = findViewById(R.id.ivJia);
        jia = findViewById(R.id.llAdd);
        //设置文字颜色
        setTvContentColor(getResources().getColor(R.color.color_999999));

    }

    public String getTvContent() {
        if (contentTv == null) {
            // Falls back to "0" when the text view is missing.
            return "0";
        }
        return contentTv.getText().toString();
    }


    /**
     * 设置是否可点击
     *
     * @param flag
     */
    public void setClickableAddOrSub(boolean flag) {
        this.clickable = flag;
    }

    /**
     * 设置加减的响应事件
     * @param listener
     */
    public void setOnClickListener(final OnCountChangeListener listener) {
        // This overload takes an OnCountChangeListener rather than a View.OnClickListener. It sets
        // handlers on the two containers, not on this view, and a second call replaces both
        // handlers.
        jian.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!clickable) {
                    return;
                }
                String countStr = contentTv.getText().toString();
                // The count is decremented only above 1, so minus never goes below 1; e.g. "3"
                // becomes "2", while "1" and "0" stay. The text must be a decimal integer, or
                // Integer.valueOf throws NumberFormatException.
                if (!countStr.equals("1") && !countStr.equals("0")) {
                    setTvContentColor(getResources().getColor(R.color.color_1A1A1A));
                    int count = Integer.valueOf(countStr) - 1;
                    countStr = "" + count;
                    contentTv.setText(countStr);
                }
                // The "no" minus icon shows only at exactly 1; at "0" the normal icon stays. The
                // listener is told even when the count did not change.
                if (countStr.equals("1")) {
                    minusView.setBackgroundResource(R.mipmap.ic_btn_jian_no);
                } else {
                    minusView.setBackgroundResource(R.mipmap.ic_btn_jian);
                }
                if (null != listener) {
                    listener.onCountChanged(countStr);
                }
            }
        });

        jia.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!clickable) {
                    return;
                }
                setTvContentColor(getResources().getColor(R.color.color_1A1A1A));
                String countStr = contentTv.getText().toString();

                // For example, with stock 100 a count of 99 becomes 100, and a count of 100 goes
                // to the limit branch.
                if (stock > Integer.valueOf(countStr)) {
                    int count = Integer.valueOf(countStr) + 1;
                    countStr = "" + count;
                    contentTv.setText(countStr);
                } else {
                    // A limit message is sent only if no earlier time is recorded or that time is
                    // over a second old. Otherwise the click returns before the icon update and
                    // the listener. After a send, the listener still receives the unchanged count.
                    if (lastMessageTime <= 0 || lastMessageTime + 1000 < System.currentTimeMillis()) {
                        handler.sendEmptyMessage(MSG_LIMIT_REACHED);
                    } else {
                        return;
                    }

                }
                if (countStr.equals("1")) {
                    minusView.setBackgroundResource(R.mipmap.ic_btn_jian_no);
                } else {
                    minusView.setBackgroundResource(R.mipmap.ic_btn_jian);
                }
                if (null != listener) {
                    listener.onCountChanged(countStr);
                }
            }
        });

    }

    /**
     * 设置库存
     *
     * @param stock
     */
    public void setStock(int stock) {
        // The displayed count is not clamped here; a count already above the new stock stays until
        // minus lowers it.
        this.stock = stock;
    }

    /**
     * 设置文字的颜色
     *
     * @param color
     */
    public void setTvContentColor(int color) {
        if (contentTv != null) {
            contentTv.setTextColor(color);
        }
    }

    public void setTvContentText(String text) {
        if (contentTv != null) {
            contentTv.setText(text);
            // Setting text also switches to the dark color, replacing the grey 999999 that
            // initView applies at construction.
            setTvContentColor(getResources().getColor(R.color.color_1A1A1A));
        }
    }

    /**
     * Being a static nested class, the handler holds no implicit reference to the layout; it
     * reaches the layout only through the WeakReference.
     */
    public static class DelayHandler extends Handler {
        private WeakReference<AddGoodsLayout2> activityRef;

        public DelayHandler(AddGoodsLayout2 activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AddGoodsLayout2 activity = activityRef.get();
            switch (msg.what) {
                case MSG_LIMIT_REACHED:
                    // The reset is posted through the layout's own handler, so it arrives back in
                    // this handleMessage 800 ms later.
                    activity.handler.sendEmptyMessageDelayed(MSG_RESET_LIMIT, 800);
                    break;
                default:
                    break;
            }
        }
    }

    public interface OnCountChangeListener {
        public void  onCountChanged(String count);
    };
}
