/*
 * Wraps RegisterVmChainTask.runLogSafe for the AsyncBackupAspect advice in run(), with the task
 * from the advice arguments and the chain from state.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class RegisterVmLogSafeClosure extends AroundClosure {

	public RegisterVmLogSafeClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] st) {
		Object[] state = this.state;

		RegisterVmChainTask.runLogSafe((RegisterVmChainTask)st[0], (SyncTaskChain)state[1]);
		return null;
	}

}
