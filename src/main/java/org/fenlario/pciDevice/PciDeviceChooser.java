/*
 * Plain enum of three choices, with no fields or methods.
 */
package org.fenlario.pciDevice;

public enum PciDeviceChooser {
    None, Device, Spec
}
