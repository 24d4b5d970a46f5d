/*
 * Around-advice closure that runs success_aroundBody0 of VCenterManagerImpl$4$1 for the completion
 * in args[0], passing no value.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class VCenterManagerImpl$4$1$AjcClosure1 extends AroundClosure { 
	public VCenterManagerImpl$4$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		VCenterManagerImpl$4$1.success_aroundBody0((VCenterManagerImpl$4$1)args[0]);
		return null;
	}
}
