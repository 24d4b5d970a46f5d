/*
 * Around closure whose run casts args[0] to the dotted-name completion and runs its empty
 * success_aroundBody0.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoHostManagerImpl$41$4$1$1$AjcClosure1 extends AroundClosure {
	public MevocoHostManagerImpl$41$4$1$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		MevocoHostManagerImpl$41$4$1$1.success_aroundBody0((MevocoHostManagerImpl$41$4$1$1)args[0]);
		return null;
	}

}
