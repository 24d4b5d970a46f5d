/*
 * Message carrying the target host's uuid for HostMessage and the VM's uuid. It names the volume
 * twice, by install path and as a VolumeInventory, and gives the limit both as a VolumeQos and as
 * a total bandwidth.
 */
package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeQos;

/**
 * Asks the host of a running VM to limit the I/O of one of its volumes, in the given mode.
 */
public class SetVolumeQosOnKVMHostMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private String vmUuid;
    /**
     * The volume's path on the host, kept apart from the volume inventory below.
     */
    private String installPath;
    /**
     * Free text; this class does not check which modes exist.
     */
    private String mode;
    private VolumeQos msgQos;
    private VolumeInventory volume;
    /**
     * A Long, so it can be left null next to msgQos; nothing here says which of the two applies.
     */
    private Long totalBandWidth;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getVmUuid() {
        return vmUuid;
    }

    public void setVmUuid(String vmUuid) {
        this.vmUuid = vmUuid;
    }

    public String getInstallPath() {
        return installPath;
    }

    public void setInstallPath(String installPath) {
        this.installPath = installPath;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public VolumeQos getMsgQos() {
        return msgQos;
    }

    public void setMsgQos(VolumeQos msgQos) {
        this.msgQos = msgQos;
    }

    public VolumeInventory getVolume() {
        return volume;
    }

    public void setVolume(VolumeInventory volume) {
        this.volume = volume;
    }

    public Long getTotalBandWidth() {
        return totalBandWidth;
    }

    public void setTotalBandWidth(Long totalBandWidth) {
        this.totalBandWidth = totalBandWidth;
    }
}
