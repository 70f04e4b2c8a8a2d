package schoolserver;

import com.google.gson.Gson;

/** Adds and changes homework in the server stand-in, for HomeWorkTest. */
public final class HomeworkSeed {
    private HomeworkSeed() {
    }

    /** Adds n copies of homework id, with ids id * 100 + 1 and on. */
    public static void copies(SchoolServer server, int id, int n) {
        synchronized (server) {
            Gson gson = new Gson();
            String json = gson.toJson(server.db.homework.stream().filter(h -> h.id == id).findFirst().get());
            for (int i = 1; i <= n; i++) {
                SchoolServer.Homework h = gson.fromJson(json, SchoolServer.Homework.class);
                h.id = id * 100 + i;
                server.db.homework.add(h);
            }
        }
    }

    /** Marks homework id corrected with score, as if graded without opening it. */
    public static void corrected(SchoolServer server, int id, String score) {
        synchronized (server) {
            server.db.homework.stream().filter(h -> h.id == id).forEach(h -> {
                h.state = 1;
                h.score = score;
            });
        }
    }

    public static void dropCorrected(SchoolServer server) {
        synchronized (server) {
            server.db.homework.removeIf(h -> h.state == 1);
        }
    }
}
