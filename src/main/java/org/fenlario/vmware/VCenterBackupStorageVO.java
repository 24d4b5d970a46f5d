/*
 * Persistent entity for backup storage attached to a vCenter. It extends the base backup-storage
 * entity, joins to it on the shared uuid primary key, and adds the owning vCenter's UUID and a
 * datastore column.
 */
package org.fenlario.vmware;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

import org.fenlario.header.storage.backup.BackupStorageEO;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.header.tag.AutoDeleteTag;
import org.fenlario.header.vo.EO;
import org.fenlario.header.vo.ForeignKey;

@Entity
@Table
@PrimaryKeyJoinColumn(name = "uuid", referencedColumnName = "uuid")
@EO(EOClazz = BackupStorageEO.class, needView = false)
@AutoDeleteTag
public class VCenterBackupStorageVO extends BackupStorageVO {
    /**
     * The foreign key to VCenterVO uses CASCADE, so deleting the vCenter row also deletes this
     * backup storage row.
     */
    @Column
    @ForeignKey(parentEntityClass = VCenterVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String vCenterUuid;

    @Column
    private String datastore;

    public VCenterBackupStorageVO() {
    }

    /**
     * Builds from an existing base record through the parent copy constructor; vCenterUuid and
     * datastore stay null until they are set.
     */
    public VCenterBackupStorageVO(BackupStorageVO vo) {
        super(vo);
    }

    public String getvCenterUuid() {
        return vCenterUuid;
    }

    public void setvCenterUuid(String vCenterUuid) {
        this.vCenterUuid = vCenterUuid;
    }

    public String getDatastore() {
        return datastore;
    }

    public void setDatastore(String datastore) {
        this.datastore = datastore;
    }
}
