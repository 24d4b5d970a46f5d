/*
 * Marker class whose annotation sets this package's API category and required permission.
 */
package org.fenlario.header.bonding;

import org.fenlario.header.PackageAPIInfo;

@PackageAPIInfo(APICategoryName = "网口聚合", permissions = "zsv_basic_available")
public class PackageInfo {
}
