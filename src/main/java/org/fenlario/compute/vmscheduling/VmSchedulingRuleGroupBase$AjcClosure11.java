/*
 * Around closure for the add-request handler: it calls handle_aroundBody10 with the owner, the add
 * message and the join point from state slots 0 to 2. It ignores its run arguments and returns
 * null.
 */
package org.fenlario.compute.vmscheduling;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vmscheduling.APIAddVmToVmSchedulingRuleGroupMsg;

public class VmSchedulingRuleGroupBase$AjcClosure11 extends AroundClosure
{

	public VmSchedulingRuleGroupBase$AjcClosure11(Object args[])
	{
		super(args);
	}

	public Object run(Object args[])
	{
		Object state[] = (Object[])this.state;
		VmSchedulingRuleGroupBase.handle_aroundBody10((VmSchedulingRuleGroupBase)state[0], (APIAddVmToVmSchedulingRuleGroupMsg)state[1], (JoinPoint)state[2]);
		return null;
	}
}
