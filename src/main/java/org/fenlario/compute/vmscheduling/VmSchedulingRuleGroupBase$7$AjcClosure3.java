package org.fenlario.compute.vmscheduling;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class VmSchedulingRuleGroupBase$7$AjcClosure3 extends AroundClosure
{

	public VmSchedulingRuleGroupBase$7$AjcClosure3(Object args[])
	{
		super(args);
	}

	public Object run(Object args[])
	{
		Object state[] = (Object[])this.state;
		// Calls run_aroundBody2 with the task taken from args[0] and the chain from state slot 1,
		// where run() stores it.
		VmSchedulingRuleGroupBase$7.run_aroundBody2((VmSchedulingRuleGroupBase$7)args[0], (SyncTaskChain)state[1]);
		return null;
	}
}
