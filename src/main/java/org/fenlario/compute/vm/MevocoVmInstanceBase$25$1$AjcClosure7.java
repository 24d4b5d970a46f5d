/*
 * Around-closure that passes the completion from the first argument and the ErrorCode from slot 1
 * of its state to the guarded step fail_aroundBody6.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoVmInstanceBase$25$1$AjcClosure7 extends AroundClosure{

	public MevocoVmInstanceBase$25$1$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = ((Object[]) this .state);
		MevocoVmInstanceBase$25$1.fail_aroundBody6((MevocoVmInstanceBase$25$1)args[0], (ErrorCode)state[1]);
		return null;
	}
}
