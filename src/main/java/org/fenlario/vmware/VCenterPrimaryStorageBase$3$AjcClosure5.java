/*
 * Inner failure closure for the single-call advice; run hands the callback from args[0] and the
 * ErrorCode at state index 1 to fail_aroundBody4.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VCenterPrimaryStorageBase$3$AjcClosure5 extends AroundClosure {
	public VCenterPrimaryStorageBase$3$AjcClosure5(Object[] args) { super(args); }
	public Object run(Object[] args) {
		Object[] state = super.state;
		VCenterPrimaryStorageBase$3.fail_aroundBody4((VCenterPrimaryStorageBase$3)args[0],(ErrorCode)state[1]);
		return null;
	}
}
