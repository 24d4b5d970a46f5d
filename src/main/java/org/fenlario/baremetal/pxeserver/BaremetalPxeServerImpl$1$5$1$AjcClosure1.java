/*
 * Innermost success closure: running it calls success_aroundBody0 on the completion taken from
 * args[0], which advances the flow trigger.
 */
package org.fenlario.baremetal.pxeserver;

import org.aspectj.runtime.internal.AroundClosure;

public class BaremetalPxeServerImpl$1$5$1$AjcClosure1 extends AroundClosure {
	public BaremetalPxeServerImpl$1$5$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		BaremetalPxeServerImpl$1$5$1.success_aroundBody0((BaremetalPxeServerImpl$1$5$1) args[0]);
		return null;
	}
}
