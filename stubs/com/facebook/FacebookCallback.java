// Stand-in for com.facebook.FacebookCallback (Facebook login, not served).
package com.facebook;

public interface FacebookCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
