/*
 * Around-closure for the failure path: it passes the completion from the first argument and the
 * ErrorCode from slot 1 of its stored state to fail_aroundBody4.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoVmInstanceBase$25$1$AjcClosure5 extends AroundClosure{

	public MevocoVmInstanceBase$25$1$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = ((Object[]) this .state);
		MevocoVmInstanceBase$25$1.fail_aroundBody4((MevocoVmInstanceBase$25$1)args[0], (ErrorCode)state[1]);
		return null;
	}
}
