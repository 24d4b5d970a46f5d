package org.fenlario.pciDevice;

/**
 * The kind of a PCI device, from its PCI class; Generic for a class not told apart.
 */
public enum PciDeviceType {
    GPU_Video_Controller,
    GPU_3D_Controller,
    Ethernet_Controller,
    Generic
}
