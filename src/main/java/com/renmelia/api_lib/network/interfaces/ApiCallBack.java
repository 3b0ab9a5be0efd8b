package com.renmelia.api_lib.network.interfaces;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callback for a single Retrofit request. The same call object is passed to both methods.
 */
public interface ApiCallBack {
    /**
     * Receives the call and the error when the request ends without a response.
     */
    void onFailure(Call call, Throwable t);
    /**
     * Receives the call and its response. The shown code does not decide which outcomes count as
     * success.
     */
    void onResponse(Call call, Response response);
}
