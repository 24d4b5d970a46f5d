/*
 * JPA static metamodel for SchedulerJobGroupVO, filled by the persistence provider. It extends
 * ResourceVO_ the way the entity extends ResourceVO, so static attributes declared there can be
 * reached through this class as well.
 */
package org.fenlario.header.scheduler;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(SchedulerJobGroupVO.class)
public class SchedulerJobGroupVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<SchedulerJobGroupVO, String> name;
    public static volatile SingularAttribute<SchedulerJobGroupVO, String> description;
    public static volatile SingularAttribute<SchedulerJobGroupVO, String> jobType;
    /**
     * Present for criteria queries even though SchedulerJobGroupInventory leaves this column out.
     */
    public static volatile SingularAttribute<SchedulerJobGroupVO, String> jobData;
    public static volatile SingularAttribute<SchedulerJobGroupVO, String> state;
    public static volatile SingularAttribute<SchedulerJobGroupVO, Timestamp> createDate;
}
