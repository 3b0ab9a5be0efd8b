/*
 * Drives the playback UI of one video row in a list, bound to a BaseViewHolder, and coordinates
 * with the shared AliyunPlayerHelper singleton, which records the row position that currently owns
 * the player. The constructor looks up the row's views and inflates the option bar; bindVideo then
 * fills in the text and cover, and setPosition returns a row to its cover state whenever the
 * helper is playing some other position. Taps on the video area either toggle the control overlay
 * for the playing row or start playback, showing the loading spinner or the mobile-data prompt.
 * The show and hide methods switch which overlays are visible, and a handler hides the controls 3
 * seconds after they are shown.
 */
package com.renmelia.event.video.item;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmelia.api_lib.network.entity.ArticleEntity;
import com.renmelia.api_lib.network.utils.NetworkUtil;
import com.renmelia.api_lib.network.utils.NumberUtils;
import com.renmelia.api_lib.network.utils.T;
import com.renmelia.event.callback.ActionListener;
import com.renmelia.eventsmain.R;
import com.renmelia.event.util.TimeFormatter;
import com.umeng.analytics.MobclickAgent;

import app.util.DateFormatter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class VideoItemController implements View.OnClickListener,AliyunPlayerHelper.PlaybackCallback {
    /**
     * Adapter position of the row; it is compared with the helper's position to decide whether
     * this row owns the player.
     */
    private int position;
    /**
     * Kept so that later taps on the video area or the mobile-data prompt can pass the same source
     * to startPlayback.
     */
    private AliyunLocalSource currentSource;
    private WeakHandler handler;
    /**
     * True while the option bar is shown by showControls; a tap on playView reads it to choose
     * between hiding and showing the controls.
     */
    private boolean controlsVisible;
    private String title;
   public interface ItemActionListener {
        void onPlayRequested(int position);
        /**
         * Called from the expand button with this row's position and the title stored by bindVideo
         * or setTitle.
         */
        void onExpand(int position, String title);
    }
    private ArticleEntity article;
    private BaseViewHolder holder;
    private RelativeLayout playView;
    private RelativeLayout stopLayout;
    private ActionListener interactionListener;
    private ImageView playButton,muteButton,fullscreenButton,coverImage,loadingImage;
    private TextView currentPositionText,totalDurationText,titleText,viewsText,publishText,listTitle;
    private ProgressBar progressBar;
    private SeekBar seekBar;
    private ViewStub moreStub,optionStub,loadingStub,notWifiStub;
    private View optionView,notWifiView,loadingView,unusedView,moreView;
    private RelativeLayout notWifiLayout;
    private Context context;
    private ItemActionListener listener;
    /**
     * Set once the more stub is inflated, so that ViewStub.inflate is not called a second time.
     */
    private boolean moreLoaded=false;
    private boolean notWifiLoaded=false;
    private boolean unusedFlag=false;
    private boolean optionInflated=false;
    /**
     * Looks up all views before the handler is built; hideRunnable, as a field initializer,
     * already exists by the time the constructor body runs.
     */
    public VideoItemController(BaseViewHolder holder, Context context, ItemActionListener listener, ActionListener interactionListener) {
        this.holder = holder;
        this.context = context;
        this.listener = listener;
        this.interactionListener = interactionListener;
        bindViews(holder);
        handler = new WeakHandler(this);
    }

    // Hides the controls once the delay scheduled after the last interaction has passed
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideControls();
        }
    };

    /**
     * Holds the controller only through a WeakReference, so queued callbacks do not keep it
     * reachable. It is created on the constructing thread's looper, and it is used here only to
     * post and remove hideRunnable.
     */
    private static class WeakHandler extends Handler {
        private WeakReference<VideoItemController> owner;
        public WeakHandler(VideoItemController controller) {
            owner = new WeakReference<>(controller);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }


    @Override
    public void onStopRequested() {
        // When the helper asks this row to stop, the row hands its playView back through
        // attachSurfaceView.
        AliyunPlayerHelper.getInstance().attachSurfaceView(playView);
    }
    private void resetProgressViews() {
        // The seek bar and time labels belong to the option layout, so nothing is reset until that
        // layout has been found.
        if (optionView == null) return;
        seekBar.setMax(0);
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        currentPositionText.setText("00:00");
        totalDurationText.setText("00:00");
    }
    private void resetPlaybackViews() {
        // Puts the row back into its idle look: the cover and stop layout are visible, every
        // overlay is hidden, any pending auto-hide is cancelled, and the seek bar is zeroed. The
        // mute and play icons are reset as well, so a recycled row does not show the last row's
        // state.
        optionStub.setVisibility(View.GONE);
        cancelHideControls();
        coverImage.setVisibility(View.VISIBLE);
        stopLayout.setVisibility(View.VISIBLE);
        playView.setClickable(true);
        progressBar.setVisibility(View.GONE);
        if (optionView != null) {
            muteButton.setImageResource(R.mipmap.sound);
            playButton.setImageResource(R.mipmap.play);
            optionView.setVisibility(View.GONE);
            resetProgressViews();
        }
        if (notWifiView != null) notWifiView.setVisibility(View.GONE);
        if (loadingView != null) {
            loadingImage.clearColorFilter();
            loadingView.setVisibility(View.GONE);
        }
    }
    public void setPosition(int position) {
        this.position = position;
        // A recycled holder bound to a row that is not playing is reset, so it cannot show the
        // playing row's controls or progress. The row that is playing keeps its current views.
        if (AliyunPlayerHelper.getInstance().getPosition()!=position)resetPlaybackViews();
    }
    public void bindVideo(AliyunLocalSource source, ArticleEntity entity) {
        // Any failure while binding (for example a missing field in the entity) is printed and
        // swallowed, leaving the row partly filled rather than crashing the list.
        try {
            currentSource = source;
            this.article = entity;
            this.title = source.getTitle();
            titleText.setText(source.getTitle());
            publishText.setText(DateFormatter.format(entity.getCreate_time()));
            viewsText.setText(NumberUtils.wanSeeNum(entity.getViews()));
            if (context != null) {
                // The cover is loaded only when a context was supplied, because Glide.with needs
                // it.
                Glide.with(context).load(source.getCoverPath()).into(coverImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bindViews(BaseViewHolder holder) {
        playView = holder.getView(R.id.playView);
        stopLayout = holder.getView(R.id.item_stop);
        playView.setOnClickListener(this);
        listTitle = holder.getView(R.id.tvTitle);
        progressBar = holder.getView(R.id.progressBar);
        coverImage = holder.getView(R.id.cover);
        titleText = holder.getView(R.id.item_title);
        viewsText = holder.getView(R.id.tv_views);
        publishText = holder.getView(R.id.tv_publishTime);
        moreStub = holder.getView(R.id.vs_viewMore);
        notWifiStub = holder.getView(R.id.vs_not_wifi);
        loadingStub = holder.getView(R.id.vs_loading);
        optionStub = holder.getView(R.id.vs_option);
        // Making the ViewStub visible inflates its layout, so the option views found below are
        // already in the hierarchy. The inflate listener is attached only afterwards, so
        // optionInflated is still false on this pass.
        optionStub.setVisibility(View.VISIBLE);
        optionStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                Log.e("TAG", "onInflate: " );
                optionInflated=true;
            }
        });
        if (optionStub != null && !optionInflated) {
            optionView=holder.getView(R.id.rlVodOption);
            playButton = holder.getView(R.id.item_play);
            muteButton = holder.getView(R.id.mute_mode);
            View mlayout=holder.getView(R.id.ll_mute_mode);mlayout.setOnClickListener(this);
            playButton.setOnClickListener(this);
            View elayout=holder.getView(R.id.video_expand);elayout.setOnClickListener(this);
            currentPositionText = holder.getView(R.id.currentPosition);
            totalDurationText = holder.getView(R.id.totalDuration);
            seekBar = holder.getView(R.id.progress);
            fullscreenButton = holder.getView(R.id.ivToFull);
            fullscreenButton.setImageResource(R.mipmap.vod_expand);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        // Only drags by the user count as interaction; while dragging, the elapsed
                        // label follows the thumb, and the player itself is not moved until the
                        // drag ends.
                        interactionListener.onAction();
                        currentPositionText.setText(TimeFormatter.formatDuration(progress));                    }
                }
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    interactionListener.onAction();
                    // While the thumb is held, the pending auto-hide is cancelled so the bar
                    // cannot vanish mid-drag.
                    cancelHideControls();
                }
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    interactionListener.onAction();
                    // On release the helper seeks to the bar's progress, and showControls starts a
                    // fresh 3-second hide timer.
                    AliyunPlayerHelper.getInstance().seekToProgress(seekBar);
                    showControls();
                }
            });
            playButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // ACTION_DOWN stops the auto-hide and ACTION_UP schedules it again. Returning
                    // false lets the normal click still reach onClick.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            cancelHideControls();
                            break;
                        case MotionEvent.ACTION_UP:
                            scheduleHideControls();
                            break;
                    }
                    return false;
                }
            });

            muteButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            cancelHideControls();
                            break;
                        case MotionEvent.ACTION_UP:
                            scheduleHideControls();
                            break;
                    }
                    return false;
            }});

        }
    }
    public void setTitle(String t) {
        this.title = t;
    }
    public void onDetach() {
    }
        public int getPosition() {
        return position;
    }

    public void showMoreView() {
        // moreLoaded is set once the stub is inflated, so a second call only shows the same view
        // again.
        if (moreStub != null && !moreLoaded) {
            moreView = moreStub.inflate();
            moreLoaded = true;
        }
        if (moreView != null) {
            moreView.setVisibility(View.VISIBLE);
        }
    }

    public void scheduleHideControls() {
        // Posts hideRunnable to run after 3000 ms. Callers that may already have one pending
        // remove it first, as showControls does, so only one hide stays queued.
        handler.postDelayed(hideRunnable, 3000);
    }

    public void cancelHideControls() {
        if (handler != null) handler.removeCallbacks(hideRunnable);
    }
    public void showLoading() {
        // Switches to the loading state: the stop layout, thin progress bar, option bar and
        // mobile-data prompt are hidden, and playView stops taking taps until another state
        // re-enables it.
        controlsVisible = false;
        stopLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        if (optionView != null) optionView.setVisibility(View.GONE);
        if (notWifiView != null) notWifiView.setVisibility(View.GONE);
        playView.setClickable(false);
        if (loadingStub != null) {
            // The first call inflates the loading stub through setVisibility; the layout and
            // spinner image are then looked up through the holder.
            loadingStub.setVisibility(View.VISIBLE);
            loadingView=holder.getView(R.id.rl_vod_loading_layout);
            loadingImage = holder.getView(R.id.loading);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            Animation rotation = AnimationUtils.loadAnimation(context, R.anim.rotate_loading);
            loadingImage.startAnimation(rotation);
        }
    }

    public void showBuffering() {
        // During buffering the option bar stays up but without the play button, and the spinner
        // runs only if showLoading has already inflated the loading view.
        controlsVisible = false;
        progressBar.setVisibility(View.GONE);
        playView.setClickable(false);

        if (notWifiView != null) notWifiView.setVisibility(View.GONE);
        if (optionView != null) {
            optionView.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);

        }
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            Animation rotation = AnimationUtils.loadAnimation(context, R.anim.rotate_loading);
            loadingImage.startAnimation(rotation);

        }
    }
    public void showMuteIcon() {
        muteButton.setImageResource(R.mipmap.mute_mode);
    }
    public void showNotWifi() {
        controlsVisible = false;
        // Marks the helper as manually paused before the prompt asking the user to allow mobile
        // data is shown.
        AliyunPlayerHelper.getInstance().setManualPause(true);
        if (optionView != null) optionView.setVisibility(View.GONE);
        if (loadingView != null) {
            loadingImage.clearColorFilter();
            loadingView.setVisibility(View.GONE);
        }
        progressBar.setVisibility(View.INVISIBLE);
        stopLayout.setVisibility(View.INVISIBLE);
        playView.setClickable(false);
        // The stub is made visible and its prompt views are looked up, and the prompt layout is
        // wired to onClick under the not_wifi id.
        if (notWifiStub != null && !notWifiLoaded) {
            notWifiStub.setVisibility(View.VISIBLE);
            notWifiView=holder.getView(R.id.rlNetworkMobile);
            notWifiLayout = holder.getView(R.id.not_wifi);
            notWifiLayout.setOnClickListener(this);
        }
        if (notWifiView != null) {
            notWifiView.setVisibility(View.VISIBLE);
        }
    }
    public void showPlayIcon() {
        playButton.setImageResource(R.drawable.ic_video_play);
        if (notWifiView != null) notWifiView.setVisibility(View.GONE);
    }
    public void showPauseIcon() {
        playButton.setImageResource(R.drawable.ic_video_pause);
    }
    public void showControls() {
        controlsVisible = true;
        // Cancelling before scheduling leaves exactly one pending hide, so the controls vanish 3
        // seconds after the most recent call.
        cancelHideControls();
        scheduleHideControls();
        stopLayout.setVisibility(View.INVISIBLE);
        if (notWifiView != null) notWifiView.setVisibility(View.GONE);
        progressBar.setVisibility(View.INVISIBLE);
        if (loadingView != null) {
            loadingImage.clearColorFilter();
            loadingView.setVisibility(View.GONE);
        }
        // Once controls are shown, the cover is hidden and playView accepts taps again.
        coverImage.setVisibility(View.INVISIBLE);
        playView.setClickable(true);
        if (optionView != null) {
            optionView.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
        }
    }

    public void hideControls() {
        // Replaces the option bar with the thin progressBar along the row, and clears any loading
        // or mobile-data overlay.
        controlsVisible = false;
        if (notWifiView != null) notWifiView.setVisibility(View.GONE);
        if (optionView != null) optionView.setVisibility(View.GONE);
        if (loadingView != null) {
            loadingImage.clearColorFilter();
            loadingView.setVisibility(View.GONE);
        }
        playView.setClickable(true);
        progressBar.setVisibility(View.VISIBLE);
    }
    public void showSoundIcon() {
        muteButton.setImageResource(R.mipmap.sound);
    }
    @Override
    public void onClick(View v) {
        // Every branch works on the shared helper, so a tap in one row acts on whatever the helper
        // is currently playing.
        switch (v.getId()) {
            case R.id.item_play:
                // When isFinished is true, a completed video is replayed from the start and any
                // other finished state is resumed; when it is false, the tap pauses playback.
                if (AliyunPlayerHelper.getInstance().isFinished()) {
                    if( AliyunPlayerHelper.getInstance().isCompleted())
                        AliyunPlayerHelper.getInstance().replay();
                    else AliyunPlayerHelper.getInstance().resume();
                } else AliyunPlayerHelper.getInstance().pause();
                break;
            case R.id.playView:
                Map<String, Object> map = new HashMap();
                // Each tap on the video area logs an analytics event before anything else happens.
                map.put("tab", "视频播放");
                MobclickAgent.onEventObject(context,"num_headlines_forecast", map);
                if (AliyunPlayerHelper.getInstance().getPosition() == position) {
                    // For the playing row, a tap toggles the controls. If they were visible, they
                    // are hidden and the pending hide is cancelled. If they were hidden, they are
                    // shown, and the 3-second hide stays scheduled unless isFinished is true, in
                    // which case the hide is cancelled so the controls stay up.
                    if (controlsVisible) hideControls();
                    else {
                        showControls();
                        if (!AliyunPlayerHelper.getInstance().isFinished())return;
                    }
                    cancelHideControls();
                } else {
                    if (NetworkUtil.isNetworkAvailable(context)) {
                        // Playback starts with the WIFI tag when mobile data has been allowed or
                        // the network state is not 0, and the row then shows loading. Otherwise it
                        // starts with the NOTWIFI tag and shows the mobile-data prompt instead of
                        // the spinner.
                        if(AliyunPlayerHelper.getInstance().isAllowMobileData()|| NetworkUtil.getNetWorkState(context)!=0) AliyunPlayerHelper.getInstance().startPlayback(this,context, this, currentSource, "WIFI", playView);
                        else {
                            AliyunPlayerHelper.getInstance().startPlayback(this, context, this, currentSource, "NOTWIFI", playView);
                            showNotWifi();
                            return;
                        }
                    } else  {
                        // With no network, a toast is shown and no playback starts.
                        T.ToastShowContent("视频加载失败，请检查您的网络连接");
                        return;
                    }
                    showLoading();
                }
                break;
            case R.id.video_expand:
                listener.onExpand(position,title);
                break;
            case R.id.ll_mute_mode:
                if (AliyunPlayerHelper.getInstance().isMuted())   AliyunPlayerHelper.getInstance().unmute();
                else   AliyunPlayerHelper.getInstance().mute();
                break;
            case R.id.not_wifi:
                if (NetworkUtil.isNetworkAvailable(context)) {
                    // Tapping the prompt lets the helper use mobile data. If isFinished then
                    // reports true, playback is resumed; otherwise it is started with the NOTWIFI
                    // tag and the row shows loading.
                    AliyunPlayerHelper.getInstance().setAllowMobileData(true);
                } else {
                    T.ToastShowContent("视频加载失败，请检查您的网络连接");
                    return;
                }
                if (AliyunPlayerHelper.getInstance().isFinished()) {
                    AliyunPlayerHelper.getInstance().resume();
                    return;
                }
                AliyunPlayerHelper.getInstance().startPlayback(this,context,this,currentSource,"NOTWIFI",playView);
                showLoading();

                break;
        }
    }
    public void updateProgress() {
        // Updates are skipped while the helper reports a seek in progress, so the thumb the user
        // is dragging is not pulled back.
        if (!AliyunPlayerHelper.getInstance().isSeeking()) {
            // Position and duration are narrowed to int because the bars take int values.
            int current = (int) AliyunPlayerHelper.getInstance().getCurrentPosition();
            int total = (int) AliyunPlayerHelper.getInstance().getDuration();
            int buffered = AliyunPlayerHelper.getInstance().getBufferedPosition();
            currentPositionText.setText(TimeFormatter.formatDuration(current));
            totalDurationText.setText(TimeFormatter.formatDuration(total));
            // Max is set before progress because ProgressBar clamps progress to the current max.
            // After a reset the max is 0, so a current of 30000 set first would be stored as 0;
            // with max 90000 set first, it lands a third of the way along.
            seekBar.setMax(total);
            seekBar.setSecondaryProgress(buffered);
            seekBar.setProgress(current);
            // The thin progressBar mirrors the seek bar, so whichever one is visible shows the
            // same position and buffer.
            progressBar.setMax(total);
            progressBar.setSecondaryProgress(buffered);
            progressBar.setProgress(current);
        }
    }
    public void reset() {
        resetPlaybackViews();
    }
    public void hideMoreView() {
        // Only hides the more view, which stays inflated for the next showMoreView.
        if (moreView != null) moreView.setVisibility(View.GONE);
    }
}
