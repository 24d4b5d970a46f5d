/*
 * Lets the single-call around advice proceed into the fail body: run passes its first argument and
 * the error code in state slot one to completeFail.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

// Inner class from LicenseClientCtl.java

public class LicenseClientCtl$2$AjcClosure5 extends AroundClosure {
	public LicenseClientCtl$2$AjcClosure5 (Object[] _args) { super(_args); }
	public Object run(Object[] args) {
		Object[] state = this.state;
		LicenseClientCtl$2.completeFail((LicenseClientCtl$2) args[0], (ErrorCode) state[1]);
		return null;
	}
}
