/*
 * Turns a stored LicenseHistoryVO record into an inventory object whose quota, dates and enum
 * values become plain numbers and strings. The single-record valueOf copies each field. It routes
 * the quota through a switch on the quota type and formats the three epoch-millisecond dates as
 * ISO offset strings in the JVM default zone. The collection overload applies it to each element.
 * Deprecated per-kind counters repeat the quota for the matching quota type, and __example__
 * builds a filled-in sample from fixed values.
 */
package org.fenlario.license.entity;

import java.sql.Timestamp;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.configuration.PythonClassInventory;
import org.fenlario.header.managementnode.ManagementNodeVO;
import org.fenlario.header.message.DocUtils;
import org.fenlario.header.search.Inventory;
import org.fenlario.license.LicenseHistoryVO;
import org.fenlario.license.LicenseType;
import org.fenlario.license.compute.records.LicenseHistoryCause;
import org.fenlario.license.compute.records.LicenseUpdateSource;
import org.fenlario.utils.CollectionUtils;

/**
 * Fields are filled either by valueOf or by __example__; expired is set only through setExpired,
 * so valueOf leaves it false.
 */
@Inventory(mappingVOClass = LicenseHistoryVO.class)
@PythonClassInventory
public class LicenseHistoryInventory {
    private long id;
    private String uuid;
    /**
     * Boxed so it can be null: valueOf sets null for any quota type outside the five listed cases.
     */
    private Long quota;
    private String quotaType;
    /**
     * The three dates are held as strings produced by DateTimeFormatter.ISO_OFFSET_DATE_TIME,
     * carrying the offset of the JVM default zone at that instant rather than raw epoch values.
     */
    private String expiredDate;
    private String issuedDate;
    private String uploadDate;
    private String licenseType;
    private String prodInfo;
    private String userName;
    private String hash;
    private String source;
    private String cause;
    private String managementNodeUuid;
    private long mergedTo;
    private Timestamp createDate;
    private boolean expired;

    /**
     * valueOf fills at most one of these deprecated counters, the one matching the quota type, and
     * leaves the others null.
     */
    @Deprecated
    private Integer cpuNum;
    @Deprecated
    private Integer hostNum;
    @Deprecated
    private Integer vmNum;
    @Deprecated
    private Integer capacity;

    public LicenseHistoryInventory() {
    }

    /**
     * Copies fields one by one; vo.getQuotaType() must not be null, because a switch on a null
     * String throws NullPointerException before any quota is set.
     */
    public static LicenseHistoryInventory valueOf(LicenseHistoryVO vo) {
        LicenseHistoryInventory inv = new LicenseHistoryInventory();
        inv.setId(vo.getId());
        inv.setUuid(vo.getUuid());
        inv.setQuotaType(vo.getQuotaType());
        // Example: quota type Host with quota 12 sets quota to 12L and hostNum to 12, leaving
        // cpuNum, vmNum and capacity null; CPUCore and CPUSocket both fill cpuNum.
        switch (vo.getQuotaType()) {
            case "CPUCore":
            case "CPUSocket":
                inv.setQuota((long) vo.getQuota());
                inv.setCpuNum(vo.getQuota());
                break;
            case "Host":
                inv.setQuota((long) vo.getQuota());
                inv.setHostNum(vo.getQuota());
                break;
            case "VM":
                inv.setQuota((long) vo.getQuota());
                inv.setVmNum(vo.getQuota());
                break;
            case "Capacity":
                inv.setQuota((long) vo.getQuota());
                inv.setCapacity(vo.getQuota());
                break;
            // Any other quota type gets a null quota and no deprecated counter.
            default:
                inv.setQuota(null);
                break;
        }

        // Rendering uses the server's default zone, so the same stored instant can show a
        // different offset on hosts with different zone settings, for example +08:00 appended
        // under a UTC+8 default.
        inv.expiredDate = ZonedDateTime.ofInstant(Instant.ofEpochMilli(vo.getExpiredDate()), ZoneId.systemDefault()).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        inv.issuedDate = ZonedDateTime.ofInstant(Instant.ofEpochMilli(vo.getIssuedDate()), ZoneId.systemDefault()).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        inv.uploadDate = ZonedDateTime.ofInstant(Instant.ofEpochMilli(vo.getUploadDate()), ZoneId.systemDefault()).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);

