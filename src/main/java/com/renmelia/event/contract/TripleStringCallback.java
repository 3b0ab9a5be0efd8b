/*
 * Callers receive the three values in one call, in the order channel, version, platform.
 */
package com.renmelia.event.contract;

/**
 * 带三个参数的回调接口，用于返回三个字符串。
 */
public interface TripleStringCallback {
 void onResult(String channel, String version, String platform);

}
