// Stand-in for the host's volume snapshot reference record.
package org.fenlario.header.storage.snapshot.reference;

import java.sql.Timestamp;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table
public class VolumeSnapshotReferenceVO {
    @Id
    @Column
    private long id;
    @Column
    private String parentId;
    @Column
    private String volumeUuid;
    @Column
    private String volumeSnapshotUuid;
    @Column
    private String volumeSnapshotInstallUrl;
    @Column
    private String directSnapshotUuid;
    @Column
    private String directSnapshotInstallUrl;
    @Column
    private String treeUuid;
    @Column
    private String referenceUuid;
    @Column
    private String referenceType;
    @Column
    private String referenceInstallUrl;
    @Column
    private String referenceVolumeUuid;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getVolumeUuid() {
        return volumeUuid;
    }

    public void setVolumeUuid(String volumeUuid) {
        this.volumeUuid = volumeUuid;
    }

    public String getVolumeSnapshotUuid() {
        return volumeSnapshotUuid;
    }

    public void setVolumeSnapshotUuid(String volumeSnapshotUuid) {
        this.volumeSnapshotUuid = volumeSnapshotUuid;
    }

    public String getVolumeSnapshotInstallUrl() {
        return volumeSnapshotInstallUrl;
    }

    public void setVolumeSnapshotInstallUrl(String volumeSnapshotInstallUrl) {
        this.volumeSnapshotInstallUrl = volumeSnapshotInstallUrl;
    }

    public String getDirectSnapshotUuid() {
        return directSnapshotUuid;
    }

    public void setDirectSnapshotUuid(String directSnapshotUuid) {
        this.directSnapshotUuid = directSnapshotUuid;
    }

    public String getDirectSnapshotInstallUrl() {
        return directSnapshotInstallUrl;
    }

    public void setDirectSnapshotInstallUrl(String directSnapshotInstallUrl) {
        this.directSnapshotInstallUrl = directSnapshotInstallUrl;
    }

    public String getTreeUuid() {
        return treeUuid;
    }

    public void setTreeUuid(String treeUuid) {
        this.treeUuid = treeUuid;
    }

    public String getReferenceUuid() {
        return referenceUuid;
    }

    public void setReferenceUuid(String referenceUuid) {
        this.referenceUuid = referenceUuid;
    }

    public String getReferenceType() {
        return referenceType;
    }

    public void setReferenceType(String referenceType) {
        this.referenceType = referenceType;
    }

    public String getReferenceInstallUrl() {
        return referenceInstallUrl;
    }

    public void setReferenceInstallUrl(String referenceInstallUrl) {
        this.referenceInstallUrl = referenceInstallUrl;
    }

    public String getReferenceVolumeUuid() {
        return referenceVolumeUuid;
    }

    public void setReferenceVolumeUuid(String referenceVolumeUuid) {
        this.referenceVolumeUuid = referenceVolumeUuid;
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

}
