/*
 * JPA static metamodel of the link entity; the persistence provider fills these attributes so
 * queries can name the columns with type checks.
 */
package org.fenlario.mevoco;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ShareableVolumeVmInstanceRefVO.class)
public class ShareableVolumeVmInstanceRefVO_ {
    /**
     * Typed Long here although the entity field is a primitive long.
     */
    public static volatile SingularAttribute<ShareableVolumeVmInstanceRefVO, Long> id;
    public static volatile SingularAttribute<ShareableVolumeVmInstanceRefVO, String> volumeUuid;
    public static volatile SingularAttribute<ShareableVolumeVmInstanceRefVO, String> vmInstanceUuid;
    public static volatile SingularAttribute<ShareableVolumeVmInstanceRefVO, Integer> deviceId;
}
