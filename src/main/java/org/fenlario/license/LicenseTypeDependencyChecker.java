package org.fenlario.license;

import java.util.List;
import java.util.Set;

/**
 * The expected order is to call skip() first, then run both checks against
 * getDependsOnLicenseType().
 */
public interface LicenseTypeDependencyChecker {
    LicenseType getLicenseType();
    boolean skip();
    DependsOnLicenseType getDependsOnLicenseType();
    /**
     * At least one of the specified license type must be present
     */
    boolean checkLicenseOptionalDependency(List<LicenseInfo> licenseInfos, DependsOnLicenseType type);
    /**
     * This returns the required types missing from the uploads; an empty set means all are
     * present.
     */
    Set<LicenseType> checkLicenseNecessaryDependency(List<LicenseInfo> licenseInfos, DependsOnLicenseType type);
}
