package com.garletor.teacher.juphoon;

import android.text.TextUtils;
import android.util.Log;

import com.garletor.teacher.juphoon.event.JcEvent;
import com.garletor.teacher.util.AbContextUtils;
import com.garletor.teacher.util.SPUtils;
import com.juphoon.cloud.JCClient;
import com.juphoon.cloud.JCClientCallback;
import com.juphoon.cloud.JCMediaChannel;
import com.juphoon.cloud.JCMediaChannelCallback;
import com.juphoon.cloud.JCMediaChannelParticipant;
import com.juphoon.cloud.JCMediaDevice;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Drives the live-class SDK for the classroom screen and posts each outcome as a JcEvent on
 * EventBus: login -> JcLoginEvent, query -> JcQueryEvent, join -> JcJoinEvent, another member
 * joining or leaving -> JcParticipantJoin / JcParticipantLeft, a message -> JcMessageReceiveEvent.
 * The SDK answers on the main looper, so the events are posted there.
 */
public class JCRoomHelper {
    private static final String TAG = "JCRoomHelper";
    private static JCRoomHelper instance;

    private JCClient client;
    private JCMediaDevice mediaDevice;
    private JCMediaChannel mediaChannel;

    private final JCClientCallback clientCallback = new JCClientCallback() {
        @Override
        public void onLogin(boolean result, int reason) {
            if (result) {
                post(new JcEvent.JcLoginEvent(reason));
            } else {
                Log.e(TAG, "login failed " + reason);
            }
        }
    };

    private final JCMediaChannelCallback channelCallback = new JCMediaChannelCallback() {
        @Override
        public void onQuery(boolean result, int reason, String channelId) {
            if (result) {
                post(new JcEvent.JcQueryEvent());
            } else {
                Log.e(TAG, "query failed " + reason);
            }
        }

        @Override
        public void onJoin(boolean result, int reason, String channelId) {
            if (result) {
                post(new JcEvent.JcJoinEvent());
            } else {
                Log.e(TAG, "join failed " + reason);
            }
        }

        @Override
        public void onParticipantJoin(JCMediaChannelParticipant participant) {
            post(new JcEvent.JcParticipantJoin());
        }

        @Override
        public void onParticipantLeft(JCMediaChannelParticipant participant) {
            post(new JcEvent.JcParticipantLeft(participant));
        }

        @Override
        public void onMessageReceive(String type, String content, String fromUserId) {
            post(new JcEvent.JcMessageReceiveEvent(type));
        }
    };

    private JCRoomHelper() {
    }

    public static synchronized JCRoomHelper getInstance() {
        if (instance == null) {
            instance = new JCRoomHelper();
        }
        return instance;
    }

    private static void post(Object event) {
        EventBus.getDefault().post(new JcEvent(event));
    }

    /**
     * Logs the saved teacher in: the user id contains "teacher" (the screen puts such members first)
     * and the display name is "realname,avatar", as the screen splits it.
     */
    public static void jcLogin() {
        JCRoomHelper helper = getInstance();
        if (helper.client == null) {
            helper.client = JCClient.create(AbContextUtils.getContext(), helper.clientCallback);
            helper.mediaDevice = JCMediaDevice.create(helper.client);
            helper.mediaChannel = JCMediaChannel.create(helper.client, helper.mediaDevice, helper.channelCallback);
        }
        String userId = "teacher_" + SPUtils.getInstance().getInt("userid");
        String avatar = SPUtils.getInstance().getString("avatar");
        // split(",") drops a trailing empty part, so an empty avatar would leave the screen one part
        // and no video; a blank one keeps the two parts.
        if (TextUtils.isEmpty(avatar)) {
            avatar = " ";
        }
        helper.client.login(userId, SPUtils.getInstance().getString("real_name") + "," + avatar);
    }

    public void jcLogout() {
        client.logout();
    }

    /** Prepares the local video. */
    public void createMediaPlayer() {
        mediaDevice.startCameraVideo();
    }

    /** Starts the camera. */
    public void startMediaPlayer() {
        mediaDevice.startCamera();
    }

    public void queryChannelInfo(String channelId) {
        mediaChannel.query(channelId);
    }

    public void join(String channelId, JCMediaChannel.JoinParam joinParam) {
        mediaChannel.join(channelId, joinParam);
    }

    /** Leaves the channel and ends the local video, so the next class gets a fresh video view. */
    public void leave() {
        mediaChannel.leave();
        stop();
    }

    public List<JCMediaChannelParticipant> getParticipants() {
        return mediaChannel.getParticipants();
    }

    public void startAudioStream() {
        mediaChannel.enableUploadAudioStream(true);
    }

    public void stopAudioStream() {
        mediaChannel.enableUploadAudioStream(false);
    }

    public void speaker(boolean on) {
        mediaDevice.enableSpeaker(on);
    }

    public void sendMessage(String type, String content, String toUserId) {
        mediaChannel.sendMessage(type, content, toUserId);
    }

    /** Stops the camera and its video. */
    public void stop() {
        mediaDevice.stopCamera();
        mediaDevice.stopCameraVideo();
    }
}
