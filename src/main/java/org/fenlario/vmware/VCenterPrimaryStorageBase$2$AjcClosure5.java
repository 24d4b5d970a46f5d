/*
 * Inner failure closure for the single-call advice; run passes the callback from args[0] and the
 * ErrorCode kept at state index 1 to fail_aroundBody4.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VCenterPrimaryStorageBase$2$AjcClosure5 extends AroundClosure {
	public VCenterPrimaryStorageBase$2$AjcClosure5(Object[] args) { super(args); }
	public Object run(Object[] args) {
		Object[] state = super.state;
		VCenterPrimaryStorageBase$2.fail_aroundBody4((VCenterPrimaryStorageBase$2)args[0],(ErrorCode)state[1]);
		return null;
	}
}
