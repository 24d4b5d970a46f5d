// Stand-in for the host's volume snapshot columns (mapped superclass of VolumeSnapshotVO).
package org.fenlario.header.storage.snapshot;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

import org.fenlario.header.vo.ResourceVO;

@MappedSuperclass
public class VolumeSnapshotAO extends ResourceVO {
    @Column
    private String volumeUuid;

    public String getVolumeUuid() {
        return volumeUuid;
    }

    public void setVolumeUuid(String volumeUuid) {
        this.volumeUuid = volumeUuid;
    }
}
