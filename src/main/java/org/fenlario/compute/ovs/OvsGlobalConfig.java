package org.fenlario.compute.ovs;

import org.fenlario.core.config.GlobalConfig;
import org.fenlario.core.config.GlobalConfigDefinition;

@GlobalConfigDefinition
public class OvsGlobalConfig {
    public static final String CATEGORY = "ovs";

    /** per cluster: the memory a host reserves for OVS-DPDK, a size such as 2G */
    public static GlobalConfig RESERVED_MEMORY_CAPACITY_FOR_OVSDPDK = new GlobalConfig(CATEGORY, "ovsDpdk.reservedMemory");
    /** per cluster: the hugepage size of OVS-DPDK, in MB */
    public static GlobalConfig HUGEPAGE_SIZE_FOR_OVSDPDK = new GlobalConfig(CATEGORY, "ovsDpdk.hugepageSize");
}
