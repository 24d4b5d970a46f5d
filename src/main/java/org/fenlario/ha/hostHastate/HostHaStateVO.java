/*
 * Persists one self-fencer state row per host and primary storage pair, with timestamps, for
 * HostHaStateMachine to read and move. The fields are plain JPA columns reached through getters
 * and setters, and HostHaStateVO_ mirrors them for typed queries.
 */
package org.fenlario.ha.hostHastate;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The self-fencer state of one host for one primary storage, moved by HostHaStateMachine.
 */
@Entity
@Table
public class HostHaStateVO {
    /**
     * The database assigns id on insert (IDENTITY), so a new row holds 0 here until it is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private long id;
    /**
     * Together with primaryStorageUuid, this names what the row is about, so one host can have one
     * row for each primary storage.
     */
    @Column
    private String hostUuid;
    @Column
    private String primaryStorageUuid;
    /**
     * Stored as the enum constant's name, such as SetupFail, so renaming a HostHaState constant
     * leaves old rows that no longer match any constant.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private HostHaState state;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }

    public HostHaState getState() {
        return state;
    }

    public void setState(HostHaState state) {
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
