/*
 * JPA static metamodel of the link entity. id appears as Long, the boxed form of its long column,
 * and the provider fills all three fields.
 */
package org.fenlario.pciDevice;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(PciDevicePciDeviceOfferingRefVO.class)
public class PciDevicePciDeviceOfferingRefVO_ {
    public static volatile SingularAttribute<PciDevicePciDeviceOfferingRefVO, Long> id;
    public static volatile SingularAttribute<PciDevicePciDeviceOfferingRefVO, String> pciDeviceUuid;
    public static volatile SingularAttribute<PciDevicePciDeviceOfferingRefVO, String> pciDeviceOfferingUuid;
}
