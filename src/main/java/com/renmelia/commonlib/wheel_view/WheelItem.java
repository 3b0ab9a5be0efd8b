/*
 * Gives each wheel entry its display text through one getItemText method.
 */
package com.renmelia.commonlib.wheel_view;

/**
 * wheelview的数据源
 */

public interface WheelItem {

    String getItemText();

}
