/*
 * JPA static metamodel of UsbDeviceVO. The JPA provider fills each static attribute with the
 * entity field of the same name and type, and typed queries such as
 * Q.New(UsbDeviceVO.class).eq(UsbDeviceVO_.vmInstanceUuid, ...) name their columns through these
 * attributes.
 */
package org.fenlario.usbDevice;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(UsbDeviceVO.class)
public class UsbDeviceVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<UsbDeviceVO, String> name;
    public static volatile SingularAttribute<UsbDeviceVO, String> description;
    public static volatile SingularAttribute<UsbDeviceVO, String> hostUuid;
    /**
     * Used with usbVersion to count the devices already attached to a VM. A name that did not
     * match the entity field would leave this attribute null.
     */
    public static volatile SingularAttribute<UsbDeviceVO, String> vmInstanceUuid;
    public static volatile SingularAttribute<UsbDeviceVO, UsbDeviceState> state;
    public static volatile SingularAttribute<UsbDeviceVO, String> idVendor;
    public static volatile SingularAttribute<UsbDeviceVO, String> idProduct;
    public static volatile SingularAttribute<UsbDeviceVO, String> busNum;
    public static volatile SingularAttribute<UsbDeviceVO, String> devNum;
    public static volatile SingularAttribute<UsbDeviceVO, String> iManufacturer;
    public static volatile SingularAttribute<UsbDeviceVO, String> iProduct;
    public static volatile SingularAttribute<UsbDeviceVO, String> iSerial;
    public static volatile SingularAttribute<UsbDeviceVO, String> usbVersion;
    public static volatile SingularAttribute<UsbDeviceVO, String> attachType;
    public static volatile SingularAttribute<UsbDeviceVO, Timestamp> createDate;
    public static volatile SingularAttribute<UsbDeviceVO, Timestamp> lastOpDate;
}
