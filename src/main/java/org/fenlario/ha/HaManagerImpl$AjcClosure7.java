/*
 * Around-closure that calls HaManagerImpl.handle_aroundBody6 with the manager, a
 * CancelStorageHeartbeatFileAndGatewayPingOnHostMsg and the JoinPoint from captured state indexes
 * 0, 1 and 2.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;

public class HaManagerImpl$AjcClosure7 extends AroundClosure {
	public HaManagerImpl$AjcClosure7(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		org.fenlario.ha.HaManagerImpl.handle_aroundBody6((org.fenlario.ha.HaManagerImpl)state[0], (org.fenlario.ha.CancelStorageHeartbeatFileAndGatewayPingOnHostMsg) state[1], (org.aspectj.lang.JoinPoint) state[2]);
		return null;
	}
}
