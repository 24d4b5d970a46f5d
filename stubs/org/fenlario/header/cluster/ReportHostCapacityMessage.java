// Stand-in for the host's message that reports a host's CPU and memory to the host allocator.
package org.fenlario.header.cluster;

import org.fenlario.header.message.NeedReplyMessage;

public class ReportHostCapacityMessage extends NeedReplyMessage {
    private String hostUuid;
    private int cpuNum;
    private int cpuSockets;
    private int cpuCoreNum;
    private long totalMemory;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public int getCpuNum() {
        return cpuNum;
    }

    public void setCpuNum(int cpuNum) {
        this.cpuNum = cpuNum;
    }

    public int getCpuSockets() {
        return cpuSockets;
    }

    public void setCpuSockets(int cpuSockets) {
        this.cpuSockets = cpuSockets;
    }

    public int getCpuCoreNum() {
        return cpuCoreNum;
    }

    public void setCpuCoreNum(int cpuCoreNum) {
        this.cpuCoreNum = cpuCoreNum;
    }

    public long getTotalMemory() {
        return totalMemory;
    }

    public void setTotalMemory(long totalMemory) {
        this.totalMemory = totalMemory;
    }
}
