/*
 * Maps one row of a license history table. Each row records a license's quota, its issue, expiry
 * and upload times, its type and owner, the source and cause of the change, the management node,
 * and a merge link to another record. This is a plain JPA entity with getters and setters. The
 * database supplies the id, and a pre-update callback clears the last-operation timestamp before
 * each update. Several rows can share a uuid, so the generated id is the only key.
 */
package org.fenlario.license;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.PreUpdate;
import javax.persistence.Table;

import org.fenlario.header.vo.ToInventory;
import org.fenlario.license.compute.records.LicenseHistoryCause;
import org.fenlario.license.compute.records.LicenseUpdateSource;

@Entity
@Table
public class LicenseHistoryVO implements ToInventory {
    /**
     * With IDENTITY generation the database assigns the id on insert. Until then a new object
     * reports 0, the default for a long.
     */
    @Id
    @Column
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    /* uuid of the license
    *  Multiple records of different times but with the same uuid are
    *  possible here.
    *  */
    @Column
    private String uuid;

    @Column
    private String quotaType;

    /**
     * quota is an int while the date columns are longs, so a quota above Integer.MAX_VALUE
     * (2,147,483,647) cannot be held in this field.
     */
    @Column
    private int quota;

    /* a long int representing expiredDate of this license */
    @Column
    private long expiredDate;

    /* a long int representing issuedDate of this license */
    @Column
    private long issuedDate;

    @Column
    private long uploadDate;

    /**
     * Stored as the enum constant's name, so renaming or removing a LicenseType constant makes
     * existing rows with the old name fail to load.
     */
    @Column
    @Enumerated(value = EnumType.STRING)
    private LicenseType licenseType;

    @Column
    private String prodInfo;

    @Column
    private String userName;

    @Column
    private String hash;

    /**
     * Both this field and cause below are stored as enum constant names, so the same renaming rule
     * applies to LicenseUpdateSource and LicenseHistoryCause.
     */
    @Column
    @Enumerated(value = EnumType.STRING)
    private LicenseUpdateSource source;
    @Column
    @Enumerated(value = EnumType.STRING)

    private LicenseHistoryCause cause;

    @Column
    private String managementNodeUuid;

    /* represents the merge relationship between this record
    *  and another license record, default to 0.
    * */
    @Column
    private long mergedTo;

    @Column
    private Timestamp createDate;

    @Column
    private Timestamp lastOpDate;

    /**
     * JPA needs a no-argument constructor to create instances when it loads rows.
     */
    public LicenseHistoryVO() {
    }

    /**
     * JPA calls this before it writes an update for a managed instance. It nulls lastOpDate in the
     * object, so a value set with setLastOpDate before that point is discarded.
     */
    @PreUpdate
    private void preUpdate() {
        lastOpDate = null;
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

    public String getQuotaType() {
        return quotaType;
    }

    public void setQuotaType(String quotaType) {
        this.quotaType = quotaType;
    }

    public int getQuota() {
        return quota;
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }

    public long getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(long expiredDate) {
        this.expiredDate = expiredDate;
    }

    public long getIssuedDate() {
        return issuedDate;
    }

    public void setIssuedDate(long issuedDate) {
        this.issuedDate = issuedDate;
    }

    public long getUploadDate() {
        return uploadDate;
    }

    public void setUploadDate(long uploadDate) {
        this.uploadDate = uploadDate;
    }

    public LicenseType getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(LicenseType licenseType) {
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

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getHash() {
        return hash;
    }

    public LicenseUpdateSource getSource() {
        return source;
    }

    public void setSource(LicenseUpdateSource source) {
        this.source = source;
    }

    public LicenseHistoryCause getCause() {
        return cause;
    }

    public void setCause(LicenseHistoryCause cause) {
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

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }

    public void setLastOpDate(Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }

    /**
     * Lists every field except hash.
     */
    @Override
    public String toString() {
        return new StringBuilder("LicenseHistoryVO{")
                .append("id=").append(id)
                .append(", uuid='").append(uuid).append('\'')
                .append(", quotaType=").append(quotaType)
                .append(", quota=").append(quota)
                .append(", expiredDate=").append(expiredDate)
                .append(", issuedDate=").append(issuedDate)
                .append(", uploadDate=").append(uploadDate)
                .append(", licenseType=").append(licenseType)
                .append(", prodInfo=").append(prodInfo)
                .append(", userName='").append(userName).append('\'')
                .append(", source=").append(source)
                .append(", cause=").append(cause)
                .append(", managementNodeUuid='").append(managementNodeUuid).append('\'')
                .append(", mergedTo=").append(mergedTo)
                .append(", createDate=").append(createDate)
                .append(", lastOpDate=").append(lastOpDate)
                .append('}').toString();
    }
}
