/*
 * Around-advice closure that runs fail_aroundBody4 of VCenterManagerImpl$4$1, passing the
 * completion from args[0] and the error code from state slot 1.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VCenterManagerImpl$4$1$AjcClosure5 extends AroundClosure { 
	public VCenterManagerImpl$4$1$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		VCenterManagerImpl$4$1.fail_aroundBody4((VCenterManagerImpl$4$1)args[0], (ErrorCode)state[1]);
		return null;
	}
}
