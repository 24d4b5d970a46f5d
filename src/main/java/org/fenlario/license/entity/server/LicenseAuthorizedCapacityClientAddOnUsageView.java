/*
 * Describes one add-on module's usage: the module name, a total used amount and a list of
 * per-resource detail views. __example__ builds a sample whose single detail carries the same used
 * value as the whole view.
 */
package org.fenlario.license.entity.server;

import java.util.List;

import org.fenlario.header.message.DocUtils;
import org.fenlario.license.AddOnModuleType;
import org.fenlario.utils.CollectionDSL;

public class LicenseAuthorizedCapacityClientAddOnUsageView {
    private String module;
    private long used;
    /**
     * Stays null until setUsageDetails is called; the getter returns whatever list was set.
     */
    private List<LicenseAuthorizedCapacityUsageDetailView> usageDetails;

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public long getUsed() {
        return used;
    }

    public void setUsed(long used) {
        this.used = used;
    }

    public List<LicenseAuthorizedCapacityUsageDetailView> getUsageDetails() {
        return usageDetails;
    }

    public void setUsageDetails(List<LicenseAuthorizedCapacityUsageDetailView> usageDetails) {
        this.usageDetails = usageDetails;
    }

    /**
     * In the sample, the view's used (30,000,000) equals the sum of its details, because there is
     * only one detail with that same amount.
     */
    public static LicenseAuthorizedCapacityClientAddOnUsageView __example__() {
        LicenseAuthorizedCapacityClientAddOnUsageView view = new LicenseAuthorizedCapacityClientAddOnUsageView();
        // Stores the enum constant's name field as a string, not the constant itself.
        view.setModule(AddOnModuleType.DisasterRecovery.name);
        view.setUsed(30_000_000L);

        LicenseAuthorizedCapacityUsageDetailView detail = new LicenseAuthorizedCapacityUsageDetailView();
        detail.setResourceUuid(DocUtils.createFixedUuid(LicenseAuthorizedCapacityUsageDetailView.class));
        detail.setUsed(30_000_000L);
        detail.setCreateDate(DocUtils.timestamp());
        detail.setLastOpDate(DocUtils.timestamp());
        view.setUsageDetails(CollectionDSL.list(detail));
        return view;
    }
}
