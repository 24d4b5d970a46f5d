// Stand-in for the host's VM instance inventory (the API view of a VmInstanceVO).
package org.fenlario.header.vm;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeType;

public class VmInstanceInventory implements Serializable {
    private String uuid;
    private String name;
    private String description;
    private String zoneUuid;
    private String clusterUuid;
    private String imageUuid;
    private String hostUuid;
    private String lastHostUuid;
    private String instanceOfferingUuid;
    private String rootVolumeUuid;
    private String defaultL3NetworkUuid;
    private String type;
    private String hypervisorType;
    private String lastHypervisorType;
    private Integer cpuNum;
    private Long cpuSpeed;
    private Long memorySize;
    private Long reservedMemorySize;
    private String platform;
    private String guestOsType;
    private String architecture;
    private String allocatorStrategy;
    private String state;
    private Timestamp createDate;
    private Timestamp lastOpDate;
    private List<VmNicInventory> vmNics;
    private List<VolumeInventory> allVolumes;

    public VmInstanceInventory() {
    }

    public static VmInstanceInventory valueOf(VmInstanceVO vo) {
        VmInstanceInventory inv = new VmInstanceInventory();
        inv.setUuid(vo.getUuid());
        inv.setName(vo.getName());
        inv.setDescription(vo.getDescription());
        inv.setZoneUuid(vo.getZoneUuid());
        inv.setClusterUuid(vo.getClusterUuid());
        inv.setImageUuid(vo.getImageUuid());
        inv.setHostUuid(vo.getHostUuid());
        inv.setLastHostUuid(vo.getLastHostUuid());
        inv.setInstanceOfferingUuid(vo.getInstanceOfferingUuid());
        inv.setRootVolumeUuid(vo.getRootVolumeUuid());
        inv.setDefaultL3NetworkUuid(vo.getDefaultL3NetworkUuid());
        inv.setType(vo.getType());
        inv.setHypervisorType(vo.getHypervisorType());
        inv.setCpuNum(vo.getCpuNum());
        inv.setCpuSpeed(vo.getCpuSpeed());
        inv.setMemorySize(vo.getMemorySize());
        inv.setReservedMemorySize(vo.getReservedMemorySize());
        inv.setPlatform(vo.getPlatform());
        inv.setGuestOsType(vo.getGuestOsType());
        inv.setArchitecture(vo.getArchitecture());
        inv.setAllocatorStrategy(vo.getAllocatorStrategy());
        inv.setState(vo.getState() == null ? null : vo.getState().toString());
        inv.setCreateDate(vo.getCreateDate());
        inv.setLastOpDate(vo.getLastOpDate());
        inv.setVmNics(VmNicInventory.valueOf(vo.getVmNics()));
        inv.setAllVolumes(VolumeInventory.valueOf(vo.getAllVolumes()));
        return inv;
    }

    public static List<VmInstanceInventory> valueOf(Collection<? extends VmInstanceVO> vos) {
        List<VmInstanceInventory> invs = new ArrayList<>();
        for (VmInstanceVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

    public VolumeInventory getRootVolume() {
        if (allVolumes == null) {
            return null;
        }
        for (VolumeInventory v : allVolumes) {
            if (v.getUuid().equals(rootVolumeUuid)) {
                return v;
            }
        }
        return null;
    }

    /**
     * The root and data volumes of the VM.
     */
    public List<VolumeInventory> getAllDiskVolumes() {
        List<VolumeInventory> disks = new ArrayList<>();
        if (allVolumes != null) {
            for (VolumeInventory v : allVolumes) {
                if (VolumeType.Root.toString().equals(v.getType()) || VolumeType.Data.toString().equals(v.getType())) {
                    disks.add(v);
                }
            }
        }
        return disks;
    }

    public List<VolumeInventory> getDataVolumes() {
        List<VolumeInventory> data = new ArrayList<>();
        if (allVolumes != null) {
            for (VolumeInventory v : allVolumes) {
                if (VolumeType.Data.toString().equals(v.getType())) {
                    data.add(v);
                }
            }
        }
        return data;
    }

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getZoneUuid() { return zoneUuid; }
    public void setZoneUuid(String zoneUuid) { this.zoneUuid = zoneUuid; }
    public String getClusterUuid() { return clusterUuid; }
    public void setClusterUuid(String clusterUuid) { this.clusterUuid = clusterUuid; }
    public String getImageUuid() { return imageUuid; }
    public void setImageUuid(String imageUuid) { this.imageUuid = imageUuid; }
    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
    public String getLastHostUuid() { return lastHostUuid; }
    public void setLastHostUuid(String lastHostUuid) { this.lastHostUuid = lastHostUuid; }
    public String getInstanceOfferingUuid() { return instanceOfferingUuid; }
    public void setInstanceOfferingUuid(String instanceOfferingUuid) { this.instanceOfferingUuid = instanceOfferingUuid; }
    public String getRootVolumeUuid() { return rootVolumeUuid; }
    public void setRootVolumeUuid(String rootVolumeUuid) { this.rootVolumeUuid = rootVolumeUuid; }
    public String getDefaultL3NetworkUuid() { return defaultL3NetworkUuid; }
    public void setDefaultL3NetworkUuid(String defaultL3NetworkUuid) { this.defaultL3NetworkUuid = defaultL3NetworkUuid; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getHypervisorType() { return hypervisorType; }
    public void setHypervisorType(String hypervisorType) { this.hypervisorType = hypervisorType; }
    public String getLastHypervisorType() { return lastHypervisorType; }
    public void setLastHypervisorType(String lastHypervisorType) { this.lastHypervisorType = lastHypervisorType; }
    public Integer getCpuNum() { return cpuNum; }
    public void setCpuNum(Integer cpuNum) { this.cpuNum = cpuNum; }
    public Long getCpuSpeed() { return cpuSpeed; }
    public void setCpuSpeed(Long cpuSpeed) { this.cpuSpeed = cpuSpeed; }
    public Long getMemorySize() { return memorySize; }
    public void setMemorySize(Long memorySize) { this.memorySize = memorySize; }
    public Long getReservedMemorySize() { return reservedMemorySize; }
    public void setReservedMemorySize(Long reservedMemorySize) { this.reservedMemorySize = reservedMemorySize; }
    public String getPlatform() { return platform; }
    public void setPlatform(String platform) { this.platform = platform; }
    public String getGuestOsType() { return guestOsType; }
    public void setGuestOsType(String guestOsType) { this.guestOsType = guestOsType; }
    public String getArchitecture() { return architecture; }
    public void setArchitecture(String architecture) { this.architecture = architecture; }
    public String getAllocatorStrategy() { return allocatorStrategy; }
    public void setAllocatorStrategy(String allocatorStrategy) { this.allocatorStrategy = allocatorStrategy; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public Timestamp getCreateDate() { return createDate; }
    public void setCreateDate(Timestamp createDate) { this.createDate = createDate; }
    public Timestamp getLastOpDate() { return lastOpDate; }
    public void setLastOpDate(Timestamp lastOpDate) { this.lastOpDate = lastOpDate; }
    public List<VmNicInventory> getVmNics() { return vmNics; }
    public void setVmNics(List<VmNicInventory> vmNics) { this.vmNics = vmNics; }
    public List<VolumeInventory> getAllVolumes() { return allVolumes; }
    public void setAllVolumes(List<VolumeInventory> allVolumes) { this.allVolumes = allVolumes; }
}
