// Stand-in for the Aliyun VOD player: no video decoding here, so preparing a video answers through the error listener that playback isn't available.
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

public class AliyunVodPlayer implements IAliyunVodPlayer {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnErrorListener errorListener;

    public AliyunVodPlayer(Context context) {
    }

    public void setReferer(String referer) {
    }

    public void setVideoScalingMode(VideoScalingMode mode) {
    }

    public void setOnInfoListener(OnInfoListener listener) {
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener listener) {
    }

    public void setOnRePlayListener(OnRePlayListener listener) {
    }

    public void setOnLoadingListener(OnLoadingListener listener) {
    }

    public void setOnStoppedListner(OnStoppedListener listener) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
    }

    /** Never prepares: the error listener set at the time the answer runs hears that playback isn't available. */
    public void prepareAsync(AliyunLocalSource source) {
        Log.w("AliyunVodPlayer", "no video decoding here, not playing " + (source == null ? null : source.source));
        // The answer is posted to the main looper, so it comes later. The Aliyun player instead
        // loads the source and calls the prepared listener, which this stub never stores.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (errorListener != null) {
                    errorListener.onError(-1, -1, "视频播放不可用");
                }
            }
        });
    }

    public void setSurface(Surface surface) {
    }

    public void surfaceChanged() {
    }

    /**
     * start, pause, seekTo and the other controls do nothing here, while the Aliyun player drives
     * playback with them.
     */
    public void start() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void replay() {
    }

    public void seekTo(int position) {
    }

    public void setMuteMode(boolean mute) {
    }

    public void stop() {
    }

    public void reset() {
    }

    /** Drops the listener, so an answer still pending reaches no one. */
    public void release() {
        errorListener = null;
    }

    /** No frame is ever decoded, so there is no picture to give. */
    public Bitmap snapShot() {
        return null;
    }

    public long getDuration() {
        return 0;
    }

    public long getCurrentPosition() {
        return 0;
    }

    public int getBufferingPosition() {
        return 0;
    }
}
