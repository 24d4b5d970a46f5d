/*
 * Closure for an around advice on the VmVfNicManagerImpl handler of
 * APIIsVfNicAvailableInL3NetworkMsg; on proceed it runs handle_aroundBody10.
 */
package org.fenlario.compute.sriov;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.sriov.APIIsVfNicAvailableInL3NetworkMsg;

public class VmVfNicManagerImpl$AjcClosure11 extends AroundClosure {
    
	public VmVfNicManagerImpl$AjcClosure11(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
 		// args is ignored: the target, the message and the JoinPoint all come from state indexes 0
 		// to 2, so the receiver captured at construction is the one used.
 		VmVfNicManagerImpl.handle_aroundBody10((VmVfNicManagerImpl) state[0], (APIIsVfNicAvailableInL3NetworkMsg) state[1], (JoinPoint) state[2]);
		return null;
	}
}
