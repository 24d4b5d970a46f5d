/*
 * JPA static metamodel for SchedulerJobSchedulerTriggerRefVO, giving criteria queries typed
 * handles to its two string attributes, schedulerJobUuid and schedulerTriggerUuid.
 */
package org.fenlario.header.scheduler;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SchedulerJobSchedulerTriggerRefVO.class)
public class SchedulerJobSchedulerTriggerRefVO_ {
    public static volatile SingularAttribute<SchedulerJobSchedulerTriggerRefVO, String> schedulerJobUuid;
    public static volatile SingularAttribute<SchedulerJobSchedulerTriggerRefVO, String> schedulerTriggerUuid;
}
