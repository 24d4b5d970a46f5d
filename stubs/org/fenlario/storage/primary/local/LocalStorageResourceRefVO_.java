// Stand-in: static metamodel of the host's local storage resource record, filled by the JPA provider.
package org.fenlario.storage.primary.local;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(LocalStorageResourceRefVO.class)
public class LocalStorageResourceRefVO_ {
    public static volatile SingularAttribute<LocalStorageResourceRefVO, Long> id;
    public static volatile SingularAttribute<LocalStorageResourceRefVO, String> resourceUuid;
    public static volatile SingularAttribute<LocalStorageResourceRefVO, String> resourceType;
    public static volatile SingularAttribute<LocalStorageResourceRefVO, String> primaryStorageUuid;
    public static volatile SingularAttribute<LocalStorageResourceRefVO, String> hostUuid;
    public static volatile SingularAttribute<LocalStorageResourceRefVO, Long> size;
}
