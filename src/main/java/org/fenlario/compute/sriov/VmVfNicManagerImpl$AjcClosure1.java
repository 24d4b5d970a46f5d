/*
 * Closure for an around advice on VmVfNicManagerImpl.deleteVmVfNic; on proceed it runs
 * deleteVmVfNic_aroundBody0 with the target from args[0] and the String from state[1].
 */
package org.fenlario.compute.sriov;

import org.aspectj.runtime.internal.AroundClosure;

public class VmVfNicManagerImpl$AjcClosure1 extends AroundClosure {
    
	public VmVfNicManagerImpl$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
 		VmVfNicManagerImpl.deleteVmVfNic_aroundBody0((VmVfNicManagerImpl) args[0], (String) state[1] );
		return null;
	}
}
