/*
 * Reports the usage a license server holds for a quota, either platform-wide or per add-on module.
 */
package org.fenlario.license.compute.usage;

public interface LicenseServerUsageGetter {
    long generateUsageForPlatformLicense(String quotaType);
    long generateUsageForAddOnLicense(String quotaType, String addOnModuleType);
}
