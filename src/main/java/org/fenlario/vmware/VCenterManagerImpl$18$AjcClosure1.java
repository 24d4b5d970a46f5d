/*
 * Around-advice closure whose run calls the innermost success body, taking the completion from
 * args[0] and the port from state slot 1.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class VCenterManagerImpl$18$AjcClosure1 extends AroundClosure { 
	public VCenterManagerImpl$18$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		VCenterManagerImpl$18.success_aroundBody0((VCenterManagerImpl$18)args[0], (Integer)state[1]);
		return null;
	}
}
