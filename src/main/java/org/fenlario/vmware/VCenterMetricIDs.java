/*
 * Holds fixed integer IDs for VM CPU, memory, disk, virtual disk and network metrics, together
 * with a shared map that marks each of them as true. Callers can test an ID against vmMetricsMap.
 * Every constant declared here is a key, so vmMetricsMap.get(VM_MEMORY_CONSUME_ID) gives true,
 * while get on an ID not listed gives null, as HashMap.get does for a missing key.
 */
package org.fenlario.vmware;

import java.util.HashMap;
import java.util.Map;

public class VCenterMetricIDs {
    // VM CPU Metric IDs
    public static final int VM_CPU_USAGE_ID = 2;
    public static final int VM_CPU_USAGEMHZ_ID = 6;
    public static final int VM_CPU_IDLE_ID = 13;
    public static final int VM_CPU_USED_ID = 14;

    // VM Memory Metric IDs
    public static final int VM_MEMORY_USAGE_ID = 24;
    public static final int VM_MEMORY_GRANTED_ID = 29;
    public static final int VM_MEMORY_ACTIVE_ID = 33;
    public static final int VM_MEMORY_VMMEMCTL_ID = 90;
    public static final int VM_MEMORY_CONSUME_ID = 98;
    public static final int VM_MEMORY_ENTITLEMENT_ID = 412;

    // VM Disk Metric IDs
    public static final int VM_DISK_USAGE_ID = 125;
    public static final int VM_DISK_READ_ID = 130;
    public static final int VM_DISK_WRITE_ID = 131;
    public static final int VM_DISK_MAX_TOTALLATENCY_ID = 133;

    // VM vDisk Metric IDs
    public static final int VM_VDISK_NUMBERREADAVERAGED_ID = 171;
    public static final int VM_VDISK_NUMBERWRITEAVERAGED_ID = 172;
    public static final int VM_VDISK_READ_ID = 173;
    public static final int VM_VDISK_WRITE_ID = 174;
    public static final int VM_VDISK_TOTALREADLATENCY_ID = 175;
    public static final int VM_VDISK_TOTALWRITELATENCY_ID = 176;

    // VM Network Metric IDs
    public static final int VM_NETWORK_USAGE_ID = 143;
    public static final int VM_NETWORK_PACKETRX_ID = 146;
    public static final int VM_NETWORK_PACKETTX_ID = 147;
    public static final int VM_NETWORK_RECEIVED_ID = 148;
    public static final int VM_NETWORK_TRANSMITTED_ID = 149;
    public static final int VM_NETWORK_BYTERX_ID = 451;
    public static final int VM_NETWORK_BYTETX_ID = 452;

    /**
     * The static block below fills this map, and Java runs static initializers in textual order.
     * This declaration must therefore stay above that block, or its assignment would replace the
     * filled map with an empty one.
     */
    public static Map<Integer, Boolean> vmMetricsMap = new HashMap<>();

    /**
     * Every member is static, so an instance carries no state.
     */
    public VCenterMetricIDs() {
    }

    static {
        // The 27 constants all have distinct values, so the map ends with 27 entries. A new
        // constant that repeats an existing value would only overwrite that key and would not add
        // an entry.
        vmMetricsMap.put(VM_CPU_USAGE_ID, true);
        vmMetricsMap.put(VM_CPU_USAGEMHZ_ID, true);
        vmMetricsMap.put(VM_CPU_IDLE_ID, true);
        vmMetricsMap.put(VM_CPU_USED_ID, true);
        vmMetricsMap.put(VM_MEMORY_USAGE_ID, true);
        vmMetricsMap.put(VM_MEMORY_GRANTED_ID, true);
        vmMetricsMap.put(VM_MEMORY_ACTIVE_ID, true);
        vmMetricsMap.put(VM_MEMORY_VMMEMCTL_ID, true);
        vmMetricsMap.put(VM_MEMORY_CONSUME_ID, true);
        vmMetricsMap.put(VM_MEMORY_ENTITLEMENT_ID, true);
        vmMetricsMap.put(VM_DISK_USAGE_ID, true);
        vmMetricsMap.put(VM_DISK_READ_ID, true);
        vmMetricsMap.put(VM_DISK_WRITE_ID, true);
        vmMetricsMap.put(VM_DISK_MAX_TOTALLATENCY_ID, true);
        vmMetricsMap.put(VM_VDISK_NUMBERREADAVERAGED_ID, true);
        vmMetricsMap.put(VM_VDISK_NUMBERWRITEAVERAGED_ID, true);
        vmMetricsMap.put(VM_VDISK_READ_ID, true);
        vmMetricsMap.put(VM_VDISK_WRITE_ID, true);
        vmMetricsMap.put(VM_VDISK_TOTALREADLATENCY_ID, true);
        vmMetricsMap.put(VM_VDISK_TOTALWRITELATENCY_ID, true);
        vmMetricsMap.put(VM_NETWORK_USAGE_ID, true);
        vmMetricsMap.put(VM_NETWORK_PACKETRX_ID, true);
        vmMetricsMap.put(VM_NETWORK_PACKETTX_ID, true);
        vmMetricsMap.put(VM_NETWORK_RECEIVED_ID, true);
        vmMetricsMap.put(VM_NETWORK_TRANSMITTED_ID, true);
        vmMetricsMap.put(VM_NETWORK_BYTERX_ID, true);
        // A newly added constant also needs its own put here, or lookups for it find nothing in
        // the map.
        vmMetricsMap.put(VM_NETWORK_BYTETX_ID, true);
    }
}
