package com.talretia.clmchat;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.talretia.clmchat.Core.App;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Test helpers: a fresh replacement server that the app is pointed at, and waiting for the main
 * looper work (Volley deliveries, Task listeners) that follows a request.
 */
public final class TestBackend {

    private TestBackend() {
    }

    /** Starts a server seeded with the JSON (see BackendServer's comment) and points the app at it. */
    public static BackendServer start(String seedJson) throws IOException {
        File seed = File.createTempFile("seed", ".json");
        Files.write(seed.toPath(), seedJson.getBytes(StandardCharsets.UTF_8));
        BackendServer server = BackendServer.start(0, seed.getPath());
        System.setProperty(App.SERVER_PROPERTY, "http://127.0.0.1:" + server.port());
        return server;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
