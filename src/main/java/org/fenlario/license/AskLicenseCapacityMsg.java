/*
 * Request message carrying host, CPU socket, CPU core, VM and capacity figures for a license
 * capacity question; the sender expects a reply.
 */
package org.fenlario.license;

import org.fenlario.header.message.NeedReplyMessage;

public class AskLicenseCapacityMsg extends NeedReplyMessage {
    /**
     * Boxed Integer fields, so each figure can be left null instead of defaulting to zero.
     */
    private Integer hostNum;
    private Integer cpuSockets;
    private Integer cpuCore;
    private Integer vmNum;
    private Integer capacity;

    /**
     * Primitive flag that is false unless set; kept but marked deprecated.
     */
    @Deprecated
    private boolean forKVM;

    public Integer getHostNum() {
        return hostNum;
    }

    public void setHostNum(Integer hostNum) {
        this.hostNum = hostNum;
    }

    public Integer getCpuSockets() {
        return cpuSockets;
    }

    public void setCpuSockets(Integer cpuSockets) {
        this.cpuSockets = cpuSockets;
    }

    public Integer getCpuCore() {
        return cpuCore;
    }

    public void setCpuCore(Integer cpuCore) {
        this.cpuCore = cpuCore;
    }

    public Integer getVmNum() {
        return vmNum;
    }

    public void setVmNum(Integer vmNum) {
        this.vmNum = vmNum;
    }

    public Integer getCapacity() { return capacity;}

    public void setCapacity(Integer capacity) { this.capacity = capacity;}

    public boolean isForKVM() {
        return forKVM;
    }

    public void setForKVM(boolean forKVM) {
        this.forKVM = forKVM;
    }
}
