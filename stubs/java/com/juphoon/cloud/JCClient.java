// Stand-in for the Juphoon cloud live-class SDK (a cloud service, camera and microphone, not rebuilt
// here): a local client; login always succeeds and is answered on the main looper. No network.
package com.juphoon.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JCClient {
    final Context context;
    final Handler handler = new Handler(Looper.getMainLooper());
    private final JCClientCallback callback;
    private String userId;
    private String displayName;

    private JCClient(Context context, JCClientCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public static JCClient create(Context context, JCClientCallback callback) {
        return new JCClient(context, callback);
    }

    public void login(String userId, String displayName) {
        this.userId = userId;
        this.displayName = displayName;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onLogin(true, 0);
            }
        });
    }

    public void logout() {
        userId = null;
        displayName = null;
    }

    public boolean isLoggedIn() {
        return userId != null;
    }

    public String getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }
}
