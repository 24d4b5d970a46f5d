// Stand-in: static metamodel of the host's volume snapshot tree record, filled by the JPA provider.
package org.fenlario.header.storage.snapshot;

import java.sql.Timestamp;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;
import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(VolumeSnapshotTreeVO.class)
public class VolumeSnapshotTreeVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<VolumeSnapshotTreeVO, String> volumeUuid;
    public static volatile SingularAttribute<VolumeSnapshotTreeVO, Boolean> current;
    public static volatile SingularAttribute<VolumeSnapshotTreeVO, String> status;
    public static volatile SingularAttribute<VolumeSnapshotTreeVO, Timestamp> createDate;
    public static volatile SingularAttribute<VolumeSnapshotTreeVO, Timestamp> lastOpDate;
}
