/*
 * A single callback that dialogs call to report a key and an int code.
 */
package app.core.common.listener;

/**
 * Hands a result back to whoever opened a dialog: a key (may be null) and a code.
 */
public interface OnResultListener {
    void onResult(String key, int code);
}
