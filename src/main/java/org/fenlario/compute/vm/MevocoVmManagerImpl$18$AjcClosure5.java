/*
 * Closure that lets the CompletionSingleCallAspect around advice in $18.completeFail proceed into
 * handleFail with the error code from its captured state.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public
class MevocoVmManagerImpl$18$AjcClosure5 extends AroundClosure {
	public MevocoVmManagerImpl$18$AjcClosure5(Object[] args) { super(args); }
	
	public Object run(Object[] args) {
		Object[] state = super.state;
		MevocoVmManagerImpl$18.handleFail((MevocoVmManagerImpl$18) args[0], (ErrorCode) state[1]);
		return null;
	}
}
