/*
 * Wraps RegisterVmCompletion.completeFailure as an around-closure for the AsyncBackupAspect advice
 * in fail(); captured state slot 1 holds the ErrorCode.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class RegisterVmCompleteFailureClosure extends AroundClosure {

	public RegisterVmCompleteFailureClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] st) {
		Object[] state = this.state;

		RegisterVmCompletion.completeFailure((RegisterVmCompletion)st[0], (ErrorCode)state[1]);
		return null;
	}

}
