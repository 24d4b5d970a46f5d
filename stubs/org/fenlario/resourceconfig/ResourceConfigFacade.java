// Stand-in for the host's per-resource config service.
package org.fenlario.resourceconfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.fenlario.core.config.GlobalConfig;

public class ResourceConfigFacade {
    private final Map<String, ResourceConfig> configs = new ConcurrentHashMap<>();

    private ResourceConfig of(GlobalConfig config) {
        return configs.computeIfAbsent(config.getIdentity(), k -> new ResourceConfig(config));
    }

    public <T> T getResourceConfigValue(GlobalConfig config, String resourceUuid, Class<T> type) {
        return of(config).getResourceConfigValue(resourceUuid, type);
    }

    /** identity is "category::name" of a global config. */
    public ResourceConfig getResourceConfig(String identity) {
        GlobalConfig config = GlobalConfig.byIdentity(identity);
        return config == null ? null : of(config);
    }
}
