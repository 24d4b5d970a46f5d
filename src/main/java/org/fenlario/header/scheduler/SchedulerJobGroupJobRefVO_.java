/*
 * JPA static metamodel for SchedulerJobGroupJobRefVO, filled by the persistence provider for typed
 * criteria queries; it declares no attribute for id.
 */
package org.fenlario.header.scheduler;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SchedulerJobGroupJobRefVO.class)
public class SchedulerJobGroupJobRefVO_ {
    public static volatile SingularAttribute<SchedulerJobGroupJobRefVO, String> schedulerJobGroupUuid;
    public static volatile SingularAttribute<SchedulerJobGroupJobRefVO, String> schedulerJobUuid;
}
