// Stand-in for the host's API view of a primary storage.
package org.fenlario.header.storage.primary;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PrimaryStorageInventory implements java.io.Serializable {
    private String uuid;
    private String name;
    private String description;
    private String zoneUuid;
    private String url;
    private String type;
    private String mountPath;
    private String state;
    private String status;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getZoneUuid() {
        return zoneUuid;
    }

    public void setZoneUuid(String zoneUuid) {
        this.zoneUuid = zoneUuid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMountPath() {
        return mountPath;
    }

    public void setMountPath(String mountPath) {
        this.mountPath = mountPath;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }

    public void setLastOpDate(Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }

    public PrimaryStorageInventory() {
    }

    protected PrimaryStorageInventory(PrimaryStorageVO vo) {
        this.uuid = vo.getUuid();
        this.name = vo.getName();
        this.description = vo.getDescription();
        this.zoneUuid = vo.getZoneUuid();
        this.url = vo.getUrl();
        this.type = vo.getType();
        this.mountPath = vo.getMountPath();
        this.state = vo.getState() == null ? null : vo.getState().toString();
        this.status = vo.getStatus() == null ? null : vo.getStatus().toString();
        this.createDate = vo.getCreateDate();
        this.lastOpDate = vo.getLastOpDate();
    }

    public static PrimaryStorageInventory valueOf(PrimaryStorageVO vo) {
        return new PrimaryStorageInventory(vo);
    }

    public static List<PrimaryStorageInventory> valueOf(Collection<? extends PrimaryStorageVO> vos) {
        List<PrimaryStorageInventory> invs = new ArrayList<>();
        for (PrimaryStorageVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }
}
