/*
 * Callback that carries two boxed integers, either of which may be null.
 */
package pay.listener;

public interface IntPairListener {
    void onIntPair(Integer first, Integer second);
}
