// Stand-in for the Juphoon cloud live-class SDK (a cloud service, camera and microphone, not rebuilt
// here): the device's camera as a switch that holds its state; the local video is one plain dark
// view. No media, so the speaker switch does nothing.
package com.juphoon.cloud;

import android.graphics.Color;
import android.view.View;

public class JCMediaDevice {
    private final JCClient client;
    private JCMediaDeviceVideoCanvas localCanvas;
    private boolean cameraOpen;

    private JCMediaDevice(JCClient client) {
        this.client = client;
    }

    public static JCMediaDevice create(JCClient client) {
        return new JCMediaDevice(client);
    }

    /** The local video; the same canvas until stopCameraVideo. */
    public JCMediaDeviceVideoCanvas startCameraVideo() {
        if (localCanvas == null) {
            View view = new View(client.context);
            view.setBackgroundColor(Color.DKGRAY);
            localCanvas = new JCMediaDeviceVideoCanvas(view);
        }
        return localCanvas;
    }

    public void stopCameraVideo() {
        localCanvas = null;
    }

    public void startCamera() {
        cameraOpen = true;
    }

    public void stopCamera() {
        cameraOpen = false;
    }

    public boolean isCameraOpen() {
        return cameraOpen;
    }

    public void enableSpeaker(boolean enable) {
    }
}
