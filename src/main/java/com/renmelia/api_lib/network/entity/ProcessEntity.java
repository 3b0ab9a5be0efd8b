/*
 * Holds an int current alongside a list of StatesEntity. Nothing ties current to the list's size.
 * Serializing an instance succeeds only if StatesEntity and the list implementation are
 * Serializable too.
 */
package com.renmelia.api_lib.network.entity;

import java.io.Serializable;
import java.util.List;

public class ProcessEntity implements Serializable {

    private int current;
    private List<StatesEntity> states;


    public int getCurrent() {
        return current;
    }

    public List<StatesEntity> getStates() {
        return states;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setStates(List<StatesEntity> states) {
        this.states = states;
    }


}
