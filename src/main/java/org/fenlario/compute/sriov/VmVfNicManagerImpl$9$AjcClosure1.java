/*
 * Closure that the AsyncBackupAspect around advice in VmVfNicManagerImpl$9.done calls on proceed;
 * it runs done_aroundBody0 with the target from args[0] and the error list from state[1].
 */
package org.fenlario.compute.sriov;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class VmVfNicManagerImpl$9$AjcClosure1 extends AroundClosure {
    
	public VmVfNicManagerImpl$9$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
 		VmVfNicManagerImpl$9.done_aroundBody0((VmVfNicManagerImpl$9) args[0], (ErrorCodeList) state[1] );
		return null;
	}
}
