/*
 * Callback taking two boxed integers, either of which may be null.
 */
package com.renmelia.event.callback;

public interface IntPairListener {
    void onValues(Integer first, Integer second);
}
