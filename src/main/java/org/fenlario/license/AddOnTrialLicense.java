/*
 * Describes a trial add-on license for one module and turns it into a LicenseInfo modelled on a
 * base license. The uuid and module come from this object, while user and validity period come
 * from the base. Exactly one quota, hosts or VMs, is either given here or copied from the base.
 */
package org.fenlario.license;

public class AddOnTrialLicense {
    private final AddOnModuleType moduleType;
    private final String uuid;
    private AddOnLicenseQuotaType quotaType = AddOnLicenseQuotaType.host;
    private Integer quotaNum;

    /**
     * quotaType must not be null, because buildLicense switches on it and a null enum in a switch
     * throws NullPointerException.
     */
    AddOnTrialLicense(AddOnModuleType moduleType, String uuid, AddOnLicenseQuotaType quotaType, Integer quotaNum) {
        this.moduleType = moduleType;
        this.uuid = uuid;
        this.quotaType = quotaType;
        this.quotaNum = quotaNum;
    }

    /**
     * Keeps the host quota type and leaves quotaNum null, so the built license copies its host
     * count from the base.
     */
    AddOnTrialLicense(AddOnModuleType moduleType, String uuid) {
        this.moduleType = moduleType;
        this.uuid = uuid;
    }

    public LicenseInfo buildLicense(LicenseInfo info) {
        LicenseInfo addon = new LicenseInfo();
        addon.setUuid(uuid);
        addon.setUser(info.getUser());
        addon.setIssueTime(info.getIssueTime());
        addon.setExpireTime(info.getExpireTime());
        addon.setLicenseType(LicenseType.AddOn);
        addon.setProduct(moduleType.name);
        addon.setPath("/tmp/fakePath");
        // Only the chosen quota is set. For example, vm with a null quotaNum and a base VM count
        // of 50 gives an add-on allowing 50 VMs, with its host count left unset.
        switch (quotaType) {
            case host:
                if (quotaNum != null) {
                    addon.setHostNum(quotaNum);
                } else {
                    // no quota given, use the host num of the base license
                    addon.setHostNum(info.getHostNum());
                }
                break;
            case vm:
                if (quotaNum != null) {
                    addon.setVmNum(quotaNum);
                } else {
                    // no quota given, use the vm num of the base license
                    addon.setVmNum(info.getVmNum());
                }
                break;
        }
        // init runs after every field above is filled.
        addon.init();
        return addon;
    }

    public String getUuid() {
        return uuid;
    }
}
