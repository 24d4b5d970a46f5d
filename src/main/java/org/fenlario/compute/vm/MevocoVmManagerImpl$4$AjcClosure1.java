/*
 * Closure that lets the AsyncBackupAspect around advice in $4.handle proceed into handleError with
 * the error code and flow data from state slots 1 and 2.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public
class MevocoVmManagerImpl$4$AjcClosure1 extends AroundClosure {
	public MevocoVmManagerImpl$4$AjcClosure1(Object[] args) { super(args); }
	
	public Object run(Object[] args) {
		Object[] state = super.state;
		MevocoVmManagerImpl$4.handleError((MevocoVmManagerImpl$4) args[0], (ErrorCode) state[1], (Map) state[2]);
		return null;
	}
}
