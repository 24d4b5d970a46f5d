package org.fenlario.pciDevice.KvmPciDeviceBackend;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.Completion;
import org.fenlario.pciDevice.PciDeviceInventory;

/**
 * Takes back the virtual functions of a device: the VF NICs that hold them are detached first,
 * then the agent takes them back, then the host's devices are read again.
 */
class PciDeviceKvmBackend$8 extends ShareFlow {
    final PciDeviceKvmBackend backend;
    private final PciDeviceInventory pci;
    private final String hostUuid;
    private final Completion completion;

    PciDeviceKvmBackend$8(PciDeviceKvmBackend backend, PciDeviceInventory pci, String hostUuid, Completion completion) {
        this.backend = backend;
        this.pci = pci;
        this.hostUuid = hostUuid;
        this.completion = completion;
    }

    @Override
    public void setup() {
        flow(new PciDeviceKvmBackend$8$1(this, pci));
        flow(new PciDeviceKvmBackend$8$2(this, pci, hostUuid, completion));
        flow(new PciDeviceKvmBackend$8$3(this, hostUuid));
    }
}
