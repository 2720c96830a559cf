/*
 * Callback with one method for a typed result and one for an error text.
 */
package com.pingan.networklib;

public interface INetworkCallback<T> {
    void onSuccess(T response);

    void onError(String errorMsg);
}
