package org.fenlario.vmware;

import org.fenlario.header.vm.DeviceType;

/**
 * A disk or CD-ROM of a vCenter VM in device order, with the device id the platform shows for it.
 */
public class ZStackVmwareVirtualDevice {
    private DeviceType type;
    private int deviceId;
    private boolean virtioScsi;

    public DeviceType getType() {
        return type;
    }

    public void setType(DeviceType type) {
        this.type = type;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isVirtioScsi() {
        return virtioScsi;
    }

    public void setVirtioScsi(boolean virtioScsi) {
        this.virtioScsi = virtioScsi;
    }
}
