/*
 * Dependency rule for add-on licenses. An add-on needs at least one prepaid primary license among
 * the uploaded ones, and the check reports skip when the platform runs in minimal mode. Both
 * settings are fixed once in a static block at class load and shared by every instance.
 */
package org.fenlario.license;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.fenlario.core.Platform;

public class AddOnLicenseTypeDependencyChecker implements LicenseTypeDependencyChecker {


    /**
     * Read only once, at class load, so later changes to minimal mode are not seen.
     */
    private static boolean skipCheck = false;

    private static final DependsOnLicenseType dependsOnLicenseType = new DependsOnLicenseType();

    static {
        skipCheck = Platform.isMinimalOn();
        dependsOnLicenseType.setDependsOnLicenseTypesOptionals(new HashSet<>(PlatformLicense.getPrepaidPrimaryLicenseType()));
    }

    @Override
    public LicenseType getLicenseType() {
        return LicenseType.AddOn;
    }

    @Override
    public boolean skip() {
        return skipCheck;
    }

    @Override
    public DependsOnLicenseType getDependsOnLicenseType() {
        return dependsOnLicenseType;
    }

    @Override
    public boolean checkLicenseOptionalDependency(List<LicenseInfo> licenseInfos, DependsOnLicenseType type) {
        // Returns true when any uploaded type is in the given optional set. An empty list gives
        // false, and uploads of only {AddOn} give false when AddOn is not among the optionals.
        Set<LicenseType> uploadedLicenseTypes = licenseInfos.stream().map(LicenseInfo::getLicenseType).collect(Collectors.toSet());
        return uploadedLicenseTypes.stream().anyMatch(it-> type.getDependsOnLicenseTypesOptionals().contains(it));
    }

    @Override
    public Set<LicenseType> checkLicenseNecessaryDependency(List<LicenseInfo> licenseInfos, DependsOnLicenseType type) {
        // Collects the required types missing from the uploads. For example, required {A, B} with
        // uploads {A} gives {B}. With an empty required set, as this class leaves it, the result
        // is empty.
        Set<LicenseType> uploadedLicenseTypes = licenseInfos.stream().map(LicenseInfo::getLicenseType).collect(Collectors.toSet());
        Set<LicenseType> missingLicenseType = new HashSet<>();
        type.getDependsOnLicenseTypes().forEach(it-> {
            if (!uploadedLicenseTypes.contains(it)) missingLicenseType.add(it);
        });
        return missingLicenseType;
    }
}
