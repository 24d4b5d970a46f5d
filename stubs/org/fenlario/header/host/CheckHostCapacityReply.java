// Stand-in for the host's reply to CheckHostCapacityMsg.
package org.fenlario.header.host;

import org.fenlario.header.message.MessageReply;

public class CheckHostCapacityReply extends MessageReply {
    private long totalCpu;
    private long totalMemory;

    public long getTotalCpu() {
        return totalCpu;
    }

    public void setTotalCpu(long totalCpu) {
        this.totalCpu = totalCpu;
    }

    public long getTotalMemory() {
        return totalMemory;
    }

    public void setTotalMemory(long totalMemory) {
        this.totalMemory = totalMemory;
    }
}
