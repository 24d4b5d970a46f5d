// Stand-in for the agent that runs on each KVM host and applies the commands posted to it. It
// keeps, per host, what it was told (NIC and volume bandwidth limits of the VMs, account
// passwords set in VMs, the slaves of each bonding, the addresses set on interfaces), answers
// each command with an agent response as JSON, and fails an unknown path. It is reached in
// process (the host service posts KVMHostAsyncHttpCallMsg commands to call()) and over HTTP for
// the project's code that posts to a host's agent URL itself: the server listens on 127.0.0.1
// (setting kvm.agent.host), port from the setting kvm.agent.port (0: any free port), and a host's
// agent base URL is <server>/<hostUuid>.
package org.fenlario.kvm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.fenlario.header.Component;
import org.fenlario.utils.gson.JSONObjectUtil;

public class KVMHostAgent implements Component {
    /** per host: "vmUuid/key" -> the settings given for it */
    private final Map<String, Map<String, JsonObject>> nicQos = new ConcurrentHashMap<>();
    private final Map<String, Map<String, JsonObject>> volumeQos = new ConcurrentHashMap<>();
    private final Map<String, Map<String, JsonObject>> vmAccounts = new ConcurrentHashMap<>();
    /** per host: interface name -> "ip/netmask" set on it */
    private final Map<String, Map<String, String>> interfaceIps = new ConcurrentHashMap<>();
    /** per host: bonding name -> names of its slaves */
    private final Map<String, Map<String, Set<String>>> bondingSlaves = new ConcurrentHashMap<>();

    /** Settings the agent applied to each VM of a host, by VM uuid. */
    private final Map<String, Map<String, JsonObject>> vmSettings = new ConcurrentHashMap<>();

    private HttpServer server;

    public String call(String hostUuid, String path, Object command) {
        JsonObject cmd = JSONObjectUtil.toObject(JSONObjectUtil.toJsonString(command), JsonObject.class);
        if (cmd == null) {
            cmd = new JsonObject();
        }
        JsonObject rsp = new JsonObject();
        rsp.addProperty("success", true);
        switch (path) {
            case "/set/nic/qos": {
                JsonObject q = of(nicQos, hostUuid).computeIfAbsent(key(cmd, "internalName"), k -> new JsonObject());
                // a direction the command leaves out keeps its limit
                copy(cmd, "inboundBandwidth", q, "inbound");
                copy(cmd, "outboundBandwidth", q, "outbound");
                break;
            }
            case "/get/nic/qos": {
                JsonObject q = of(nicQos, hostUuid).get(key(cmd, "internalName"));
                if (q != null) {
                    copy(q, "inbound", rsp, "inbound");
                    copy(q, "outbound", rsp, "outbound");
                }
                break;
            }
            case "/set/volume/bandwidth": {
                JsonObject q = of(volumeQos, hostUuid).computeIfAbsent(key(cmd, "installPath"), k -> new JsonObject());
                copy(cmd, "totalBandwidth", q, "bandWidth");
                break;
            }
            case "/get/volume/bandwidth": {
                JsonObject q = of(volumeQos, hostUuid).get(key(cmd, "installPath"));
                if (q != null) {
                    copy(q, "bandWidth", rsp, "bandWidth");
                }
                break;
            }
            case "/vm/clock/sync": {
                // the guest agent of the VM sets the guest clock from the host's
                of(vmSettings, hostUuid).computeIfAbsent(key(cmd, "vmUuid"), k -> new JsonObject())
                        .addProperty("clockSyncedAt", System.currentTimeMillis());
                break;
            }
            case "/vm/emulatorpinning": {
                of(vmSettings, hostUuid).computeIfAbsent(key(cmd, "vmUuid"), k -> new JsonObject())
                        .addProperty("emulatorPinning", key(cmd, "emulatorPinning"));
                break;
            }
            case "/vm/changepasswd": {
                JsonElement a = cmd.has("accountPerference") ? cmd.get("accountPerference") : null;
                if ((a == null || a.isJsonNull()) && cmd.has("account")) {
                    // the command names the account and its password itself
                    JsonObject given = new JsonObject();
                    copy(cmd, "vmUuid", given, "vmUuid");
                    copy(cmd, "account", given, "userAccount");
                    copy(cmd, "password", given, "accountPassword");
                    a = given;
                }
                if (a == null || !a.isJsonObject()) {
                    rsp.addProperty("success", false);
                    rsp.addProperty("error", "no account is given");
                    break;
                }
                JsonObject account = a.getAsJsonObject();
                String vmUuid = account.has("vmUuid") ? account.get("vmUuid").getAsString() : null;
                String name = account.has("userAccount") ? account.get("userAccount").getAsString() : null;
                of(vmAccounts, hostUuid).put(vmUuid + "/" + name, account);
                rsp.add("vmAccountPerference", account);
                break;
            }
            case "/host/setip/networkinterface": {
                Map<String, String> ips = interfaceIps.computeIfAbsent(hostUuid, k -> new ConcurrentHashMap<>());
                String name = cmd.get("interfaceName").getAsString();
                if (cmd.has("ipAddress") && !cmd.get("ipAddress").isJsonNull()) {
                    ips.put(name, cmd.get("ipAddress").getAsString() + "/" + cmd.get("netmask").getAsString());
                } else {
                    ips.remove(name);
                }
                break;
            }
            case "/network/bonding/attachnic":
            case "/network/bonding/detachnic":
            case "/network/bonding/delete": {
                Map<String, Set<String>> bonds = bondingSlaves.computeIfAbsent(hostUuid, k -> new ConcurrentHashMap<>());
                String bond = cmd.get("bondingName").getAsString();
                Set<String> slaves = bonds.computeIfAbsent(bond, k -> ConcurrentHashMap.newKeySet());
                Set<String> names = new HashSet<>();
                cmd.getAsJsonArray("slaveNames").forEach(e -> names.add(e.getAsString()));
                if (path.endsWith("/attachnic")) {
                    slaves.addAll(names);
                } else if (path.endsWith("/detachnic")) {
                    slaves.removeAll(names);
                } else {
                    bonds.remove(bond);
                }
                break;
            }
            default:
                rsp.addProperty("success", false);
                rsp.addProperty("error", String.format("unknown path[%s] on the agent of host[uuid:%s]", path, hostUuid));
        }
        return rsp.toString();
    }

