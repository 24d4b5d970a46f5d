/*
 * JPA entity for one PCI device of a host; its uuid comes from ResourceVO. Other code in this
 * package reads and writes its columns in place. PciDeviceUtils finds a device by hostUuid and
 * pciDeviceAddress, moves passThroughState from Disabled to Available, and moves status between
 * Reserved and Active. The spec service finds devices by pciSpecUuid, hostUuid and vmInstanceUuid.
 * The three enum columns hold constant names as text.
 */
package org.fenlario.pciDevice;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;
import org.fenlario.pciDevice.virtual.PciDeviceVirtStatus;

/**
 * A PCI device of a host: a physical device, or a virtual function of one (parentUuid), attached
 * to a VM (vmInstanceUuid) while its status is Attached.
 */
@Entity
@Table
public class PciDeviceVO extends ResourceVO {
    @Column
    private String hostUuid;
    /**
     * Matched against the pciDeviceAddress of a host network interface on the same host, so both
     * columns must be written in the same form.
     */
    @Column
    private String pciDeviceAddress;
    /**
     * EnumType.STRING stores the constant's name. Renaming a constant of
     * PciDevicePassThroughState, PciDeviceType, PciDeviceStatus or PciDeviceVirtStatus leaves
     * existing rows holding names that no longer map to any constant.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private PciDevicePassThroughState passThroughState;
    @Column
    private String name;
    @Column
    private String description;
    @Column
    private String parentUuid;
    /**
     * Set while a VM holds the device. The spec service finds a spec's devices on a VM by
     * selecting on this column together with pciSpecUuid.
     */
    @Column
    private String vmInstanceUuid;
    /**
     * When set, the device counts toward that spec on its host. The candidate queries skip devices
     * where this column is null.
     */
    @Column
    private String pciSpecUuid;
    @Column
    @Enumerated(EnumType.STRING)
    private PciDeviceType type;
    /**
     * reservePciDevice sets Reserved whatever the current status is. cleanUpReserveTags turns the
     * status back to Active only when it still reads Reserved.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private PciDeviceStatus status;
    @Column
    @Enumerated(EnumType.STRING)
    private PciDeviceVirtStatus virtStatus;
    @Column
    private String vendorId;
    @Column
    private String deviceId;
    @Column
    private String subvendorId;
    @Column
    private String subdeviceId;
    @Column
    private String iommuGroup;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getPciDeviceAddress() {
        return pciDeviceAddress;
    }

    public void setPciDeviceAddress(String pciDeviceAddress) {
        this.pciDeviceAddress = pciDeviceAddress;
    }

    public PciDevicePassThroughState getPassThroughState() {
        return passThroughState;
    }

    public void setPassThroughState(PciDevicePassThroughState passThroughState) {
        this.passThroughState = passThroughState;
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

    public String getParentUuid() {
        return parentUuid;
    }

    public void setParentUuid(String parentUuid) {
        this.parentUuid = parentUuid;
    }

    public String getPciSpecUuid() {
        return pciSpecUuid;
    }

    public void setPciSpecUuid(String pciSpecUuid) {
        this.pciSpecUuid = pciSpecUuid;
    }

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public PciDeviceType getType() {
        return type;
    }

    public void setType(PciDeviceType type) {
        this.type = type;
    }

    public PciDeviceStatus getStatus() {
        return status;
    }

    public void setStatus(PciDeviceStatus status) {
        this.status = status;
    }

    public PciDeviceVirtStatus getVirtStatus() {
        return virtStatus;
    }

    public void setVirtStatus(PciDeviceVirtStatus virtStatus) {
        this.virtStatus = virtStatus;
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

    public String getIommuGroup() {
        return iommuGroup;
    }

    public void setIommuGroup(String iommuGroup) {
        this.iommuGroup = iommuGroup;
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
     * Delegates to PciDeviceInventory.valueOf, so this method and a direct valueOf call give the
     * same result.
     */
    public PciDeviceInventory toInventory() {
        return PciDeviceInventory.valueOf(this);
    }
}
