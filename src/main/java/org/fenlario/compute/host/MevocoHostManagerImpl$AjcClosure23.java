/*
 * Closure whose run calls MevocoHostManagerImpl.handle_aroundBody22 for an
 * APISetIpOnHostNetworkInterfaceMsg and returns null.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.APISetIpOnHostNetworkInterfaceMsg;

public class MevocoHostManagerImpl$AjcClosure23 extends AroundClosure {

	public MevocoHostManagerImpl$AjcClosure23(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		// Takes the manager, message and JoinPoint from state indexes 0 to 2, ignoring run's own
		// arguments.
		MevocoHostManagerImpl.handle_aroundBody22((MevocoHostManagerImpl)state[0], (APISetIpOnHostNetworkInterfaceMsg)state[1], (JoinPoint)state[2]);
		return null;
	}
}
