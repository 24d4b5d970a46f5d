package org.fenlario.baremetal.host;

import org.aspectj.runtime.internal.AroundClosure;

// Closure that proceeds into the success body of BaremetalHostImpl$14$1
public class BaremetalHostImpl$14$1$AjcClosure1 extends AroundClosure {
	public BaremetalHostImpl$14$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		// State is not read here. The completion comes from args[0], and success carries no value.
		Object[] state = super.state;
		BaremetalHostImpl$14$1.success_aroundBody0(
			(BaremetalHostImpl$14$1) args[0]
			);
		return null;
	}
}
