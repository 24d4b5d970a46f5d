/*
 * JPA entity for one memory module row of a host. Rows are looked up through the metamodel by
 * uuid, hostUuid, locator or serialNumber, and HostPhysicalMemoryInventory.valueOf copies every
 * column into a reply snapshot. Nothing here checks or converts values; each setter stores what it
 * is given.
 */
package org.fenlario.header.host;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One memory module of a host, as the host's agent reports it.
 */
@Entity
@Table
public class HostPhysicalMemoryVO {
    /**
     * Assigned string key with no generator: setUuid must run before persist, and two modules
     * given the same uuid clash on the key.
     */
    @Id
    @Column
    private String uuid;
    @Column
    private String hostUuid;
    @Column
    private String manufacturer;
    /**
     * Nullable Long with no unit fixed in this class, so writers and readers of the column must
     * agree on one.
     */
    @Column
    private Long size;
    @Column
    private String speed;
    @Column
    private String clockSpeed;
    /**
     * Locator and serial number are plain columns with no uniqueness declared here, though the
     * metamodel exposes both for queries.
     */
    @Column
    private String locator;
    @Column
    private String serialNumber;
    @Column
    private String type;
    /**
     * Both timestamps are ordinary columns set by the caller; nothing here fills them on insert or
     * update.
     */
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getClockSpeed() {
        return clockSpeed;
    }

    public void setClockSpeed(String clockSpeed) {
        this.clockSpeed = clockSpeed;
    }

    public String getLocator() {
        return locator;
    }

    public void setLocator(String locator) {
        this.locator = locator;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
