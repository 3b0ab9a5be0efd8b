/*
 * Wraps one video article row of a list adapter, pulling the row's views from its holder and
 * wiring the overlay controls. bindViews must run before anything else; it looks up the views,
 * records which ViewStubs have inflated, and inflates the option panel with its play, mute, expand
 * and seek controls. Pressing play or mute cancels the pending auto-hide, and lifting the finger
 * schedules it again, so hideControls runs 3 seconds after the last lift. hideControls then hides
 * whichever overlays exist and restores the clickable play area and the progress spinner.
 */
package com.renmelia.event.videoitem;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.renmelia.api_lib.network.entity.ArticleEntity;
import com.renmelia.event.callback.ActionListener;
import com.renmelia.eventsmain.R;

import java.lang.ref.WeakReference;

public class VideoArticleItem implements View.OnClickListener {
    private ArticleEntity article;
    private BaseViewHolder holder;
    private ActionListener callback;
    //布局
    private ProgressBar loadingProgress;
    private ImageView coverImage;
    private TextView titleText;
    private RelativeLayout stopLayout;
    private TextView itemTitle;//视频标题
    private TextView viewsText;//浏览记录
    private TextView publishTimeText;//发布时间
    private RelativeLayout controlBar;
    private RelativeLayout playView;
    private View optionView;
    private ViewStub optionStub;

    private View extraView;
    private ViewStub extraStub;

    private ImageView overlayImage;
    private ImageView playButton;

    private ImageView muteButton;
    private ImageView fullscreenButton;

    private View loadingView;
    private ViewStub loadingStub;

    private View notWifiView;
    private ViewStub notWifiStub;


    private TextView currentTimeText;
    private TextView totalTimeText;
    private SeekBar progressSeekBar;

    private boolean isAutoPlay = false;
    private boolean isPlaying;
    /**
     * Each of these flags turns true only from its stub's inflate listener, marking that the stub
     * has been replaced by its layout.
     */
    private boolean notWifiShown = false;
    private boolean loadingShown = false;
    private boolean optionShown = false;

    private int itemPosition;

    // 延迟隐藏面板时间
    private Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hideControls();
        }
    };

    /**
     * Used only as a timer for hideTask: scheduleHide posts it and cancelHide removes it.
     */
    private WeakHandler handler;
    private Context context;

    /**
     * A static nested class that holds the item only weakly. It adds no message handling of its
     * own and is used for postDelayed.
     */
    private static class WeakHandler extends Handler {
        private WeakReference<VideoArticleItem> outerRef;

        public WeakHandler(VideoArticleItem videoItem) {
            outerRef = new WeakReference<>(videoItem);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * Only stores its arguments and creates the handler; no views are looked up until bindViews.
     */
    public VideoArticleItem(BaseViewHolder helper, ArticleEntity article, ActionListener callback) {
        this.holder = helper;
        this.article = article;
        this.callback = callback;
        handler = new WeakHandler(this);
    }

    public void bindViews() {
        // hideControls also uses playView and loadingProgress, so bindViews must run before any
        // hide fires.
        playView = holder.getView(R.id.playView);
        stopLayout = holder.getView(R.id.item_stop);
        playView.setOnClickListener(this);
        titleText = holder.getView(R.id.tvTitle);
        loadingProgress = holder.getView(R.id.progressBar);
        coverImage = holder.getView(R.id.cover);
        itemTitle = holder.getView(R.id.item_title);
        viewsText = holder.getView(R.id.tv_views);
        publishTimeText = holder.getView(R.id.tv_publishTime);

        // The inflate listeners record each stub's inflation in its flag.
        notWifiStub = holder.getView(R.id.vs_not_wifi);
        notWifiStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                notWifiShown = true;
            }
        });
        loadingStub = holder.getView(R.id.vs_loading);
        loadingStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                loadingShown = true;
            }
        });
        optionStub = holder.getView(R.id.vs_option);
        optionStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                optionShown = true;
            }
        });


        // Guards against a second inflate, which a ViewStub does not allow; the listener above
        // sets optionShown as soon as this inflate happens.
        if (optionStub != null && !optionShown) {
            optionView = optionStub.inflate();
            playButton = optionView.findViewById(R.id.item_play);
            muteButton = optionView.findViewById(R.id.mute_mode);
            View muteLayout = optionView.findViewById(R.id.ll_mute_mode);
            muteLayout.setOnClickListener(this);
            playButton.setOnClickListener(this);
            optionView.findViewById(R.id.video_expand).setOnClickListener(this);
            currentTimeText = optionView.findViewById(R.id.currentPosition);
            totalTimeText = optionView.findViewById(R.id.totalDuration);
            progressSeekBar = optionView.findViewById(R.id.progress);
            fullscreenButton = optionView.findViewById(R.id.ivToFull);
            // The expand icon is set explicitly on the full-screen button.
            fullscreenButton.setImageResource(R.mipmap.vod_expand);
            progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            // Down cancels the pending auto-hide and up restarts it, so the panel stays visible
            // while a finger rests on the button. Returning false lets the click listener still
            // fire.
            playButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            cancelHide();
                            break;

                        case MotionEvent.ACTION_UP:
                            scheduleHide();
                            break;
                    }
                    return false;
                }
            });
            // The mute button uses the same keep-visible-while-pressed timing.
            muteButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            cancelHide();
                            break;

                        case MotionEvent.ACTION_UP:
                            scheduleHide();
                            break;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Posts hideTask to run after 3000 ms. Calling this again before cancelHide queues a second
     * run.
     */
    public void scheduleHide() {
        // 3秒后没有操作就隐藏控制面板
        handler.postDelayed(hideTask, 3000);
    }

    public void cancelHide() {
        if (handler != null) {
            // Removes every queued run of hideTask, not just the latest one.
            handler.removeCallbacks(hideTask);
        }
    }

    /**
     * Resets isPlaying and hides the not-wifi, option and loading views if they are set, then
     * makes the play area clickable again and shows the progress bar.
     */
    public void hideControls() {
        isPlaying = false;
        if (notWifiView != null) {
            notWifiView.setVisibility(View.GONE);
        }
        if (optionView != null) {
            optionView.setVisibility(View.GONE);
        }
        if (loadingView != null) {
            overlayImage.clearColorFilter();
            loadingView.setVisibility(View.GONE);
        }
        playView.setClickable(true);
        loadingProgress.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View v) {

    }
}
