// Stand-in for the host's VIP config proxy: which services of a virtual router a VIP serves.
package org.fenlario.network.service.virtualrouter.vip;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VipConfigProxy {
    // routerUuid -> service type -> service uuids
    private final Map<String, Map<String, List<String>>> services = new ConcurrentHashMap<>();

    public void attachNetworkService(String routerUuid, String type, List<String> uuids) {
        services.computeIfAbsent(routerUuid, k -> new ConcurrentHashMap<>())
                .computeIfAbsent(type, k -> new ArrayList<>()).addAll(uuids);
    }

    public List<String> getServiceUuidsByRouterUuid(String routerUuid, String type) {
        Map<String, List<String>> m = services.get(routerUuid);
        if (m == null || !m.containsKey(type)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(m.get(type));
    }
}
