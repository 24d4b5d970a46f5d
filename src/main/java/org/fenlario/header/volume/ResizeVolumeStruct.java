package org.fenlario.header.volume;

/**
 * Where a resized volume lives: its VM, and the VM's host when the VM runs.
 */
public class ResizeVolumeStruct {
    private String vmInstanceUuid;
    private String vmHostUuid;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public String getVmHostUuid() {
        return vmHostUuid;
    }

    public void setVmHostUuid(String vmHostUuid) {
        this.vmHostUuid = vmHostUuid;
    }
}
