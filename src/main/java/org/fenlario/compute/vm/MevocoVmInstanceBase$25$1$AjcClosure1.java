/*
 * Around-closure that casts its first argument to the password-change completion and invokes the
 * bare success body, returning null.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoVmInstanceBase$25$1$AjcClosure1 extends AroundClosure{

	public MevocoVmInstanceBase$25$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = ((Object[]) this .state);
		MevocoVmInstanceBase$25$1.success_aroundBody0((MevocoVmInstanceBase$25$1)args[0]);
		return null;
	}
}
