/*
 * A message object wrapping one ids string, set only through the constructor.
 */
package com.renmelia.api_lib.network.entity.eventBus;

/**
 * Tells the screens which games the user chose, as comma-separated ids.
 */
public class GameSelectEventEntiy {
    private String ids;

    public GameSelectEventEntiy(String ids) {
        this.ids = ids;
    }
}
