/*
 * Entity for one trigger, extending ResourceVO. MonitorTriggerBase holds it as self and rewrites
 * its status, and MonitorTriggerInventory copies its fields.
 */
package org.fenlario.monitoring;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

/**
 * A monitor trigger: an expression over a monitor item of a target resource, and whether the
 * expression currently holds (Problem) or not (OK).
 */
@Entity
@Table
public class MonitorTriggerVO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String expression;
    /**
     * Uuid of the resource the trigger watches.
     */
    @Column
    private String targetResourceUuid;
    /**
     * Stored as the enum's name, so the column holds "OK" or "Problem". changeStatus parses such
     * strings with valueOf, and the status handler compares them with toString.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private MonitorTriggerStatus status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    public String getTargetResourceUuid() {
        return targetResourceUuid;
    }

    public void setTargetResourceUuid(String targetResourceUuid) {
        this.targetResourceUuid = targetResourceUuid;
    }

    public MonitorTriggerStatus getStatus() {
        return status;
    }

    public void setStatus(MonitorTriggerStatus status) {
        this.status = status;
    }
}
