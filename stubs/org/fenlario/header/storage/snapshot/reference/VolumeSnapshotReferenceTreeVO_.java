// Stand-in: static metamodel of the host's volume snapshot reference tree record, filled by the JPA provider.
package org.fenlario.header.storage.snapshot.reference;

import java.sql.Timestamp;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;
import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(VolumeSnapshotReferenceTreeVO.class)
public class VolumeSnapshotReferenceTreeVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<VolumeSnapshotReferenceTreeVO, String> rootImageUuid;
    public static volatile SingularAttribute<VolumeSnapshotReferenceTreeVO, String> rootVolumeUuid;
    public static volatile SingularAttribute<VolumeSnapshotReferenceTreeVO, String> rootInstallUrl;
    public static volatile SingularAttribute<VolumeSnapshotReferenceTreeVO, String> primaryStorageUuid;
    public static volatile SingularAttribute<VolumeSnapshotReferenceTreeVO, String> hostUuid;
    public static volatile SingularAttribute<VolumeSnapshotReferenceTreeVO, Timestamp> createDate;
    public static volatile SingularAttribute<VolumeSnapshotReferenceTreeVO, Timestamp> lastOpDate;
}
