/*
 * Wraps RegisterVmCompletion.publishSuccess as an around-closure, so that
 * CompletionSingleCallAspect advice decides whether the success publish runs.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.VmInstanceInventory;

public class RegisterVmPublishSuccessClosure extends AroundClosure {

	public RegisterVmPublishSuccessClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] st) {
		Object[] state = this.state;

		RegisterVmCompletion.publishSuccess((RegisterVmCompletion)st[0], (VmInstanceInventory)state[1]);
		return null;
	}

}
