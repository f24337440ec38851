/*
 * Generic result callback that receives either a parsed response on success or the Throwable from
 * a failure.
 */
package com.zaldedex.baseplate.api.callback;

public interface APIResponseCallback<T> {
    void onResponseSuccess(T response);

    void onResponseFailed(Throwable t);
}
