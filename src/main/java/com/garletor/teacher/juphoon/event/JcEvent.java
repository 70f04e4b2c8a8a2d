package com.garletor.teacher.juphoon.event;

import com.juphoon.cloud.JCMediaChannelParticipant;

/**
 * An outcome of the live class, posted on EventBus by JCRoomHelper. event holds one of the nested
 * classes; subscribers compare its class. The values are kept in static fields (set when the nested
 * event is made) because the screen reads them through the static getters.
 */
public class JcEvent {
    public Object event;

    public JcEvent(Object event) {
        this.event = event;
    }

    public static class JcLoginEvent {
        private static int code;

        public JcLoginEvent(int code) {
            JcLoginEvent.code = code;
        }

        public static int getCode() {
            return code;
        }
    }

    public static class JcQueryEvent {
    }

    public static class JcJoinEvent {
    }

    public static class JcParticipantJoin {
    }

    public static class JcParticipantLeft {
        private static JCMediaChannelParticipant participant;

        public JcParticipantLeft(JCMediaChannelParticipant participant) {
            JcParticipantLeft.participant = participant;
        }

        public static JCMediaChannelParticipant getParticipant() {
            return participant;
        }
    }

    public static class JcMessageReceiveEvent {
        private static String type;

        public JcMessageReceiveEvent(String type) {
            JcMessageReceiveEvent.type = type;
        }

        public static String getType() {
            return type;
        }
    }
}
