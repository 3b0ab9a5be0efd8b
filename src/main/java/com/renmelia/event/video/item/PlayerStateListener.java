/*
 * Callback contract through which the player tells a screen what to show: play and pause icons,
 * the controls and their hide timer, progress, buffering, mute state and a not-on-Wi-Fi notice.
 */
package com.renmelia.event.video.item;

/**
 * The full-screen player's view of the shared AliyunPlayerHelper: told of each state the list row
 * is told of, while attached through setListener.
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
