/*
 * Around-closure that passes the task from the first argument and the SyncTaskChain from slot 1 of
 * its state to the log-safe step run_aroundBody2.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class MevocoVmInstanceBase$25$AjcClosure3 extends AroundClosure{

	public MevocoVmInstanceBase$25$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = ((Object[]) this .state);
		MevocoVmInstanceBase$25.run_aroundBody2((MevocoVmInstanceBase$25)args[0], (SyncTaskChain)state[1]);
		return null;
	}
}
