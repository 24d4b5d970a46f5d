/*
 * Empty class whose SDKPackage annotation gives the SDK package name used for this API package.
 */
package org.fenlario.license.api;

import org.fenlario.header.rest.SDKPackage;

@SDKPackage(packageName = "org.fenlario.sdk.license.api")
public class PackageInfo {
}
