/*
 * Entity for one action, extending ResourceVO. Link rows in MonitorTriggerActionRefVO tie it to
 * triggers, and a factory's createMonitorTriggerAction receives it when the action is created.
 */
package org.fenlario.monitoring.actions;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

/**
 * What is done when a trigger goes into Problem; its type names the factory that does it.
 */
@Entity
@Table
public class MonitorTriggerActionVO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String description;
    /**
     * Stored by name. fireActions selects only rows whose state is Enabled, so a Disabled action
     * stays linked but is never taken.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private MonitorTriggerActionState state;
    /**
     * Looked up among the manager's factories when the action fires; a type with no factory fails
     * that action.
     */
    @Column
    private String type;
    @Column
    private String accountUuid;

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

    public MonitorTriggerActionState getState() {
        return state;
    }

    public void setState(MonitorTriggerActionState state) {
        this.state = state;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }
}
