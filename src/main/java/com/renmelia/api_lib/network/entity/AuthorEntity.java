/*
 * Read-only author name and avatar strings, both null until they are filled.
 */
package com.renmelia.api_lib.network.entity;

public class AuthorEntity {
    private String name;
    private String avatar;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
