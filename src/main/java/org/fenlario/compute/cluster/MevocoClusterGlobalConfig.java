package org.fenlario.compute.cluster;

import org.fenlario.core.config.GlobalConfig;
import org.fenlario.core.config.GlobalConfigDefinition;

@GlobalConfigDefinition
public class MevocoClusterGlobalConfig {
    public static final String CATEGORY = "cluster";

    /** per cluster: whether its hosts run OVS-DPDK (vDPA NICs) */
    public static GlobalConfig OVS_DPDK_SUPPORT = new GlobalConfig(CATEGORY, "ovsDpdk.support");
}
