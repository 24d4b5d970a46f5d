/*
 * JPA static metamodel for PciDeviceSpecVO. Each static attribute stands for one column, so
 * criteria queries can refer to it by type rather than by a string name. The JPA provider fills
 * these fields when the persistence unit starts, and they are null before then. Each field must
 * match the entity field of the same name and type.
 */
package org.fenlario.pciDevice.specification.pci;

import org.fenlario.header.vo.ResourceVO_;
import java.sql.Timestamp;
import org.fenlario.pciDevice.PciDeviceType;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(PciDeviceSpecVO.class)
public class PciDeviceSpecVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<PciDeviceSpecVO, String> name;
    public static volatile SingularAttribute<PciDeviceSpecVO, String> description;
    public static volatile SingularAttribute<PciDeviceSpecVO, String> vendorId;
    public static volatile SingularAttribute<PciDeviceSpecVO, String> deviceId;
    public static volatile SingularAttribute<PciDeviceSpecVO, String> subvendorId;
    public static volatile SingularAttribute<PciDeviceSpecVO, String> subdeviceId;
    /**
     * Typed as PciDeviceType, as in the entity, not as the String used in PciDeviceSpecInventory.
     */
    public static volatile SingularAttribute<PciDeviceSpecVO, PciDeviceType> type;
    public static volatile SingularAttribute<PciDeviceSpecVO, String> state;
    public static volatile SingularAttribute<PciDeviceSpecVO, Integer> maxPartNum;
    public static volatile SingularAttribute<PciDeviceSpecVO, String> romVersion;
    public static volatile SingularAttribute<PciDeviceSpecVO, Timestamp> createDate;
    public static volatile SingularAttribute<PciDeviceSpecVO, Timestamp> lastOpDate;
}
