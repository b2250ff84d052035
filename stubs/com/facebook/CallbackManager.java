// Stand-in for com.facebook.CallbackManager (Facebook login, not served): routes activity results
// to the callbacks registered on it. Its implementation is CallbackManagerImpl.
package com.facebook;

public interface CallbackManager {
}
