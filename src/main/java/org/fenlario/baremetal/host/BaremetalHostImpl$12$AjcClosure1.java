/*
 * Lets AsyncBackupAspect's around advice proceed into BaremetalHostImpl$12.handleBody. The handler
 * comes from run's args, and the error code and data map come from captured state slots 1 and 2.
 */
package org.fenlario.baremetal.host;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

// Closure that proceeds into the handle body of BaremetalHostImpl$12
public class BaremetalHostImpl$12$AjcClosure1 extends AroundClosure {
	public BaremetalHostImpl$12$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		BaremetalHostImpl$12.handleBody(
			(BaremetalHostImpl$12) args[0],
			(ErrorCode) state[1],
			(Map) state[2]
			);
		return null;
	}
}
