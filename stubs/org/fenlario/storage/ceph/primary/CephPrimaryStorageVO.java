// Stand-in for the host's Ceph primary storage record (a primary storage row joined with its Ceph
// columns).
package org.fenlario.storage.ceph.primary;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

import org.fenlario.header.storage.primary.PrimaryStorageVO;

@Entity
@Table
@PrimaryKeyJoinColumn(name = "uuid", referencedColumnName = "uuid")
public class CephPrimaryStorageVO extends PrimaryStorageVO {
    @Column
    private String fsid;

    public CephPrimaryStorageVO() {
    }

    public CephPrimaryStorageVO(PrimaryStorageVO other) {
        super(other);
    }

    public String getFsid() {
        return fsid;
    }

    public void setFsid(String fsid) {
        this.fsid = fsid;
    }
}
