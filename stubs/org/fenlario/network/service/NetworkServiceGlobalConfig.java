// Stand-in for the host's global configs of the network services (the one the project's code reads).
package org.fenlario.network.service;

import org.fenlario.core.config.GlobalConfig;
import org.fenlario.core.config.GlobalConfigDefinition;

@GlobalConfigDefinition
public class NetworkServiceGlobalConfig {
    public static final String CATEGORY = "networkService";

    /** whether VM NICs on OVS-DPDK use vhost-user ports instead of vDPA devices */
    public static GlobalConfig ENABLE_VHOSTUSER = new GlobalConfig(CATEGORY, "enableVHostUser");
}
