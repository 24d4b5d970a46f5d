/*
 * Lets the async-backup around advice proceed into the next success layer: run casts its first
 * argument to the completion, reads the event from state slot one and calls successSingleCall.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.license.APIRegisterLicenseRequestedApplicationEvent;

// Inner class from LicenseClientCtl.java

public class LicenseClientCtl$2$AjcClosure3 extends AroundClosure {
	public LicenseClientCtl$2$AjcClosure3 (Object[] _args) { super(_args); }
	public Object run(Object[] args) {
		Object[] state = this.state;
		LicenseClientCtl$2.successSingleCall((LicenseClientCtl$2) args[0], (APIRegisterLicenseRequestedApplicationEvent) state[1]);
		return null;
	}
}
