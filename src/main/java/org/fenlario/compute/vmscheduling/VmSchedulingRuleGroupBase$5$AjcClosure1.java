/*
 * Around closure that runs the body run_aroundBody0 of VmSchedulingRuleGroupBase$5 when the advice
 * proceeds, and returns null because that body yields no value.
 */
package org.fenlario.compute.vmscheduling;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class VmSchedulingRuleGroupBase$5$AjcClosure1 extends AroundClosure
{

	public VmSchedulingRuleGroupBase$5$AjcClosure1(Object args[])
	{
		super(args);
	}

	public Object run(Object args[])
	{
		Object state[] = (Object[])this.state;
		// The object is taken from the arguments given to run; the task chain is taken from state
		// slot 1.
		VmSchedulingRuleGroupBase$5.run_aroundBody0((VmSchedulingRuleGroupBase$5)args[0], (SyncTaskChain)state[1]);
		return null;
	}
}
