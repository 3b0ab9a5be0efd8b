/*
 * A read-only holder for a single integer total.
 */
package com.renmelia.api_lib.network.entity;

public class Total2Entity {
    private int total;

    public int getTotal() {
        return total;
    }
}
