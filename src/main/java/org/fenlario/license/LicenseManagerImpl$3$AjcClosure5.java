/*
 * Closure that passes the handler in args[0] and the ErrorCode at state index 1 to
 * LicenseManagerImpl$3.fail_aroundBody4.
 */
package org.fenlario.license;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class LicenseManagerImpl$3$AjcClosure5 extends AroundClosure {

	public LicenseManagerImpl$3$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = ((Object[]) this.state);
		LicenseManagerImpl$3.fail_aroundBody4((LicenseManagerImpl$3) args[0], (ErrorCode) state[1]);
		return null;
	}

}
