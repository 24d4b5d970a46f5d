/*
 * Stores one link between a trigger and an action, each side held by uuid. MonitorTriggerBase
 * joins these rows with the actions to find a trigger's enabled ones, and deletes them by
 * triggerUuid.
 */
package org.fenlario.monitoring;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Links a trigger to one of its actions.
 */
@Entity
@Table
public class MonitorTriggerActionRefVO {
    /**
     * Filled in by the database's identity column on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private long id;
    @Column
    private String triggerUuid;
    @Column
    private String actionUuid;

    public String getTriggerUuid() {
        return triggerUuid;
    }

    public void setTriggerUuid(String triggerUuid) {
        this.triggerUuid = triggerUuid;
    }

    public String getActionUuid() {
        return actionUuid;
    }

    public void setActionUuid(String actionUuid) {
        this.actionUuid = actionUuid;
    }
}
