package com.renmelia.api_lib.network.interfaces;

import l.b_2;
import l.m;

/**
 * Callback for a single request, named by its two one-letter types. The same call object is passed
 * to both methods.
 */
public interface ApiCallBack {
    /**
     * Receives the call and the error when the request ends without a response.
     */
    void onFailure(b_2 call, Throwable t);
    /**
     * Receives the call and its response. The shown code does not decide which outcomes count as
     * success.
     */
    void onResponse(b_2 call, m response);
}
