/*
 * Lets around advice proceed into BaremetalHostImpl$14$1.fail_aroundBody4. It passes the
 * completion taken from run's args and the error code taken from slot 1 of the state captured at
 * construction.
 */
package org.fenlario.baremetal.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

// Closure that proceeds into the fail body of BaremetalHostImpl$14$1
public class BaremetalHostImpl$14$1$AjcClosure5 extends AroundClosure {
	public BaremetalHostImpl$14$1$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		BaremetalHostImpl$14$1.fail_aroundBody4(
			(BaremetalHostImpl$14$1) args[0],
			(ErrorCode) state[1]
			);
		return null;
	}
}
