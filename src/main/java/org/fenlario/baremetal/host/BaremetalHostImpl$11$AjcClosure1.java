/*
 * Lets AsyncBackupAspect's around advice proceed into BaremetalHostImpl$11.handleBody, taking the
 * handler from run's args and the flow data map from the captured state.
 */
package org.fenlario.baremetal.host;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

// Closure that proceeds into the handle body of BaremetalHostImpl$11
public class BaremetalHostImpl$11$AjcClosure1 extends AroundClosure {
	public BaremetalHostImpl$11$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		BaremetalHostImpl$11.handleBody(
			(BaremetalHostImpl$11) args[0],
			(Map) state[1]
			);
		return null;
	}
}
