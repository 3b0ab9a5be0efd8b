/*
 * An event that wraps a single EVod value naming a video-playback or network-state change.
 * Receivers read it with geteVod.
 */
package com.renmelia.api_lib.network.entity.eventBus;

public class VodEvent {
    private EVod eVod;

    public VodEvent(EVod eVod) {
        this.eVod = eVod;
    }

    public EVod geteVod() {
        return eVod;
    }

    public void seteVod(EVod eVod) {//设置事件对象
        this.eVod = eVod;
    }

    /**
     * Covers leaving full screen plus three network states: mobile, none and WIFI. A receiver must
     * handle each constant it cares about, and seteVod can swap the value after the event is
     * built.
     */
    public enum EVod {//内联枚举
        EXIT_FULL,
        NETWORK_MOBILE,//连接到手机网络
        NETWORK_NONE,//网络全无
        NETWORK_WIFI,//连接到WIFI
    }

}
