package com.renmelia.event.video.item;

/**
 * 播放状态回调：AliyunPlayerHelper 在播放、暂停、缓冲、静音和非 WiFi 时通知控制层。
 */
public interface PlayerStateListener {
    void onShowPlayIcon();

    void onShowPauseIcon();

    void onShowControls();

    void onCancelHideControls();

    void onProgressUpdate();

    void onShowBuffering();

    void onShowMuteIcon();

    void onShowSoundIcon();

    void onShowNotWifi();
}
