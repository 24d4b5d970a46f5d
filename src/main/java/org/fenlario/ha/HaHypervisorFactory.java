package org.fenlario.ha;

import org.fenlario.header.vm.VmInstanceInventory;

/**
 * Per hypervisor type: makes the worker that brings a VM of that type back after a host failure.
 */
public interface HaHypervisorFactory {
    String getHypervisorType();

    HaHypervisorWorker createHaWorker(VmInstanceInventory vm);
}
