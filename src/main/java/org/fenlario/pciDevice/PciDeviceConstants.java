/*
 * Holds the service id and the action category name for the pciDevice module.
 */
package org.fenlario.pciDevice;

import org.fenlario.header.configuration.PythonClass;

public class PciDeviceConstants {
    @PythonClass
    final static public String SERVICE_ID = "pciDevice";

    final static public String ACTION_CATEGORY = "pciDevice";
}
