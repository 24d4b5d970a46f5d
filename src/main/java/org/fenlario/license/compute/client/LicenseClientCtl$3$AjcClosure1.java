/*
 * Lets the single-call around advice proceed: run casts its first argument to the completion,
 * reads the verify event from state slot one and calls completeSuccess.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.license.api.server.APIVerifyLicenseServerEvent;

// Inner class from LicenseClientCtl.java

public class LicenseClientCtl$3$AjcClosure1 extends AroundClosure {
	public LicenseClientCtl$3$AjcClosure1 (Object[] _args) { super(_args); }
	public Object run(Object[] args) {
		Object[] state = this.state;
		LicenseClientCtl$3.completeSuccess((LicenseClientCtl$3) args[0], (APIVerifyLicenseServerEvent) state[1]);
		return null;
	}
}
