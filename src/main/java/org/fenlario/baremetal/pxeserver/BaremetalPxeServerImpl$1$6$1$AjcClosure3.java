/*
 * Outer success closure: running it calls success_aroundBody2 on the completion from args[0],
 * entering the single-call layer.
 */
package org.fenlario.baremetal.pxeserver;

import org.aspectj.runtime.internal.AroundClosure;

public class BaremetalPxeServerImpl$1$6$1$AjcClosure3 extends AroundClosure {
	public BaremetalPxeServerImpl$1$6$1$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		BaremetalPxeServerImpl$1$6$1
				.success_aroundBody2((BaremetalPxeServerImpl$1$6$1) args[0]);
		return null;
	}
}
