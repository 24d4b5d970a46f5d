/*
 * Around-advice closure that calls success_aroundBody0 with the instance from the run arguments
 * and a String result from the stored state.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;

public class ZsesKvmBackend$14$3$1$AjcClosure1 extends AroundClosure {
	public ZsesKvmBackend$14$3$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		ZsesKvmBackend$14$3$1.success_aroundBody0((ZsesKvmBackend$14$3$1) args[0], (String) state[1]);
		return null;
	}
}
