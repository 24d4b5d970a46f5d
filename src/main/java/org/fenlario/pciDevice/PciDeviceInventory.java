/*
 * Copies a PciDeviceVO into a plain object for API replies and events. valueOf reads every column
 * once, turning the status, virtStatus and passThroughState enums into their names while type
 * stays an enum. The collection form maps each row, in iteration order, into a new list. The copy
 * does not follow later changes to the row, so a caller must rebuild it after writing the row.
 */
package org.fenlario.pciDevice;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.search.Inventory;

/**
 * The API view of a PCI device row.
 */
@Inventory(mappingVOClass = PciDeviceVO.class)
public class PciDeviceInventory {
    private String uuid;
    private String name;
    private String description;
    private String hostUuid;
    /**
     * Null for a device without a parent, and also when the parent's address was unknown at the
     * last sync.
     */
    private String parentUuid;
    /**
     * Set while a VM holds the device; a full KVM sync keeps such a row even when the host no
     * longer reports it.
     */
    private String vmInstanceUuid;
    /**
     * Host-local address; together with hostUuid, sync uses it to find a device's row.
     */
    private String pciDeviceAddress;
    /**
     * Kept as the enum, unlike status, virtStatus and passThroughState, which are strings.
     */
    private PciDeviceType type;
    /**
     * Null when no spec matched at the last sync. There is no setter, so only valueOf fills it.
     */
    private String pciSpecUuid;
    /**
     * Holds the enum's name, or null when the row's value is null.
     */
    private String status;
    private String virtStatus;
    private String passThroughState;
    /**
     * The four ids are stored as the agent reported them; spec matching compares them by exact
     * string equality.
     */
    private String vendorId;
    private String deviceId;
    private String subvendorId;
    private String subdeviceId;
    private String iommuGroup;
    /**
     * The KVM sync sets createDate when it inserts the row and lastOpDate on every write it makes.
     */
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * Copies field by field; a null vo throws NullPointerException at the first getter.
     */
    public static PciDeviceInventory valueOf(PciDeviceVO vo) {
        PciDeviceInventory inv = new PciDeviceInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.description = vo.getDescription();
        inv.hostUuid = vo.getHostUuid();
        inv.parentUuid = vo.getParentUuid();
        inv.vmInstanceUuid = vo.getVmInstanceUuid();
        inv.pciDeviceAddress = vo.getPciDeviceAddress();
        inv.type = vo.getType();
        inv.pciSpecUuid = vo.getPciSpecUuid();
        // The null checks keep a row with a missing enum from throwing; the inventory then shows
        // null for that field.
        inv.status = vo.getStatus() == null ? null : vo.getStatus().toString();
        inv.virtStatus = vo.getVirtStatus() == null ? null : vo.getVirtStatus().toString();
        inv.passThroughState = vo.getPassThroughState() == null ? null : vo.getPassThroughState().toString();
        inv.vendorId = vo.getVendorId();
        inv.deviceId = vo.getDeviceId();
        inv.subvendorId = vo.getSubvendorId();
        inv.subdeviceId = vo.getSubdeviceId();
        inv.iommuGroup = vo.getIommuGroup();
        inv.createDate = vo.getCreateDate();
        inv.lastOpDate = vo.getLastOpDate();
        return inv;
    }

    /**
     * Empty input gives an empty list, never null, and a null element throws. Example: two rows
     * give a two-element list in the collection's own order.
     */
    public static List<PciDeviceInventory> valueOf(Collection<PciDeviceVO> vos) {
        List<PciDeviceInventory> invs = new ArrayList<>();
        for (PciDeviceVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getParentUuid() {
        return parentUuid;
    }

    public void setParentUuid(String parentUuid) {
        this.parentUuid = parentUuid;
    }

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public String getPciDeviceAddress() {
        return pciDeviceAddress;
    }

    public void setPciDeviceAddress(String pciDeviceAddress) {
        this.pciDeviceAddress = pciDeviceAddress;
    }

    public PciDeviceType getType() {
        return type;
    }

    public void setType(PciDeviceType type) {
        this.type = type;
    }

    public String getPciSpecUuid() {
        return pciSpecUuid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVirtStatus() {
        return virtStatus;
    }

    public void setVirtStatus(String virtStatus) {
        this.virtStatus = virtStatus;
    }

    public String getPassThroughState() {
        return passThroughState;
    }

    public void setPassThroughState(String passThroughState) {
        this.passThroughState = passThroughState;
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
}
