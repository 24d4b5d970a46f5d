/*
 * Closure that lets the AsyncBackupAspect around advice in $18.success proceed into
 * completeSuccess, passing the barrier token from captured state slot 1.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.compute.vm.metadata.dirty.VmMetadataDirtyMarker;

public
class MevocoVmManagerImpl$18$AjcClosure3 extends AroundClosure {
	public MevocoVmManagerImpl$18$AjcClosure3(Object[] args) { super(args); }
	
	public Object run(Object[] args) {
		Object[] state = super.state;
		MevocoVmManagerImpl$18.completeSuccess((MevocoVmManagerImpl$18) args[0], (VmMetadataDirtyMarker.CleanupBarrierToken) state[1]);
		return null;
	}
}
