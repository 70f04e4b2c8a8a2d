// Stand-in for the Juphoon cloud live-class SDK (a cloud service, camera and microphone, not rebuilt
// here): the client's callback, told the login result on the main looper.
package com.juphoon.cloud;

public interface JCClientCallback {
    /** reason is 0 on success. */
    void onLogin(boolean result, int reason);
}
