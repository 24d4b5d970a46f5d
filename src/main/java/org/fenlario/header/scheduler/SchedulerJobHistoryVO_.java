/*
 * JPA static metamodel for SchedulerJobHistoryVO, filled by the persistence provider for typed
 * criteria queries; it has no attribute for the generated id.
 */
package org.fenlario.header.scheduler;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SchedulerJobHistoryVO.class)
public class SchedulerJobHistoryVO_ {
    public static volatile SingularAttribute<SchedulerJobHistoryVO, String> schedulerJobUuid;
    public static volatile SingularAttribute<SchedulerJobHistoryVO, String> schedulerJobGroupUuid;
    public static volatile SingularAttribute<SchedulerJobHistoryVO, String> schedulerTriggerUuid;
    public static volatile SingularAttribute<SchedulerJobHistoryVO, Timestamp> executeTime;
    /**
     * Typed as Boolean because generics cannot take the primitive boolean of the entity's success
     * field.
     */
    public static volatile SingularAttribute<SchedulerJobHistoryVO, Boolean> success;
    public static volatile SingularAttribute<SchedulerJobHistoryVO, String> detail;
}
