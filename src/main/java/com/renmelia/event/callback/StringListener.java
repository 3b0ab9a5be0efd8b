/*
 * Reports success, integer progress or error, each with a message string.
 */
package com.renmelia.event.callback;

public interface StringListener {
    void onSuccess(String messge, String filePath);
    void onProgress(String messge, int progress);
    void onError(String messge, String filePath);
}
