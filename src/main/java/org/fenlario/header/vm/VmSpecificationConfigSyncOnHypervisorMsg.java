/*
 * Sends a VM's CPU count and memory size to the host with hostUuid so that the running VM takes
 * them on, and expects a reply. Through HostMessage, getHostUuid supplies the host the message is
 * addressed to.
 */
package org.fenlario.header.vm;

import org.fenlario.header.host.HostMessage;
import org.fenlario.header.message.NeedReplyMessage;

/**
 * Makes a running VM on the host take its configured CPU number and memory size.
 */
public class VmSpecificationConfigSyncOnHypervisorMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private String vmInstanceUuid;
    /**
     * The field uses a boxed type, so it can be null when the sender has not set it.
     */
    private Integer cpuNum;
    /**
     * This is also boxed and can be null. Its unit is whatever the sender and the handling host
     * agree on.
     */
    private Long memorySize;

    /**
     * Satisfies HostMessage, so this value decides which host receives the request.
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

    public Integer getCpuNum() {
        return cpuNum;
    }

    public void setCpuNum(Integer cpuNum) {
        this.cpuNum = cpuNum;
    }

    public Long getMemorySize() {
        return memorySize;
    }

    public void setMemorySize(Long memorySize) {
        this.memorySize = memorySize;
    }
}
