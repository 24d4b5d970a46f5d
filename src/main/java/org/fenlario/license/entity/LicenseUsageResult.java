/*
 * Groups per-quota-type usage views for one module together with the module's primary quota type.
 * __example__ fills a sample with three views built by the private usageExample helper.
 */
package org.fenlario.license.entity;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.configuration.PythonClassInventory;
import org.fenlario.utils.CollectionDSL;

@PythonClassInventory
public class LicenseUsageResult {
    private String module;
    private String primaryQuotaType;
    /**
     * Starts as an empty ArrayList, so getUsages returns a non-null list unless setUsages was
     * given null.
     */
    private List<LicenseUsageView> usages = new ArrayList<>();

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getPrimaryQuotaType() {
        return primaryQuotaType;
    }

    public void setPrimaryQuotaType(String primaryQuotaType) {
        this.primaryQuotaType = primaryQuotaType;
    }

    public List<LicenseUsageView> getUsages() {
        return usages;
    }

    public void setUsages(List<LicenseUsageView> usages) {
        this.usages = usages;
    }

    public static LicenseUsageResult __example__() {
        LicenseUsageResult result = new LicenseUsageResult();
        result.setModule("platform");
        result.setPrimaryQuotaType("CPUSocket");
        // Example: the CPUSocket row shows 48 used of 100 with 52 available (100 - 48); the
        // CPUCore and Host rows use 0 for both quota and available.
        result.setUsages(CollectionDSL.list(
                usageExample("CPUSocket", 48, 100, 52),
                usageExample("CPUCore", 768, 0, 0),
                usageExample("Host", 12, 0, 0)
        ));
        return result;
    }

    /**
     * Every sample view has usageUnknown false and no usage details set.
     */
    private static LicenseUsageView usageExample(String quotaType, long used, long quota, long available) {
        LicenseUsageView view = new LicenseUsageView();
        view.setQuotaType(quotaType);
        view.setUsed(used);
        view.setQuota(quota);
        view.setAvailable(available);
        view.setUsageUnknown(false);
        return view;
    }
}
