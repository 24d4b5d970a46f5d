/*
 * JPA entity holding one capacity quota record for a node: quota type and amount, license type,
 * state, issue and expiry times, local and other usage, and create and last-operation timestamps.
 * Issue and expiry times are stored as epoch milliseconds in Long columns. The paired
 * to…OffsetDateTime, to…TimeText and OffsetDateTime setters convert between those milliseconds and
 * UTC date-times. The id is assigned by a database identity column, so it is null until the row is
 * inserted.
 */
package org.fenlario.license.entity.server;

import java.sql.Timestamp;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.PreUpdate;
import javax.persistence.Table;

import org.fenlario.license.LicenseType;

@Entity
@Table
public class LicenseAuthorizedCapacityVO {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private Long id;

    @Column
    private String nodeUuid;

    @Column
    private String prodInfo;

    @Column
    private String quotaType;

    @Column
    private Long quota;

    @Column
    @Enumerated(EnumType.STRING)
    private LicenseType licenseType;

    @Column
    private String state;

    @Column
    private Long issueTime;;

    @Column
    private Long expireTime;;

    @Column
    private Long localUsed;

    @Column
    private Long otherUsed;

    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;
    /**
     * JPA calls this before each update of a managed instance; it sets lastOpDate to null,
     * overriding any value set through setLastOpDate before that flush.
     */
    @PreUpdate
    private void preUpdate() {
        lastOpDate = null;
    }


    public LicenseAuthorizedCapacityVO() {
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

    public LicenseType getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(LicenseType licenseType) {
        this.licenseType = licenseType;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Long getIssueTime() {
        return issueTime;
    }

    public String toIssueTimeText() {
        // Example: issueTime 1000 gives "1970-01-01T00:00:01Z", since the value is always rendered
        // at the UTC offset.
        return issueTime == null ? null : toIssueOffsetDateTime().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    public OffsetDateTime toIssueOffsetDateTime() {
        return issueTime == null ? null : Instant.ofEpochMilli(issueTime).atOffset(ZoneOffset.UTC);
    }

    public void setIssueTime(Long issueTime) {
        this.issueTime = issueTime;
    }

    /**
     * Keeps only the instant and drops the offset: 1970-01-01T08:00+08:00 is stored as 0 and reads
     * back as 1970-01-01T00:00Z. A bare null argument does not compile because both overloads
     * match, so callers must cast it.
     */
    public void setIssueTime(OffsetDateTime offsetDateTime) {
        this.issueTime = (offsetDateTime == null ? null : offsetDateTime.toInstant().toEpochMilli());
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public String toExpireTimeText() {
        return expireTime == null ? null : toExpireOffsetDateTime().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    public OffsetDateTime toExpireOffsetDateTime() {
        return expireTime == null ? null : Instant.ofEpochMilli(expireTime).atOffset(ZoneOffset.UTC);
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public void setExpireTime(OffsetDateTime expireTime) {
        // Same conversion as setIssueTime(OffsetDateTime): the offset is dropped and only epoch
        // milliseconds are kept.
        this.expireTime = (expireTime == null ? null : expireTime.toInstant().toEpochMilli());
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
}
