/*
 * Closure that calls LicenseManagerImpl$3.success_aroundBody2 with the handler in args[0]; it
 * passes no other argument.
 */
package org.fenlario.license;

import org.aspectj.runtime.internal.AroundClosure;

public class LicenseManagerImpl$3$AjcClosure3 extends AroundClosure {

	public LicenseManagerImpl$3$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = ((Object[]) this.state);
		LicenseManagerImpl$3.success_aroundBody2((LicenseManagerImpl$3) args[0]);
		return null;
	}

}
