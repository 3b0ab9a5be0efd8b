/*
 * Callback for keyed int or string results and for errors given as a code and a message.
 */
package pay.listener;

public interface ResultListener {
    void onIntResult(String key, int value);

    void onStringResult(String key, String value);

    void onError(String code, String message);
}
