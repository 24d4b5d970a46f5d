/*
 * Starts the management server at most once per test JVM, loads each named records file at most
 * once, and sends REST calls to it under /v1 on the port it bound. start is synchronized on the
 * class, so test classes that each call it in @BeforeAll share one server and one set of loaded
 * files. call reads the port from Boot, so start must have run first.
 */
package org.fenlario;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.HashSet;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.fenlario.boot.Boot;
import org.fenlario.core.db.RecordsLoader;

/**
 * The management server that the tests run against: started once per test JVM, as the README's
 * start command starts it; each records file is loaded once.
 */
public final class TestServer {
    private static final Set<String> loaded = new HashSet<>();
    private static final HttpClient http = HttpClient.newHttpClient();
    private static boolean started;

    private TestServer() {
    }

    public static synchronized void start(String recordsFile) {
        if (!started) {
            // Port 0 lets the system pick a free port; call reads the chosen port back through
            // Boot.getRestPort().
            System.setProperty("rest.port", "0");
            Boot.start(null);
            started = true;
        }
        // Set.add returns false for a file already loaded, so a later test class that names the
        // same file does not load its records again; a null file loads nothing.
        if (recordsFile != null && loaded.add(recordsFile)) {
            RecordsLoader.load(recordsFile);
        }
    }

    /**
     * Sends one API call and returns the HTTP status and the JSON answer.
     */
    public static Answer call(String method, String path, String body) {
        try {
            HttpRequest.Builder b = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + Boot.getRestPort() + "/v1" + path))
                    .timeout(java.time.Duration.ofSeconds(120));
            // With no body the request still gets an empty publisher, so GET and DELETE go out
            // without a body.
            b.method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
            HttpResponse<String> rsp = http.send(b.build(), HttpResponse.BodyHandlers.ofString());
            // An empty answer body gives a null json instead of a parse error; any send or parse
            // failure is rethrown unchecked, so callers need no throws clause.
            return new Answer(rsp.statusCode(), rsp.body().isEmpty() ? null : JsonParser.parseString(rsp.body()));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The status and parsed JSON of one call; toString gives "status json" and the tests pass it
     * as their assertion message.
     */
    public static final class Answer {
        public final int status;
        public final JsonElement json;

        Answer(int status, JsonElement json) {
            this.status = status;
            this.json = json;
        }

        @Override
        public String toString() {
            return status + " " + json;
        }
    }
}
