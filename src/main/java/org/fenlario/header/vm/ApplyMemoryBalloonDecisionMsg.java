/*
 * Internal request routed by hostUuid through HostMessage. It names a VM on that host and a memory
 * size, and expects an ApplyMemoryBalloonDecisionReply.
 */
package org.fenlario.header.vm;

import org.fenlario.header.host.HostMessage;
import org.fenlario.header.message.NeedReplyMessage;

/**
 * Sets the memory that the balloon of a VM on the host leaves to the guest.
 */
public class ApplyMemoryBalloonDecisionMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private String vmInstanceUuid;
    /**
     * A boxed Long, so it may be null; this class does not check its range.
     */
    private Long memorySize;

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

    public Long getMemorySize() {
        return memorySize;
    }

    public void setMemorySize(Long memorySize) {
        this.memorySize = memorySize;
    }
}
