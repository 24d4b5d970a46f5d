// Stand-in for the host's spec that the VM service hands to the flows and hypervisors of one VM operation.
package org.fenlario.header.vm;

import java.util.List;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.message.Message;
import org.fenlario.header.volume.VolumeInventory;

public class VmInstanceSpec {
    private VmInstanceInventory vmInventory;
    private HostInventory destHost;
    private List<VmNicSpec> l3Networks;
    private List<VmNicInventory> destNics;
    private VolumeInventory destRootVolume;
    private List<VolumeInventory> destDataVolumes;
    private String consolePassword;
    private Message message;
    private VmInstanceConstant.VmOperation currentVmOperation;

    public VmInstanceInventory getVmInventory() {
        return vmInventory;
    }

    public void setVmInventory(VmInstanceInventory vmInventory) {
        this.vmInventory = vmInventory;
    }

    public HostInventory getDestHost() {
        return destHost;
    }

    public void setDestHost(HostInventory destHost) {
        this.destHost = destHost;
    }

    public List<VmNicSpec> getL3Networks() {
        return l3Networks;
    }

    public void setL3Networks(List<VmNicSpec> l3Networks) {
        this.l3Networks = l3Networks;
    }

    public List<VmNicInventory> getDestNics() {
        return destNics;
    }

    public void setDestNics(List<VmNicInventory> destNics) {
        this.destNics = destNics;
    }

    public VolumeInventory getDestRootVolume() {
        return destRootVolume;
    }

    public void setDestRootVolume(VolumeInventory destRootVolume) {
        this.destRootVolume = destRootVolume;
    }

    public List<VolumeInventory> getDestDataVolumes() {
        return destDataVolumes;
    }

    public void setDestDataVolumes(List<VolumeInventory> destDataVolumes) {
        this.destDataVolumes = destDataVolumes;
    }

    public String getConsolePassword() {
        return consolePassword;
    }

    public void setConsolePassword(String consolePassword) {
        this.consolePassword = consolePassword;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public VmInstanceConstant.VmOperation getCurrentVmOperation() {
        return currentVmOperation;
    }

    public void setCurrentVmOperation(VmInstanceConstant.VmOperation currentVmOperation) {
        this.currentVmOperation = currentVmOperation;
    }

    public static class ImageSpec {
        private org.fenlario.header.image.ImageInventory inventory;
        private org.fenlario.header.image.ImageBackupStorageRefInventory selectedBackupStorage;

        public org.fenlario.header.image.ImageInventory getInventory() {
            return inventory;
        }

        public void setInventory(org.fenlario.header.image.ImageInventory inventory) {
            this.inventory = inventory;
        }

        public org.fenlario.header.image.ImageBackupStorageRefInventory getSelectedBackupStorage() {
            return selectedBackupStorage;
        }

        public void setSelectedBackupStorage(org.fenlario.header.image.ImageBackupStorageRefInventory selectedBackupStorage) {
            this.selectedBackupStorage = selectedBackupStorage;
        }
    }

    private ImageSpec imageSpec = new ImageSpec();

    public ImageSpec getImageSpec() {
        return imageSpec;
    }

    public void setImageSpec(ImageSpec imageSpec) {
        this.imageSpec = imageSpec;
    }
}
