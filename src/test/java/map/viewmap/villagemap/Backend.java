package map.viewmap.villagemap;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stub.VillageServer;

/**
 * Starts the stub server once, on a free port, and points the app at it before Splsh_Ac is loaded.
 */
class Backend {
    private static VillageServer server;

    static synchronized VillageServer start() throws Exception {
        if (server == null) {
            server = VillageServer.start(0, Paths.get("stubs/server/villages.tsv"));
            System.setProperty("villagemap.baseUrl", "http://localhost:" + server.port() + "/");
        }
        return server;
    }

    /** Runs the main looper until Volley has delivered what the test waits for. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer from the server");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
