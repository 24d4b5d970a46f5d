/*
 * A closure that the async safe advice calls to run the per-file deletion body of
 * MevocoVmInstanceBase$13$12, unpacking the flow, file UUID, WhileCompletion and join point from
 * its captured state in that order.
 */
package org.fenlario.compute.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public class MevocoVmInstanceBase$13$12$AjcClosure1 extends AroundClosure {
	public MevocoVmInstanceBase$13$12$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		MevocoVmInstanceBase$13$12.lambda$2_aroundBody0((MevocoVmInstanceBase$13$12) state[0], (String) state[1], (WhileCompletion) state[2], (JoinPoint) state[3]);
		return null;
	}
}
