// Stand-in for the host's message that asks the host allocator for hosts that can run a VM (a dry run only lists them).
package org.fenlario.header.allocator;

import java.util.List;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmNicParm;

public class DesignatedAllocateHostMsg extends NeedReplyMessage {
    private List<String> avoidHostUuids;

    private String hostUuid;
    private String clusterUuid;
    private List<String> clusterUuids;
    private String zoneUuid;
    private long cpuCapacity;
    private long memoryCapacity;
    private List<String> l3NetworkUuids;
    private List<VmNicParm> vmNicParams;
    private boolean allowNoL3Networks;
    private VmInstanceInventory vmInstance;
    private boolean dryRun;
    private String allocatorStrategy;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getClusterUuid() {
        return clusterUuid;
    }

    public void setClusterUuid(String clusterUuid) {
        this.clusterUuid = clusterUuid;
    }

    public List<String> getClusterUuids() {
        return clusterUuids;
    }

    public void setClusterUuids(List<String> clusterUuids) {
        this.clusterUuids = clusterUuids;
    }

    public String getZoneUuid() {
        return zoneUuid;
    }

    public void setZoneUuid(String zoneUuid) {
        this.zoneUuid = zoneUuid;
    }

    public long getCpuCapacity() {
        return cpuCapacity;
    }

    public void setCpuCapacity(long cpuCapacity) {
        this.cpuCapacity = cpuCapacity;
    }

    public long getMemoryCapacity() {
        return memoryCapacity;
    }

    public void setMemoryCapacity(long memoryCapacity) {
        this.memoryCapacity = memoryCapacity;
    }

    public List<String> getL3NetworkUuids() {
        return l3NetworkUuids;
    }

    public void setL3NetworkUuids(List<String> l3NetworkUuids) {
        this.l3NetworkUuids = l3NetworkUuids;
    }

    public List<VmNicParm> getVmNicParams() {
        return vmNicParams;
    }

    public void setVmNicParams(List<VmNicParm> vmNicParams) {
        this.vmNicParams = vmNicParams;
    }

    public boolean isAllowNoL3Networks() {
        return allowNoL3Networks;
    }

    public void setAllowNoL3Networks(boolean allowNoL3Networks) {
        this.allowNoL3Networks = allowNoL3Networks;
    }

    public VmInstanceInventory getVmInstance() {
        return vmInstance;
    }

    public void setVmInstance(VmInstanceInventory vmInstance) {
        this.vmInstance = vmInstance;
    }

    public boolean isDryRun() {
        return dryRun;
    }

    public void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
    }

    public String getAllocatorStrategy() {
        return allocatorStrategy;
    }

    public void setAllocatorStrategy(String allocatorStrategy) {
        this.allocatorStrategy = allocatorStrategy;
    }

    private String vmOperation;

    public String getVmOperation() {
        return vmOperation;
    }

    public void setVmOperation(String vmOperation) {
        this.vmOperation = vmOperation;
    }

    public List<String> getAvoidHostUuids() {
        return avoidHostUuids;
    }

    public void setAvoidHostUuids(List<String> avoidHostUuids) {
        this.avoidHostUuids = avoidHostUuids;
    }
}
