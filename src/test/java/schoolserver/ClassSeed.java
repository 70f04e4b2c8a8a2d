package schoolserver;

import java.time.LocalDateTime;

/** Puts a course in progress with its planned end the given seconds away, for CourseClassTest. */
public final class ClassSeed {
    private ClassSeed() {
    }

    public static void endIn(SchoolServer server, int courseId, int seconds) {
        synchronized (server) {
            for (SchoolServer.Course c : server.db.courses) {
                if (c.id == courseId) {
                    c.state = 2;
                    c.courseLimit = 3;
                    c.startedAt = LocalDateTime.now().withNano(0).plusSeconds(seconds).minusMinutes(3).format(SchoolServer.TIME);
                }
            }
        }
    }
}
