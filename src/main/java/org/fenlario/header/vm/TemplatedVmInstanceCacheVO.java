/*
 * Stores one link between a templated VM and a cache VM as a row with its own generated id. Both
 * ends are kept as plain uuid strings, not as mapped entity relations, so lookups and deletes have
 * to match on the string values. The class has no behavior of its own: the JPA provider reads and
 * writes the fields through the accessors.
 */
package org.fenlario.header.vm;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The cache VM of a templated VM: the stopped clone new VMs of the template are made from.
 */
@Entity
@Table
public class TemplatedVmInstanceCacheVO {
    /**
     * The database identity column assigns the id on insert. A new object keeps the Java default
     * of 0 until it is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private long id;
    /**
     * This is the uuid of the templated VM, the same value as the uuid key of its templated VM
     * row.
     */
    @Column
    private String templatedVmInstanceUuid;
    /**
     * This is the uuid of the cache VM linked to that templated VM.
     */
    @Column
    private String cacheVmInstanceUuid;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTemplatedVmInstanceUuid() {
        return templatedVmInstanceUuid;
    }

    public void setTemplatedVmInstanceUuid(String templatedVmInstanceUuid) {
        this.templatedVmInstanceUuid = templatedVmInstanceUuid;
    }

    public String getCacheVmInstanceUuid() {
        return cacheVmInstanceUuid;
    }

    public void setCacheVmInstanceUuid(String cacheVmInstanceUuid) {
        this.cacheVmInstanceUuid = cacheVmInstanceUuid;
    }
}
