// Stand-in for the host's reply of a hypervisor host to a VM request (UpdateVmOnHypervisorReply).
package org.fenlario.header.vm;

import org.fenlario.header.message.MessageReply;

public class UpdateVmOnHypervisorReply extends MessageReply {

    private Integer cpuUpdatedTo;
    private Long memoryUpdatedTo;

    public Integer getCpuUpdatedTo() {
        return cpuUpdatedTo;
    }

    public void setCpuUpdatedTo(Integer cpuUpdatedTo) {
        this.cpuUpdatedTo = cpuUpdatedTo;
    }

    public Long getMemoryUpdatedTo() {
        return memoryUpdatedTo;
    }

    public void setMemoryUpdatedTo(Long memoryUpdatedTo) {
        this.memoryUpdatedTo = memoryUpdatedTo;
    }

    private String nameUpdatedTo;

    public String getNameUpdatedTo() {
        return nameUpdatedTo;
    }

    public void setNameUpdatedTo(String nameUpdatedTo) {
        this.nameUpdatedTo = nameUpdatedTo;
    }
}
