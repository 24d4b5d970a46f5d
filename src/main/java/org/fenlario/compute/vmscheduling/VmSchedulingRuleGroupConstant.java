/*
 * Gives the service id of the VM scheduling rule group service.
 */
package org.fenlario.compute.vmscheduling;

public interface VmSchedulingRuleGroupConstant {
    String SERVICE_ID = "vmSchedulingRuleGroup";
}
