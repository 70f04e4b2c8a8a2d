package schoolserver;

/** Changes the server stand-in's courses for the course list tests. */
public final class CourseSeed {
    private CourseSeed() {
    }

    public static void endCourse(SchoolServer server, int courseId) {
        synchronized (server) {
            for (SchoolServer.Course c : server.db.courses) {
                if (c.id == courseId) {
                    c.state = 3;
                }
            }
        }
    }

    public static void handOffHeldCourses(SchoolServer server) {
        synchronized (server) {
            for (SchoolServer.Course c : server.db.courses) {
                if (c.state == 3) {
                    c.teacherId = -1;
                }
            }
        }
    }
}
