/*
 * Plain API data holder with no logic; each field has a matching getter and setter, and it is
 * filled by code outside this class.
 */
package org.fenlario.license;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.license.entity.LicenseUsageView;

/**
 * An add-on license as the API shows it; modules holds the add-on module names it grants.
 */
public class LicenseAddOnInventory {
    private String uuid;
    private String name;
    private String user;
    private String prodInfo;
    private String licenseType;
    private String licenseAttribute;
    /**
     * Starts as an empty list so a fresh instance never reports null modules; only
     * setModules(null) can make it null.
     */
    private List<String> modules = new ArrayList<>();
    /**
     * Dates are kept as text; their format is decided by whoever sets them.
     */
    private String issuedDate;
    private String expiredDate;
    /**
     * A primitive, so it is false until set, while the Integer counts below stay null when never
     * set.
     */
    private boolean expired;
    private Integer cpuNum;
    private Integer hostNum;
    private Integer vmNum;
    /**
     * The available counts are stored independently of the totals above; nothing here keeps them
     * consistent.
     */
    private Integer availableCpuNum;
    private Integer availableHostNum;
    private Integer availableVmNum;
    private String managementNodeUuid;
    /**
     * Each instance gets its own empty usage view, so getUsage never returns null unless
     * setUsage(null) was called.
     */
    private LicenseUsageView usage = new LicenseUsageView();

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getLicenseAttribute() {
        return licenseAttribute;
    }

    public void setLicenseAttribute(String licenseAttribute) {
        this.licenseAttribute = licenseAttribute;
    }

    /**
     * Returns the live list, not a copy: changes through it change this object.
     */
    public List<String> getModules() {
        return modules;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show here.
     */
    public void setModules(List<String> modules) {
        this.modules = modules;
    }

    public String getIssuedDate() {
        return issuedDate;
    }

    public void setIssuedDate(String issuedDate) {
        this.issuedDate = issuedDate;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public Integer getCpuNum() {
        return cpuNum;
    }

    public void setCpuNum(Integer cpuNum) {
        this.cpuNum = cpuNum;
    }

    public Integer getHostNum() {
        return hostNum;
    }

    public void setHostNum(Integer hostNum) {
        this.hostNum = hostNum;
    }

    public Integer getVmNum() {
        return vmNum;
    }

    public void setVmNum(Integer vmNum) {
        this.vmNum = vmNum;
    }

    public Integer getAvailableCpuNum() {
        return availableCpuNum;
    }

    public void setAvailableCpuNum(Integer availableCpuNum) {
        this.availableCpuNum = availableCpuNum;
    }

    public Integer getAvailableHostNum() {
        return availableHostNum;
    }

    public void setAvailableHostNum(Integer availableHostNum) {
        this.availableHostNum = availableHostNum;
    }

    public Integer getAvailableVmNum() {
        return availableVmNum;
    }

    public void setAvailableVmNum(Integer availableVmNum) {
        this.availableVmNum = availableVmNum;
    }

    public String getManagementNodeUuid() {
        return managementNodeUuid;
    }

    public void setManagementNodeUuid(String managementNodeUuid) {
        this.managementNodeUuid = managementNodeUuid;
    }

    public LicenseUsageView getUsage() {
        return usage;
    }

    /**
     * Stores the given view by reference, like setModules.
     */
    public void setUsage(LicenseUsageView usage) {
        this.usage = usage;
    }
}
