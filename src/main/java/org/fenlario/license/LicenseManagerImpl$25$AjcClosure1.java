/*
 * Closure the async-backup advice runs to reach LicenseManagerImpl$25.done_aroundBody0 with the
 * handler and the error list from state.
 */
package org.fenlario.license;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class LicenseManagerImpl$25$AjcClosure1 extends AroundClosure {

	public LicenseManagerImpl$25$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = ((Object[]) this.state);
		LicenseManagerImpl$25.done_aroundBody0((LicenseManagerImpl$25) args[0], (ErrorCodeList) state[1]);
		return null;
	}

}
