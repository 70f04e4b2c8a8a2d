// Stand-in for the Juphoon cloud live-class SDK (a cloud service, camera and microphone, not rebuilt
// here): a channel member; the only one here is this device, whose video is the device's local video.
package com.juphoon.cloud;

public class JCMediaChannelParticipant {
    private final String userId;
    private final String displayName;
    private final JCMediaDevice device;

    JCMediaChannelParticipant(String userId, String displayName, JCMediaDevice device) {
        this.userId = userId;
        this.displayName = displayName;
        this.device = device;
    }

    public String getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** Whether the member sends video: for this device, whether its camera is on. */
    public boolean isVideo() {
        return device.isCameraOpen();
    }

    public JCMediaDeviceVideoCanvas startVideo(int pictureSize, int renderType) {
        return device.startCameraVideo();
    }

    public void stopVideo() {
        device.stopCameraVideo();
    }
}
