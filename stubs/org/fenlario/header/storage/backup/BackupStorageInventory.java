// Stand-in for the host's backup storage inventory.
package org.fenlario.header.storage.backup;

public class BackupStorageInventory implements java.io.Serializable {
    private String uuid;
    private String name;
    private String type;
    private String url;
    private String state;
    private String status;
    private String description;
    private long totalCapacity;
    private long availableCapacity;
    private java.sql.Timestamp createDate;
    private java.sql.Timestamp lastOpDate;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public java.sql.Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(java.sql.Timestamp createDate) {
        this.createDate = createDate;
    }

    public java.sql.Timestamp getLastOpDate() {
        return lastOpDate;
    }

    public void setLastOpDate(java.sql.Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }

    public BackupStorageInventory() {
    }

    public static BackupStorageInventory valueOf(BackupStorageVO vo) {
        return new BackupStorageInventory(vo);
    }

    protected BackupStorageInventory(BackupStorageVO vo) {
        this.uuid = vo.getUuid();
        this.name = vo.getName();
        this.type = vo.getType();
        this.url = vo.getUrl();
        this.state = vo.getState() == null ? null : vo.getState().toString();
        this.status = vo.getStatus() == null ? null : vo.getStatus().toString();
        this.description = vo.getDescription();
        this.totalCapacity = vo.getTotalCapacity();
        this.availableCapacity = vo.getAvailableCapacity();
        this.createDate = vo.getCreateDate();
        this.lastOpDate = vo.getLastOpDate();
    }
}
