/*
 * Changes courses and notes in the test server's db for the course list tests. Each change holds
 * the server's lock, as the other seed classes here do.
 */
package schoolserver;

/** Changes the server stand-in's courses for the course list tests. */
public final class CourseSeed {
    private CourseSeed() {
    }

    /**
     * The match is by id, so an unknown id changes nothing.
     */
    public static void endCourse(SchoolServer server, int courseId) {
        synchronized (server) {
            for (SchoolServer.Course c : server.db.courses) {
                if (c.id == courseId) {
                    c.state = 3;
                }
            }
        }
    }

    /** Adds a class snapshot (note type 2) to the course. */
    public static void snapshot(SchoolServer server, int courseId, String url) {
        SchoolServer.Note n = new SchoolServer.Note();
        n.courseId = courseId;
        n.type = 2;
        n.url = url;
        synchronized (server) {
            // Note ids come from the server's counter and are taken under the lock, so each note
            // added gets a different id.
            n.id = server.nextNoteId++;
            server.db.notes.add(n);
        }
    }

    /**
     * Every course in state 3, the state endCourse sets, gets teacherId -1.
     */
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
