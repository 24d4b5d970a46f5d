/*
 * Holds the settings of one data disk for a vCenter VM: its uuid, name and description, the VM and
 * datastore it goes with, its size and its vim25 disk mode. Only getters and setters, with nothing
 * checked; a VmCreateStruct carries a list of these as its data volumes.
 */
package org.fenlario.vmware;

import com.vmware.vim25.VirtualDiskMode;

/**
 * A data disk to add to a vCenter VM: created on the named datastore in the VM's folder, with its
 * size in bytes.
 */
public class VolumeCreateStruct {
    private String uuid;
    private String name;
    private String description;
    private String vmName;
    private String datastoreName;
    /**
     * A primitive long, so an unset size reads 0 rather than null; the value is in bytes.
     */
    private long diskSize;
    /**
     * The vim25 VirtualDiskMode value; null until set.
     */
    private VirtualDiskMode diskMode;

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

    public String getVmName() {
        return vmName;
    }

    public void setVmName(String vmName) {
        this.vmName = vmName;
    }

    public String getDatastoreName() {
        return datastoreName;
    }

    public void setDatastoreName(String datastoreName) {
        this.datastoreName = datastoreName;
    }

    public long getDiskSize() {
        return diskSize;
    }

    public void setDiskSize(long diskSize) {
        this.diskSize = diskSize;
    }

    public VirtualDiskMode getDiskMode() {
        return diskMode;
    }

    public void setDiskMode(VirtualDiskMode diskMode) {
        this.diskMode = diskMode;
    }
}
