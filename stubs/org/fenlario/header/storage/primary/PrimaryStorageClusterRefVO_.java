// Stand-in for the host's metamodel of PrimaryStorageClusterRefVO.
package org.fenlario.header.storage.primary;

import java.sql.Timestamp;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(PrimaryStorageClusterRefVO.class)
public class PrimaryStorageClusterRefVO_ {
    public static volatile SingularAttribute<PrimaryStorageClusterRefVO, Long> id;
    public static volatile SingularAttribute<PrimaryStorageClusterRefVO, String> primaryStorageUuid;
    public static volatile SingularAttribute<PrimaryStorageClusterRefVO, String> clusterUuid;
    public static volatile SingularAttribute<PrimaryStorageClusterRefVO, Timestamp> createDate;
    public static volatile SingularAttribute<PrimaryStorageClusterRefVO, Timestamp> lastOpDate;
}
