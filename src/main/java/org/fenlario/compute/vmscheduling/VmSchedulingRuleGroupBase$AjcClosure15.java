/*
 * Around closure for the update-request handler: it calls handle_aroundBody14 with the owner, the
 * update message and the join point from state slots 0 to 2. It ignores its run arguments and
 * returns null.
 */
package org.fenlario.compute.vmscheduling;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vmscheduling.APIUpdateVmSchedulingRuleGroupMsg;

public class VmSchedulingRuleGroupBase$AjcClosure15 extends AroundClosure
{

	public VmSchedulingRuleGroupBase$AjcClosure15(Object args[])
	{
		super(args);
	}

	public Object run(Object args[])
	{
		Object state[] = (Object[])this.state;
		VmSchedulingRuleGroupBase.handle_aroundBody14((VmSchedulingRuleGroupBase)state[0], (APIUpdateVmSchedulingRuleGroupMsg)state[1], (JoinPoint)state[2]);
		return null;
	}
}
