/*
 * Persistent JPA entity for a scheduler trigger, which SchedulerTriggerInventory copies field by
 * field into its API view. Like the job entity it is a bare bean, and its uuid and other common
 * columns come from ResourceVO.
 */
package org.fenlario.header.scheduler;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

/**
 * When jobs run: from the start time, every interval seconds, repeat count times (null: without end).
 */
@Entity
@Table
public class SchedulerTriggerVO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String description;
    /**
     * The scheduler type is free text. Nothing in this class ties it to the interval and repeat
     * fields, so how they combine is up to the code that reads them.
     */
    @Column
    private String schedulerType;
    /**
     * A boxed Integer, so the column can hold null. No lower bound is enforced here, so zero or
     * negative values pass through unchanged.
     */
    @Column
    private Integer schedulerInterval;
    @Column
    private Integer repeatCount;
    /**
     * The time of the first run. A null value is not rejected here.
     */
    @Column
    private Timestamp startTime;
    @Column
    private Timestamp createDate;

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

    public String getSchedulerType() {
        return schedulerType;
    }

    public void setSchedulerType(String schedulerType) {
        this.schedulerType = schedulerType;
    }

    public Integer getSchedulerInterval() {
        return schedulerInterval;
    }

    public void setSchedulerInterval(Integer schedulerInterval) {
        this.schedulerInterval = schedulerInterval;
    }

    public Integer getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(Integer repeatCount) {
        this.repeatCount = repeatCount;
    }

    public Timestamp getStartTime() {
        return startTime;
    }

    public void setStartTime(Timestamp startTime) {
        this.startTime = startTime;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }
}
