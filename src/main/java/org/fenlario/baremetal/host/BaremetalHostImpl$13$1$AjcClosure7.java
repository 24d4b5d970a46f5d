/*
 * Middle step of the fail path of BaremetalHostImpl$13$1. It runs when AsyncBackupAspect's around
 * advice proceeds and hands the completion and the captured error to failSingleCall.
 */
package org.fenlario.baremetal.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

// Closure that proceeds into the single-call guarded fail of BaremetalHostImpl$13$1
public class BaremetalHostImpl$13$1$AjcClosure7 extends AroundClosure {
	public BaremetalHostImpl$13$1$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		BaremetalHostImpl$13$1.failSingleCall(
			(BaremetalHostImpl$13$1) args[0],
			(ErrorCode) state[1]
			);
		return null;
	}
}
