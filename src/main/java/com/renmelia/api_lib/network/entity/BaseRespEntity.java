/*
 * Read-only usable_num count held as a long, which is 0 when it is not set.
 */
package com.renmelia.api_lib.network.entity;

public class BaseRespEntity {
    private long usable_num;

    public long getUsable_num() {
        return usable_num;
    }
}
