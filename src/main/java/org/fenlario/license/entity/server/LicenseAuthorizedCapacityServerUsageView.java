/*
 * Combines a platform usage count with a list of per-add-on usage views. __example__ returns a
 * platform count of 4 and an empty add-on list.
 */
package org.fenlario.license.entity.server;

import java.util.List;

import org.fenlario.utils.CollectionDSL;

public class LicenseAuthorizedCapacityServerUsageView {
    private long platformUsed;
    private List<LicenseAuthorizedCapacityClientAddOnUsageView> addOns;

    public long getPlatformUsed() {
        return platformUsed;
    }

    public void setPlatformUsed(long platformUsed) {
        this.platformUsed = platformUsed;
    }

    public List<LicenseAuthorizedCapacityClientAddOnUsageView> getAddOns() {
        return addOns;
    }

    public void setAddOns(List<LicenseAuthorizedCapacityClientAddOnUsageView> addOns) {
        this.addOns = addOns;
    }

    public static LicenseAuthorizedCapacityServerUsageView __example__() {
        LicenseAuthorizedCapacityServerUsageView view = new LicenseAuthorizedCapacityServerUsageView();
        view.setPlatformUsed(4);
        // Passing a zero-length array gives an empty list rather than null.
        view.setAddOns(CollectionDSL.list(new LicenseAuthorizedCapacityClientAddOnUsageView[0]));
        return view;
    }
}
