// Stand-in for the Juphoon cloud live-class SDK (a cloud service, camera and microphone, not rebuilt
// here): one doodle action - its type (JCDoodle.ACTION_*), page and, for a stroke, its points
// (x, y pairs as fractions of the canvas size).
package com.juphoon.cloud;

import java.util.ArrayList;
import java.util.List;

public class JCDoodleAction {
    final int actionType;
    final int pageId;
    final List<Float> points;

    private JCDoodleAction(Builder builder) {
        actionType = builder.actionType;
        pageId = builder.pageId;
        points = new ArrayList<>(builder.points);
    }

    public int getActionType() {
        return actionType;
    }

    public static class Builder {
        private final int actionType;
        private int pageId;
        private final List<Float> points = new ArrayList<>();

        public Builder(int actionType) {
            this.actionType = actionType;
        }

        public Builder pageId(int pageId) {
            this.pageId = pageId;
            return this;
        }

        public Builder addPoint(float x, float y) {
            points.add(x);
            points.add(y);
            return this;
        }

        public JCDoodleAction build() {
            return new JCDoodleAction(this);
        }
    }
}
