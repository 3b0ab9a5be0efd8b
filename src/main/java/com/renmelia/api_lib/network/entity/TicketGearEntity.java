/*
 * Groups the tiers for one scene: a scene id, a start time, the list of TicketFileEntity gears and
 * a check flag. Nothing is derived; each value is passed through plain accessors.
 */
package com.renmelia.api_lib.network.entity;

import java.io.Serializable;
import java.util.List;

public class TicketGearEntity implements Serializable {

    /**
     * scene_id : 123456
     * start_time : 1587456000000
     * gears : [{"gear_id":1,"gear_name":"01.01","price":100,"give":100,"stock_num":100},{"gear_id":2,"gear_name":"01.01","price":100,"give":100,"stock_num":100},{"gear_id":3,"gear_name":"01.01","price":100,"give":100,"stock_num":100},{"gear_id":3,"gear_name":"01.01","price":100,"give":100,"stock_num":100}]
     * check : true
     */

    private String scene_id;
    private long start_time;
    /**
     * In the sample gear_id 3 appears twice; the list keeps duplicates and order as given.
     */
    private List<TicketFileEntity> gears;
    private boolean check;


    public List<TicketFileEntity> getGears() {
        return gears;
    }

    public String getScene_id() {
        return scene_id;
    }

    public long getStart_time() {
        return start_time;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setGears(List<TicketFileEntity> gears) {
        this.gears = gears;
    }

    public void setScene_id(String scene_id) {
        this.scene_id = scene_id;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }


    /**
     * Prints gears through List.toString, which calls each TicketFileEntity's toString, so every
     * tier shows only the five fields that method prints; a null list prints as null.
     */
    @Override
    public String toString() {
        return "TicketGearBean{" +
                "scene_id='" + scene_id + '\'' +
                ", start_time=" + start_time +
                ", gears=" + gears +
                ", check=" + check +
                '}';
    }
}
