/*
 * Flat copy of a USB device row for API replies and events. valueOf reads every field of a
 * UsbDeviceVO into a new instance and turns the state enum into its string. The collection form
 * maps each row, in iteration order, into a new ArrayList. The Inventory annotation ties the class
 * to UsbDeviceVO. Setters let a caller change a copy before handing it on, as the attach error
 * handler does with attachType.
 */
package org.fenlario.usbDevice;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.search.Inventory;

/**
 * The API view of a USB device row.
 */
@Inventory(mappingVOClass = UsbDeviceVO.class)
public class UsbDeviceInventory {
    private String uuid;
    private String name;
    private String description;
    private String hostUuid;
    private String vmInstanceUuid;
    /**
     * Holds the toString of the row's UsbDeviceState, or null when the row has no state.
     */
    private String state;
    private String idVendor;
    private String idProduct;
    private String busNum;
    private String devNum;
    private String iManufacturer;
    private String iProduct;
    private String iSerial;
    private String usbVersion;
    /**
     * String form of a UsbAttachType, for example PassThrough or Redirect; the attach error
     * handler overwrites it with the requested type before asking the backend to close a redirect
     * port.
     */
    private String attachType;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * Copies field by field, so vo must not be null. The strings and Timestamps are assigned, not
     * copied, so the inventory and vo share the same Timestamp objects.
     */
    public static UsbDeviceInventory valueOf(UsbDeviceVO vo) {
        UsbDeviceInventory inv = new UsbDeviceInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.description = vo.getDescription();
        inv.hostUuid = vo.getHostUuid();
        inv.vmInstanceUuid = vo.getVmInstanceUuid();
        // Guarded because calling toString on a null state would throw; a row with no state yields
        // a null state here.
        inv.state = vo.getState() == null ? null : vo.getState().toString();
        inv.idVendor = vo.getIdVendor();
        inv.idProduct = vo.getIdProduct();
        inv.busNum = vo.getBusNum();
        inv.devNum = vo.getDevNum();
        inv.iManufacturer = vo.getiManufacturer();
        inv.iProduct = vo.getiProduct();
        inv.iSerial = vo.getiSerial();
        inv.usbVersion = vo.getUsbVersion();
        inv.attachType = vo.getAttachType();
        inv.createDate = vo.getCreateDate();
        inv.lastOpDate = vo.getLastOpDate();
        return inv;
    }

    /**
     * An empty collection gives an empty list. A null collection throws in the loop, and a null
     * element throws inside valueOf.
     */
    public static List<UsbDeviceInventory> valueOf(Collection<UsbDeviceVO> vos) {
        List<UsbDeviceInventory> invs = new ArrayList<>();
        for (UsbDeviceVO vo : vos) {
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

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getIdVendor() {
        return idVendor;
    }

    public void setIdVendor(String idVendor) {
        this.idVendor = idVendor;
    }

    public String getIdProduct() {
        return idProduct;
    }

    public void setIdProduct(String idProduct) {
        this.idProduct = idProduct;
    }

    public String getBusNum() {
        return busNum;
    }

    public void setBusNum(String busNum) {
        this.busNum = busNum;
    }

    public String getDevNum() {
        return devNum;
    }

    public void setDevNum(String devNum) {
        this.devNum = devNum;
    }

    public String getiManufacturer() {
        return iManufacturer;
    }

    public void setiManufacturer(String iManufacturer) {
        this.iManufacturer = iManufacturer;
    }

    public String getiProduct() {
        return iProduct;
    }

    public void setiProduct(String iProduct) {
        this.iProduct = iProduct;
    }

    public String getiSerial() {
        return iSerial;
    }

    public void setiSerial(String iSerial) {
        this.iSerial = iSerial;
    }

    public String getUsbVersion() {
        return usbVersion;
    }

    public void setUsbVersion(String usbVersion) {
        this.usbVersion = usbVersion;
    }

    public String getAttachType() {
        return attachType;
    }

    public void setAttachType(String attachType) {
        this.attachType = attachType;
    }

    /**
     * Returns the same Timestamp object that was taken from the row, so changing it also changes
     * the row's value.
     */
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
