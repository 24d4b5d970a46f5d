/*
 * Stores one row for each VM made from a templated VM. The row pairs the templated VM's uuid with
 * the new VM's uuid and has a generated id of its own. Because the uuids are plain strings, all
 * the VMs made from one template are found by matching templatedVmInstanceUuid.
 */
package org.fenlario.header.vm;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A VM created from a templated VM.
 */
@Entity
@Table
public class TemplatedVmInstanceRefVO {
    /**
     * The database identity column assigns the id on insert, and it stays 0 until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private long id;
    /**
     * This is the uuid of the templated VM the VM was made from. Several rows can carry the same
     * value.
     */
    @Column
    private String templatedVmInstanceUuid;
    /**
     * This is the uuid of the VM that was made from the template.
     */
    @Column
    private String vmInstanceUuid;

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

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }
}
