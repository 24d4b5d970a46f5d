/*
 * Static metamodel for VmInstanceMdevDeviceSpecRefVO, filled by the persistence provider; it
 * extends nothing because the entity has no superclass.
 */
package org.fenlario.pciDevice.specification.mdev;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VmInstanceMdevDeviceSpecRefVO.class)
public class VmInstanceMdevDeviceSpecRefVO_ {
    /**
     * Typed Long even though the field is a primitive long, because metamodel attributes use
     * wrapper types.
     */
    public static volatile SingularAttribute<VmInstanceMdevDeviceSpecRefVO, Long> id;
    public static volatile SingularAttribute<VmInstanceMdevDeviceSpecRefVO, String> vmInstanceUuid;
    public static volatile SingularAttribute<VmInstanceMdevDeviceSpecRefVO, String> mdevSpecUuid;
    public static volatile SingularAttribute<VmInstanceMdevDeviceSpecRefVO, Integer> mdevDeviceNumber;
}
