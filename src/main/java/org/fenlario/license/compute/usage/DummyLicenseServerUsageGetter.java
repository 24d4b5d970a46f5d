/*
 * Usage getter that performs no license server sharing check. Both methods log at trace level and
 * return zero usage for any quota type or add-on module passed in.
 */
package org.fenlario.license.compute.usage;

import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class DummyLicenseServerUsageGetter implements LicenseServerUsageGetter {
    private static final CLogger logger = Utils.getLogger(DummyLicenseServerUsageGetter.class);

    @Override
    public long generateUsageForPlatformLicense(String quotaType) {
        logger.trace("dummy getter skip platform license sharing checker and return usage for license server as 0");
        return 0L;
    }

    @Override
    public long generateUsageForAddOnLicense(String quotaType, String addOnModuleType) {
        logger.trace("dummy getter skip add-on license sharing checker and return usage for license server as 0");
        return 0L;
    }
}
