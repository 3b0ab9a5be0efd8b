/*
 * A read-only holder for one integer, hit_status, with no setter or constructor in this class to
 * fill it.
 */
package com.renmelia.api_lib.network.entity;

public class LatelyTrendBean {
    private int hit_status;

    public int getHit_status() {
        return hit_status;
    }
}
