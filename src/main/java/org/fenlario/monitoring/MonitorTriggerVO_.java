/*
 * Static metamodel of MonitorTriggerVO, filled in by the JPA persistence provider; it adds the
 * four trigger columns to the inherited ResourceVO attributes for type-checked queries.
 */
package org.fenlario.monitoring;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(MonitorTriggerVO.class)
public class MonitorTriggerVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<MonitorTriggerVO, String> name;
    public static volatile SingularAttribute<MonitorTriggerVO, String> expression;
    public static volatile SingularAttribute<MonitorTriggerVO, String> targetResourceUuid;
    public static volatile SingularAttribute<MonitorTriggerVO, MonitorTriggerStatus> status;
}
