/*
 * A join row linking one VIP to one shared QoS by their uuids; VpcSharedQosVO reads these rows
 * into its vips set through the sharedQosUuid column.
 */
package org.fenlario.header.vipQos;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One VIP attached to a shared QoS.
 */
@Entity
@Table
public class VpcSharedQosRefVipVO {
    /**
     * The database assigns the id on insert (IDENTITY); with no setter, it reads 0 until the row
     * is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private long id;
    /**
     * Must be set on this row itself, because VpcSharedQosVO maps the same column with insertable
     * and updatable false.
     */
    @Column
    private String sharedQosUuid;
    @Column
    private String vipUuid;

    public long getId() {
        return id;
    }

    public String getSharedQosUuid() {
        return sharedQosUuid;
    }

    public void setSharedQosUuid(String sharedQosUuid) {
        this.sharedQosUuid = sharedQosUuid;
    }

    public String getVipUuid() {
        return vipUuid;
    }

    public void setVipUuid(String vipUuid) {
        this.vipUuid = vipUuid;
    }
}
