/*
 * Around closure that fail() hands to AsyncBackupAspect. It passes the completion from its first
 * run argument, and the error code stored in state slot 1, to fail_aroundBody6.
 */
package org.fenlario.compute.vmscheduling;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VmSchedulingRuleGroupBase$6$1$AjcClosure7 extends AroundClosure
{

	public VmSchedulingRuleGroupBase$6$1$AjcClosure7(Object args[])
	{
		super(args);
	}

	public Object run(Object args[])
	{
		Object state[] = (Object[])this.state;
		VmSchedulingRuleGroupBase$6$1.fail_aroundBody6((VmSchedulingRuleGroupBase$6$1)args[0], (ErrorCode)state[1]);
		return null;
	}
}
