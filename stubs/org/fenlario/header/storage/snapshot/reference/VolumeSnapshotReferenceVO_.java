// Stand-in: static metamodel of the host's volume snapshot reference record, filled by the JPA provider.
package org.fenlario.header.storage.snapshot.reference;

import java.sql.Timestamp;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VolumeSnapshotReferenceVO.class)
public class VolumeSnapshotReferenceVO_ {
    public static volatile SingularAttribute<VolumeSnapshotReferenceVO, Long> id;
    public static volatile SingularAttribute<VolumeSnapshotReferenceVO, String> parentId;
    public static volatile SingularAttribute<VolumeSnapshotReferenceVO, String> volumeUuid;
    public static volatile SingularAttribute<VolumeSnapshotReferenceVO, String> volumeSnapshotUuid;
    public static volatile SingularAttribute<VolumeSnapshotReferenceVO, String> volumeSnapshotInstallUrl;
    public static volatile SingularAttribute<VolumeSnapshotReferenceVO, String> directSnapshotUuid;
    public static volatile SingularAttribute<VolumeSnapshotReferenceVO, String> directSnapshotInstallUrl;
    public static volatile SingularAttribute<VolumeSnapshotReferenceVO, String> treeUuid;
    public static volatile SingularAttribute<VolumeSnapshotReferenceVO, String> referenceUuid;
    public static volatile SingularAttribute<VolumeSnapshotReferenceVO, String> referenceType;
    public static volatile SingularAttribute<VolumeSnapshotReferenceVO, String> referenceInstallUrl;
    public static volatile SingularAttribute<VolumeSnapshotReferenceVO, String> referenceVolumeUuid;
    public static volatile SingularAttribute<VolumeSnapshotReferenceVO, Timestamp> createDate;
    public static volatile SingularAttribute<VolumeSnapshotReferenceVO, Timestamp> lastOpDate;
}
