/*
 * Innermost success closure: the single-call advice runs it to reach success_aroundBody0 with the
 * handler and the returned list from state.
 */
package org.fenlario.license;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class LicenseManagerImpl$24$AjcClosure1 extends AroundClosure {

	public LicenseManagerImpl$24$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = ((Object[]) this.state);
		LicenseManagerImpl$24.success_aroundBody0((LicenseManagerImpl$24) args[0], (List) state[1]);
		return null;
	}

}
