package org.fenlario.pciDevice;

import org.fenlario.header.core.Completion;
import org.fenlario.header.host.HypervisorType;

/**
 * One implementation per hypervisor, chosen by getHypervisorType; attach and detach report through
 * the completion.
 */
public interface PciDeviceBackend {
    void attachPciDeviceToVm(PciDeviceInventory pciDe, String vmUuid, Completion completion);

    void detachPciDeviceFromVm(PciDeviceInventory pciDe, String vmUuid, Completion completion);

    void syncPciDeviceFromHost(String hostUuid);

    HypervisorType getHypervisorType();
}
