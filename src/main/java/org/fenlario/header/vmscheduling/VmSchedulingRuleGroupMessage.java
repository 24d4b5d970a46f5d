package org.fenlario.header.vmscheduling;

/**
 * Implemented by messages that target one VM scheduling rule group by its uuid.
 */
public interface VmSchedulingRuleGroupMessage {
    String getVmSchedulingRuleGroupUuid();
}
