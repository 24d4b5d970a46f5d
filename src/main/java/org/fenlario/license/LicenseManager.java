/*
 * Declares the license operations other code calls: reading the current license, its type and
 * expiry, listing and checking add-ons and their quotas, host capacity, deleting a license with a
 * Completion callback, and loading licenses from a directory. The check methods report through an
 * ErrorCode rather than a boolean.
 */
package org.fenlario.license;

import java.util.List;

import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.license.compute.usage.PlatformLicenseCapacity;

public interface LicenseManager {
    LicenseType getLicenseType();
    
    LicenseInfo getLicenseInfo();

    boolean isLicenseExpired();
    
    List<LicenseInfo> getLicenseAddOns();
    
    ErrorCode checkAddonAvailability(String addon);
    ErrorCode checkAddonQuota(String addon, AddonQuotaStruct ref);
    AddonLicenseUsedResource getAddonLicenseUsedResource(String addon);
    
    ErrorCode checkHostCapacity();
    PlatformLicenseCapacity platformLicenseCapacity();

    boolean isEnterpriseLicense();

    void deleteLicense(String licenseUuid, Completion completion);

    boolean hasAddOn(AddOnModuleType type);

    boolean hasAddOn(String addOnModuleType);

    /**
     * Licenses found under rootPath, verified with this node's CA certificate.
     */
    List<LicenseInfo> getLicenseInfoFromSpecifiedPath(String rootPath);
}
