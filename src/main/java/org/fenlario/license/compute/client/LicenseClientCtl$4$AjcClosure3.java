/*
 * Calls LicenseClientCtl$4.successSingleCall with run's first argument cast to that class and the
 * verify event from state slot one, so the holding around advice can proceed.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.license.api.server.APIVerifyLicenseServerEvent;

// Inner class from LicenseClientCtl.java

public class LicenseClientCtl$4$AjcClosure3 extends AroundClosure {
	public LicenseClientCtl$4$AjcClosure3 (Object[] _args) { super(_args); }
	public Object run(Object[] args) {
		Object[] state = this.state;
		LicenseClientCtl$4.successSingleCall((LicenseClientCtl$4) args[0], (APIVerifyLicenseServerEvent) state[1]);
		return null;
	}
}
