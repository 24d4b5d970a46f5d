/*
 * Around closure that success() hands to AsyncBackupAspect. Running it calls success_aroundBody2
 * on the completion from its first run argument and returns null.
 */
package org.fenlario.compute.vmscheduling;

import org.aspectj.runtime.internal.AroundClosure;

public class VmSchedulingRuleGroupBase$6$1$AjcClosure3 extends AroundClosure
{

	public VmSchedulingRuleGroupBase$6$1$AjcClosure3(Object args[])
	{
		super(args);
	}

	public Object run(Object args[])
	{
		Object state[] = (Object[])this.state;
		VmSchedulingRuleGroupBase$6$1.success_aroundBody2((VmSchedulingRuleGroupBase$6$1)args[0]);
		return null;
	}
}
