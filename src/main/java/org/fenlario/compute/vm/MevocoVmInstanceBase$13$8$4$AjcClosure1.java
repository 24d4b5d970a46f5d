/*
 * Closure that the AsyncBackupAspect around advice runs to deliver the loop's error list to
 * MevocoVmInstanceBase$13$8$4.done_aroundBody0.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class MevocoVmInstanceBase$13$8$4$AjcClosure1 extends AroundClosure {

	public MevocoVmInstanceBase$13$8$4$AjcClosure1(Object[] args) {
		super(args);
	}

	/**
	 * The completion is read from the passed args at index 0, and the error list from the captured
	 * state at index 1.
	 */
	public Object run(Object[] args) {
		Object[] state = this.state;
		MevocoVmInstanceBase$13$8$4.done_aroundBody0((MevocoVmInstanceBase$13$8$4)args[0], (ErrorCodeList)state[1]);
		return null;
	}
}
