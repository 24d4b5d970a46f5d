package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Pins the packet-processing threads of the host's virtual switch to the given CPUs.
 */
public class UpdateHostOvsPmdPinningMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private String pmdCpuPinning;

    @Override
    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getPmdCpuPinning() {
        return pmdCpuPinning;
    }

    public void setPmdCpuPinning(String pmdCpuPinning) {
        this.pmdCpuPinning = pmdCpuPinning;
    }
}
