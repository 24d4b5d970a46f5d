/*
 * Closure that lets the AsyncBackupAspect around advice in $3.handle proceed into handleDone with
 * the flow data map from its captured state.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public
class MevocoVmManagerImpl$3$AjcClosure1 extends AroundClosure {
	public MevocoVmManagerImpl$3$AjcClosure1(Object[] args) { super(args); }
	
	public Object run(Object[] args) {
		Object[] state = super.state;
		MevocoVmManagerImpl$3.handleDone((MevocoVmManagerImpl$3) args[0], (Map) state[1]);
		return null;
	}
}
