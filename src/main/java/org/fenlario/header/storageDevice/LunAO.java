/*
 * Declares the columns that each LUN entity class inherits. As a MappedSuperclass it has no table
 * of its own: ScsiLunVO and LunVO each store these columns in their own table, so a query must
 * target one of them. Every field is a nullable column with unchecked accessors, and the uuid
 * comes from ResourceVO.
 */
package org.fenlario.header.storageDevice;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

import org.fenlario.header.vo.ResourceVO;

/**
 * Columns shared by the records of block devices (LUNs) that hosts see.
 */
@MappedSuperclass
public class LunAO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String wwid;
    @Column
    private String vendor;
    @Column
    private String model;
    @Column
    private String type;
    @Column
    private String path;
    /**
     * A boxed Long, so an unknown size can be stored as null rather than 0.
     */
    @Column
    private Long size;
    /**
     * Both timestamps are only stored here; nothing in this class sets them.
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

    public String getWwid() {
        return wwid;
    }

    public void setWwid(String wwid) {
        this.wwid = wwid;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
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
