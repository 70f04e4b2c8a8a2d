// Stand-in for the Juphoon cloud live-class SDK (a cloud service, camera and microphone, not rebuilt
// here): a rendered video, here a plain view with a solid background in place of the camera picture.
package com.juphoon.cloud;

import android.view.View;

public class JCMediaDeviceVideoCanvas {
    private final View videoView;

    JCMediaDeviceVideoCanvas(View videoView) {
        this.videoView = videoView;
    }

    public View getVideoView() {
        return videoView;
    }
}
