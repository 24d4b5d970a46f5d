/*
 * The JPA provider fills these fields. VmSchedulingRuleGroupInventory uses vmUuid and vmGroupUuid
 * to query a group's member VMs.
 */
package org.fenlario.header.vmscheduling;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VmSchedulingRuleGroupRefVO.class)
public class VmSchedulingRuleGroupRefVO_ {
    public static volatile SingularAttribute<VmSchedulingRuleGroupRefVO, Long> id;
    public static volatile SingularAttribute<VmSchedulingRuleGroupRefVO, String> vmUuid;
    public static volatile SingularAttribute<VmSchedulingRuleGroupRefVO, String> vmGroupUuid;
    public static volatile SingularAttribute<VmSchedulingRuleGroupRefVO, Timestamp> createDate;
    public static volatile SingularAttribute<VmSchedulingRuleGroupRefVO, Timestamp> lastOpDate;
}
