package org.fenlario.pciDevice;

import org.fenlario.header.host.HostVO;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.tag.PatternedSystemTag;

/**
 * System tags of PCI devices and of the hosts and VMs that hold them.
 */
public class PciDeviceSystemTags {
    /** the IOMMU state set for a host (Enabled or Disabled), applied when it boots */
    public static final PatternedSystemTag HOST_IOMMU_STATE = new PatternedSystemTag("iommuState::{iommuState}", HostVO.class);
    /** whether the IOMMU of a host is active, as its agent reports */
    public static final PatternedSystemTag HOST_IOMMU_STATUS = new PatternedSystemTag("iommuStatus::{iommuStatus}", HostVO.class);
    public static final String RESERVED_VM_TOKEN = "vmUuid";
    /** a PCI device reserved for a VM that is about to take it */
    public static final PatternedSystemTag PCI_DEVICE_RESERVED = new PatternedSystemTag(
            String.format("reservedForVm::{%s}", RESERVED_VM_TOKEN), PciDeviceVO.class);
    /** a PCI device that a VM to be created asks for */
    public static final PatternedSystemTag VM_PCI_DEVICE = new PatternedSystemTag("pciDevice::{pciDeviceUuid}", VmInstanceVO.class);
}
