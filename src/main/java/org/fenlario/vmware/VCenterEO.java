/*
 * Maps the same VCenterEO table as VCenterVO but with no row filter, so it reads and writes rows
 * that VCenterVO hides once they are marked deleted. Its columns mirror VCenterVO's, plus deleted,
 * and VCenterVO points to it through its @EO annotation. Unlike VCenterVO it has no @PreUpdate
 * hook and no transient account uuid, so an update through this class writes lastOpDate as given.
 */
package org.fenlario.vmware;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

/**
 * Every row of VCenterVO's table, deleted ones included: a row is deleted when "deleted" is set,
 * and the deletion cleanup removes such rows for good.
 */
@Entity
@Table(name = "VCenterEO")
public class VCenterEO extends ResourceVO {
    /**
     * Field names double as column names here, and VCenterVO maps the same names on the same
     * table, so renaming a field in only one of the two classes points it at a different column.
     */
    @Column
    private String zoneUuid;

    @Column
    private String name;

    @Column
    private String description;

    @Column
    private String domainName;

    @Column
    private String userName;

    /**
     * VCenterInventory.valueOf never copies this column, so the stored value does not appear in an
     * inventory built from the row.
     */
    @Column
    private String password;

    @Column
    private String version;

    /**
     * Kept as an Integer; VCenterInventory.valueOf reads any value above 0 as true and 0 or null
     * as false.
     */
    @Column
    private Integer https;

    @Column
    private Integer port;

    /**
     * Stored as the constant's name (EnumType.STRING), so renaming a VCenterState constant leaves
     * existing rows holding a name that no longer maps to a constant.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private VCenterState state;

    @Column
    @Enumerated(EnumType.STRING)
    private VCenterStatus status;

    @Column
    private Timestamp createDate;

    @Column
    private Timestamp lastOpDate;

    /**
     * Null for a live row; VCenterVO's clause "deleted is null" drops every row where this holds
     * any value, so only this class still loads such a row.
     */
    @Column
    private String deleted;

    public String getZoneUuid() {
        return zoneUuid;
    }

    public void setZoneUuid(String zoneUuid) {
        this.zoneUuid = zoneUuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Integer getHttps() {
        return https;
    }

    public void setHttps(Integer https) {
        this.https = https;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public VCenterState getState() {
        return state;
    }

    public void setState(VCenterState state) {
        this.state = state;
    }

    public VCenterStatus getStatus() {
        return status;
    }

    public void setStatus(VCenterStatus status) {
        this.status = status;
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

    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }
}
