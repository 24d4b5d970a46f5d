/*
 * Declares the operations a hypervisor-specific PCI device backend must supply: attaching and
 * detaching devices for VMs and hosts, syncing a host's device list, and creating or removing
 * SR-IOV devices. Every method except getHypervisorType reports its outcome through the passed
 * Completion rather than a return value.
 */
package org.fenlario.pciDevice;

import java.util.List;

import org.fenlario.header.core.Completion;
import org.fenlario.header.host.HypervisorType;

public interface PciDeviceBackend {
    void attachPciDeviceToVm(PciDeviceInventory pciDe, String vmUuid, Completion completion);

    void detachPciDeviceFromVm(PciDeviceInventory pciDe, String vmUuid, Completion completion);

    void attachPciDeviceToHost(PciDeviceInventory pciDe, Completion completion);

    void detachPciDeviceFromHost(PciDeviceInventory pciDe, Completion completion);

    void syncPciDeviceFromHost(String hostUuid, List<String> pciDeviceAddresses, String hostIommuState, boolean skipGrubConfig, Completion completion);

    void generateSriovPciDevices(String hostUuid, PciDeviceInventory pci, int virtPartNum, boolean reSplite, Completion completion);

    void ungenerateSriovPciDevices(String hostUuid, PciDeviceInventory pci, Completion completion);

    /**
     * Identifies which hypervisor this backend serves.
     */
    HypervisorType getHypervisorType();
}
