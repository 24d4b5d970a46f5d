/*
 * JPA static metamodel for SchedulerTriggerVO, exposing each trigger column as a typed criteria
 * attribute. The common columns come from ResourceVO_.
 */
package org.fenlario.header.scheduler;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(SchedulerTriggerVO.class)
public class SchedulerTriggerVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<SchedulerTriggerVO, String> name;
    public static volatile SingularAttribute<SchedulerTriggerVO, String> description;
    public static volatile SingularAttribute<SchedulerTriggerVO, String> schedulerType;
    /**
     * Typed as Integer, so criteria comparisons on the interval and the repeat count use numeric
     * ordering, not string ordering.
     */
    public static volatile SingularAttribute<SchedulerTriggerVO, Integer> schedulerInterval;
    public static volatile SingularAttribute<SchedulerTriggerVO, Integer> repeatCount;
    public static volatile SingularAttribute<SchedulerTriggerVO, Timestamp> startTime;
    public static volatile SingularAttribute<SchedulerTriggerVO, Timestamp> createDate;
}
