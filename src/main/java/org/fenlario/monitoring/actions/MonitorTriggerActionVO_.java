/*
 * Static metamodel of MonitorTriggerActionVO, filled in by the persistence provider; it adds name,
 * state and type to the inherited ResourceVO attributes.
 */
package org.fenlario.monitoring.actions;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(MonitorTriggerActionVO.class)
public class MonitorTriggerActionVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<MonitorTriggerActionVO, String> name;
    public static volatile SingularAttribute<MonitorTriggerActionVO, MonitorTriggerActionState> state;
    public static volatile SingularAttribute<MonitorTriggerActionVO, String> type;
}
