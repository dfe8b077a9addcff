/*
 * Receives either a parsed result or an error code with its message.
 */
package com.brarotro.exgratia.network.callbacks;

import com.brarotro.exgratia.network.ErrorCode;

public interface UiCallback<T> {
    void onSuccess(T responseObject);

    void onError(ErrorCode errorCode, String errMessage);
}
