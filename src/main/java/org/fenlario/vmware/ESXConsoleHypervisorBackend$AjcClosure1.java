/*
 * Closure that the around advice calls to run the body of generateConsoleUrl. run unpacks the
 * backend, VM inventory, completion and join point from the captured state array, in that order,
 * and delegates to the static body method.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.vm.VmInstanceInventory;

public class ESXConsoleHypervisorBackend$AjcClosure1 extends AroundClosure {
	public ESXConsoleHypervisorBackend$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		ESXConsoleHypervisorBackend.generateConsoleUrl_aroundBody0((ESXConsoleHypervisorBackend) state[0], (VmInstanceInventory) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]);
		return null;
	}
}
