/*
 * Wraps RegisterVmChainTask.doRun for the LogSafeAspect advice in runLogSafe; the task comes from
 * the advice arguments and the chain from captured state.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class RegisterVmDoRunClosure extends AroundClosure {

	public RegisterVmDoRunClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] st) {
		Object[] state = this.state;

		RegisterVmChainTask.doRun((RegisterVmChainTask)st[0], (SyncTaskChain)state[1]);
		return null;
	}

}
