// Stand-in for the host's description of a VM state change that happened outside the management
// server: the VM and what happened to it.
package org.fenlario.header.vm;

public class VmAbnormalLifeCycleStruct {
    public enum VmAbnormalLifeCycleOperation {
        VmStoppedOnTheSameHost,
        VmStoppedFromPausedStateHostNotChanged,
        VmRunningOnTheHost
    }

    private VmAbnormalLifeCycleOperation operation;
    private VmInstanceInventory vmInstance;

    public VmAbnormalLifeCycleOperation getOperation() {
        return operation;
    }

    public void setOperation(VmAbnormalLifeCycleOperation operation) {
        this.operation = operation;
    }

    public VmInstanceInventory getVmInstance() {
        return vmInstance;
    }

    public void setVmInstance(VmInstanceInventory vmInstance) {
        this.vmInstance = vmInstance;
    }
}
