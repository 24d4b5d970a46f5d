/*
 * Around closure whose run casts args[0] to the dotted-name completion and runs
 * success_aroundBody2, the single-call wrapping step.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoHostManagerImpl$41$4$1$1$AjcClosure3 extends AroundClosure {
	public MevocoHostManagerImpl$41$4$1$1$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		MevocoHostManagerImpl$41$4$1$1.success_aroundBody2((MevocoHostManagerImpl$41$4$1$1)args[0]);
		return null;
	}

}
