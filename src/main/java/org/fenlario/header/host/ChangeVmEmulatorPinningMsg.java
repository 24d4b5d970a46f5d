/*
 * Message for a host that names a VM and an emulator pinning string; as a NeedReplyMessage it
 * expects a reply.
 */
package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Pins the emulator threads of a VM on the host to the given CPUs.
 */
public class ChangeVmEmulatorPinningMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private String vmInstanceUuid;
    /**
     * Kept as one string, which this type neither parses nor checks.
     */
    private String emulatorPinning;

    /**
     * Implements the getHostUuid that HostMessage declares.
     */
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

    public String getEmulatorPinning() {
        return emulatorPinning;
    }

    public void setEmulatorPinning(String emulatorPinning) {
        this.emulatorPinning = emulatorPinning;
    }
}
