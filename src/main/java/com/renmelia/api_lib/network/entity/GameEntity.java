/*
 * Read-only game id and name strings.
 */
package com.renmelia.api_lib.network.entity;

public class GameEntity {
    private String _id;
    private String name;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }
}
