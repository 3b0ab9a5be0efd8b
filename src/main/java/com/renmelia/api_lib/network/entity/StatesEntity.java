/*
 * A serializable pair of label text and an integer value, read through its two getters only.
 */
package com.renmelia.api_lib.network.entity;

import java.io.Serializable;

/**
 * One step of an order's progress: its label and its value, compared with the current step.
 */
public class StatesEntity implements Serializable {
    private String text;
    private int value;

    public String getText() {
        return text;
    }

    public int getValue() {
        return value;
    }
}
