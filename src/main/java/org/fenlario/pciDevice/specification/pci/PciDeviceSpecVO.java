/*
 * A JPA entity for one PCI spec row, extending ResourceVO. Each field is a column, read and
 * written through plain getters and setters that check nothing. PciDeviceSpecInventory.valueOf
 * copies the entity into the API view, and PciDeviceSpecVO_ gives typed attribute handles for
 * criteria queries on it.
 */
package org.fenlario.pciDevice.specification.pci;

import java.sql.Timestamp;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;
import org.fenlario.header.vo.ResourceVO;
import org.fenlario.pciDevice.PciDeviceType;

/**
 * A kind of PCI device (vendor, device and sub ids) that VMs ask for; maxPartNum is the number of virtual functions a device of it is split into.
 */
@Entity
@Table
public class PciDeviceSpecVO extends ResourceVO {
    /**
     * Every column is an object type, so any of them can be null, and no setter rejects null.
     */
    @Column
    private String name;
    @Column
    private String description;
    @Column
    private String vendorId;
    @Column
    private String deviceId;
    @Column
    private String subvendorId;
    @Column
    private String subdeviceId;
    /**
     * The enum is stored by constant name (EnumType.STRING). Reordering PciDeviceType constants is
     * therefore harmless, but renaming one leaves rows holding the old name unmatched.
     */
    @Column @Enumerated(EnumType.STRING)
    private PciDeviceType type;
    /**
     * A free String here, while APIUpdatePciDeviceSpecMsg only sends Enabled or Disabled.
     */
    @Column
    private String state;
    /**
     * Integer rather than int, so an unset value stays null; PciDeviceSpecInventory copies it as
     * it is.
     */
    @Column
    private Integer maxPartNum;
    @Column
    private String romVersion;
    /**
     * Nothing in this class fills createDate or lastOpDate; their setters are the only way to
     * change them.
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

    public PciDeviceType getType() {
        return type;
    }

    public void setType(PciDeviceType type) {
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Integer getMaxPartNum() {
        return maxPartNum;
    }

    public void setMaxPartNum(Integer maxPartNum) {
        this.maxPartNum = maxPartNum;
    }

    public String getRomVersion() {
        return romVersion;
    }

    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion;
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
