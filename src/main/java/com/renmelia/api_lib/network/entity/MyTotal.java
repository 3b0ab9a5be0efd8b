/*
 * Stores the JSON key count and exposes it under the name total.
 */
package com.renmelia.api_lib.network.entity;

public class MyTotal {

    private int count;

    public int getTotal() {
        return count;
    }

    public void setTotal(int total) {
        this.count = total;
    }
}
