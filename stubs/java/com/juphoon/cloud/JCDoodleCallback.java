// Stand-in for the Juphoon cloud live-class SDK (a cloud service, camera and microphone, not rebuilt
// here): told each doodle action the bound view generates, on the main looper.
package com.juphoon.cloud;

public interface JCDoodleCallback {
    void onDoodleActionGenerated(JCDoodleAction action);
}
