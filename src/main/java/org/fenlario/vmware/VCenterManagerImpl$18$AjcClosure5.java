/*
 * Around-advice closure that runs fail_aroundBody4, the body that stores the error in the reply
 * and sends it, with the error code taken from state slot 1.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VCenterManagerImpl$18$AjcClosure5 extends AroundClosure { 
	public VCenterManagerImpl$18$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		VCenterManagerImpl$18.fail_aroundBody4((VCenterManagerImpl$18)args[0], (ErrorCode)state[1]);
		return null;
	}
}
