/*
 * Around closure for the failure body: it takes the completion from its first run argument and the
 * error code from slot 1 of its stored state, then calls fail_aroundBody4.
 */
package org.fenlario.compute.vmscheduling;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VmSchedulingRuleGroupBase$6$1$AjcClosure5 extends AroundClosure
{

	public VmSchedulingRuleGroupBase$6$1$AjcClosure5(Object args[])
	{
		super(args);
	}

	public Object run(Object args[])
	{
		Object state[] = (Object[])this.state;
		VmSchedulingRuleGroupBase$6$1.fail_aroundBody4((VmSchedulingRuleGroupBase$6$1)args[0], (ErrorCode)state[1]);
		return null;
	}
}
