/*
 * Closure whose run calls MevocoHostManagerImpl.handle_aroundBody42 for an
 * APIGetHostNetworkFactsMsg and returns null.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.APIGetHostNetworkFactsMsg;

public class MevocoHostManagerImpl$AjcClosure43 extends AroundClosure {

	public MevocoHostManagerImpl$AjcClosure43(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		// Takes the manager, message and JoinPoint from state indexes 0 to 2, ignoring run's own
		// arguments.
		MevocoHostManagerImpl.handle_aroundBody42((MevocoHostManagerImpl)state[0], (APIGetHostNetworkFactsMsg)state[1], (JoinPoint)state[2]);
		return null;
	}
}
