/*
 * Maps live vCenter rows: the @Where clause hides rows of table VCenterEO whose deleted column is
 * set, and @EO names VCenterEO as the entity that still loads them. Besides the persisted
 * connection fields it carries an accountUuid that is @Transient, serving the OwnedByAccount
 * contract without being stored in this table. A @PreUpdate hook clears lastOpDate on each update,
 * and VCenterInventory.valueOf turns instances into the API view.
 */
package org.fenlario.vmware;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Where;

import org.fenlario.header.identity.OwnedByAccount;
import org.fenlario.header.vo.EO;
import org.fenlario.header.vo.ResourceVO;

/**
 * One vCenter server added to a zone, with the credentials used to connect to it. https is stored
 * as 1 or 0. Deleting it only marks its row in VCenterEO; the deletion cleanup removes the row.
 */
@Entity
@Table(name = "VCenterEO")
@Where(clause = "deleted is null")
@EO(EOClazz = VCenterEO.class)
public class VCenterVO extends ResourceVO implements OwnedByAccount {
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

    @Column
    private String password;

    @Column
    private String version;

    /**
     * VCenterInventory.valueOf reads this as value > 0, so a null column shows up there as false.
     */
    @Column
    private Integer https;

    @Column
    private Integer port;

    /**
     * Stored as the constant's name, so renaming a VCenterState constant orphans existing rows
     * that hold the old name.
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
     * Not a column: an instance loaded from the database has it null, so code that needs the
     * owning account must set it on the instance in hand first.
     */
    @Transient
    private String accountUuid;

    /**
     * Runs before every JPA update of this entity and sets lastOpDate to null, so the update
     * writes null for that column whatever the caller set.
     */
    @PreUpdate
    private void preUpdate() {
        lastOpDate = null;
    }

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

    /**
     * Answers the OwnedByAccount contract from the transient field alone, with no lookup.
     */
    @Override
    public String getAccountUuid() {
        return accountUuid;
    }

    @Override
    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }
}
