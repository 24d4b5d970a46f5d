/*
 * Around-closure that runs the single-call-guarded success step, success_aroundBody2, for the
 * completion in its first argument, returning null.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoVmInstanceBase$25$1$AjcClosure3 extends AroundClosure{

	public MevocoVmInstanceBase$25$1$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = ((Object[]) this .state);
		MevocoVmInstanceBase$25$1.success_aroundBody2((MevocoVmInstanceBase$25$1)args[0]);
		return null;
	}
}
