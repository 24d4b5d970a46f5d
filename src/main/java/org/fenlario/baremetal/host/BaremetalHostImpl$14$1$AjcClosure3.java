package org.fenlario.baremetal.host;

import org.aspectj.runtime.internal.AroundClosure;

// Closure that proceeds into the single-call guarded success of BaremetalHostImpl$14$1
public class BaremetalHostImpl$14$1$AjcClosure3 extends AroundClosure {
	public BaremetalHostImpl$14$1$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		// This is reached from the backup advice. It enters the single-call guard rather than
		// calling the trigger directly.
		Object[] state = super.state;
		BaremetalHostImpl$14$1.success_aroundBody2(
			(BaremetalHostImpl$14$1) args[0]
			);
		return null;
	}
}
