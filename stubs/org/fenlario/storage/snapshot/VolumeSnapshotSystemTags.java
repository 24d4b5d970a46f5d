// Stand-in for the host's system tags of volume snapshots.
package org.fenlario.storage.snapshot;

import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;
import org.fenlario.header.tag.TagDefinition;
import org.fenlario.tag.SystemTag;

@TagDefinition
public class VolumeSnapshotSystemTags {
    public static SystemTag VOLUMESNAPSHOT_CREATED_BY_SYSTEM = new SystemTag("createdBySystem", VolumeSnapshotVO.class);
}
