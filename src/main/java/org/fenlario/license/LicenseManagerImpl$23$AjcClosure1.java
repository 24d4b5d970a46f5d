/*
 * Around closure that reaches LicenseManagerImpl$23.handle_aroundBody0.
 */
package org.fenlario.license;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class LicenseManagerImpl$23$AjcClosure1 extends AroundClosure {

	public LicenseManagerImpl$23$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = ((Object[]) this.state);
		// state mirrors the array built in handle, {handler, errCode, data}, so indices 1 and 2
		// hold the error and the map.
		LicenseManagerImpl$23.handle_aroundBody0((LicenseManagerImpl$23) args[0], (ErrorCode) state[1], (Map) state[2]);
		return null;
	}

}
