/*
 * Outer fail closure: the async-backup advice runs it to enter fail_aroundBody6, which wraps the
 * logging body in the single-call advice.
 */
package org.fenlario.license;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class LicenseManagerImpl$24$AjcClosure7 extends AroundClosure {

	public LicenseManagerImpl$24$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = ((Object[]) this.state);
		LicenseManagerImpl$24.fail_aroundBody6((LicenseManagerImpl$24) args[0], (ErrorCode) state[1]);
		return null;
	}

}
