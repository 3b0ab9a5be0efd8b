/*
 * Read-only group record holding an id, a name and a stage, all strings that stay null until
 * filled.
 */
package com.renmelia.api_lib.network.entity;

public class DataGroupEntity {
    private String _id;
    private String name;
    private String stage;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String getStage() {
        return stage;
    }
}
