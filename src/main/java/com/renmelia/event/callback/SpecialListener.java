/*
 * Callback that hands a single SpecialBean to its receiver.
 */
package com.renmelia.event.callback;

import com.renmelia.api_lib.network.entity.SpecialBean;

public interface SpecialListener {
    void onSpecial(SpecialBean bean);
}
