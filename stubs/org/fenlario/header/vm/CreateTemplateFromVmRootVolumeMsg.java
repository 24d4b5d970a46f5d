// Stand-in for the host's message that writes a template of a VM's root volume to a backup storage
// (sent to the VM service).
package org.fenlario.header.vm;

import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.volume.VolumeInventory;

public class CreateTemplateFromVmRootVolumeMsg extends NeedReplyMessage implements VmInstanceMessage {
    private String vmInstanceUuid;
    private VolumeInventory rootVolumeInventory;
    private ImageInventory imageInventory;
    private String backupStorageUuid;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public VolumeInventory getRootVolumeInventory() {
        return rootVolumeInventory;
    }

    public void setRootVolumeInventory(VolumeInventory rootVolumeInventory) {
        this.rootVolumeInventory = rootVolumeInventory;
    }

    public ImageInventory getImageInventory() {
        return imageInventory;
    }

    public void setImageInventory(ImageInventory imageInventory) {
        this.imageInventory = imageInventory;
    }

    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }
}
