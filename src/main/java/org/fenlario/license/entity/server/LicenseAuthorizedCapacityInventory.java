/*
 * Flat API form of a LicenseAuthorizedCapacityVO, with the enum license type and the timestamps
 * turned into strings. valueOf copies a VO field by field. __example__ builds a sample for
 * generated docs. All fields are boxed, so any of them can be absent from the output.
 */
package org.fenlario.license.entity.server;

import org.fenlario.header.message.DocUtils;
import org.fenlario.license.LicenseType;

/**
 * API view of a LicenseAuthorizedCapacityVO; times are ISO offset strings.
 */
public class LicenseAuthorizedCapacityInventory {
    /**
     * Boxed, so a field left unset serializes as null instead of 0.
     */
    private Long id;
    private String nodeUuid;
    /**
     * Product text, such as "Enterprise.Cloud" in the example.
     */
    private String prodInfo;
    private String quotaType;
    private Long quota;
    private String licenseType;
    private String state;
    private String issueTime;
    private String expireTime;
    /**
     * localUsed and otherUsed split the usage of this capacity. They are copied as they are, with
     * no check against quota.
     */
    private Long localUsed;
    private Long otherUsed;

    /**
     * Copies every field one to one. The only conversions are licenseType through toString and the
     * two times through the VO's text helpers. A null in the VO stays null here.
     */
    public static LicenseAuthorizedCapacityInventory valueOf(LicenseAuthorizedCapacityVO vo) {
        LicenseAuthorizedCapacityInventory inv = new LicenseAuthorizedCapacityInventory();
        inv.setId(vo.getId());
        inv.setNodeUuid(vo.getNodeUuid());
        inv.setProdInfo(vo.getProdInfo());
        inv.setQuotaType(vo.getQuotaType());
        inv.setQuota(vo.getQuota());
        // Null check first, so a VO with no license type gives null and not an exception.
        inv.setLicenseType(vo.getLicenseType() == null ? null : vo.getLicenseType().toString());
        inv.setState(vo.getState());
        // Calls the text helper only when the raw time is present, so a missing issue or expire
        // time becomes null.
        inv.setIssueTime(vo.getIssueTime() == null ? null : vo.toIssueTimeText());
        inv.setExpireTime(vo.getExpireTime() == null ? null : vo.toExpireTimeText());
        // Copies the VO's boxed values, so a null usage stays null.
        inv.setLocalUsed(vo.getLocalUsed());
        inv.setOtherUsed(vo.getOtherUsed());
        return inv;
    }

    /**
     * Doc sample: a paid license of 4 CPUSocket units in the active state. Times and usages stay
     * null.
     */
    public static LicenseAuthorizedCapacityInventory __example__() {
        LicenseAuthorizedCapacityInventory inv = new LicenseAuthorizedCapacityInventory();
        inv.setId(1L);
        inv.setNodeUuid(DocUtils.createFixedUuid(LicenseAuthorizedNodeVO.class));
        inv.setProdInfo("Enterprise.Cloud");
        inv.setQuotaType("CPUSocket");
        inv.setQuota(4L);
        inv.setLicenseType(LicenseType.Paid.toString());
        // The state is a plain string; this class does not check it.
        inv.setState("active");
        return inv;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNodeUuid() {
        return nodeUuid;
    }

    public void setNodeUuid(String nodeUuid) {
        this.nodeUuid = nodeUuid;
    }

    public String getProdInfo() {
        return prodInfo;
    }

    public void setProdInfo(String prodInfo) {
        this.prodInfo = prodInfo;
    }

    public String getQuotaType() {
        return quotaType;
    }

    public void setQuotaType(String quotaType) {
        this.quotaType = quotaType;
    }

    public Long getQuota() {
        return quota;
    }

    public void setQuota(Long quota) {
        this.quota = quota;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getIssueTime() {
        return issueTime;
    }

    public void setIssueTime(String issueTime) {
        this.issueTime = issueTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public Long getLocalUsed() {
        return localUsed;
    }

    public void setLocalUsed(Long localUsed) {
        this.localUsed = localUsed;
    }

    public Long getOtherUsed() {
        return otherUsed;
    }

    public void setOtherUsed(Long otherUsed) {
        this.otherUsed = otherUsed;
    }
}
