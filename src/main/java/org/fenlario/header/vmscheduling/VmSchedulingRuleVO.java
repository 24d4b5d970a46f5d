package org.fenlario.header.vmscheduling;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.header.affinitygroup.AffinityGroupVO;

/**
 * A VM scheduling rule: an affinity group whose members are VM groups (its VmSchedulingRuleRefVO
 * rows); the affinity group service deletes it.
 */
@Entity
@Table
public class VmSchedulingRuleVO extends AffinityGroupVO {
}
