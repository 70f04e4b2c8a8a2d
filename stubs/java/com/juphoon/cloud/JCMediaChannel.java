// Stand-in for the Juphoon cloud live-class SDK (a cloud service, camera and microphone, not rebuilt
// here): a local channel whose only member, once joined, is this device (the logged-in user).
// Query and join succeed when the client is logged in; a message sent while joined comes back as
// received. Results arrive on the main looper. No network.
package com.juphoon.cloud;

import java.util.ArrayList;
import java.util.List;

public class JCMediaChannel {

    public static class JoinParam {
        public int maxResolution;
    }

    private final JCClient client;
    private final JCMediaDevice device;
    private final JCMediaChannelCallback callback;
    private final List<JCMediaChannelParticipant> participants = new ArrayList<>();

    private JCMediaChannel(JCClient client, JCMediaDevice device, JCMediaChannelCallback callback) {
        this.client = client;
        this.device = device;
        this.callback = callback;
    }

    public static JCMediaChannel create(JCClient client, JCMediaDevice device, JCMediaChannelCallback callback) {
        return new JCMediaChannel(client, device, callback);
    }

    public void query(final String channelId) {
        final boolean result = client.isLoggedIn();
        client.handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onQuery(result, result ? 0 : 1, channelId);
            }
        });
    }

    public void join(final String channelId, JoinParam joinParam) {
        final boolean result = client.isLoggedIn();
        if (result) {
            participants.clear();
            participants.add(new JCMediaChannelParticipant(client.getUserId(), client.getDisplayName(), device));
        }
        client.handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onJoin(result, result ? 0 : 1, channelId);
            }
        });
    }

    public void leave() {
        participants.clear();
    }

    public List<JCMediaChannelParticipant> getParticipants() {
        return new ArrayList<>(participants);
    }

    public void enableUploadAudioStream(boolean enable) {
    }

    /** toUserId null sends to everyone, this device included; dropped when not joined. */
    public void sendMessage(final String type, final String content, String toUserId) {
        if (participants.isEmpty()) {
            return;
        }
        final String fromUserId = client.getUserId();
        client.handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMessageReceive(type, content, fromUserId);
            }
        });
    }
}
