// Stand-in for the host's volume snapshot group inventory, with its members.
package org.fenlario.header.storage.snapshot.group;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import org.fenlario.core.db.Q;

public class VolumeSnapshotGroupInventory implements Serializable {
    private String uuid;
    private String name;
    private String description;
    private int snapshotCount;
    private String vmInstanceUuid;
    private Timestamp createDate;
    private Timestamp lastOpDate;
    private List<VolumeSnapshotGroupRefInventory> volumeSnapshotRefs;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getSnapshotCount() {
        return snapshotCount;
    }

    public void setSnapshotCount(int snapshotCount) {
        this.snapshotCount = snapshotCount;
    }

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }

    public void setLastOpDate(Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }

    public List<VolumeSnapshotGroupRefInventory> getVolumeSnapshotRefs() {
        return volumeSnapshotRefs;
    }

    public void setVolumeSnapshotRefs(List<VolumeSnapshotGroupRefInventory> volumeSnapshotRefs) {
        this.volumeSnapshotRefs = volumeSnapshotRefs;
    }

    public static VolumeSnapshotGroupInventory valueOf(VolumeSnapshotGroupVO vo) {
        VolumeSnapshotGroupInventory inv = new VolumeSnapshotGroupInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.description = vo.getDescription();
        inv.snapshotCount = vo.getSnapshotCount();
        inv.vmInstanceUuid = vo.getVmInstanceUuid();
        inv.createDate = vo.getCreateDate();
        inv.lastOpDate = vo.getLastOpDate();
        inv.volumeSnapshotRefs = VolumeSnapshotGroupRefInventory.valueOf(Q.New(VolumeSnapshotGroupRefVO.class)
                .eq(VolumeSnapshotGroupRefVO_.volumeSnapshotGroupUuid, vo.getUuid()).<VolumeSnapshotGroupRefVO>list());
        return inv;
    }
}
