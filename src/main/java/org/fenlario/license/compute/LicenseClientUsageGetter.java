/*
 * Reports a client's total usage for platform or add-on license types.
 */
package org.fenlario.license.compute;

public interface LicenseClientUsageGetter {
    long clientAllUsageForPlatformLicense(String type);

    long clientAllUsageForAddOnLicense(String type, String addOnName);
}
