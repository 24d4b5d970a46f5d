/*
 * Around-closure that calls HaManagerImpl.afterAcquireVirtualRouter_aroundBody0 with the manager,
 * a VirtualRouterVmInventory, a Completion and the JoinPoint from captured state indexes 0 to 3.
 * The Class.cast calls throw ClassCastException on an entry of another type.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;

public class HaManagerImpl$AjcClosure1 extends AroundClosure {
	public HaManagerImpl$AjcClosure1(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		org.fenlario.ha.HaManagerImpl.afterAcquireVirtualRouter_aroundBody0((org.fenlario.ha.HaManagerImpl)state[0], org.fenlario.network.service.virtualrouter.VirtualRouterVmInventory.class.cast(state[1]), org.fenlario.header.core.Completion.class.cast(state[2]), (org.aspectj.lang.JoinPoint) state[3]);
		return null;
	}
}
