package org.fenlario.ha;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.header.vm.VmInstanceInventory;

/**
 * The HA worker factory of KVM VMs (HaManagerImpl.start keys it by its hypervisor type).
 */
public class KvmHaHypervisorFactory implements HaHypervisorFactory {
    @Autowired
    private CloudBus bus;

    @Override
    public String getHypervisorType() {
        return "KVM";
    }

    @Override
    public HaHypervisorWorker createHaWorker(VmInstanceInventory vm) {
        return new KvmHaHypervisorWorker(bus, vm);
    }
}
