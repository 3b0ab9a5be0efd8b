/*
 * Singleton that drives one Aliyun VOD player for whichever list item is playing, tracked by
 * currentIndex, where -1 means none. startPlayback stores the item's controller, source, container
 * and context. prepareAndPlay then builds a fresh player, binds its callbacks, starts async
 * preparation and mounts a new TextureView whose surface goes to the player once it is available.
 * Each UI change goes to two targets: the item's VideoItemController and, while listenerAttached
 * is true, a PlayerStateListener. Playback methods and the completion callback dereference
 * activity to toggle keep-screen-on, so setActivity must run before prepareAndPlay.
 */
package com.renmelia.event.video.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.renmelia.api_lib.network.utils.T;

public class AliyunPlayerHelper {
    private static AliyunPlayerHelper instance;   // 静态变量只有一份

    private AliyunPlayerHelper() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AliyunPlayerHelper getInstance() {
        if (instance == null) {
            instance = new AliyunPlayerHelper();
        }
        return instance;
    }

    private AliyunVodPlayer player;

    private Surface surface;
    private PlaybackCallback playbackCallback;
    private TextureView textureView;
    private AliyunLocalSource source;
    private ViewGroup container;
    private Context context;
    /**
     * Every method that touches the player first checks this value. release and stopPlayback
     * return early when it is already -1, so calling them again does nothing.
     */
    private int currentIndex = -1;


    private VideoItemController controls;
    /**
     * Set true by seekToProgress unless playback has completed. Cleared by the seek-complete,
     * first-frame and replay callbacks, and by release.
     */
    private boolean seeking = false;
    private boolean completed = false;
    /**
     * Set by pause and by the completion callback. Cleared by resume, replay, prepareAndPlay and
     * release.
     */
    private boolean finished = false;   // 暂停
    private boolean muted = false;
    private boolean active = false;
    /**
     * Gates every call on listener. detachListener clears it but keeps the listener reference, so
     * setListener or setListenerAttached(true) makes it receive events again.
     */
    private boolean listenerAttached = false;
    private boolean stopped = false;
    private boolean ready = false;


    private PlayerStateListener listener;
    private ViewGroup parentGroup;   // 记住最后一次 attach 的父容器
    private boolean allowMobileData = false;
    private boolean manualPause = false;

    //点击播放按钮
    public void startPlayback(VideoItemController itemControls, Context context, PlaybackCallback callback, AliyunLocalSource source, String networkState, ViewGroup container) {
        //当前位置（-1 代表当前无视频播放）与传进来的position相同且不是 NOTWIFI 时不重复启动
        if (itemControls.getPosition() == currentIndex && !"NOTWIFI".equals(networkState)) return;
        // Runs before controls is reassigned, so the controller reset inside release is the
        // previous item's controller, not the new one.
        release();
        controls = itemControls;
        this.playbackCallback = callback;
        currentIndex = itemControls.getPosition();
        this.source = source;
        this.container = container;
        this.context = context;
        active = true;
        // The session fields are already stored and active is true, but no player is created. A
        // later prepareAndPlay call can start playback from these stored fields.
        if ("NOTWIFI".equals(networkState) && !allowMobileData) return;
        prepareAndPlay();
    }

    // 清除 textureView
    private void removeTextureView(ViewGroup group) {
        // Only index 0 is checked, because attachSurfaceView always inserts its TextureView at
        // index 0.
        View firstChild = group.getChildAt(0);
        if (firstChild instanceof TextureView) {
            group.removeView(firstChild);
        }
    }

    public void attachSurfaceView(ViewGroup container) {
        // 每次都创建新的 textureView
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                if (player == null) return;
                // Kept in a field because captureSnapshot draws onto this same surface.
                surface = new Surface(surfaceTexture);
                player.setSurface(surface);
                player.surfaceChanged();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int w, int h) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                return true;  // true：由 TextureView 释放 SurfaceTexture
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
        // 1. 先清除当前容器中的 textureView（如果有）
        removeTextureView(container);

        // 2. 再清除上一个容器中的旧 textureView（如果存在）
        if (parentGroup != null) {
            // When the same container is reused, the step above has already removed the old view
            // and this call finds no TextureView at index 0.
            removeTextureView(parentGroup);
        }

        // 3. 添加到当前容器，并放在最底层（索引0）
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        container.addView(textureView, 0, params);

