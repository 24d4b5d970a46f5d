// Stand-in for the host's primary storage columns (mapped superclass of PrimaryStorageVO).
package org.fenlario.header.storage.primary;

import java.sql.Timestamp;
import javax.persistence.Column;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.MappedSuperclass;
import org.fenlario.header.vo.ResourceVO;

@MappedSuperclass
public class PrimaryStorageAO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String description;
    @Column
    private String zoneUuid;
    @Column
    private String url;
    @Column
    private String type;
    @Column
    private String mountPath;
    @Column
    @Enumerated(EnumType.STRING)
    private PrimaryStorageState state;
    @Column
    @Enumerated(EnumType.STRING)
    private PrimaryStorageStatus status;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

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

    public PrimaryStorageState getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state == null ? null : PrimaryStorageState.valueOf(state);
    }

    public PrimaryStorageStatus getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status == null ? null : PrimaryStorageStatus.valueOf(status);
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


    public void setState(PrimaryStorageState state) {
        this.state = state;
    }

    public void setStatus(PrimaryStorageStatus status) {
        this.status = status;
    }
}
