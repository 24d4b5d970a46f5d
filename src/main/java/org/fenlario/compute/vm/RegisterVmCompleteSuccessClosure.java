/*
 * Wraps RegisterVmCompletion.completeSuccess as an around-closure for the AsyncBackupAspect advice
 * in success(), carrying the completion and the returned inventory.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.VmInstanceInventory;

public class RegisterVmCompleteSuccessClosure extends AroundClosure {

	public RegisterVmCompleteSuccessClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] st) {
		Object[] state = this.state;

		RegisterVmCompletion.completeSuccess((RegisterVmCompletion)st[0], (VmInstanceInventory)state[1]);
		return null;
	}

}
