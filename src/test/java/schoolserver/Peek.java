package schoolserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/** Lets tests read the server stand-in's state, as JSON. */
public final class Peek {
    private Peek() {
    }

    public static JsonObject state(SchoolServer server) {
        synchronized (server) {
            return new Gson().toJsonTree(server.db).getAsJsonObject();
        }
    }
}
