package org.fenlario.storage.backup.imagestore;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.fenlario.boot.Boot;
import org.fenlario.core.Platform;
import org.fenlario.core.db.RecordsLoader;
import org.fenlario.imagestore.ImageStoreAgent;

/**
 * Starts the server once with the image store records (the image store agent stand-in on a free
 * port, its stores in a temporary directory, the one at 127.0.0.1 holding the records' image) and calls its REST API.
 */
final class ImageStoreRest {
    static final String BS1 = "b1000000000000000000000000000a01";
    static final String BS2 = "b1000000000000000000000000000a02";
    static final String IMAGE = "a1000000000000000000000000000a11";

    /**
     * Set at the end of a full start so that later calls return at once; it is read and written
     * only under start's class lock.
     */
    private static boolean started;
    private static final HttpClient http = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();

    private ImageStoreRest() {
    }

    static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        boolean running;
        // getComponentLoader throwing a RuntimeException is taken to mean that no server is up in
        // this JVM.
        try {
            Platform.getComponentLoader();
            running = true;
        } catch (RuntimeException e) {
            running = false;
        }
        // the agent's port is read at the start: only a server this class starts gets a free one
        if (!running && System.getProperty("ImageStoreBackupStorage.agentPort") == null) {
            // Port 0 asks the OS for a free port. The socket is closed at once and only its number
            // is kept, and this happens only when no server runs and no port was set beforehand.
            try (ServerSocket s = new ServerSocket(0)) {
                System.setProperty("ImageStoreBackupStorage.agentPort", String.valueOf(s.getLocalPort()));
            }
        }
        Path root = Files.createTempDirectory("imagestore-test");
        System.setProperty("imagestore.agent.root", root.toString());
        Path image = root.resolve("127.0.0.1").resolve(IMAGE).resolve(IMAGE);
        Files.createDirectories(image.getParent());
        Files.write(image, new byte[4096]);

        String records = Paths.get("src/test/resources/imagestore/records.json").toAbsolutePath().toString();
        try {
            // If another test class already booted the server, Boot.start fails with a "started
            // already" message, and then only the records are loaded into it. Any other failure is
            // rethrown.
            Boot.start(records);
        } catch (IllegalStateException e) {
            if (!String.valueOf(e.getMessage()).contains("started already")) {
                throw e;
            }
            RecordsLoader.load(records);
        }
        started = true;
    }

    /** The directory of the stores at 127.0.0.1. */
    static Path root() {
        // Reads the property that start sets, so start must have run first.
        return Paths.get(System.getProperty("imagestore.agent.root"), "127.0.0.1");
    }

    static JsonObject call(String method, String path, String body) throws IOException, InterruptedException {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + Boot.getRestPort() + "/v1" + path))
                .timeout(Duration.ofSeconds(60))
                .header("Content-Type", "application/json");
        // A null body becomes an empty request body, as used for GET and DELETE.
        b.method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        HttpResponse<String> rsp = http.send(b.build(), HttpResponse.BodyHandlers.ofString());
        // An empty body, or JSON that is not an object, becomes an empty object, which error reads
        // as no error.
        JsonElement e = rsp.body() == null || rsp.body().isEmpty() ? new JsonObject() : JsonParser.parseString(rsp.body());
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A call to the image store agent stand-in itself, as a test's setup. */
    static JsonObject agent(String path, String body) throws IOException, InterruptedException {
        // The port comes from the running ImageStoreAgent component.
        int port = Platform.getComponentLoader().getComponent(ImageStoreAgent.class).getPort();
        HttpRequest r = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + path))
                .POST(HttpRequest.BodyPublishers.ofString(body)).build();
        return JsonParser.parseString(http.send(r, HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
    }

    static String error(JsonObject r) {
        // Returns the error as JSON text; a missing error, or one that is JSON null, gives null.
        return r.has("error") && !r.get("error").isJsonNull() ? r.get("error").toString() : null;
    }
}
