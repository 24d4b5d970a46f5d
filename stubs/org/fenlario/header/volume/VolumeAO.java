// Stand-in for the host's volume columns (mapped superclass of VolumeVO).
package org.fenlario.header.volume;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.MappedSuperclass;

import org.fenlario.header.vo.ResourceVO;

@MappedSuperclass
public class VolumeAO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String description;
    @Column
    private String primaryStorageUuid;
    @Column
    private String vmInstanceUuid;
    @Column
    private String diskOfferingUuid;
    @Column
    private String rootImageUuid;
    @Column
    private String installPath;
    @Column
    @Enumerated(EnumType.STRING)
    private VolumeType type;
    @Column
    @Enumerated(EnumType.STRING)
    private VolumeStatus status;
    @Column
    private long size;
    @Column
    private Long actualSize;
    @Column
    private Integer deviceId;
    @Column
    private String format;
    @Column
    @Enumerated(EnumType.STRING)
    private VolumeState state;
    @Column
    private boolean isShareable;
    @Column
    private String volumeQos;
    @Column
    private String protocol;
    @Column
    private boolean encrypted;
    @Column
    private String lastVmInstanceUuid;
    @Column
    private Timestamp lastDetachDate;
    @Column
    private Timestamp lastAttachDate;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    public VolumeAO() {
    }

    public VolumeAO(VolumeAO other) {
        this.uuid = other.uuid;
        this.name = other.name;
        this.description = other.description;
        this.primaryStorageUuid = other.primaryStorageUuid;
        this.vmInstanceUuid = other.vmInstanceUuid;
        this.diskOfferingUuid = other.diskOfferingUuid;
        this.rootImageUuid = other.rootImageUuid;
        this.installPath = other.installPath;
        this.type = other.type;
        this.status = other.status;
        this.size = other.size;
        this.actualSize = other.actualSize;
        this.deviceId = other.deviceId;
        this.format = other.format;
        this.state = other.state;
        this.isShareable = other.isShareable;
        this.volumeQos = other.volumeQos;
        this.protocol = other.protocol;
        this.lastVmInstanceUuid = other.lastVmInstanceUuid;
        this.lastDetachDate = other.lastDetachDate;
        this.lastAttachDate = other.lastAttachDate;
        this.createDate = other.createDate;
        this.lastOpDate = other.lastOpDate;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    public String getVmInstanceUuid() { return vmInstanceUuid; }
    public void setVmInstanceUuid(String vmInstanceUuid) { this.vmInstanceUuid = vmInstanceUuid; }
    public String getDiskOfferingUuid() { return diskOfferingUuid; }
    public void setDiskOfferingUuid(String diskOfferingUuid) { this.diskOfferingUuid = diskOfferingUuid; }
    public String getRootImageUuid() { return rootImageUuid; }
    public void setRootImageUuid(String rootImageUuid) { this.rootImageUuid = rootImageUuid; }
    public String getInstallPath() { return installPath; }
    public void setInstallPath(String installPath) { this.installPath = installPath; }
    public VolumeType getType() { return type; }
    public void setType(VolumeType type) { this.type = type; }
    public VolumeStatus getStatus() { return status; }
    public void setStatus(VolumeStatus status) { this.status = status; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public Long getActualSize() { return actualSize; }
    public void setActualSize(Long actualSize) { this.actualSize = actualSize; }
    public Integer getDeviceId() { return deviceId; }
    public void setDeviceId(Integer deviceId) { this.deviceId = deviceId; }
    public String getFormat() { return format; }
    public void setFormat(String format) { this.format = format; }
    public VolumeState getState() { return state; }
    public void setState(VolumeState state) { this.state = state; }
    public boolean isShareable() { return isShareable; }
    public void setShareable(boolean isShareable) { this.isShareable = isShareable; }
    public String getVolumeQos() { return volumeQos; }
    public void setVolumeQos(String volumeQos) { this.volumeQos = volumeQos; }
    public String getProtocol() { return protocol; }

    public boolean isEncrypted() { return encrypted; }

    public void setEncrypted(boolean encrypted) { this.encrypted = encrypted; }
    public void setProtocol(String protocol) { this.protocol = protocol; }
    public String getLastVmInstanceUuid() { return lastVmInstanceUuid; }
    public void setLastVmInstanceUuid(String lastVmInstanceUuid) { this.lastVmInstanceUuid = lastVmInstanceUuid; }
    public Timestamp getLastDetachDate() { return lastDetachDate; }
    public void setLastDetachDate(Timestamp lastDetachDate) { this.lastDetachDate = lastDetachDate; }
    public Timestamp getLastAttachDate() { return lastAttachDate; }
    public void setLastAttachDate(Timestamp lastAttachDate) { this.lastAttachDate = lastAttachDate; }
    public Timestamp getCreateDate() { return createDate; }
    public void setCreateDate(Timestamp createDate) { this.createDate = createDate; }
    public Timestamp getLastOpDate() { return lastOpDate; }
    public void setLastOpDate(Timestamp lastOpDate) { this.lastOpDate = lastOpDate; }

    public boolean isMemoryVolume() {
        return type == VolumeType.Memory;
    }
}
