/*
 * Holds a templated VM record detached from persistence: the uuid and the creation time, filled by
 * valueOf from the entity.
 */
package org.fenlario.header.vm;

import java.sql.Timestamp;

public class TemplatedVmInstanceInventory {
    private String uuid;
    private Timestamp createDate;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    /**
     * Copies the two fields directly. The Timestamp reference is shared with the entity, so
     * changing it in place affects both objects. A null vo throws a NullPointerException.
     */
    public static TemplatedVmInstanceInventory valueOf(TemplatedVmInstanceVO vo) {
        TemplatedVmInstanceInventory inv = new TemplatedVmInstanceInventory();
        inv.setUuid(vo.getUuid());
        inv.setCreateDate(vo.getCreateDate());
        return inv;
    }
}
