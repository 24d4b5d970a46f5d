/*
 * Closure for an around advice on
 * VmVfNicManagerImpl.addBridgeFdbEntryForExistingVmNicsInL2Network; on proceed it runs the
 * matching aroundBody12 method.
 */
package org.fenlario.compute.sriov;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class VmVfNicManagerImpl$AjcClosure13 extends AroundClosure {
    
	public VmVfNicManagerImpl$AjcClosure13(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
 		// args is ignored: the target, the String, the Completion and the JoinPoint all come from
 		// state indexes 0 to 3.
 		VmVfNicManagerImpl.addBridgeFdbEntryForExistingVmNicsInL2Network_aroundBody12((VmVfNicManagerImpl) state[0], (String) state[1], (Completion) state[2], (JoinPoint) state[3]);
		return null;
	}
}
