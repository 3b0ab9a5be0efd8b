/*
 * A read-only holder of one integer flag, is_register, exposed by a single getter.
 */
package com.renmelia.api_lib.network.entity;

public class LoginEntity {
    private int is_register;

    public int getIs_register() {
        return is_register;
    }
}
