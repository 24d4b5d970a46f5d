// Stand-in for the agent that runs inside a virtual router VM and applies the commands posted to
// it. It keeps, per router, the VIP QoS settings it was given (set, delete, sync), and answers
// each command with an agent response as JSON. It also keeps the IPsec connections it was given
// (create, delete). An unknown path fails.
package org.fenlario.network.service.virtualrouter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.fenlario.utils.gson.JSONObjectUtil;

public class VirtualRouterAgent {
    private final Map<String, Map<String, JsonObject>> vipQosByRouter = new ConcurrentHashMap<>();
    private final Map<String, Map<String, JsonObject>> ipsecByRouter = new ConcurrentHashMap<>();

    public String call(String routerUuid, String path, Object command) {
        JsonObject cmd = JSONObjectUtil.toObject(JSONObjectUtil.toJsonString(command), JsonObject.class);
        Map<String, JsonObject> vipQos = vipQosByRouter.computeIfAbsent(routerUuid, k -> new ConcurrentHashMap<>());
        VirtualRouterCommands.AgentResponse rsp = new VirtualRouterCommands.AgentResponse();
        switch (path) {
            case "/syncvipqos":
                vipQos.clear();
                // fall through: a sync sets every entry it carries
            case "/setvipqos":
                for (JsonElement e : cmd.getAsJsonArray("vipQosSettings")) {
                    JsonObject s = e.getAsJsonObject();
                    vipQos.merge(s.get("vipUuid").getAsString(), s, (old, now) -> {
                        now.entrySet().forEach(en -> old.add(en.getKey(), en.getValue()));
                        return old;
                    });
                }
                break;
            case "/deletevipqos":
                for (JsonElement e : cmd.getAsJsonArray("vipQosSettings")) {
                    vipQos.remove(e.getAsJsonObject().get("vipUuid").getAsString());
                }
                break;
            case "/createipsecconnection":
                ipsecByRouter.computeIfAbsent(routerUuid, k -> new ConcurrentHashMap<>()).put(cmd.get("uuid").getAsString(), cmd);
                break;
            case "/deleteipsecconnection":
                ipsecByRouter.computeIfAbsent(routerUuid, k -> new ConcurrentHashMap<>()).remove(cmd.get("uuid").getAsString());
                break;
            default:
                rsp.setSuccess(false);
                rsp.setError(String.format("unknown path[%s] on virtual router[uuid:%s]", path, routerUuid));
        }
        return JSONObjectUtil.toJsonString(rsp);
    }

    public Map<String, JsonObject> getIPsecConnections(String routerUuid) {
        return ipsecByRouter.getOrDefault(routerUuid, Map.of());
    }

    public Map<String, JsonObject> getVipQos(String routerUuid) {
        return vipQosByRouter.getOrDefault(routerUuid, Map.of());
    }
}
