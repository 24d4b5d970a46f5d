package org.fenlario.license.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


/**
 * Usage of one quota type of a license: the licensed quota, what is used (with the details of who
 * uses it) and what is still available.
 */
public class LicenseUsageView {
    private String quotaType;
    private long quota;
    private long used;
    private long available;
    private boolean usageUnknown;
    private List<LicenseUsageDetailView> usageDetails = new ArrayList<>();

    /**
     * Takes the used count and the details of the given usage; quota and available stay as they
     * are.
     */
    public LicenseUsageView withQuotaUsage(QuotaUsageView quotaUsage) {
        setUsed(quotaUsage.used);
        usageDetails = new ArrayList<>(Arrays.asList(quotaUsage.usageDetails));
        return this;
    }

    public String getQuotaType() {
        return quotaType;
    }

    public void setQuotaType(String quotaType) {
        this.quotaType = quotaType;
    }

    public long getQuota() {
        return quota;
    }

    public void setQuota(long quota) {
        this.quota = quota;
    }

    public long getUsed() {
        return used;
    }

    public void setUsed(long used) {
        this.used = used;
    }

    public long getAvailable() {
        return available;
    }

    public void setAvailable(long available) {
        this.available = available;
    }

    public boolean isUsageUnknown() {
        return usageUnknown;
    }

    public void setUsageUnknown(boolean usageUnknown) {
        this.usageUnknown = usageUnknown;
    }

    public List<LicenseUsageDetailView> getUsageDetails() {
        return usageDetails;
    }

    public void setUsageDetails(List<LicenseUsageDetailView> usageDetails) {
        this.usageDetails = usageDetails;
    }
}
