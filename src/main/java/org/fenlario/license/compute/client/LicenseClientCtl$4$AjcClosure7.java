/*
 * Calls LicenseClientCtl$4.failSingleCall with run's first argument cast to that class and the
 * error code from state slot one; returns null.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

// Inner class from LicenseClientCtl.java

public class LicenseClientCtl$4$AjcClosure7 extends AroundClosure {
	public LicenseClientCtl$4$AjcClosure7 (Object[] _args) { super(_args); }
	public Object run(Object[] args) {
		Object[] state = this.state;
		LicenseClientCtl$4.failSingleCall((LicenseClientCtl$4) args[0], (ErrorCode) state[1]);
		return null;
	}
}
