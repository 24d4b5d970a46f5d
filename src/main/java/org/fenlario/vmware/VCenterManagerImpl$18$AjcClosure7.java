/*
 * Around-advice closure that runs fail_aroundBody6, which applies the single-call guard to the
 * failure body, passing the error code held in state slot 1.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VCenterManagerImpl$18$AjcClosure7 extends AroundClosure { 
	public VCenterManagerImpl$18$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		VCenterManagerImpl$18.fail_aroundBody6((VCenterManagerImpl$18)args[0], (ErrorCode)state[1]);
		return null;
	}
}
