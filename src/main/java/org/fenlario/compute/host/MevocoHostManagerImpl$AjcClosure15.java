/*
 * Closure whose run calls MevocoHostManagerImpl.handle_aroundBody14 for an
 * APISetServiceTypeOnHostNetworkInterfaceMsg and returns null.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.APISetServiceTypeOnHostNetworkInterfaceMsg;

public class MevocoHostManagerImpl$AjcClosure15 extends AroundClosure {

	public MevocoHostManagerImpl$AjcClosure15(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		// Takes the manager, message and JoinPoint from state indexes 0 to 2, ignoring run's own
		// arguments.
		MevocoHostManagerImpl.handle_aroundBody14((MevocoHostManagerImpl)state[0], (APISetServiceTypeOnHostNetworkInterfaceMsg)state[1], (JoinPoint)state[2]);
		return null;
	}
}
