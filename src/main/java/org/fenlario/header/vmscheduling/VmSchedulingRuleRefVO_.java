/*
 * The JPA provider fills these fields so that queries can match rule-to-group link rows by rule
 * uuid or group uuid with checked types.
 */
package org.fenlario.header.vmscheduling;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VmSchedulingRuleRefVO.class)
public class VmSchedulingRuleRefVO_ {
    public static volatile SingularAttribute<VmSchedulingRuleRefVO, Long> id;
    public static volatile SingularAttribute<VmSchedulingRuleRefVO, String> vmSchedulingRuleUuid;
    public static volatile SingularAttribute<VmSchedulingRuleRefVO, String> vmGroupUuid;
    public static volatile SingularAttribute<VmSchedulingRuleRefVO, Timestamp> createDate;
    public static volatile SingularAttribute<VmSchedulingRuleRefVO, Timestamp> lastOpDate;
}
