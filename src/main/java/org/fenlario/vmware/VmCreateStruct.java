package org.fenlario.vmware;

import java.util.ArrayList;
import java.util.List;

/**
 * What a new or cloned vCenter VM is configured with: CPUs, memory in bytes, VNC console, NICs and
 * the data disks to add. A null VNC port adds no VNC options.
 */
public class VmCreateStruct {
    private Integer cpuNum;
    private Long memSize;
    private Integer vncPort;
    private String vncPassword;
    private List<VMwareHelper.NicConfig> nics = new ArrayList<>();
    private List<VolumeCreateStruct> dataVolumes = new ArrayList<>();

    public Integer getCpuNum() {
        return cpuNum;
    }

    public void setCpuNum(Integer cpuNum) {
        this.cpuNum = cpuNum;
    }

    public Long getMemSize() {
        return memSize;
    }

    public void setMemSize(Long memSize) {
        this.memSize = memSize;
    }

    public Integer getVncPort() {
        return vncPort;
    }

    public void setVncPort(Integer vncPort) {
        this.vncPort = vncPort;
    }

    public String getVncPassword() {
        return vncPassword;
    }

    public void setVncPassword(String vncPassword) {
        this.vncPassword = vncPassword;
    }

    public List<VMwareHelper.NicConfig> getNics() {
        return nics;
    }

    public void setNics(List<VMwareHelper.NicConfig> nics) {
        this.nics = nics;
    }

    public List<VolumeCreateStruct> getDataVolumes() {
        return dataVolumes;
    }

    public void setDataVolumes(List<VolumeCreateStruct> dataVolumes) {
        this.dataVolumes = dataVolumes;
    }
}
