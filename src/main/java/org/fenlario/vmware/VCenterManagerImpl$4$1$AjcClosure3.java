/*
 * Around-advice closure that runs success_aroundBody2 of VCenterManagerImpl$4$1 for the completion
 * in args[0], passing no value.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class VCenterManagerImpl$4$1$AjcClosure3 extends AroundClosure { 
	public VCenterManagerImpl$4$1$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		VCenterManagerImpl$4$1.success_aroundBody2((VCenterManagerImpl$4$1)args[0]);
		return null;
	}
}
