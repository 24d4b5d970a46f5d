/*
 * Enum of three pass-through states, with no fields, methods or transition rules.
 */
package org.fenlario.pciDevice;

public enum PciDevicePassThroughState {
    Available,
    Disabled,
    Enabled,
}