        // 4. 更新 parentGroup 引用
        this.parentGroup = container;
    }

    //重置control归为最初的样子
    public void stopPlayback() {
        // currentIndex >= 0 does not imply a live player; after the mobile-data early return
        // in startPlayback the player is null.
        if (currentIndex < 0) return;
        // Unlike release, this leaves seeking, muted, finished and active unchanged and does not
        // clear the keep-screen-on flag.
        currentIndex = -1;
        if (player != null) {
            // The player is stopped, reset and released, then nulled, so every null-checked method
            // treats playback as gone.
            player.stop();
            player.reset();
            player.release();
            player = null;
        }
        stopped = true;
        if (controls != null) controls.reset();
    }

    public void setSeeking(boolean seeking) {
        this.seeking = seeking;
    }

    public void seekToProgress(SeekBar seekBar) {
        if (player != null) {
            // The SeekBar progress is passed to seekTo as a position, so the bar's scale has to
            // match the player's position units.
            player.seekTo(seekBar.getProgress());
            // After completion no seek-complete is awaited, so seeking becomes false at once.
            // Otherwise it stays true until onSeekComplete.
            seeking = !completed;
        }
    }

    /**
     * Dereferences player, so it is only valid after initPlayer has created one.
     */
    public void bindPlayerListeners() {
        player.setOnInfoListener(new IAliyunVodPlayer.OnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
            }
        });

        player.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int errorCode, int errorEvent, String msg) {
                T.ToastShowContent(msg);
                // Tears the session down, which resets currentIndex to -1 and resets the item's
                // controller.
                release();
            }
        });
        player.setOnSeekCompleteListener(new IAliyunVodPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                seeking = false;
            }
        });
        //播放结束
        player.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Both flags stay set until replay, prepareAndPlay or the setters clear them.
                // release clears only finished.
                completed = true;
                finished = true;
                if (controls != null) {
                    controls.showPlayIcon();
                    controls.showControls();
                    controls.cancelHideControls();
                }
                if (listenerAttached && listener != null) {
                    listener.onShowPlayIcon();
                    listener.onShowControls();
                    listener.onCancelHideControls();
                }
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });

        player.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
            @Override
            public void onFirstFrameStart() {
                if (controls != null) {
                    controls.showControls();
                    controls.updateProgress(); // 更新进度
                }
                if (listenerAttached && listener != null) listener.onShowControls();
                if (listenerAttached && listener != null) listener.onProgressUpdate();
                seeking = false;
                // The first rendered frame starts the one-second progress loop.
                scheduleProgressUpdate();
            }
        });
        player.setOnRePlayListener(new IAliyunVodPlayer.OnRePlayListener() {
            @Override
            public void onReplaySuccess() {
                if (controls != null) {
                    controls.showControls();
                    controls.updateProgress(); // 更新进度
                }
                if (listenerAttached && listener != null) listener.onShowControls();
                if (listenerAttached && listener != null) listener.onProgressUpdate();
                seeking = false;
                scheduleProgressUpdate();
            }
        });
        player.setOnLoadingListener(new IAliyunVodPlayer.OnLoadingListener() {
            @Override
            public void onLoadStart() {
                if (controls != null) {
                    controls.cancelHideControls();
                    controls.showBuffering();
                }
                if (listenerAttached && listener != null) listener.onCancelHideControls();
                if (listenerAttached && listener != null) listener.onShowBuffering();
            }

            @Override
            public void onLoadEnd() {
                // 仅在未停止时处理
                if (!stopped) {
                    if (controls != null) controls.showControls();
                    if (listenerAttached && listener != null) listener.onShowControls();
                }
            }

            @Override
            public void onLoadProgress(int percent) {
            }
        });


        player.setOnStoppedListner(new IAliyunVodPlayer.OnStoppedListener() {
            @Override
            public void onStopped() {
                // release sets currentIndex to -1 before it stops the player, so a stop callback
                // arriving after that returns at release's first check.
                release();
            }
        });

        player.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {

            @Override
            public void onPrepared() {
                // Playback starts automatically as soon as asynchronous preparation finishes.
                player.start();
            }
        });
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void scheduleProgressUpdate() {
        progressHandler.removeMessages(0);   // 清除旧任务，避免重复排队
        // Posts message 0 one second ahead. Removing it first keeps at most one pending tick.
        progressHandler.sendEmptyMessageDelayed(0, 1000);
    }

    public void cancelProgressUpdate() {
        progressHandler.removeMessages(0);
    }

    /**
     * Built without an explicit Looper, so the handler uses the looper of the thread that
     * constructs the singleton. Each tick reschedules itself, and only cancelProgressUpdate ends
     * the loop; release and stopPlayback do not remove the message.
     */
    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (controls != null) controls.updateProgress();
            if (listenerAttached && listener != null) listener.onProgressUpdate();

            scheduleProgressUpdate(); // 每秒循环调用自己
        }
    };

    public void detachListener() {
        listenerAttached = false;
        // playbackCallback is only assigned in startPlayback, so this dereferences null if called
        // before any playback was started.
        playbackCallback.onStopRequested();
    }

    public void setListener(PlayerStateListener listener) {
        listenerAttached = true;
        this.listener = listener;
    }

    private Activity activity;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public boolean isAllowMobileData() {
        return allowMobileData;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isManualPause() {
        return manualPause;
    }


    public boolean hasListener() {
        return listenerAttached;
    }

    public boolean isSeeking() {
        return seeking;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isStopped() {
        return stopped;
    }


    public void mute() {
        if (player == null) return;
        player.setMuteMode(true);
        muted = true;
        if (controls != null) controls.showMuteIcon();
        if (listenerAttached && listener != null) listener.onShowMuteIcon();
    }

    public void pauseForNetwork() {
        // With mobile data allowed, the network change leaves playback running and shows nothing.
        if (allowMobileData) return;
        pause();
        if (controls != null) controls.showNotWifi();
        if (listenerAttached && listener != null) listener.onShowNotWifi();
    }

    public void pause() {
        if (currentIndex < 0) return;
        if (player == null) return;
        player.pause();
        // Marks the session paused but leaves manualPause untouched. Callers set that separately
        // through setManualPause.
        finished = true;
        if (controls != null) {
            controls.showPlayIcon();
            controls.showControls();
            controls.cancelHideControls();
        }
        if (listenerAttached && listener != null) {
            listener.onShowPlayIcon();
            listener.onShowControls();
            listener.onCancelHideControls();
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void release() {
        if (currentIndex < 0) return;
        currentIndex = -1;
        if (player != null) {
            player.stop();
            player.reset();
            player.release();
            player = null;
        }
        stopped=true;
        seeking = false;
        // Only the flag is reset here. The next prepareAndPlay builds a new player whose mute mode
        // is not set by this class.
        muted = false;
        finished = false;
        active = false;
        if (controls != null) controls.reset();
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void replay() {
        if (currentIndex < 0) return;
        if (player == null) return;
        // Restarts through the player's replay. onReplaySuccess then refreshes the UI and restarts
        // the progress loop.
        player.replay();
        finished = false;
        completed = false;
        if (controls != null) {
            controls.showControls();
            controls.showPauseIcon();
        }
        if (listenerAttached && listener != null) {
            listener.onShowControls();
            listener.onShowPauseIcon();
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void resume() {
        if (currentIndex < 0) return;
        if (player == null) return;

        player.resume();
        finished = false;
        // Any resume, whatever triggered it, clears the manual-pause marker.
        manualPause = false;

        if (controls != null) {
            controls.showPauseIcon();
            controls.showControls();
        }
        if (listenerAttached && listener != null) {
            listener.onShowPauseIcon();
            listener.onShowControls();
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    public void captureSnapshot() {
        try {
            // Needs textureView, surface and player to exist. Any exception, including a null
            // dereference before the first surface, is printed and swallowed.
            RectF dstFullRect = new RectF(0, 0, textureView.getWidth(), textureView.getHeight());
            // The dirty rect covers the whole view, so the snapshot bitmap is drawn stretched over
            // the full surface.
            Canvas canvas = surface.lockCanvas(new Rect(0, 0, textureView.getWidth(), textureView.getHeight()));
            if (canvas != null) {
                canvas.drawBitmap(player.snapShot(), null, dstFullRect, null);
                surface.unlockCanvasAndPost(canvas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setReady(boolean ready) {
        this.ready=ready;
    }

    public void unmute() {
        if (player == null) return;
        player.setMuteMode(false);
        muted = false;
        if (controls != null) controls.showSoundIcon();
        if (listenerAttached && listener != null) listener.onShowSoundIcon();
    }

    public long getDuration() {
        // With no player, duration and positions report 0.
        if (player == null) return 0;
        return player.getDuration();
    }

    public long getCurrentPosition() {
        if (player == null) {
            return 0;
        }
        return player.getCurrentPosition();
    }

    public int getBufferedPosition() {
        if (player == null) {
            return 0;
        }
        return player.getBufferingPosition();
    }

    public int getPosition() {
        // Logs every call at error level before returning the index.
        Log.e("TAG", "getPosition: Helper22:" + currentIndex);
        return currentIndex;
    }

    public void initPlayer(Context context) {
        // A new player is built for every session, using the context stored by startPlayback.
        player = new AliyunVodPlayer(context);
        //设置referer
        player.setReferer("http://live.sportsapp.example");
        player.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        bindPlayerListeners();
    }

    public void prepareAndPlay() {
        // Flags from the previous session are cleared before the new player exists, so its
        // callbacks start from a clean state.
        stopped = false;
        finished = false;
        manualPause = false;
        initPlayer(context);
        //播放监听
        bindPlayerListeners();
        // Returns at once. onPrepared calls start once the source is ready.
        player.prepareAsync(source);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Runs after the player is assigned, so onSurfaceTextureAvailable finds a non-null player
        // when it hands over the surface.
        attachSurfaceView(container);
        if (controls != null) {
            controls.onDetach();
            controls.showPauseIcon();
        }
        if (listenerAttached && listener != null) listener.onShowPauseIcon();
    }

    public void setAllowMobileData(boolean allow) {
        this.allowMobileData = allow;
    }

    public void setManualPause(boolean paused) {
        manualPause = paused;
    }

    public void setListenerAttached(boolean listenerAttached) {
        this.listenerAttached = listenerAttached;
    }

    /**
     * Invoked only from detachListener.
     */
    public interface PlaybackCallback {
        void onStopRequested();
    }
}
