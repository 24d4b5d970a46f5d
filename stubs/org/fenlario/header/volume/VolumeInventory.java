// Stand-in for the host's volume inventory (the API view of a VolumeVO).
package org.fenlario.header.volume;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class VolumeInventory implements Serializable {
    private String uuid;
    private String name;
    private String description;
    private String primaryStorageUuid;
    private String vmInstanceUuid;
    private String diskOfferingUuid;
    private String rootImageUuid;
    private String installPath;
    private String type;
    private String status;
    private Long size;
    private Long actualSize;
    private Integer deviceId;
    private String format;
    private String state;
    private Boolean isShareable;
    private String volumeQos;
    private String protocol;
    private String lastVmInstanceUuid;
    private Timestamp lastDetachDate;
    private Timestamp lastAttachDate;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    public VolumeInventory() {
    }

    public static VolumeInventory valueOf(VolumeVO vo) {
        VolumeInventory inv = new VolumeInventory();
        inv.setUuid(vo.getUuid());
        inv.setName(vo.getName());
        inv.setDescription(vo.getDescription());
        inv.setPrimaryStorageUuid(vo.getPrimaryStorageUuid());
        inv.setVmInstanceUuid(vo.getVmInstanceUuid());
        inv.setDiskOfferingUuid(vo.getDiskOfferingUuid());
        inv.setRootImageUuid(vo.getRootImageUuid());
        inv.setInstallPath(vo.getInstallPath());
        inv.setType(vo.getType() == null ? null : vo.getType().toString());
        inv.setStatus(vo.getStatus() == null ? null : vo.getStatus().toString());
        inv.setSize(vo.getSize());
        inv.setActualSize(vo.getActualSize());
        inv.setDeviceId(vo.getDeviceId());
        inv.setFormat(vo.getFormat());
        inv.setState(vo.getState() == null ? null : vo.getState().toString());
        inv.setShareable(vo.isShareable());
        inv.setVolumeQos(vo.getVolumeQos());
        inv.setProtocol(vo.getProtocol());
        inv.setLastVmInstanceUuid(vo.getLastVmInstanceUuid());
        inv.setLastDetachDate(vo.getLastDetachDate());
        inv.setLastAttachDate(vo.getLastAttachDate());
        inv.setCreateDate(vo.getCreateDate());
        inv.setLastOpDate(vo.getLastOpDate());
        return inv;
    }

    public static List<VolumeInventory> valueOf(Collection<VolumeVO> vos) {
        List<VolumeInventory> invs = new ArrayList<>();
        for (VolumeVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

    public boolean isAttached() {
        return vmInstanceUuid != null;
    }

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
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
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public Long getSize() { return size; }
    public void setSize(Long size) { this.size = size; }
    public Long getActualSize() { return actualSize; }
    public void setActualSize(Long actualSize) { this.actualSize = actualSize; }
    public Integer getDeviceId() { return deviceId; }
    public void setDeviceId(Integer deviceId) { this.deviceId = deviceId; }
    public String getFormat() { return format; }
    public void setFormat(String format) { this.format = format; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public Boolean isShareable() { return isShareable; }
    public void setShareable(Boolean isShareable) { this.isShareable = isShareable; }
    public String getVolumeQos() { return volumeQos; }
    public void setVolumeQos(String volumeQos) { this.volumeQos = volumeQos; }
    public String getProtocol() { return protocol; }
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
}
