// Stand-in for the host's inventory of one member of a volume snapshot group.
package org.fenlario.header.storage.snapshot.group;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class VolumeSnapshotGroupRefInventory implements Serializable {
    private String volumeSnapshotUuid;
    private String volumeSnapshotGroupUuid;
    private int deviceId;
    private boolean snapshotDeleted;
    private String volumeUuid;
    private String volumeName;
    private String volumeType;
    private String volumeSnapshotInstallPath;
    private String volumeSnapshotName;
    private Timestamp volumeLastAttachDate;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    public String getVolumeSnapshotUuid() {
        return volumeSnapshotUuid;
    }

    public void setVolumeSnapshotUuid(String volumeSnapshotUuid) {
        this.volumeSnapshotUuid = volumeSnapshotUuid;
    }

    public String getVolumeSnapshotGroupUuid() {
        return volumeSnapshotGroupUuid;
    }

    public void setVolumeSnapshotGroupUuid(String volumeSnapshotGroupUuid) {
        this.volumeSnapshotGroupUuid = volumeSnapshotGroupUuid;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isSnapshotDeleted() {
        return snapshotDeleted;
    }

    public void setSnapshotDeleted(boolean snapshotDeleted) {
        this.snapshotDeleted = snapshotDeleted;
    }

    public String getVolumeUuid() {
        return volumeUuid;
    }

    public void setVolumeUuid(String volumeUuid) {
        this.volumeUuid = volumeUuid;
    }

    public String getVolumeName() {
        return volumeName;
    }

    public void setVolumeName(String volumeName) {
        this.volumeName = volumeName;
    }

    public String getVolumeType() {
        return volumeType;
    }

    public void setVolumeType(String volumeType) {
        this.volumeType = volumeType;
    }

    public String getVolumeSnapshotInstallPath() {
        return volumeSnapshotInstallPath;
    }

    public void setVolumeSnapshotInstallPath(String volumeSnapshotInstallPath) {
        this.volumeSnapshotInstallPath = volumeSnapshotInstallPath;
    }

    public String getVolumeSnapshotName() {
        return volumeSnapshotName;
    }

    public void setVolumeSnapshotName(String volumeSnapshotName) {
        this.volumeSnapshotName = volumeSnapshotName;
    }

    public Timestamp getVolumeLastAttachDate() {
        return volumeLastAttachDate;
    }

    public void setVolumeLastAttachDate(Timestamp volumeLastAttachDate) {
        this.volumeLastAttachDate = volumeLastAttachDate;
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

    public static VolumeSnapshotGroupRefInventory valueOf(VolumeSnapshotGroupRefVO vo) {
        VolumeSnapshotGroupRefInventory inv = new VolumeSnapshotGroupRefInventory();
        inv.volumeSnapshotUuid = vo.getVolumeSnapshotUuid();
        inv.volumeSnapshotGroupUuid = vo.getVolumeSnapshotGroupUuid();
        inv.deviceId = vo.getDeviceId();
        inv.snapshotDeleted = vo.isSnapshotDeleted();
        inv.volumeUuid = vo.getVolumeUuid();
        inv.volumeName = vo.getVolumeName();
        inv.volumeType = vo.getVolumeType();
        inv.volumeSnapshotInstallPath = vo.getVolumeSnapshotInstallPath();
        inv.volumeSnapshotName = vo.getVolumeSnapshotName();
        inv.volumeLastAttachDate = vo.getVolumeLastAttachDate();
        inv.createDate = vo.getCreateDate();
        inv.lastOpDate = vo.getLastOpDate();
        return inv;
    }

    public static List<VolumeSnapshotGroupRefInventory> valueOf(Collection<VolumeSnapshotGroupRefVO> vos) {
        List<VolumeSnapshotGroupRefInventory> invs = new ArrayList<>();
        for (VolumeSnapshotGroupRefVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }
}
