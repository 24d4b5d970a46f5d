/*
 * Hook returning add-on licenses built from the paid license and local add-ons.
 */
package org.fenlario.license;

import java.util.List;

public interface AfterCheckLicenseExtensionPoint {

    List<LicenseInfo> buildAddOnsAfterCheckLicense(LicenseInfo paidLicense, List<LicenseInfo> localAddOnLicenses);
}
