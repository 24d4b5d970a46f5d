// Stand-in: static metamodel of LocalStorageHostRefVO, filled by the JPA provider.
package org.fenlario.storage.primary.local;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(LocalStorageHostRefVO.class)
public class LocalStorageHostRefVO_ {
    public static volatile SingularAttribute<LocalStorageHostRefVO, Long> id;
    public static volatile SingularAttribute<LocalStorageHostRefVO, String> hostUuid;
    public static volatile SingularAttribute<LocalStorageHostRefVO, String> primaryStorageUuid;
    public static volatile SingularAttribute<LocalStorageHostRefVO, Long> availablePhysicalCapacity;
    public static volatile SingularAttribute<LocalStorageHostRefVO, Long> totalCapacity;
    public static volatile SingularAttribute<LocalStorageHostRefVO, Long> availableCapacity;
    public static volatile SingularAttribute<LocalStorageHostRefVO, Long> totalPhysicalCapacity;
    public static volatile SingularAttribute<LocalStorageHostRefVO, Long> systemUsedCapacity;
}
