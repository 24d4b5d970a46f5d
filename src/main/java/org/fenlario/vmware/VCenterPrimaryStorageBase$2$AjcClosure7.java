/*
 * Outer failure closure for the AsyncBackupAspect advice; run passes the callback from args[0] and
 * the ErrorCode at state index 1 to fail_aroundBody6 for the next layer.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VCenterPrimaryStorageBase$2$AjcClosure7 extends AroundClosure {
	public VCenterPrimaryStorageBase$2$AjcClosure7(Object[] args) { super(args); }
	public Object run(Object[] args) {
		Object[] state = super.state;
		VCenterPrimaryStorageBase$2.fail_aroundBody6((VCenterPrimaryStorageBase$2)args[0],(ErrorCode)state[1]);
		return null;
	}
}