    private static Map<String, JsonObject> of(Map<String, Map<String, JsonObject>> m, String hostUuid) {
        return m.computeIfAbsent(hostUuid, k -> new ConcurrentHashMap<>());
    }

    private static String key(JsonObject cmd, String field) {
        String vmUuid = cmd.has("vmUuid") && !cmd.get("vmUuid").isJsonNull() ? cmd.get("vmUuid").getAsString() : null;
        String v = cmd.has(field) && !cmd.get(field).isJsonNull() ? cmd.get(field).getAsString() : null;
        return vmUuid + "/" + v;
    }

    private static void copy(JsonObject from, String fromField, JsonObject to, String toField) {
        if (from.has(fromField) && !from.get(fromField).isJsonNull()) {
            to.add(toField, from.get(fromField));
        }
    }

    /** The agent base URL of a host. */
    public String getInterfaceIp(String hostUuid, String interfaceName) {
        return interfaceIps.getOrDefault(hostUuid, Map.of()).get(interfaceName);
    }

    public Set<String> getBondingSlaves(String hostUuid, String bondingName) {
        return bondingSlaves.getOrDefault(hostUuid, Map.of()).getOrDefault(bondingName, Set.of());
    }

    public String getBaseUrl(String hostUuid) {
        return String.format("http://%s:%s/%s", System.getProperty("kvm.agent.host", "127.0.0.1"),
                server.getAddress().getPort(), hostUuid);
    }

    @Override
    public boolean start() {
        try {
            server = HttpServer.create(new InetSocketAddress(System.getProperty("kvm.agent.host", "127.0.0.1"),
                    Integer.parseInt(System.getProperty("kvm.agent.port", "0"))), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        server.createContext("/", this::serve);
        server.start();
        return true;
    }

    private void serve(HttpExchange ex) throws IOException {
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // /<hostUuid>/<agent path>
        String uri = ex.getRequestURI().getPath();
        int i = uri.indexOf('/', 1);
        String hostUuid = i < 0 ? uri.substring(1) : uri.substring(1, i);
        String path = i < 0 ? "/" : uri.substring(i);
        byte[] out = call(hostUuid, path, JSONObjectUtil.toObject(body.isEmpty() ? "{}" : body, JsonObject.class))
                .getBytes(StandardCharsets.UTF_8);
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
