/*
 * Read-only holder of a single file path string.
 */
package com.renmelia.api_lib.network.entity;

public class FileEnity {
    private String path;

    public String getPath() {
        return path;
    }
}
