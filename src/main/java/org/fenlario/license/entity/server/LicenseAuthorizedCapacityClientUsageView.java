/*
 * Per-client usage report that a license server builds for one authorized node. It has a platform
 * total, the platform grants per resource behind it, and one entry per add-on module. Both lists
 * start empty, so a fresh view can be filled with add calls.
 */
package org.fenlario.license.entity.server;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.message.DocUtils;

/**
 * What one license client uses of the server's capacity: the platform license (total and per
 * resource) and each add-on module.
 */
public class LicenseAuthorizedCapacityClientUsageView {
    /**
     * UUID of the client's LicenseAuthorizedNodeVO.
     */
    private String clientAuthorizedNodeUuid;
    /**
     * A plain long, so it reads 0 when unset. No code here keeps it equal to the sum of
     * platformUsageDetails.
     */
    private long platformUsed;
    /**
     * Starts as an empty list, so the getters return null only after a setter is passed null.
     */
    private List<LicenseAuthorizedCapacityUsageDetailView> platformUsageDetails = new ArrayList<>();
    private List<LicenseAuthorizedCapacityClientAddOnUsageView> addOns = new ArrayList<>();

    /**
     * Sample for generated API docs: 4 platform units, one add-on, no per-resource details.
     */
    public static LicenseAuthorizedCapacityClientUsageView __example__() {
        LicenseAuthorizedCapacityClientUsageView view = new LicenseAuthorizedCapacityClientUsageView();
        view.setClientAuthorizedNodeUuid(DocUtils.createFixedUuid(LicenseAuthorizedNodeVO.class));
        view.setPlatformUsed(4);
        view.getAddOns().add(LicenseAuthorizedCapacityClientAddOnUsageView.__example__());
        return view;
    }

    public String getClientAuthorizedNodeUuid() {
        return clientAuthorizedNodeUuid;
    }

    public void setClientAuthorizedNodeUuid(String clientAuthorizedNodeUuid) {
        this.clientAuthorizedNodeUuid = clientAuthorizedNodeUuid;
    }

    public long getPlatformUsed() {
        return platformUsed;
    }

    public void setPlatformUsed(long platformUsed) {
        this.platformUsed = platformUsed;
    }

    public List<LicenseAuthorizedCapacityUsageDetailView> getPlatformUsageDetails() {
        return platformUsageDetails;
    }

    public void setPlatformUsageDetails(List<LicenseAuthorizedCapacityUsageDetailView> platformUsageDetails) {
        this.platformUsageDetails = platformUsageDetails;
    }

    public List<LicenseAuthorizedCapacityClientAddOnUsageView> getAddOns() {
        return addOns;
    }

    public void setAddOns(List<LicenseAuthorizedCapacityClientAddOnUsageView> addOns) {
        this.addOns = addOns;
    }
}
