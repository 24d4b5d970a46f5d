/*
 * JPA entity that stores a scheduler job group as six plain columns on top of ResourceVO, from
 * which it inherits the getUuid that SchedulerJobGroupInventory calls. SchedulerJobGroupVO_
 * mirrors these columns for criteria queries.
 */
package org.fenlario.header.scheduler;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

/**
 * A group of scheduler jobs of one type, scheduled together.
 */
@Entity
@Table
public class SchedulerJobGroupVO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String description;
    @Column
    private String jobType;
    /**
     * Stored as an opaque String; this entity neither parses nor checks it, and
     * SchedulerJobGroupInventory does not carry it.
     */
    @Column
    private String jobData;
    /**
     * A free-form String rather than an enum, so this class accepts any value.
     */
    @Column
    private String state;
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

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getJobData() {
        return jobData;
    }

    public void setJobData(String jobData) {
        this.jobData = jobData;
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
}
