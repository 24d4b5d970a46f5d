/*
 * Around-advice closure whose run calls success_aroundBody2, which puts the single-call guard
 * around the reply body, passing the port from state slot 1.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class VCenterManagerImpl$18$AjcClosure3 extends AroundClosure { 
	public VCenterManagerImpl$18$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		VCenterManagerImpl$18.success_aroundBody2((VCenterManagerImpl$18)args[0], (Integer)state[1]);
		return null;
	}
}
