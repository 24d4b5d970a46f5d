/*
 * Closure whose run calls MevocoHostManagerImpl.allocateHostComputeResource_aroundBody34 and
 * returns null.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.host.AllocateHostComputeResourceMsg;

public class MevocoHostManagerImpl$AjcClosure35 extends AroundClosure {

	public MevocoHostManagerImpl$AjcClosure35(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		// State indexes 0 to 3 hold the manager, the AllocateHostComputeResourceMsg, a
		// NoErrorCompletion and the JoinPoint; run's own arguments are ignored.
		MevocoHostManagerImpl.allocateHostComputeResource_aroundBody34((MevocoHostManagerImpl)state[0], (AllocateHostComputeResourceMsg)state[1], (NoErrorCompletion)state[2], (JoinPoint)state[3]);
		return null;
	}
}
