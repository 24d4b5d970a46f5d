// Stand-in for the host's backup storage record.
package org.fenlario.header.storage.backup;

import java.sql.Timestamp;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;
import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
@Inheritance(strategy = InheritanceType.JOINED)
public class BackupStorageVO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String description;
    @Column
    private String url;
    @Column
    private String type;
    @Column
    @Enumerated(EnumType.STRING)
    private BackupStorageState state;
    @Column
    @Enumerated(EnumType.STRING)
    private BackupStorageStatus status;
    @Column
    private long totalCapacity;
    @Column
    private long availableCapacity;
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

    public BackupStorageState getState() {
        return state;
    }

    public void setState(BackupStorageState state) {
        this.state = state;
    }

    public BackupStorageStatus getStatus() {
        return status;
    }

    public void setStatus(BackupStorageStatus status) {
        this.status = status;
    }

    public long getTotalCapacity() {
        return totalCapacity;
    }

    public void setTotalCapacity(long totalCapacity) {
        this.totalCapacity = totalCapacity;
    }

    public long getAvailableCapacity() {
        return availableCapacity;
    }

    public void setAvailableCapacity(long availableCapacity) {
        this.availableCapacity = availableCapacity;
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

    public BackupStorageVO() {
    }

    public BackupStorageVO(BackupStorageVO other) {
        setUuid(other.getUuid());
        this.name = other.name;
        this.description = other.description;
        this.url = other.url;
        this.type = other.type;
        this.state = other.state;
        this.status = other.status;
        this.totalCapacity = other.totalCapacity;
        this.availableCapacity = other.availableCapacity;
        this.createDate = other.createDate;
        this.lastOpDate = other.lastOpDate;
    }
}
