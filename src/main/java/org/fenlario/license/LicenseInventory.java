/*
 * Shares most fields with LicenseAddOnInventory but adds licenseRequest and platformId and has no
 * name, modules or available VM count.
 */
package org.fenlario.license;

import org.fenlario.license.entity.LicenseUsageView;

/**
 * The platform license of a management node as the API shows it; dates are ISO offset strings.
 */
public class LicenseInventory {
    private String uuid;
    private String user;
    private String prodInfo;
    private String licenseType;
    private String issuedDate;
    private String expiredDate;
    /**
     * Integer counts stay null when never set, so a reader must tell null apart from zero.
     */
    private Integer hostNum;
    private Integer cpuNum;
    private Integer vmNum;
    /**
     * Only hosts and CPUs have an available count here; there is no field for available VMs.
     */
    private Integer availableHostNum;
    private Integer availableCpuNum;
    /**
     * A primitive, so false until set.
     */
    private boolean expired;
    private String managementNodeUuid;
    /**
     * Both strings are stored as given; nothing here checks or parses them.
     */
    private String licenseRequest;
    private String platformId;
    /**
     * A fresh empty usage view per instance, so getUsage is not null unless setUsage(null) was
     * called.
     */
    private LicenseUsageView usage = new LicenseUsageView();

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getProdInfo() {
        return prodInfo;
    }

    public void setProdInfo(String prodInfo) {
        this.prodInfo = prodInfo;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public String getIssuedDate() {
        return issuedDate;
    }

    public void setIssuedDate(String issuedDate) {
        // Stored as given; the ISO offset form is up to the caller, not checked here.
        this.issuedDate = issuedDate;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public Integer getHostNum() {
        return hostNum;
    }

    public void setHostNum(Integer hostNum) {
        this.hostNum = hostNum;
    }

    public Integer getCpuNum() {
        return cpuNum;
    }

    public void setCpuNum(Integer cpuNum) {
        this.cpuNum = cpuNum;
    }

    public Integer getVmNum() {
        return vmNum;
    }

    public void setVmNum(Integer vmNum) {
        this.vmNum = vmNum;
    }

    public Integer getAvailableHostNum() {
        return availableHostNum;
    }

    public void setAvailableHostNum(Integer availableHostNum) {
        this.availableHostNum = availableHostNum;
    }

    public Integer getAvailableCpuNum() {
        return availableCpuNum;
    }

    public void setAvailableCpuNum(Integer availableCpuNum) {
        this.availableCpuNum = availableCpuNum;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public String getManagementNodeUuid() {
        return managementNodeUuid;
    }

    public void setManagementNodeUuid(String managementNodeUuid) {
        this.managementNodeUuid = managementNodeUuid;
    }

    public String getLicenseRequest() {
        return licenseRequest;
    }

    public void setLicenseRequest(String licenseRequest) {
        this.licenseRequest = licenseRequest;
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public LicenseUsageView getUsage() {
        return usage;
    }

    /**
     * Keeps the caller's view by reference, not a copy.
     */
    public void setUsage(LicenseUsageView usage) {
        this.usage = usage;
    }
}
