/*
 * JPA entity for an offering. Table gives no name, so JPA uses the table name it derives from the
 * entity name. Its uuid and any other base columns come from ResourceVO.
 * PciDeviceOfferingInventory.valueOf reads every column here through the getters. The setters
 * store values as given, with no checks.
 */
package org.fenlario.pciDevice;

import java.sql.Timestamp;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import org.fenlario.header.vo.ResourceVO;

/**
 * An offering of PCI devices: the devices whose vendor and device ids (and sub ids, when set) it names.
 */
@Entity
@Table
public class PciDeviceOfferingVO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String description;
    /**
     * Ids are kept as strings exactly as set, with no format or case handling here. This matters
     * when they are compared with the same four columns of PciDeviceVO.
     */
    @Column
    private String vendorId;
    @Column
    private String deviceId;
    @Column
    private String subvendorId;
    @Column
    private String subdeviceId;
    /**
     * Nothing in this class fills either date; the code that saves the row must set them through
     * the setters.
     */
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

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

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSubvendorId() {
        return subvendorId;
    }

    public void setSubvendorId(String subvendorId) {
        this.subvendorId = subvendorId;
    }

    public String getSubdeviceId() {
        return subdeviceId;
    }

    public void setSubdeviceId(String subdeviceId) {
        this.subdeviceId = subdeviceId;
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
