/*
 * Holder class whose annotation attaches an API category and permission to this package.
 */
package org.fenlario.pciDevice;

import org.fenlario.header.PackageAPIInfo;

@PackageAPIInfo(APICategoryName = "PCI设备", permissions = "zsv_basic_available")
public class PackageInfo {
}
