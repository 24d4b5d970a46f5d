/*
 * JPA static metamodel for SchedulerJobGroupSchedulerTriggerRefVO, filled by the persistence
 * provider for typed criteria queries; it declares no attribute for id.
 */
package org.fenlario.header.scheduler;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SchedulerJobGroupSchedulerTriggerRefVO.class)
public class SchedulerJobGroupSchedulerTriggerRefVO_ {
    public static volatile SingularAttribute<SchedulerJobGroupSchedulerTriggerRefVO, String> schedulerJobGroupUuid;
    public static volatile SingularAttribute<SchedulerJobGroupSchedulerTriggerRefVO, String> schedulerTriggerUuid;
}
