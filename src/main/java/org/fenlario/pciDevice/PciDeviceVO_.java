/*
 * JPA static metamodel of PciDeviceVO, filled by the persistence provider. PciDeviceUtils and the
 * spec service pass these fields to the Q and SQL builders to name columns in typed queries. uuid
 * comes from ResourceVO_.
 */
package org.fenlario.pciDevice;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.pciDevice.virtual.PciDeviceVirtStatus;

@StaticMetamodel(PciDeviceVO.class)
public class PciDeviceVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<PciDeviceVO, String> hostUuid;
    public static volatile SingularAttribute<PciDeviceVO, String> pciDeviceAddress;
    /**
     * Typed by the enum, so eq and set calls with a PciDevicePassThroughState value type-check
     * against this column.
     */
    public static volatile SingularAttribute<PciDeviceVO, PciDevicePassThroughState> passThroughState;
    public static volatile SingularAttribute<PciDeviceVO, String> name;
    public static volatile SingularAttribute<PciDeviceVO, String> description;
    public static volatile SingularAttribute<PciDeviceVO, String> parentUuid;
    public static volatile SingularAttribute<PciDeviceVO, String> vmInstanceUuid;
    /**
     * The spec service filters on this field with notNull, in and eq, alongside hostUuid and
     * vmInstanceUuid.
     */
    public static volatile SingularAttribute<PciDeviceVO, String> pciSpecUuid;
    public static volatile SingularAttribute<PciDeviceVO, PciDeviceType> type;
    /**
     * Typed to PciDeviceStatus, like the other enum attributes, so passing a value of a different
     * enum here does not compile.
     */
    public static volatile SingularAttribute<PciDeviceVO, PciDeviceStatus> status;
    public static volatile SingularAttribute<PciDeviceVO, PciDeviceVirtStatus> virtStatus;
    public static volatile SingularAttribute<PciDeviceVO, String> vendorId;
    public static volatile SingularAttribute<PciDeviceVO, String> deviceId;
    public static volatile SingularAttribute<PciDeviceVO, String> subvendorId;
    public static volatile SingularAttribute<PciDeviceVO, String> subdeviceId;
    public static volatile SingularAttribute<PciDeviceVO, String> iommuGroup;
    public static volatile SingularAttribute<PciDeviceVO, Timestamp> createDate;
    public static volatile SingularAttribute<PciDeviceVO, Timestamp> lastOpDate;
}
