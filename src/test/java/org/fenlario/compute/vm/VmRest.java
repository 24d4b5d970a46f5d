/*
 * Boots the management server in-process for VM tests and talks to it in two ways: over HTTP
 * through the REST API, and over the cloud bus straight to the VM service. start() must run before
 * call() or toVm(), since call() needs the server's port and toVm() its CloudBus component; stop()
 * ends the server. Both paths return Gson JsonObjects, which failed() and error() inspect through
 * their "error" member.
 */
package org.fenlario.compute.vm;

import java.io.IOException;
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
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.fenlario.boot.Boot;
import org.fenlario.boot.RestServer;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.utils.gson.JSONObjectUtil;

/**
 * Starts the server once with the VM records and calls its REST API.
 */
final class VmRest {
    /**
     * One client is shared by every call(). Its 10-second limit covers only connecting; each
     * request sets its own 60-second timeout.
     */
    private static final HttpClient http = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();

    private VmRest() {
    }

    static void start() throws IOException {
        // A fresh temporary directory on each start keeps metadata from earlier runs out. Both
        // properties are set before Boot.start so they are in place when the server starts.
        Path metadataRoot = Files.createTempDirectory("vm-metadata");
        System.setProperty("ps.metadata.root", metadataRoot.toString());
        // Port 0 fixes no port, so port() asks Boot for the port in use instead of reading this
        // property back.
        System.setProperty("rest.port", "0");
        // The relative records path resolves against the working directory, so tests must run from
        // the project root.
        Boot.start(Paths.get("src/test/resources/vm/records.json").toAbsolutePath().toString());
    }

    static void stop() {
        Boot.stop();
    }

    static int port() {
        return Boot.getRestPort();
    }

    static JsonObject call(String method, String path, String body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port() + "/v1" + path))
                .timeout(Duration.ofSeconds(60))
                .header("Content-Type", "application/json");
        // A null body sends the method with no content, as GET and DELETE calls do.
        HttpRequest.BodyPublisher p = body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body);
        b.method(method, p);
        HttpResponse<String> rsp = http.send(b.build(), HttpResponse.BodyHandlers.ofString());
        // An absent or empty body becomes an empty object. Text that is not JSON makes parseString
        // throw, and the exception reaches the test.
        JsonElement e = rsp.body() == null || rsp.body().isEmpty() ? new JsonObject() : JsonParser.parseString(rsp.body());
        // An array, primitive or JSON null answer is replaced by an empty object, so there is
        // always an object to carry the status.
        JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        // The HTTP status goes into the __status member: a 503 with an empty body yields
        // {"__status":503}.
        o.addProperty("__status", rsp.statusCode());
        return o;
    }

    /**
     * Hands an API message to the VM service for the VM, as the mevoco service passes the VM APIs
     * on, and waits for its event or reply.
     */
    static JsonObject toVm(APIMessage msg, String vmUuid) throws Exception {
        CloudBus bus = Platform.getComponentLoader().getComponent(CloudBus.class);
        // Each call gets a new session, with the admin account as both account and user.
        SessionInventory session = new SessionInventory();
        session.setUuid(Platform.getUuid());
        session.setAccountUuid(RestServer.ADMIN_ACCOUNT_UUID);
        session.setUserUuid(RestServer.ADMIN_ACCOUNT_UUID);
        msg.setSession(session);
        CompletableFuture<Message> answer = new CompletableFuture<>();
        // The waiter is registered before send so that an answer arriving at once is not missed.
        // It completes the future with the event or reply that matches the message id.
        bus.waitApiAnswer(msg.getId(), answer::complete);
        // This routes the message to the VM service instance responsible for vmUuid.
        bus.makeTargetServiceIdByResourceUuid(msg, VmInstanceConstant.SERVICE_ID, vmUuid);
        bus.send(msg);
        // Blocks for up to 60 seconds; if no answer comes, a TimeoutException ends the test.
        Message a = answer.get(60, TimeUnit.SECONDS);
        JsonObject o = JsonParser.parseString(JSONObjectUtil.toJsonString(a)).getAsJsonObject();
        // Any answer that is not an APIEvent is taken as a MessageReply.
        boolean ok = a instanceof APIEvent ? ((APIEvent) a).isSuccess() : ((MessageReply) a).isSuccess();
        if (ok) {
            // On success the serialized error member is dropped, so failed() reads false for this
            // answer.
            o.remove("error");
        }
        return o;
    }

    static boolean failed(JsonObject r) {
        // An error member set to JSON null does not count as a failure.
        return r.has("error") && !r.get("error").isJsonNull();
    }

    static String error(JsonObject r) {
        // Returns the JSON text of the error member, or null when failed() is false.
        return failed(r) ? r.get("error").toString() : null;
    }
}
