/*
 * Around-advice closure that calls fail_aroundBody6, which applies CompletionSingleCallAspect,
 * with the instance from the run arguments and the error code from state.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ZsesKvmBackend$14$2$1$AjcClosure7 extends AroundClosure {
	public ZsesKvmBackend$14$2$1$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		ZsesKvmBackend$14$2$1.fail_aroundBody6((ZsesKvmBackend$14$2$1) args[0], (ErrorCode) state[1]);
		return null;
	}
}
