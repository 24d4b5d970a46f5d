/*
 * Marker class whose annotation sets this package's API category and required permission.
 */
package org.fenlario.header.sriov;

import org.fenlario.header.PackageAPIInfo;

@PackageAPIInfo(APICategoryName = "VM-VF-NIC", permissions = "zsv_advanced_available")
public class PackageInfo {
}
