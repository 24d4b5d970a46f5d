/*
 * JPA entity whose rows each link one scheduler job group uuid to one scheduler trigger uuid.
 */
package org.fenlario.header.scheduler;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table
public class SchedulerJobGroupSchedulerTriggerRefVO {
    /**
     * Generated by the database on insert, so a new object reads 0 until it is persisted; no
     * getter or setter exposes it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private long id;
    /**
     * Only id is declared as a key, and no unique constraint on the group and trigger pair is
     * declared here.
     */
    @Column
    private String schedulerJobGroupUuid;
    @Column
    private String schedulerTriggerUuid;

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
}
