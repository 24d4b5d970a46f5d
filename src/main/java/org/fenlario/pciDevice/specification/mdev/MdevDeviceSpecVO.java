/*
 * JPA entity for an mdev spec, stored in a table that takes its default name from the entity. Its
 * uuid comes from ResourceVO, and MdevDeviceSpecInventory.valueOf reads every column declared
 * here.
 */
package org.fenlario.pciDevice.specification.mdev;

import java.sql.Timestamp;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import org.fenlario.header.vo.ResourceVO;

/**
 * A kind of mediated device carved out of devices of a PCI spec.
 */
@Entity
@Table
public class MdevDeviceSpecVO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String description;
    /**
     * Holds a PCI spec's uuid as a plain string. No JPA relation is declared, so nothing here
     * loads the PCI spec itself.
     */
    @Column
    private String pciSpecUuid;
    @Column
    private String specification;
    /**
     * Stored as free text. The update request limits values to Enabled and Disabled, but this
     * entity checks nothing itself.
     */
    @Column
    private String state;
    /**
     * Nothing in this class fills the two timestamps; their setters only store what callers pass.
     */
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPciSpecUuid() {
        return pciSpecUuid;
    }

    public void setPciSpecUuid(String pciSpecUuid) {
        this.pciSpecUuid = pciSpecUuid;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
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
