package org.fenlario.pciDevice.virtual;

/**
 * Whether a PCI device can be split into virtual functions (SR-IOV), and whether it is.
 */
public enum PciDeviceVirtStatus {
    UNVIRTUALIZABLE,
    SRIOV_VIRTUALIZABLE,
    SRIOV_VIRTUALIZED
}
