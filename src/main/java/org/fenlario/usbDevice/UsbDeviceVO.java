/*
 * JPA entity with one row per USB device; each field maps to its own column, with the usual
 * getters and setters. UsbDeviceUtils counts rows that share a vmInstanceUuid and usbVersion to
 * decide whether a VM may take one more device of that version. UsbSystemTags also ties its
 * redirect-port tag to this class.
 */
package org.fenlario.usbDevice;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

/**
 * A USB device found on a host. vmInstanceUuid and attachType are set while the device is attached
 * to (or reserved for) a VM.
 */
@Entity
@Table
public class UsbDeviceVO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String description;
    @Column
    private String hostUuid;
    /**
     * The attach limit matches rows on this value exactly. A device whose value is null is never
     * counted against any VM.
     */
    @Column
    private String vmInstanceUuid;
    /**
     * Stored by constant name, not ordinal. Reordering UsbDeviceState constants keeps existing
     * rows readable, but renaming a constant does not.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private UsbDeviceState state;
    @Column
    private String idVendor;
    @Column
    private String idProduct;
    @Column
    private String busNum;
    @Column
    private String devNum;
    @Column
    private String iManufacturer;
    @Column
    private String iProduct;
    @Column
    private String iSerial;
    /**
     * The limit reads only the prefix of this string. "1.1" gives 2, "3.0" gives 4, and anything
     * else, including "2.0" or null, gives 6. The count of attached devices compares the whole
     * string, so "3.0" and "3.1" devices are counted apart.
     */
    @Column
    private String usbVersion;
    @Column
    private String attachType;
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

    public UsbDeviceState getState() {
        return state;
    }

    public void setState(UsbDeviceState state) {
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

    /**
     * The lowercase i after get follows JavaBeans naming for a field that starts with one
     * lowercase letter. A getter named getIManufacturer would expose a property named
     * IManufacturer instead of iManufacturer.
     */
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
