/*
 * JPA entity for a volume on block primary storage. Its own table row is joined to the VolumeVO
 * row by uuid.
 */
package org.fenlario.header.volume.block;

import javax.persistence.Entity;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

import org.fenlario.header.volume.VolumeVO;

/**
 * A volume on block primary storage.
 */
@Entity
@Table
@PrimaryKeyJoinColumn(name = "uuid", referencedColumnName = "uuid")
public class BlockVolumeVO extends VolumeVO {
    public BlockVolumeVO() {
    }

    public BlockVolumeVO(VolumeVO other) {
        super(other);
    }
}
