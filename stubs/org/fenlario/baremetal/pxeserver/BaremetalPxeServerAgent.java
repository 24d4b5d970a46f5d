// Stand-in for the PXE server agent on the management node (an outside server that runs the DHCP
// server, the FTP server and the PXE boot menu for baremetal chassis). It keeps in memory whether it
// is deployed, the settings it was given and whether it runs, and answers the management node's
// JSON posts over HTTP on 127.0.0.1, port from the setting baremetal.pxeserver.agentPort (unset: a
// free port, which it then writes to that setting). A setting before deployment, DHCP settings
// without interface or range, a start before all three settings, and an unknown path fail.
// At its start it takes, as if posted, the deployed state and settings of the JSON file named by
// the setting pxe.agent.state: {"deployed": true, "settings": {"/dnsmasq/conf": {...}, ...}}.
package org.fenlario.baremetal.pxeserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.fenlario.header.Component;
import org.fenlario.utils.gson.JSONObjectUtil;

public class BaremetalPxeServerAgent implements Component {
    private static final String PREFIX = "/baremetal/pxeserver";
    private HttpServer server;
    private boolean deployed;
    private volatile boolean running;
    private final Map<String, JsonObject> settings = new ConcurrentHashMap<>();

    public boolean isRunning() {
        return running;
    }

    /** The settings last given on a path (/dnsmasq/conf, /vsftpd/conf, /pxelinux/cfg), or null. */
    public JsonObject getSetting(String path) {
        return settings.get(path);
    }

    synchronized String call(String path, JsonObject cmd) {
        String error = null;
        switch (path) {
            case "/deploy":
                deployed = true;
                break;
            case "/dnsmasq/conf":
                if (!cmd.has("dhcpInterface") || !cmd.has("dhcpRangeBegin") || !cmd.has("dhcpRangeEnd")) {
                    error = "the DHCP server needs an interface and a range";
                    break;
                }
                // fall through
            case "/vsftpd/conf":
            case "/pxelinux/cfg":
                if (!deployed) {
                    error = "the PXE server is not deployed";
                } else {
                    settings.put(path, cmd);
                }
                break;
            case "/start":
                if (settings.size() < 3) {
                    error = "the PXE server is not configured";
                } else {
                    running = true;
                }
                break;
            case "/stop":
                running = false;
                break;
            default:
                error = String.format("unknown path[%s]", path);
        }
        JsonObject rsp = new JsonObject();
        rsp.addProperty("success", error == null);
        rsp.addProperty("error", error);
        return rsp.toString();
    }

    @Override
    public boolean start() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1",
                    Integer.parseInt(System.getProperty("baremetal.pxeserver.agentPort", "0"))), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        if (System.getProperty("pxe.agent.state") != null) {
            JsonObject state;
            try {
                state = JSONObjectUtil.toObject(Files.readString(Paths.get(System.getProperty("pxe.agent.state"))), JsonObject.class);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            if (state.has("deployed") && state.get("deployed").getAsBoolean()) {
                call("/deploy", new JsonObject());
            }
            if (state.has("settings")) {
                state.getAsJsonObject("settings").entrySet().forEach(e -> call(e.getKey(), e.getValue().getAsJsonObject()));
            }
        }
        server.createContext(PREFIX, this::serve);
        server.start();
        System.setProperty("baremetal.pxeserver.agentPort", String.valueOf(server.getAddress().getPort()));
        return true;
    }

    private void serve(HttpExchange ex) throws IOException {
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        byte[] out = call(ex.getRequestURI().getPath().substring(PREFIX.length()),
                JSONObjectUtil.toObject(body.isEmpty() ? "{}" : body, JsonObject.class)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    @Override
    public boolean stop() {
        if (server != null) {
            server.stop(0);
        }
        return true;
    }
}
