package org.fenlario.license.entity;

import org.fenlario.header.rest.SDKPackage;

/**
 * Declares the SDK package name for the classes of this package.
 */
@SDKPackage(packageName = "org.fenlario.sdk.license.entity")
public class PackageInfo {
}