        // Enum-valued fields (license type, source, cause) are stored via toString, with a null
        // value passed through as null instead of failing.
        inv.setLicenseType(vo.getLicenseType() == null ? null : vo.getLicenseType().toString());
        inv.setProdInfo(vo.getProdInfo());
        inv.setUserName(vo.getUserName());
        inv.setHash(vo.getHash());
        inv.setSource(vo.getSource() == null ? null : vo.getSource().toString());
        inv.setCause(vo.getCause() == null ? null : vo.getCause().toString());
        inv.setManagementNodeUuid(vo.getManagementNodeUuid());
        inv.setMergedTo(vo.getMergedTo());
        inv.setCreateDate(vo.getCreateDate());
        return inv;
    }

    /**
     * Converts each VO through the single-record valueOf, so the same non-null quota type rule
     * holds for every element.
     */
    public static List<LicenseHistoryInventory> valueOf(Collection<LicenseHistoryVO> vos) {
        return CollectionUtils.transform(vos, LicenseHistoryInventory::valueOf);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Long getQuota() {
        return quota;
    }

    public void setQuota(Long quota) {
        this.quota = quota;
    }

    public String getQuotaType() {
        return quotaType;
    }

    public void setQuotaType(String quotaType) {
        this.quotaType = quotaType;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public String getIssuedDate() {
        return issuedDate;
    }

    public void setIssuedDate(String issuedDate) {
        this.issuedDate = issuedDate;
    }

    public String getUploadDate() {
        return uploadDate;
    }

    public void setUploadDate(String uploadDate) {
        this.uploadDate = uploadDate;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public String getProdInfo() {
        return prodInfo;
    }

    public void setProdInfo(String prodInfo) {
        this.prodInfo = prodInfo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public String getManagementNodeUuid() {
        return managementNodeUuid;
    }

    public void setManagementNodeUuid(String managementNodeUuid) {
        this.managementNodeUuid = managementNodeUuid;
    }

    public long getMergedTo() {
        return mergedTo;
    }

    public void setMergedTo(long mergedTo) {
        this.mergedTo = mergedTo;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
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

    public Integer getCapacity() {
        return capacity;
    }

    public void setCapacity(Integer capacity) {
        this.capacity = capacity;
    }

    /**
     * Passes 90, -30 and -20 to DocUtils.dateInSecondsAndAddDays and formats each result the way
     * valueOf formats dates. Unlike valueOf, it leaves the deprecated cpuNum null despite the
     * CPUSocket quota type and leaves id at 0.
     */
    public static LicenseHistoryInventory __example__() {
        LicenseHistoryInventory inv = new LicenseHistoryInventory();
        inv.setUuid(DocUtils.createFixedUuid(LicenseHistoryVO.class));
        inv.setQuota(32L);
        inv.setQuotaType("CPUSocket");
        inv.setExpiredDate(ZonedDateTime.ofInstant(Instant.ofEpochMilli(DocUtils.dateInSecondsAndAddDays(90)), ZoneId.systemDefault()).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        inv.setIssuedDate(ZonedDateTime.ofInstant(Instant.ofEpochMilli(DocUtils.dateInSecondsAndAddDays(-30)), ZoneId.systemDefault()).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        inv.setUploadDate(ZonedDateTime.ofInstant(Instant.ofEpochMilli(DocUtils.dateInSecondsAndAddDays(-20)), ZoneId.systemDefault()).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        inv.setLicenseType(LicenseType.Paid.toString());
        inv.setProdInfo("Basic.ZSV");
        inv.setUserName("cloud");
        inv.setHash(DocUtils.createFixedUuid(LicenseHistoryInventory.class));
        inv.setSource(LicenseUpdateSource.UploadFile.toString());
        inv.setCause(LicenseHistoryCause.UpdateLicense.toString());
        inv.setManagementNodeUuid(DocUtils.createFixedUuid(ManagementNodeVO.class));
        inv.setMergedTo(1L);
        inv.setCreateDate(DocUtils.timestamp());
        inv.setExpired(false);
        return inv;
    }

}
