/*
 * Carries the starting state for building a virtual machine's device configuration: an array of
 * vim25 device config specs, the SCSI disk controller key, whether a SCSI controller exists, the
 * first free device key, the unit numbers already taken and a count of virtual disks. It holds no
 * logic. Fields start at 0, false or null until a caller sets them.
 */
package org.fenlario.vmware;

import com.vmware.vim25.VirtualDeviceConfigSpec;

import java.util.Set;

public class InitialDeviceConfigSpecInfo {
    private VirtualDeviceConfigSpec[] configSpecs;
    private int scsiDiskControllerKey;
    private boolean hasScsiController;
    private int firstAvailableDeviceKey;
    private Set<Integer> usedUnitNumbers;
    private int numberOfVirtualDisks;

    public VirtualDeviceConfigSpec[] getConfigSpecs() {
        return configSpecs;
    }

    public void setConfigSpecs(VirtualDeviceConfigSpec[] configSpecs) {
        this.configSpecs = configSpecs;
    }

    public int getScsiDiskControllerKey() {
        return scsiDiskControllerKey;
    }

    public void setScsiDiskControllerKey(int scsiDeviceControllerKey) {
        this.scsiDiskControllerKey = scsiDeviceControllerKey;
    }

    public boolean isHasScsiController() {
        return hasScsiController;
    }

    public void setHasScsiController(boolean hasScsiController) {
        this.hasScsiController = hasScsiController;
    }

    public int getFirstAvailableDeviceKey() {
        return firstAvailableDeviceKey;
    }

    public void setFirstAvailableDeviceKey(int firstAvailableDeviceKey) {
        this.firstAvailableDeviceKey = firstAvailableDeviceKey;
    }

    /**
     * Returns the stored set itself, so a caller that adds a unit number changes what later
     * readers see; it is null if never set.
     */
    public Set<Integer> getUsedUnitNumbers() {
        return usedUnitNumbers;
    }

    public void setUsedUnitNumbers(Set<Integer> usedUnitNumbers) {
        this.usedUnitNumbers = usedUnitNumbers;
    }

    public int getNumberOfVirtualDisks() {
        return numberOfVirtualDisks;
    }

    public void setNumberOfVirtualDisks(int numberOfVirtualDisks) {
        this.numberOfVirtualDisks = numberOfVirtualDisks;
    }
}
