package org.fenlario.compute.host;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import com.google.gson.JsonObject;
import org.fenlario.TestServer;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.host.HostConstant;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;

/**
 * The test server with the host records, its REST API, and its bus to the host service.
 */
public final class HostRest {
    private HostRest() {
    }

    public static void start() {
        TestServer.start("src/test/resources/host/records.json");
    }

    public static JsonObject call(String method, String path, String body) {
        TestServer.Answer a = TestServer.call(method, path, body);
        return a.json != null && a.json.isJsonObject() ? a.json.getAsJsonObject() : new JsonObject();
    }

    public static String error(JsonObject r) {
        return r.has("error") && !r.get("error").isJsonNull() ? r.get("error").toString() : null;
    }

    /**
     * Sends a message to the host service for the given host and waits for the reply.
     */
    public static MessageReply sendToHost(NeedReplyMessage msg, String hostUuid) throws Exception {
        CloudBus bus = Platform.getComponentLoader().getComponent(CloudBus.class);
        bus.makeTargetServiceIdByResourceUuid(msg, HostConstant.SERVICE_ID, hostUuid);
        CompletableFuture<MessageReply> f = new CompletableFuture<>();
        bus.send(msg, new CloudBusCallBack(null) {
            @Override
            public void run(MessageReply reply) {
                f.complete(reply);
            }
        });
        return f.get(60, TimeUnit.SECONDS);
    }
}
