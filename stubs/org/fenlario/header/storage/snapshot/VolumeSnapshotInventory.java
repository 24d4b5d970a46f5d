// Stand-in for the host's volume snapshot inventory (the API view of a VolumeSnapshotVO).

package org.fenlario.header.storage.snapshot;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class VolumeSnapshotInventory implements Serializable {
    private String uuid;
    private String name;
    private String description;
    private String type;
    private String volumeUuid;
    private String treeUuid;
    private String parentUuid;
    private String primaryStorageUuid;
    private String primaryStorageInstallPath;
    private String volumeType;
    private String format;
    private boolean latest;
    private long size;
    private String state;
    private String status;
    private int distance;
    private boolean fullSnapshot;
    private Timestamp createDate;
    private Timestamp lastOpDate;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVolumeUuid() {
        return volumeUuid;
    }

    public void setVolumeUuid(String volumeUuid) {
        this.volumeUuid = volumeUuid;
    }

    public String getTreeUuid() {
        return treeUuid;
    }

    public void setTreeUuid(String treeUuid) {
        this.treeUuid = treeUuid;
    }

    public String getParentUuid() {
        return parentUuid;
    }

    public void setParentUuid(String parentUuid) {
        this.parentUuid = parentUuid;
    }

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }

    public String getPrimaryStorageInstallPath() {
        return primaryStorageInstallPath;
    }

    public void setPrimaryStorageInstallPath(String primaryStorageInstallPath) {
        this.primaryStorageInstallPath = primaryStorageInstallPath;
    }

    public String getVolumeType() {
        return volumeType;
    }

    public void setVolumeType(String volumeType) {
        this.volumeType = volumeType;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public boolean isLatest() {
        return latest;
    }

    public void setLatest(boolean latest) {
        this.latest = latest;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public boolean isFullSnapshot() {
        return fullSnapshot;
    }

    public void setFullSnapshot(boolean fullSnapshot) {
        this.fullSnapshot = fullSnapshot;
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

    public static VolumeSnapshotInventory valueOf(VolumeSnapshotVO vo) {
        VolumeSnapshotInventory inv = new VolumeSnapshotInventory();
        inv.setUuid(vo.getUuid());
        inv.setName(vo.getName());
        inv.setDescription(vo.getDescription());
        inv.setType(vo.getType());
        inv.setVolumeUuid(vo.getVolumeUuid());
        inv.setTreeUuid(vo.getTreeUuid());
        inv.setParentUuid(vo.getParentUuid());
        inv.setPrimaryStorageUuid(vo.getPrimaryStorageUuid());
        inv.setPrimaryStorageInstallPath(vo.getPrimaryStorageInstallPath());
        inv.setVolumeType(vo.getVolumeType());
        inv.setFormat(vo.getFormat());
        inv.setLatest(vo.isLatest());
        inv.setSize(vo.getSize());
        inv.setState(vo.getState());
        inv.setStatus(vo.getStatus() == null ? null : vo.getStatus().toString());
        inv.setDistance(vo.getDistance());
        inv.setFullSnapshot(vo.isFullSnapshot());
        inv.setCreateDate(vo.getCreateDate());
        inv.setLastOpDate(vo.getLastOpDate());
        return inv;
    }

    public static List<VolumeSnapshotInventory> valueOf(Collection<VolumeSnapshotVO> vos) {
        List<VolumeSnapshotInventory> invs = new ArrayList<>();
        for (VolumeSnapshotVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

    /**
     * The snapshot a member of a snapshot group names, as the group records it.
     */
    public static VolumeSnapshotInventory valueOf(org.fenlario.header.storage.snapshot.group.VolumeSnapshotGroupRefInventory ref) {
        VolumeSnapshotInventory inv = new VolumeSnapshotInventory();
        inv.setUuid(ref.getVolumeSnapshotUuid());
        inv.setName(ref.getVolumeSnapshotName());
        inv.setVolumeUuid(ref.getVolumeUuid());
        inv.setVolumeType(ref.getVolumeType());
        inv.setPrimaryStorageInstallPath(ref.getVolumeSnapshotInstallPath());
        inv.setCreateDate(ref.getCreateDate());
        return inv;
    }
}
