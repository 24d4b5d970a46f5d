/*
 * The JPA provider fills these fields for the group's own columns. The inherited attributes, such
 * as the uuid key, are reached through the ResourceVO_ parent metamodel.
 */
package org.fenlario.header.vmscheduling;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(VmSchedulingRuleGroupVO.class)
public class VmSchedulingRuleGroupVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<VmSchedulingRuleGroupVO, String> name;
    public static volatile SingularAttribute<VmSchedulingRuleGroupVO, String> description;
    public static volatile SingularAttribute<VmSchedulingRuleGroupVO, String> zoneUuid;
    public static volatile SingularAttribute<VmSchedulingRuleGroupVO, Timestamp> createDate;
    public static volatile SingularAttribute<VmSchedulingRuleGroupVO, Timestamp> lastOpDate;
}
