/*
 * Persists one hardware info record per row, keyed by its own uuid and linked to a chassis by
 * chassisUuid. BaremetalHardwareInfoInventory copies it for reading.
 */
package org.fenlario.header.baremetal.hardwareinfo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The hardware info of one type (as reported by the agent) of a baremetal chassis.
 */
@Entity
@Table
public class BaremetalHardwareInfoVO {
    @Id
    @Column
    private String uuid;
    @Column
    private String chassisUuid;
    @Column
    private String type;
    /**
     * Declared up to 65535 characters, far above JPA's default length of 255, so a large reported
     * content fits in one column.
     */
    @Column(length = 65535)
    private String content;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
