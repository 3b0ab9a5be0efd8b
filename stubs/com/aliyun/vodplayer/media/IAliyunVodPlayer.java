// Stand-in for the Aliyun VOD player's IAliyunVodPlayer: the player's listener and scaling types.
package com.aliyun.vodplayer.media;

public interface IAliyunVodPlayer {

    /**
     * Only the fit mode exists here. The Aliyun interface also offers a cropping mode.
     */
    enum VideoScalingMode {
        VIDEO_SCALING_MODE_SCALE_TO_FIT
    }

    interface OnInfoListener {
        void onInfo(int what, int extra);
    }

    interface OnErrorListener {
        void onError(int errorCode, int errorEvent, String msg);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnFirstFrameStartListener {
        void onFirstFrameStart();
    }

    interface OnRePlayListener {
        void onReplaySuccess();
    }

    interface OnLoadingListener {
        void onLoadStart();

        void onLoadEnd();

        void onLoadProgress(int percent);
    }

    interface OnStoppedListener {
        void onStopped();
    }

    interface OnPreparedListener {
        void onPrepared();
    }
}
