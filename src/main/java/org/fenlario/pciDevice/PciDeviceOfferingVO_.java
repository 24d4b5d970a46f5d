/*
 * JPA static metamodel of PciDeviceOfferingVO. The persistence provider fills each static field
 * when the persistence unit starts, and typed query builders take these fields to name columns.
 * Base columns such as uuid are inherited from ResourceVO_.
 */
package org.fenlario.pciDevice;

import org.fenlario.header.vo.ResourceVO_;
import java.sql.Timestamp;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(PciDeviceOfferingVO.class)
public class PciDeviceOfferingVO_ extends ResourceVO_ {
    /**
     * Each field's name and type must match a field of the entity, or the provider leaves it null.
     */
    public static volatile SingularAttribute<PciDeviceOfferingVO, String> name;
    public static volatile SingularAttribute<PciDeviceOfferingVO, String> description;
    public static volatile SingularAttribute<PciDeviceOfferingVO, String> vendorId;
    public static volatile SingularAttribute<PciDeviceOfferingVO, String> deviceId;
    public static volatile SingularAttribute<PciDeviceOfferingVO, String> subvendorId;
    public static volatile SingularAttribute<PciDeviceOfferingVO, String> subdeviceId;
    public static volatile SingularAttribute<PciDeviceOfferingVO, Timestamp> createDate;
    public static volatile SingularAttribute<PciDeviceOfferingVO, Timestamp> lastOpDate;
}
