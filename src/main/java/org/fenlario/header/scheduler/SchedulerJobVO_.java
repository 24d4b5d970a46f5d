/*
 * JPA static metamodel for SchedulerJobVO. The persistence provider fills these static attributes
 * so that criteria queries can name the job's columns with the right types. The inherited columns
 * come through ResourceVO_.
 */
package org.fenlario.header.scheduler;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(SchedulerJobVO.class)
public class SchedulerJobVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<SchedulerJobVO, String> name;
    public static volatile SingularAttribute<SchedulerJobVO, String> description;
    public static volatile SingularAttribute<SchedulerJobVO, String> targetResourceUuid;
    public static volatile SingularAttribute<SchedulerJobVO, String> jobType;
    public static volatile SingularAttribute<SchedulerJobVO, String> jobData;
    public static volatile SingularAttribute<SchedulerJobVO, String> state;
    public static volatile SingularAttribute<SchedulerJobVO, Timestamp> createDate;
}
