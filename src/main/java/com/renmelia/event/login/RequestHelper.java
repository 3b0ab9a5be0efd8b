/*
 * Wraps the SMS-code request on the API client and routes its outcome to the three RequestCallback
 * methods.
 */
package com.renmelia.event.login;

import com.renmelia.api_lib.network.base.BaseResponse;
import com.renmelia.api_lib.network.interfaces.OnSubscribe;
import com.renmelia.api_lib.network.utils.T;

import app.api.ApiClient;

public class RequestHelper {

    public void request(ApiClient apiClient, int defaultResType, String mobile, RequestCallback callback) {
        apiClient.sendSmsCode(
                defaultResType,
                mobile,
                new OnSubscribe() {

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Only a response code of 200 counts as success; any other code passes the
                        // detail message to onFailureMessage and shows it as a toast. Every branch
                        // skips the callback when it is null, and in that case the toast is
                        // skipped too.
                        if (response.code == 200) {
                            if (callback != null) {
                                callback.onSuccess(response);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailureMessage(response.detail);
                                T.ToastShowContent(response.detail + "");
                            }
                        }
                    }
                }
        );
    }


    /**
     * The subscriber above calls at most one of these per request, and none when the callback is
     * null.
     */
    public interface RequestCallback {
        void onSuccess(BaseResponse response);

        void onError(Throwable e);

        void onFailureMessage(String message);
    }

}
