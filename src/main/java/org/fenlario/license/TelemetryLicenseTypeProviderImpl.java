/*
 * Reports the current license type name for telemetry. If LicenseManager reports no type,
 * "Community" is reported instead.
 */
package org.fenlario.license;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.header.telemetry.TelemetryLicenseTypeProvider;

public class TelemetryLicenseTypeProviderImpl implements TelemetryLicenseTypeProvider {
    @Autowired
    private LicenseManager licenseManager;

    @Override
    public String getLicenseType() {
        LicenseType type = licenseManager.getLicenseType();
        return type == null ? LicenseType.Community.name() : type.name();
    }
}
