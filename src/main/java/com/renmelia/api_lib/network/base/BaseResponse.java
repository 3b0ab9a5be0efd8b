/*
 * Generic response envelope with a numeric code, detail text, an id, and a payload typed by T.
 */
package com.renmelia.api_lib.network.base;

public class BaseResponse<T> {

    public int code;
    public String detail;
    public String id;

    public T data;
}
