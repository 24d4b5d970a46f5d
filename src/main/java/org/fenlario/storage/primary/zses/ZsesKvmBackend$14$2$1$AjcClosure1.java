/*
 * Around-advice closure that calls success_aroundBody0, the real success body, with the instance
 * from the run arguments and the response from the stored state.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;

public class ZsesKvmBackend$14$2$1$AjcClosure1 extends AroundClosure {
	public ZsesKvmBackend$14$2$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		ZsesKvmBackend$14$2$1.success_aroundBody0((ZsesKvmBackend$14$2$1) args[0], (ZsesKvmBackend.CreateTemplateFromVolumeRsp) state[1]);
		return null;
	}
}
