/*
 * Shared string identifiers for the vCenter module: service and action names, the type names used
 * for cluster and storage, the managed object type names and the two values
 * VCENTER_MAC_CONFLICT_STRATEGY accepts.
 */
package org.fenlario.vmware;

import org.fenlario.header.configuration.PythonClass;

@PythonClass
public interface VCenterConstant {
    String SERVICE_ID = "vcenter";

    String METRICS_SERVICE_ID = "vcenterMetrics";

    String ACTION_CATEGORY = "vcenter";

    @PythonClass
    String VCENTER_CLUSTER_TYPE = "vmware";

    @PythonClass
    String VCENTER_BACKUP_STORAGE_TYPE = "VCenter";

    /**
     * Same value as the backup storage type.
     */
    @PythonClass
    String VCENTER_PRIMARY_STORAGE_TYPE = "VCenter";

    String VCENTER_STORAGE_ALLOCATOR_STRATEGY = "VCenterPrimaryStorageStrategy";

    String VCENTER_MOR_TYPE_VIRTUAL_MACHINE = "VirtualMachine";

    String VCENTER_MOR_TYPE_HOST_SYSTEM = "HostSystem";

    String VCENTER_MAC_CONFLICT_STRATEGY_STRICT = "strict";

    String VCENTER_MAC_CONFLICT_STRATEGY_IGNORE = "ignore";
}
