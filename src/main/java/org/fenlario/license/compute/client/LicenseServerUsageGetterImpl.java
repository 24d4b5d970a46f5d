/*
 * Reports how much platform or add-on quota other nodes use from the license server, as seen by
 * this node. Values are only returned when the static LicenseClientManager.amILicenseClient()
 * check passes. In that case they come from the injected manager. Every other path returns 0 and
 * logs at trace level.
 */
package org.fenlario.license.compute.client;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.license.AddOnModuleType;
import org.fenlario.license.compute.usage.LicenseServerUsageGetter;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class LicenseServerUsageGetterImpl implements LicenseServerUsageGetter {
    private static final CLogger logger = Utils.getLogger(LicenseServerUsageGetter.class);

    @Autowired
    private LicenseClientManager manager;

    /**
     * Returns the platform usage by other nodes only when the requested quota type equals the
     * platform license's quota type. Objects.equals also treats two nulls as a match.
     */
    @Override
    public long generateUsageForPlatformLicense(String quotaType) {
        if (LicenseClientManager.amILicenseClient()) {
            String expectQuotaType = manager.getPlatformLicenseQuotaType();
            if (!Objects.equals(expectQuotaType, quotaType)) {
                logger.trace(String.format("License client is not authorized to get quota of type[%s]",
                        quotaType));
                return 0;
            }

            return manager.getPlatformUsedByOtherNode();
        } else {
            logger.trace("I'm not neither a license server nor a license client, so the platform license quota usage of all clients is 0");
        }

        return 0;
    }

    @Override
    public long generateUsageForAddOnLicense(String quotaType, String addOnModuleType) {
        // Add-on types that are not sharable return 0 before the client-role check runs.
        if (!AddOnModuleType.isSharable(addOnModuleType)) {
            logger.trace(String.format("Add-on license[%s] is not support to share quota to license client", addOnModuleType));
            return 0;
        }

        if (LicenseClientManager.amILicenseClient()) {
            // A null usage from the server license is reported as 0.
            Long result = manager.getServerLicense().getAddOnUsedByOtherNode(addOnModuleType, quotaType);
            return result == null ? 0 : result;
        } else {
            logger.trace("I'm not neither a license server nor a license client, so the add-on license quota usage of all clients is 0");
        }

        return 0;
    }
}
