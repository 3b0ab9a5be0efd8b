/*
 * Single no-argument callback, fired when some action has happened.
 */
package com.renmelia.event.callback;

public interface ActionListener {
    void onAction();
}
