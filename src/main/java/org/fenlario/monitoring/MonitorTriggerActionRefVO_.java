/*
 * Static JPA metamodel of the link entity, filled in by the persistence provider;
 * MonitorTriggerBase.delete uses triggerUuid from it to build a type-checked delete.
 */
package org.fenlario.monitoring;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(MonitorTriggerActionRefVO.class)
public class MonitorTriggerActionRefVO_ {
    public static volatile SingularAttribute<MonitorTriggerActionRefVO, String> triggerUuid;
    public static volatile SingularAttribute<MonitorTriggerActionRefVO, String> actionUuid;
}
