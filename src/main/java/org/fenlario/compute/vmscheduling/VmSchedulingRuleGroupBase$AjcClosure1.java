/*
 * Around closure that runs the owner's rollback handler body, handle_aroundBody0, with the owner,
 * the rollback message and the join point taken from state slots 0, 1 and 2; it returns null.
 */
package org.fenlario.compute.vmscheduling;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vmscheduling.VmSchedulingRuleRollbackMsg;

public class VmSchedulingRuleGroupBase$AjcClosure1 extends AroundClosure
{

	public VmSchedulingRuleGroupBase$AjcClosure1(Object args[])
	{
		super(args);
	}

	public Object run(Object args[])
	{
		Object state[] = (Object[])this.state;
		VmSchedulingRuleGroupBase.handle_aroundBody0((VmSchedulingRuleGroupBase)state[0], (VmSchedulingRuleRollbackMsg)state[1], (JoinPoint)state[2]);
		return null;
	}
}
