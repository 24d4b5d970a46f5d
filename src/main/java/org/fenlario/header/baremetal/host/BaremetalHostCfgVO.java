/*
 * JPA entity holding one host configuration per row, keyed by uuid and tied to its chassis through
 * chassisUuid, with a plain getter and setter for each column.
 */
package org.fenlario.header.baremetal.host;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The configuration a baremetal chassis is provisioned with: its VNC and unattended-install switches.
 */
@Entity
@Table
public class BaremetalHostCfgVO {
    /**
     * Primary key with no generator declared, so the uuid is set before the entity is persisted.
     */
    @Id
    @Column
    private String uuid;
    @Column
    private String chassisUuid;
    /**
     * vnc and unattended are stored as strings, so any text reaches these columns unchecked.
     */
    @Column
    private String vnc;
    @Column
    private String unattended;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getChassisUuid() {
        return chassisUuid;
    }

    public void setChassisUuid(String chassisUuid) {
        this.chassisUuid = chassisUuid;
    }

    public String getVnc() {
        return vnc;
    }

    public void setVnc(String vnc) {
        this.vnc = vnc;
    }

    public String getUnattended() {
        return unattended;
    }

    public void setUnattended(String unattended) {
        this.unattended = unattended;
    }

}
