// Stand-in for the host's primary storage record.
package org.fenlario.header.storage.primary;

import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

@Entity
@Table
@Inheritance(strategy = InheritanceType.JOINED)
public class PrimaryStorageVO extends PrimaryStorageAO {
    public PrimaryStorageVO() {
    }

    public PrimaryStorageVO(PrimaryStorageVO other) {
        setUuid(other.getUuid());
        setName(other.getName());
        setDescription(other.getDescription());
        setZoneUuid(other.getZoneUuid());
        setUrl(other.getUrl());
        setType(other.getType());
        setMountPath(other.getMountPath());
        setState(other.getState());
        setStatus(other.getStatus());
        setCreateDate(other.getCreateDate());
        setLastOpDate(other.getLastOpDate());
    }

    /** The storage's capacity record, which shares its uuid. */
    public PrimaryStorageCapacityVO getCapacity() {
        return org.fenlario.core.db.Q.New(PrimaryStorageCapacityVO.class)
                .eq(PrimaryStorageCapacityVO_.uuid, getUuid()).find();
    }
}
