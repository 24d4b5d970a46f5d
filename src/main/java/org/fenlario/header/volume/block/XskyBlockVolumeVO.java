/*
 * JPA entity that extends BlockVolumeVO with two extra columns, a storage-side volume id and a
 * status. Its row is joined to the parent row by uuid.
 */
package org.fenlario.header.volume.block;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

import org.fenlario.header.volume.VolumeVO;

/**
 * A block volume on an Xsky primary storage, with the storage's own id and status of it.
 */
@Entity
@Table
@PrimaryKeyJoinColumn(name = "uuid", referencedColumnName = "uuid")
public class XskyBlockVolumeVO extends BlockVolumeVO {
    /**
     * The inventory's valueOf reads both columns straight from these getters.
     */
    @Column
    private String xskyBlockVolumeId;
    @Column
    private String xskyStatus;

    public XskyBlockVolumeVO() {
    }

    /**
     * Copies the common volume fields through the parent constructors; the two extra columns start
     * out null.
     */
    public XskyBlockVolumeVO(VolumeVO other) {
        super(other);
    }

    public String getXskyBlockVolumeId() {
        return xskyBlockVolumeId;
    }

    public void setXskyBlockVolumeId(String xskyBlockVolumeId) {
        this.xskyBlockVolumeId = xskyBlockVolumeId;
    }

    public String getXskyStatus() {
        return xskyStatus;
    }

    public void setXskyStatus(String xskyStatus) {
        this.xskyStatus = xskyStatus;
    }
}
