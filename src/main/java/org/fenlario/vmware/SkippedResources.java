/*
 * Wraps one set of VM instance inventories, carried back by SyncVCenterReply; the set is null
 * until set.
 */
package org.fenlario.vmware;

import java.util.Set;

import org.fenlario.header.vm.VmInstanceInventory;

public class SkippedResources {
    private Set<VmInstanceInventory> vmInstances;

    public Set<VmInstanceInventory> getVmInstances() {
        return vmInstances;
    }

    public void setVmInstances(Set<VmInstanceInventory> vmInstances) {
        this.vmInstances = vmInstances;
    }
}
