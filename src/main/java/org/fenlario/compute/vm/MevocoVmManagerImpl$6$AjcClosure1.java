/*
 * Closure that calls $6.handle_aroundBody0 with the handler from the run arguments and the error
 * code and data map from captured state slots 1 and 2.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public
class MevocoVmManagerImpl$6$AjcClosure1 extends AroundClosure {
	public MevocoVmManagerImpl$6$AjcClosure1(Object[] args) { super(args); }
	
	public Object run(Object[] args) {
		Object[] state = super.state;
		MevocoVmManagerImpl$6.handle_aroundBody0((MevocoVmManagerImpl$6) args[0], (ErrorCode) state[1], (Map) state[2]);
		return null;
	}
}
