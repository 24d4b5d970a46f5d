/*
 * JPA static metamodel for VmInstancePciDeviceSpecRefVO, filled by the JPA provider. It does not
 * extend ResourceVO_, just as the entity does not extend ResourceVO.
 */
package org.fenlario.pciDevice.specification.pci;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VmInstancePciDeviceSpecRefVO.class)
public class VmInstancePciDeviceSpecRefVO_ {
    /**
     * Typed Long, the wrapper of the entity's primitive long id.
     */
    public static volatile SingularAttribute<VmInstancePciDeviceSpecRefVO, Long> id;
    public static volatile SingularAttribute<VmInstancePciDeviceSpecRefVO, String> vmInstanceUuid;
    public static volatile SingularAttribute<VmInstancePciDeviceSpecRefVO, String> pciSpecUuid;
    public static volatile SingularAttribute<VmInstancePciDeviceSpecRefVO, Integer> pciDeviceNumber;
}
