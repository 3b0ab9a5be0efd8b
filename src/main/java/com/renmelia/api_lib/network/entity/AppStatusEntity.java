/*
 * Read-only holder of one status int, which defaults to 0 when it is never set.
 */
package com.renmelia.api_lib.network.entity;

public class AppStatusEntity {
    private int status;

    public int getStatus() {
        return status;
    }
}
