/*
 * Message carrying the target host's uuid for HostMessage, together with the VM, the volume and
 * the new size.
 */
package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.volume.VolumeInventory;

/**
 * Asks the host of a running VM to grow one of its volumes to the given size in bytes.
 */
public class ResizeVolumeOnKvmMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    /**
     * The VM and the volume are set separately; nothing here ties the volume to that VM.
     */
    private String vmInstanceUuid;
    private VolumeInventory volume;
    /**
     * Primitive long, so an unset size reads as 0 rather than null; nothing here compares it with
     * the volume's current size.
     */
    private long size;

    @Override
    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public VolumeInventory getVolume() {
        return volume;
    }

    public void setVolume(VolumeInventory volume) {
        this.volume = volume;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
