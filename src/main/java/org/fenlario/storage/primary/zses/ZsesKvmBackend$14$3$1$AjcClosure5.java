/*
 * Around-advice closure that calls fail_aroundBody4, the failure body, with the instance from the
 * run arguments and the error code from the stored state.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ZsesKvmBackend$14$3$1$AjcClosure5 extends AroundClosure {
	public ZsesKvmBackend$14$3$1$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		ZsesKvmBackend$14$3$1.fail_aroundBody4((ZsesKvmBackend$14$3$1) args[0], (ErrorCode) state[1]);
		return null;
	}
}
