// Stand-in for the Juphoon cloud live-class SDK (a cloud service, camera and microphone, not rebuilt
// here): the channel's callback, called on the main looper. The stand-in channel has no member but
// this device, so onParticipantJoin/onParticipantLeft (other members) are never called by it.
package com.juphoon.cloud;

public interface JCMediaChannelCallback {
    void onQuery(boolean result, int reason, String channelId);

    void onJoin(boolean result, int reason, String channelId);

    void onParticipantJoin(JCMediaChannelParticipant participant);

    void onParticipantLeft(JCMediaChannelParticipant participant);

    void onMessageReceive(String type, String content, String fromUserId);
}
