/*
 * Stores a templated VM row keyed by a uuid that the caller supplies. The creation time is filled
 * in automatically on the first persist if the caller left it empty.
 */
package org.fenlario.header.vm;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.PrePersist;
import javax.persistence.Table;

/**
 * A templated VM: the uuid is that of the stopped VM it is made of.
 */
@Entity
@Table
public class TemplatedVmInstanceVO {
    /**
     * The uuid has no generator, so it must be set before the entity is persisted.
     */
    @Id
    @Column
    private String uuid;
    @Column
    private Timestamp createDate;

    /**
     * The JPA provider runs this hook before insert. It sets createDate to the current time only
     * when createDate is null, so a value set explicitly is kept.
     */
    @PrePersist
    private void prePersist() {
        if (createDate == null) {
            createDate = new Timestamp(System.currentTimeMillis());
        }
    }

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
}
