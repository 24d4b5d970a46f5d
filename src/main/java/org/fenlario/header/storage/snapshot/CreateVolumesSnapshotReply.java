/*
 * Reply to CreateVolumesSnapshotMsg. Its two lists match the inner reply's fields one for one, and
 * both stay null unless set.
 */
package org.fenlario.header.storage.snapshot;

import java.util.List;
import org.fenlario.header.message.MessageReply;

public class CreateVolumesSnapshotReply extends MessageReply {
    private List<VolumeSnapshotInventory> inventories;
    private List<String> hostBackupFileUuidList;

    public List<VolumeSnapshotInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<VolumeSnapshotInventory> inventories) {
        this.inventories = inventories;
    }

    public List<String> getHostBackupFileUuidList() {
        return hostBackupFileUuidList;
    }

    public void setHostBackupFileUuidList(List<String> hostBackupFileUuidList) {
        this.hostBackupFileUuidList = hostBackupFileUuidList;
    }
}
