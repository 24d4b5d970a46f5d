/*
 * Builds license usage reports for the platform module and for add-on modules, with one
 * LicenseUsageResult per requested module and one LicenseUsageView per quota type that module
 * reports. collectUsages drives buildResult, which reads the loaded license, then fills each view
 * through fillPlatformUsageView or fillAddOnsUsageView. Those combine usage counted locally
 * (database queries or ReportAddonQuotaUsageExtensionPoint plugins) with usage from
 * LicenseServerUsageGetter. Only the license's primary quota type keeps its quota, available count
 * and details; other types report usage alone. The generateLocal*UsageDetails methods separately
 * list the resources behind a local count.
 */
package org.fenlario.license.compute.usage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.persistence.Tuple;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.allocator.HostCapacityVO;
import org.fenlario.header.allocator.HostCapacityVO_;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.license.AddOnModuleType;
import org.fenlario.license.AddonLicenseUsedResource;
import org.fenlario.license.LicenseInfo;
import org.fenlario.license.LicenseManagerImpl;
import org.fenlario.license.ReportAddonQuotaUsageExtensionPoint;
import org.fenlario.license.entity.LicenseUsageDetailView;
import org.fenlario.license.entity.LicenseUsageResult;
import org.fenlario.license.entity.LicenseUsageView;
import org.fenlario.license.entity.QuotaUsageView;
import org.fenlario.utils.CollectionUtils;

