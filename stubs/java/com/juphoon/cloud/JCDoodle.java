// Stand-in for the Juphoon cloud live-class SDK (a cloud service, camera and microphone, not rebuilt
// here): the doodle engine. The bound view hands it each action it makes, and it tells its callback
// on the main looper; stringFromDoodleAction gives the action as plain JSON text.
package com.juphoon.cloud;

import android.os.Handler;
import android.os.Looper;

public class JCDoodle {
    public static final int ACTION_UNDO = 0x102;
    public static final int ACTION_CLEAR = 0x103;
    public static final int ACTION_DRAW = 0x104;
    public static final int ACTION_SELECT_PAGE = 0x107;
    public static final int ACTION_FETCH = 0x108;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final JCDoodleCallback callback;

    private JCDoodle(JCDoodleCallback callback) {
        this.callback = callback;
    }

    public static JCDoodle create(JCDoodleCallback callback) {
        return new JCDoodle(callback);
    }

    public void bindDoodleInteractor(JCDoodleInteractor interactor) {
    }

    public void generateDoodleAction(final JCDoodleAction action) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onDoodleActionGenerated(action);
            }
        });
    }

    /** e.g. {"actionType":260,"pageId":0,"points":[0.1,0.2,0.15,0.25]} */
    public String stringFromDoodleAction(JCDoodleAction action) {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"actionType\":").append(action.actionType)
                .append(",\"pageId\":").append(action.pageId)
                .append(",\"points\":[");
        for (int i = 0; i < action.points.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(action.points.get(i));
        }
        return sb.append("]}").toString();
    }
}
