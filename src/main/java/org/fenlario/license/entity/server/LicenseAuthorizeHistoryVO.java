/*
 * Database row for one capacity request or withdrawal. It records which node and resource made it,
 * the quota type, the usage before and after the change, the quota and license type in force, and
 * how it ended. Each row is written once per operation, keyed by a database-generated id.
 */
package org.fenlario.license.entity.server;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One capacity request or withdrawal between a license client and its server: the resource, the
 * usage before and after, and how it ended.
 */
@Entity
@Table
public class LicenseAuthorizeHistoryVO {
    /**
     * The database assigns it with an identity column. A new row keeps 0 here until the
     * persistence layer sets it at insert.
     */
    @Id
    @Column
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;
    @Column
    private String nodeUuid;
    @Column
    private String resourceUuid;
    @Column
    private String quotaType;
    /**
     * Boxed, so the value can be null when the usage before the operation is not known. The same
     * holds for usageTo and quota.
     */
    @Column
    private Long usageFrom;
    @Column
    private Long usageTo;
    @Column
    private Long quota;
    @Column
    private String licenseType;
    /**
     * type and action are free strings; nothing in this class limits their values.
     */
    @Column
    private String type;
    @Column
    private String action;
    /**
     * Together with error, holds the outcome of the operation.
     */
    @Column
    private String result;
    /**
     * The column holds up to 2048 characters, so longer error text must be cut before the row is
     * saved.
     */
    @Column(length = 2048)
    private String error;
    /**
     * Ties the row to the request that caused it, so each step of one request can be grouped.
     */
    @Column
    private String requestUuid;
    /**
     * Nothing here gives it a default, so it stays null unless a caller sets it before saving.
     */
    @Column
    private Timestamp createDate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNodeUuid() {
        return nodeUuid;
    }

    public void setNodeUuid(String nodeUuid) {
        this.nodeUuid = nodeUuid;
    }

    public String getResourceUuid() {
        return resourceUuid;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }

    public String getQuotaType() {
        return quotaType;
    }

    public void setQuotaType(String quotaType) {
        this.quotaType = quotaType;
    }

    public Long getUsageFrom() {
        return usageFrom;
    }

    public void setUsageFrom(Long usageFrom) {
        this.usageFrom = usageFrom;
    }

    public Long getUsageTo() {
        return usageTo;
    }

    public void setUsageTo(Long usageTo) {
        this.usageTo = usageTo;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getRequestUuid() {
        return requestUuid;
    }

    public void setRequestUuid(String requestUuid) {
        this.requestUuid = requestUuid;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }
}
