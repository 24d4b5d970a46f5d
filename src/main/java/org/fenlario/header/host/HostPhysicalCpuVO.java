/*
 * JPA entity for one CPU row of a host. Rows are found by uuid or hostUuid through the metamodel
 * class, and HostPhysicalCpuInventory.valueOf copies all six columns out of it.
 */
package org.fenlario.header.host;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One physical CPU (logical processor) of a host, as the host's agent reports it.
 */
@Entity
@Table
public class HostPhysicalCpuVO {
    /**
     * Assigned key with no generator, so setUuid must be called before the entity is persisted.
     */
    @Id
    @Column
    private String uuid;
    @Column
    private String hostUuid;
    /**
     * Processor number and model name are both free text, stored exactly as given.
     */
    @Column
    private String cpuProcessorNum;
    @Column
    private String cpuModelName;
    /**
     * Neither timestamp is filled here; whoever writes the row sets them.
     */
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getCpuProcessorNum() {
        return cpuProcessorNum;
    }

    public void setCpuProcessorNum(String cpuProcessorNum) {
        this.cpuProcessorNum = cpuProcessorNum;
    }

    public String getCpuModelName() {
        return cpuModelName;
    }

    public void setCpuModelName(String cpuModelName) {
        this.cpuModelName = cpuModelName;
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
