/*
 * Contract that maps a PciDeviceType to its factory and a host identifier string to its backend.
 */
package org.fenlario.pciDevice;

public interface PciDeviceManagerInterface {
    PciDeviceTypeFactory getPciDeviceTypeFactory(PciDeviceType type);

    PciDeviceBackend getPciDeviceBackendByHostUuid(String huuid);
}
