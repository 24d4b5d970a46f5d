/*
 * Lets the async-backup around advice proceed into failSingleCall, passing its first argument as
 * the completion and the error code held in state slot one; run returns null.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

// Inner class from LicenseClientCtl.java

public class LicenseClientCtl$1$AjcClosure7 extends AroundClosure {
	public LicenseClientCtl$1$AjcClosure7 (Object[] _args) { super(_args); }
	public Object run(Object[] args) {
		Object[] state = this.state;
		LicenseClientCtl$1.failSingleCall((LicenseClientCtl$1) args[0], (ErrorCode) state[1]);
		return null;
	}
}
