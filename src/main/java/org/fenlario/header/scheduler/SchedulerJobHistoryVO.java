/*
 * Stores, one row per run, the job, group and trigger uuids together with the execution time, the
 * outcome and a detail text. SchedulerJobHistoryInventory copies every field but the id, and
 * SchedulerJobHistoryVO_ mirrors the columns for criteria queries.
 */
package org.fenlario.header.scheduler;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One run of a scheduler job, for the execution reports.
 */
@Entity
@Table
public class SchedulerJobHistoryVO {
    /**
     * Generated by the database on insert, so a new object reads 0 until it is persisted; it has
     * no accessor, and the inventory does not carry it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private long id;
    @Column
    private String schedulerJobUuid;
    /**
     * Stored next to schedulerJobUuid; this entity does not check that the job belongs to the
     * group.
     */
    @Column
    private String schedulerJobGroupUuid;
    @Column
    private String schedulerTriggerUuid;
    @Column
    private Timestamp executeTime;
    /**
     * A primitive boolean, so a row built without calling setSuccess records false.
     */
    @Column
    private boolean success;
    /**
     * A free-form String with no length or format check in this class.
     */
    @Column
    private String detail;

    public String getSchedulerJobUuid() {
        return schedulerJobUuid;
    }

    public void setSchedulerJobUuid(String schedulerJobUuid) {
        this.schedulerJobUuid = schedulerJobUuid;
    }

    public String getSchedulerJobGroupUuid() {
        return schedulerJobGroupUuid;
    }

    public void setSchedulerJobGroupUuid(String schedulerJobGroupUuid) {
        this.schedulerJobGroupUuid = schedulerJobGroupUuid;
    }

    public String getSchedulerTriggerUuid() {
        return schedulerTriggerUuid;
    }

    public void setSchedulerTriggerUuid(String schedulerTriggerUuid) {
        this.schedulerTriggerUuid = schedulerTriggerUuid;
    }

    public Timestamp getExecuteTime() {
        return executeTime;
    }

    public void setExecuteTime(Timestamp executeTime) {
        this.executeTime = executeTime;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
