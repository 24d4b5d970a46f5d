/*
 * Around closure that runs the completion's success body, success_aroundBody0, with the completion
 * taken from its first run argument; it returns null.
 */
package org.fenlario.compute.vmscheduling;

import org.aspectj.runtime.internal.AroundClosure;

public class VmSchedulingRuleGroupBase$6$1$AjcClosure1 extends AroundClosure
{

	public VmSchedulingRuleGroupBase$6$1$AjcClosure1(Object args[])
	{
		super(args);
	}

	public Object run(Object args[])
	{
		Object state[] = (Object[])this.state;
		VmSchedulingRuleGroupBase$6$1.success_aroundBody0((VmSchedulingRuleGroupBase$6$1)args[0]);
		return null;
	}
}
