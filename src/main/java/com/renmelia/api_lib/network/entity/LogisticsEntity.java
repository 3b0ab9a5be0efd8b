/*
 * A read-only holder for a single content string, exposed by one getter.
 */
package com.renmelia.api_lib.network.entity;

public class LogisticsEntity {
    private String content;

    public String getContent() {
        return content;
    }
}
