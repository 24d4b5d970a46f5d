/*
 * Plugin contract for modules that sell add-on licenses: they report usage and detail views, and
 * give LicenseQuotaChecker its per-message quota handlers.
 */
package org.fenlario.license;

import java.util.List;

import org.fenlario.header.message.Message;
import org.fenlario.license.entity.LicenseUsageDetailView;

public interface ReportAddonQuotaUsageExtensionPoint {
    /**
     * The key under which LicenseQuotaChecker files this plugin's handlers.
     */
    String getModuleName();
    AddonLicenseUsedResource getAddonLicenseUsedResource();
    List<LicenseUsageDetailView> generateAddOnUsageDetails(String modulePrefix);
    List<LicenseQuotaMessageHandler<? extends Message>> getLicenseQuotaMessageHandlers();
}
