/*
 * Implements LicenseClientUsageGetter by reporting zero usage from license clients for every
 * platform or add-on quota query, writing a trace log line on each call.
 */
package org.fenlario.license.compute;

import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class DummyLicenseClientUsageGetter implements LicenseClientUsageGetter {

    private static final CLogger logger = Utils.getLogger(DummyLicenseClientUsageGetter.class);

    @Override
    public long clientAllUsageForPlatformLicense(String quotaType) {
        logger.trace("dummy getter skip platform license sharing checker and return usage for license clients as 0");
        return 0L;
    }

    @Override
    public long clientAllUsageForAddOnLicense(String quotaType, String addOnModuleType) {
        logger.trace("dummy getter skip add-on license sharing checker and return usage for license clients as 0");
        return 0L;
    }
}
