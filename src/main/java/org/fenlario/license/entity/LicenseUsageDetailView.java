/*
 * One usage record saying who consumed a quota, either a fixed label or a resource type with its
 * uuid, and how much. It is built fluently: the usedBy variants and withUsage each return this for
 * chaining.
 */
package org.fenlario.license.entity;

import org.fenlario.header.rest.APINoSee;
import org.fenlario.header.rest.SDK;

@SDK
public class LicenseUsageDetailView {
    private String usedBy;
    @APINoSee
    private String resourceUuid;
    private long usage;

    public String getUsedBy() {
        return usedBy;
    }

    public void setUsedBy(String usedBy) {
        this.usedBy = usedBy;
    }

    public long getUsage() {
        return usage;
    }

    public void setUsage(long usage) {
        this.usage = usage;
    }

    public String getResourceUuid() {
        return resourceUuid;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }

    /**
     * The fixed-label variants clear resourceUuid, so reusing an object after usedByResource does
     * not keep a stale uuid.
     */
    public LicenseUsageDetailView usedByLicenseServer() {
        setUsedBy("license-server");
        setResourceUuid(null);
        return this;
    }

    public LicenseUsageDetailView usedByLocal() {
        // "local" is the label that QuotaUsageView.findLocalUsed sums over; any other usedBy value
        // is left out of that total.
        setUsedBy("local");
        setResourceUuid(null);
        return this;
    }

    public LicenseUsageDetailView usedByResource(String resourceType, String resourceUuid) {
        setUsedBy(resourceType);
        setResourceUuid(resourceUuid);
        return this;
    }

    public LicenseUsageDetailView withUsage(long usage) {
        setUsage(usage);
        return this;
    }
}
