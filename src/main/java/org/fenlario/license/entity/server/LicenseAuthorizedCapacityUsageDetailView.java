/*
 * Capacity the server granted one client for one resource and quota type, with the times of its
 * creation and last change.
 */
package org.fenlario.license.entity.server;

import java.sql.Timestamp;

/**
 * Capacity the license server granted a client for one resource.
 */
public class LicenseAuthorizedCapacityUsageDetailView {
    private String resourceUuid;
    private String quotaType;
    /**
     * Boxed, so an unknown amount is null and not 0.
     */
    private Long used;
    private Timestamp createDate;
    /**
     * Time of the last change, next to createDate for the first grant.
     */
    private Timestamp lastOpDate;

    public String getResourceUuid() {
        return resourceUuid;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }

    public String getQuotaType() {
        return quotaType;
    }

    public void setQuotaType(String quotaType) {
        this.quotaType = quotaType;
    }

    public Long getUsed() {
        return used;
    }

    public void setUsed(Long used) {
        this.used = used;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }

    public void setLastOpDate(Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }
}
