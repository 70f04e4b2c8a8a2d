package schoolserver;

import java.time.LocalDateTime;

/** Changes the server stand-in's courses for CourseClassTest. */
public final class ClassSeed {
    private ClassSeed() {
    }

    /** Puts a course in progress with its planned end the given seconds away. */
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

    /** Enrols the student in the course as one who attended. */
    public static void attend(SchoolServer server, int courseId, int studentId) {
        SchoolServer.Enrollment e = new SchoolServer.Enrollment();
        e.studentId = studentId;
        e.haveState = 1;
        synchronized (server) {
            for (SchoolServer.Course c : server.db.courses) {
                if (c.id == courseId) {
                    c.students.add(e);
                }
            }
        }
    }
}