/**
 * Spring's AspectJ support injects the autowired fields by type when the helper is built with new,
 * and preConstruction makes them ready before the constructor body runs, so callers need no bean
 * lookup.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class LicenseUsageHelper {
    // woven @Configurable(preConstruction) injection: the helper is made with new
    public LicenseUsageHelper() {
        ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
    }

    /**
     * Module name that sends buildResult and reportQuotaTypes down the platform branch; every
     * other name is treated as an add-on module.
     */
    public static final String PLATFORM_MODULE = "platform";

    /**
     * platform-level report quota types
     * (All of the pricing metrics are physical.)
     * NOTE: adding new CPU pricing metric should add here and extend :method: generatePlatformUsageView()
     */
    private static final List<String> PLATFORM_REPORT_QUOTA_TYPES = Arrays.asList(
            "CPUSocket",
            "CPUCore",
            "Host");

    /**
     * Exact, case-sensitive membership test against the three platform types; null returns false
     * because the list holds no null.
     */
    public static boolean isPlatformQuotaType(String quotaType) {
        return PLATFORM_REPORT_QUOTA_TYPES.contains(quotaType);
    }

    /**
     * Source of the platform license and of the add-on licenses matched by module.
     */
    @Autowired
    private LicenseManagerImpl licenseManager;

    /**
     * Supplies the usage reported by the license server, which is added to or replaces local
     * usage.
     */
    @Autowired
    private LicenseServerUsageGetter serverUsageGetter;

    /**
     * Used to look up ReportAddonQuotaUsageExtensionPoint plugins by module name.
     */
    @Autowired
    private PluginRegistry pluginRgty;

    // ==========================================
    // Core Entry
    // ==========================================

    public List<LicenseUsageResult> collectUsages(List<String> modules) {
        // One result per module, in input order; duplicate names give duplicate results, and an
        // empty list gives an empty result.
        List<LicenseUsageResult> results = new ArrayList<>();

        for (String module : modules) {
            results.add(buildResult(module));
        }

        return results;
    }

    private LicenseUsageResult buildResult(String module) {
        LicenseUsageResult result = new LicenseUsageResult();
        result.setModule(module);
        result.setUsages(new ArrayList<>());

        // The platform branch always reports all three physical types, whatever quota type the
        // license itself uses.
        boolean isPlatform = PLATFORM_MODULE.equals(module);
        if (isPlatform) {
            LicenseInfo platformLicense = licenseManager.getLicenseInfo();
            result.setPrimaryQuotaType(platformLicense.getQuotaType());

            List<LicenseUsageView> usages = result.getUsages();
            // build LicenseUsage for all valid quota types.
            for (String quotaType : reportQuotaTypes(module)) {
                LicenseUsageView usage = new LicenseUsageView();
                usage.setQuotaType(quotaType);
                // A license without a quota is reported as quota 0, so available becomes 0 after
                // clamping.
                usage.setQuota(platformLicense.getQuota() == null ? 0 : platformLicense.getQuota());
                fillPlatformUsageView(usage);

                // Non-primary types keep their used count but lose quota, available and details.
                // Example: with primary CPUSocket and quota 100, the CPUCore row shows its core
                // count as used and 0 as quota.
                if (!quotaType.equals(result.getPrimaryQuotaType())) {
                    stripQuotaCeiling(usage);
                }

                usages.add(usage);
            }

            return result;
        }

        // A null match is treated as no add-on license loaded for this module.
        LicenseInfo addOnLicense = CollectionUtils.findOneOrNull(licenseManager.getLicenseAddOns(),
                addOn -> addOn.isAddOnModule(module));

        // "None" stands in when there is no license or it has no quota type, so every reported
        // type other than "None" is then stripped below.
        String primaryQuotaType = "None";
        if (addOnLicense != null && addOnLicense.getQuotaType() != null) {
            primaryQuotaType = addOnLicense.getQuotaType();
        }
        result.setPrimaryQuotaType(primaryQuotaType);

        List<LicenseUsageView> usages = result.getUsages();
        // build LicenseUsage for all valid quota types.
        for (String quotaType : reportQuotaTypes(module)) {
            LicenseUsageView usage = new LicenseUsageView();
            usage.setQuotaType(quotaType);

            // with no license loaded, all quota info is absence
            if (addOnLicense == null) {
                usage.setQuota(0L);
                usage.setAvailable(0L);
                usage.setUsed(0L);
                usage.setUsageUnknown(false);
            } else {
                usage.setQuota(addOnLicense.getQuota() == null ? 0 : addOnLicense.getQuota());

                // The license's own add-on module name is passed, not the requested module string,
                // so extension lookup uses the license's naming.
                fillAddOnsUsageView(usage, addOnLicense.getAddOnModule(), quotaType);
            }

            if (!quotaType.equals(result.getPrimaryQuotaType())) {
                stripQuotaCeiling(usage);
            }

            usages.add(usage);
        }

        return result;
    }

    /**
     * LinkedHashSet keeps the platform order CPUSocket, CPUCore, Host in the report.
     */
    private Set<String> reportQuotaTypes(String module) {
        if (PLATFORM_MODULE.equals(module)) {
            return new LinkedHashSet<>(PLATFORM_REPORT_QUOTA_TYPES);
        }
        return AddOnModuleType.findAllSupportQuotaType(module);
    }

    /**
     * Clears quota ceiling and details for the non-primary quota types.
     */
    private static void stripQuotaCeiling(LicenseUsageView view) {
        // Used is left untouched, so the view still shows consumption for a type that is not
        // billed.
        view.setQuota(0L);
        view.setAvailable(0L);
        view.setUsageUnknown(false);
        // Clears the view's details list in place, so getUsageDetails must hand back a mutable
        // list.
        view.getUsageDetails().clear();
    }

    // ==========================================
    // Platform License Logic
    // ==========================================

    /**
     * Builds platform-level quota usages.
     * @see #PLATFORM_REPORT_QUOTA_TYPES
     */
    public void fillPlatformUsageView(LicenseUsageView usage) {
        // Available is read only after withQuotaUsage has applied the generated usage, so the two
        // steps cannot swap.
        usage.withQuotaUsage(generatePlatformUsageView(usage.getQuotaType()));
        // Clamped at zero when over quota: quota 10 and used 12 give available 0, not -2.
        usage.setAvailable(Math.max(0, usage.getQuota() - usage.getUsed()));
    }

    public QuotaUsageView generatePlatformUsageView(String quotaType) {
        // The guard also rejects null, since contains(null) is false, so the switch below never
        // sees null.
        if (!PLATFORM_REPORT_QUOTA_TYPES.contains(quotaType)) {
            throw new CloudRuntimeException("unexpected quota type: " + quotaType);
        }

        long localUsage;
        switch (quotaType) {
            case "CPUSocket":
                localUsage = calcCpuSocketPlatformLocalUsed();
                break;
            case "CPUCore":
                localUsage = calcCpuCorePlatformLocalUsed();
                break;
            case "Host":
            // Unreachable for unknown types because of the guard; it only gives Host a shared
            // path.
            default:
                localUsage = calcHostPlatformLocalUsed();
        }

        // Total is local plus server: 8 local sockets and 4 reported by the server give used 12
        // with both parts kept as details.
        long serverUsage = serverUsageGetter.generateUsageForPlatformLicense(quotaType);

        return new QuotaUsageView(
                quotaType,
                localUsage + serverUsage,
                new LicenseUsageDetailView().usedByLocal().withUsage(localUsage),
                new LicenseUsageDetailView().usedByLicenseServer().withUsage(serverUsage)
        );
    }

    private long calcCpuSocketPlatformLocalUsed() {
        // SUM over an empty table yields null, which is mapped to 0.
        Long cpuSocketCount = SQL.New("select sum(h.cpuSockets) from HostCapacityVO h", Long.class).find();
        return cpuSocketCount == null ? 0 : cpuSocketCount;
    }

    private long calcCpuCorePlatformLocalUsed() {
        Long cpuCoreCount = SQL.New("select sum(h.cpuCoreNum) from HostCapacityVO h", Long.class).find();
        return cpuCoreCount == null ? 0 : cpuCoreCount;
    }

    private long calcHostPlatformLocalUsed() {
        // Every host row counts as one unit, regardless of capacity.
        return Q.New(HostVO.class).count();
    }

    public void fillAddOnsUsageView(LicenseUsageView usage, String moduleType, String quotaType) {
        usage.withQuotaUsage(generateAddOnUsage(moduleType, quotaType));

        // Countable types get a clamped available count; Suite, None and unknown types report no
        // quota ceiling at all.
        switch (quotaType) {
            case "Host":
            case "Capacity":
            case "VM":
            case "CPUCore":
            case "CPUSocket":
                long availableNum = Math.max(usage.getQuota() - usage.getUsed(), 0);
                usage.setAvailable(availableNum);
                break;
            case "Suite":
            case "None":
            default:
                usage.setQuota(0L);
                usage.setAvailable(0L);
                break;
        }
    }


    // ==========================================
    // AddOn License Logic
    // ==========================================

    public QuotaUsageView generateAddOnUsage(String addOnModuleType, String quotaType) {
        // A switch on a null String throws NullPointerException, so this gives a clearer error
        // first.
        if (quotaType == null) {
            throw new CloudRuntimeException("invalid quotaType: " + quotaType);
        }

        long localUsage;
        long serverUsage;
        switch (quotaType) {
            case "Host":
                // baremetal hosts are not counted at all
                if (AddOnModuleType.Baremetal.name.equals(addOnModuleType)) {
                    return new QuotaUsageView(
                            quotaType,
                            0L,
                            new LicenseUsageDetailView().usedByLocal().withUsage(0L),
                            new LicenseUsageDetailView().usedByLicenseServer().withUsage(0L)
                    );
                }
                // For non-baremetal add-ons, host usage comes from the license server only; the
                // local part is always zero.
                localUsage = 0;
                serverUsage = serverUsageGetter.generateUsageForAddOnLicense(quotaType, addOnModuleType);

                return new QuotaUsageView(
                        quotaType,
                        localUsage + serverUsage,
                        new LicenseUsageDetailView().usedByLocal().withUsage(localUsage),
                        new LicenseUsageDetailView().usedByLicenseServer().withUsage(serverUsage)
                );
            // These types carry only a license-server detail, with no local entry.
            case "Capacity":
            case "Suite":
            case "CPUCore":
            case "CPUSocket":
                serverUsage = serverUsageGetter.generateUsageForAddOnLicense(quotaType, addOnModuleType);

                return new QuotaUsageView(
                        quotaType,
                        serverUsage,
                        new LicenseUsageDetailView().usedByLicenseServer().withUsage(serverUsage)
                );
            case "VM":
                // Local VM counts exist only for CDP and DisasterRecovery, read from their
                // extension; other modules rely on server usage.
                if (AddOnModuleType.CDP.name.equals(addOnModuleType)) {
                    localUsage = getAddonUsedVmNum(AddOnModuleType.CDP.name);
                } else if (AddOnModuleType.DisasterRecovery.name.equals(addOnModuleType)) {
                    localUsage = getAddonUsedVmNum(AddOnModuleType.DisasterRecovery.name);
                } else {
                    localUsage = 0;
                }
                serverUsage = serverUsageGetter.generateUsageForAddOnLicense(quotaType, addOnModuleType);

                return new QuotaUsageView(
                        quotaType,
                        localUsage + serverUsage,
                        new LicenseUsageDetailView().usedByLocal().withUsage(localUsage),
                        new LicenseUsageDetailView().usedByLicenseServer().withUsage(serverUsage)
                );
            // No quota type means nothing is consumed, so used is zero with no breakdown.
            case "None":
                return new QuotaUsageView(quotaType, 0L);
            default:
                throw new CloudRuntimeException("invalid quotaType: " + quotaType);
        }
    }

    /**
     * Returns zero when no extension is registered for the key or it reports no resource.
     */
    private long getAddonUsedVmNum(String reportKey) {
        ReportAddonQuotaUsageExtensionPoint findReport = findReportAddonQuotaUsageExtensions(reportKey);
        if (findReport == null) {
            return 0L;
        }

        AddonLicenseUsedResource resource = findReport.getAddonLicenseUsedResource();
        if (resource == null) {
            return 0L;
        }

        // The consume struct is dereferenced without a null check, so an extension returning a
        // resource must also fill it.
        return resource.getConsumeQuotaStruct().getVmNum();
    }

    private ReportAddonQuotaUsageExtensionPoint findReportAddonQuotaUsageExtensions(String moduleType) {
        // Matches on exact module name; a module with no registered extension yields null.
        return CollectionUtils.findOneOrNull(
                pluginRgty.getExtensionList(ReportAddonQuotaUsageExtensionPoint.class),
                it -> Objects.equals(it.getModuleName(), moduleType)
        );
    }

    /**
     * Null when no extension serves this module, unlike getAddonUsedVmNum, which turns that case
     * into zero.
     */
    public AddonLicenseUsedResource buildAddonQuotaResource(String moduleType) {
        ReportAddonQuotaUsageExtensionPoint findReport = findReportAddonQuotaUsageExtensions(moduleType);
        return findReport == null ? null : findReport.getAddonLicenseUsedResource();
    }

    // ==========================================
    // Resource Detail Logic
    // ==========================================

    public List<LicenseUsageDetailView> generateLocalUsageDetails(String quotaType) {
        // Types not listed, such as Capacity, fall through to socket details; a null type fails in
        // the switch.
        switch (quotaType) {
            case "Host":
                return generateLocalHostUsageDetails();
            case "CPUCore":
                return generateLocalCpuCoreUsageDetails();
            case "CPUSocket":
                return generateLocalCpuSocketUsageDetails();
            case "VM":
                return generateLocalVmUsageDetails();
        }
        return generateLocalCpuSocketUsageDetails();
    }

    public List<LicenseUsageDetailView> generateLocalHostUsageDetails() {
        List<LicenseUsageDetailView> usageDetails = new ArrayList<>();

        // Each host becomes a detail worth 1, mirroring calcHostPlatformLocalUsed.
        List<String> hostUuidList = Q.New(HostVO.class).select(ResourceVO_.uuid).listValues();

        for (String hostUuid : hostUuidList) {
            usageDetails.add(new LicenseUsageDetailView()
                    .usedByResource(
                            HostVO.class.getSimpleName(),
                            hostUuid)
                    .withUsage(1)
            );
        }

        return usageDetails;
    }

    public List<LicenseUsageDetailView> generateLocalVmUsageDetails() {
        List<LicenseUsageDetailView> usageDetails = new ArrayList<>();

        // Only UserVm instances are listed; other VM types are left out.
        List<String> vmUuidList = Q.New(VmInstanceVO.class)
                .eq(VmInstanceAO_.type, "UserVm")
                .select(ResourceVO_.uuid).listValues();

        for (String vmUuid : vmUuidList) {
            usageDetails.add(new LicenseUsageDetailView()
                    .usedByResource(
                            VmInstanceVO.class.getSimpleName(),
                            vmUuid)
                    .withUsage(1)
            );
        }

        return usageDetails;
    }

    public List<LicenseUsageDetailView> generateLocalCpuSocketUsageDetails() {
        List<LicenseUsageDetailView> usageDetails = new ArrayList<>();

        // Tuple positions follow the select order: 0 is the capacity uuid, 1 is cpuSockets.
        List<Tuple> rows = Q.New(HostCapacityVO.class)
                .select(HostCapacityVO_.uuid, HostCapacityVO_.cpuSockets)
                .listTuple();

        for (Tuple row : rows) {
            // The capacity row's uuid is reported under the HostVO resource type, so it stands for
            // the host.
            usageDetails.add(new LicenseUsageDetailView()
                    .usedByResource(
                            HostVO.class.getSimpleName(),
                            row.get(0, String.class))
                    .withUsage(row.get(1, Number.class).longValue())
            );
        }

        return usageDetails;
    }

    public List<LicenseUsageDetailView> generateLocalCpuCoreUsageDetails() {
        List<LicenseUsageDetailView> usageDetails = new ArrayList<>();

        // Same shape as the socket details but reading cpuCoreNum, so the totals match
        // calcCpuCorePlatformLocalUsed.
        List<Tuple> rows = Q.New(HostCapacityVO.class)
                .select(HostCapacityVO_.uuid, HostCapacityVO_.cpuCoreNum)
                .listTuple();

        for (Tuple row : rows) {
            usageDetails.add(new LicenseUsageDetailView()
                    .usedByResource(
                            HostVO.class.getSimpleName(),
                            row.get(0, String.class))
                    .withUsage(row.get(1, Number.class).longValue())
            );
        }

        return usageDetails;
    }

    public List<LicenseUsageDetailView> generateLocalAddOnUsageDetails(String reportKey, String quotaType) {
        // A new empty list is returned when no extension handles the key, so callers may add to
        // it.
        ReportAddonQuotaUsageExtensionPoint findReport = findReportAddonQuotaUsageExtensions(reportKey);
        if (findReport == null) {
            return new ArrayList<>();
        }

        return findReport.generateAddOnUsageDetails(quotaType);
    }
}
