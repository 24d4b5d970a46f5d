/*
 * A closure that the async backup advice calls to run the static done body of
 * MevocoVmInstanceBase$13$12$3, passing the completion and the collected ErrorCodeList.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class MevocoVmInstanceBase$13$12$3$AjcClosure1 extends AroundClosure {
	public MevocoVmInstanceBase$13$12$3$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		MevocoVmInstanceBase$13$12$3.done_aroundBody0((MevocoVmInstanceBase$13$12$3) args[0], (ErrorCodeList) state[1]);
		return null;
	}
}
