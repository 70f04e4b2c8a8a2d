// Stand-in for the Juphoon cloud live-class SDK (a cloud service, camera and microphone, not rebuilt
// here): marks the view a JCDoodle is bound to. Only local drawing exists here, so the stand-in never
// calls back into the view and the interface has no members.
package com.juphoon.cloud;

public interface JCDoodleInteractor {
}
