/*
 * Final-field snapshot of one quota type's usage and its detail records, constructible from a
 * list, from varargs or from a LicenseUsageView. findLocalUsed totals the details labelled local.
 */
package org.fenlario.license.entity;

import java.util.List;
import java.util.Objects;

public class QuotaUsageView {
    public final String quotaType;
    public final long used;
    public final LicenseUsageDetailView[] usageDetails;

    public QuotaUsageView(final String quotaType, long used, final List<LicenseUsageDetailView> usageDetails) {
        this.quotaType = Objects.requireNonNull(quotaType);
        this.used = used;
        // A null list becomes an empty array, so findLocalUsed then returns 0 instead of failing.
        this.usageDetails = usageDetails == null ? new LicenseUsageDetailView[0] : usageDetails.toArray(new LicenseUsageDetailView[0]);
    }

    public QuotaUsageView(final String quotaType, long used, final LicenseUsageDetailView... details) {
        this.quotaType = Objects.requireNonNull(quotaType);
        this.used = used;
        // The varargs array is stored as given, not copied; an explicit null array leaves
        // usageDetails null.
        this.usageDetails = details;
    }

    public QuotaUsageView(LicenseUsageView view) {
        this(view.getQuotaType(), view.getUsed(), view.getUsageDetails());
    }

    public long findLocalUsed() {
        long sum = 0;
        for (LicenseUsageDetailView usageDetail : usageDetails) {
            // "local".equals tolerates a null usedBy; e.g. details local 3, local 5 and
            // license-server 4 sum to 8.
            if ("local".equals(usageDetail.getUsedBy())) {
                sum += usageDetail.getUsage();
            }
        }
        return sum;
    }
}
