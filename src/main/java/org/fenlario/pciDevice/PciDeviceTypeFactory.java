package org.fenlario.pciDevice;

/**
 * Handles the PCI devices of one kind (GPU, network controller...); registered as an extension.
 */
public interface PciDeviceTypeFactory {
    PciDeviceType getPciDeviceType();
}
