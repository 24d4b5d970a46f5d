/*
 * Closure that lets the CompletionSingleCallAspect around advice in $18.completeSuccess proceed
 * into dispatchSuccess, passing the barrier token from captured state slot 1.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.compute.vm.metadata.dirty.VmMetadataDirtyMarker;

public
class MevocoVmManagerImpl$18$AjcClosure1 extends AroundClosure {
	public MevocoVmManagerImpl$18$AjcClosure1(Object[] args) { super(args); }
	
	public Object run(Object[] args) {
		Object[] state = super.state;
		MevocoVmManagerImpl$18.dispatchSuccess((MevocoVmManagerImpl$18) args[0], (VmMetadataDirtyMarker.CleanupBarrierToken) state[1]);
		return null;
	}
}
