package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Picks physical CPUs of a host for a VM of vcpu CPUs and memSize bytes by the named strategy; scene performance keeps them on one NUMA node.
 */
public class AllocateHostComputeResourceMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private String uuid;
    private String strategy;
    private String scene;
    private int vcpu;
    private long memSize;

    @Override
    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public int getVcpu() {
        return vcpu;
    }

    public void setVcpu(int vcpu) {
        this.vcpu = vcpu;
    }

    public long getMemSize() {
        return memSize;
    }

    public void setMemSize(long memSize) {
        this.memSize = memSize;
    }
}
