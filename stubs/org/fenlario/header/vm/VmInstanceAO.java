// Stand-in for the host's VM instance columns (mapped superclass of VmInstanceVO).
package org.fenlario.header.vm;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.MappedSuperclass;

import org.fenlario.header.vo.ResourceVO;

@MappedSuperclass
public class VmInstanceAO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String description;
    @Column
    private String zoneUuid;
    @Column
    private String clusterUuid;
    @Column
    private String imageUuid;
    @Column
    private String hostUuid;
    @Column
    private String lastHostUuid;
    @Column
    private String instanceOfferingUuid;
    @Column
    private String rootVolumeUuid;
    @Column
    private String defaultL3NetworkUuid;
    @Column
    private String type;
    @Column
    private String hypervisorType;
    @Column
    private Integer cpuNum;
    @Column
    private Long cpuSpeed;
    @Column
    private Long memorySize;
    @Column
    private Long reservedMemorySize;
    @Column
    private String platform;
    @Column
    private String guestOsType;
    @Column
    private String architecture;
    @Column
    private String allocatorStrategy;
    @Column
    private long internalId;
    @Column
    @Enumerated(EnumType.STRING)
    private VmInstanceState state;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    public VmInstanceAO() {
    }

    public VmInstanceAO(VmInstanceAO other) {
        this.uuid = other.uuid;
        this.name = other.name;
        this.description = other.description;
        this.zoneUuid = other.zoneUuid;
        this.clusterUuid = other.clusterUuid;
        this.imageUuid = other.imageUuid;
        this.hostUuid = other.hostUuid;
        this.lastHostUuid = other.lastHostUuid;
        this.instanceOfferingUuid = other.instanceOfferingUuid;
        this.rootVolumeUuid = other.rootVolumeUuid;
        this.defaultL3NetworkUuid = other.defaultL3NetworkUuid;
        this.type = other.type;
        this.hypervisorType = other.hypervisorType;
        this.cpuNum = other.cpuNum;
        this.cpuSpeed = other.cpuSpeed;
        this.memorySize = other.memorySize;
        this.reservedMemorySize = other.reservedMemorySize;
        this.platform = other.platform;
        this.guestOsType = other.guestOsType;
        this.architecture = other.architecture;
        this.allocatorStrategy = other.allocatorStrategy;
        this.internalId = other.internalId;
        this.state = other.state;
        this.createDate = other.createDate;
        this.lastOpDate = other.lastOpDate;
    }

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
    public long getInternalId() { return internalId; }
    public void setInternalId(long internalId) { this.internalId = internalId; }
    public VmInstanceState getState() { return state; }
    public void setState(VmInstanceState state) { this.state = state; }
    public Timestamp getCreateDate() { return createDate; }
    public void setCreateDate(Timestamp createDate) { this.createDate = createDate; }
    public Timestamp getLastOpDate() { return lastOpDate; }
    public void setLastOpDate(Timestamp lastOpDate) { this.lastOpDate = lastOpDate; }
}
