/*
 * Generic callback that gets either a typed BaseResponse on success or a Throwable on error.
 */
package com.renmelia.api_lib.network.interfaces;

import com.renmelia.api_lib.network.base.BaseResponse;

public interface OnSubscribe<T> {
    void onSuccess(BaseResponse<T> response);

    void onError(Throwable e);
}
