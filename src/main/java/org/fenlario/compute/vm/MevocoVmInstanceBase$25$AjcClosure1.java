/*
 * Around-closure that passes the task from the first argument and the SyncTaskChain from slot 1 of
 * its state to run_aroundBody0, returning null.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class MevocoVmInstanceBase$25$AjcClosure1 extends AroundClosure{

	public MevocoVmInstanceBase$25$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = ((Object[]) this .state);
		MevocoVmInstanceBase$25.run_aroundBody0((MevocoVmInstanceBase$25)args[0], (SyncTaskChain)state[1]);
		return null;
	}
}
