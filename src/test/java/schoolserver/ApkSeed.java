package schoolserver;

/** Sets the version code the server stand-in announces, for MainScreenTest. */
public final class ApkSeed {
    private ApkSeed() {
    }

    public static void versionCode(SchoolServer server, int versionCode) {
        synchronized (server) {
            server.db.apks.get(0).versionCode = versionCode;
        }
    }
}
