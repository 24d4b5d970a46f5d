/*
 * Around closure for attachVmToVmSchedulingRuleGroup: it calls
 * attachVmToVmSchedulingRuleGroup_aroundBody12 with the owner, the add message, the completion and
 * the join point from state slots 0 to 3, so the completion reaches the body as given; it returns
 * null.
 */
package org.fenlario.compute.vmscheduling;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.vmscheduling.APIAddVmToVmSchedulingRuleGroupMsg;

public class VmSchedulingRuleGroupBase$AjcClosure13 extends AroundClosure
{

	public VmSchedulingRuleGroupBase$AjcClosure13(Object args[])
	{
		super(args);
	}

	public Object run(Object args[])
	{
		Object state[] = (Object[])this.state;
		VmSchedulingRuleGroupBase.attachVmToVmSchedulingRuleGroup_aroundBody12((VmSchedulingRuleGroupBase)state[0], (APIAddVmToVmSchedulingRuleGroupMsg)state[1], (Completion)state[2], (JoinPoint)state[3]);
		return null;
	}
}
