// Stand-in for the host's spec of a running VM's CPU and memory change.
package org.fenlario.header.vm;

public class UpdateVmInstanceSpec {
    private String vmInstanceUuid;
    private String hostUuid;
    private Integer cpuNum;
    private Long memorySize;
    private boolean cpuChanged;
    private boolean memoryChanged;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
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

    public boolean isCpuChanged() {
        return cpuChanged;
    }

    public void setCpuChanged(boolean cpuChanged) {
        this.cpuChanged = cpuChanged;
    }

    public boolean isMemoryChanged() {
        return memoryChanged;
    }

    public void setMemoryChanged(boolean memoryChanged) {
        this.memoryChanged = memoryChanged;
    }

    private String name;
    private boolean nameChanged;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isNameChanged() {
        return nameChanged;
    }

    public void setNameChanged(boolean nameChanged) {
        this.nameChanged = nameChanged;
    }
}
