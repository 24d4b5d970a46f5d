/*
 * Wraps RegisterVmCompletion.publishFailure as an around-closure for CompletionSingleCallAspect
 * advice; captured state slot 1 holds the ErrorCode to publish.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class RegisterVmPublishFailureClosure extends AroundClosure {

	public RegisterVmPublishFailureClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] st) {
		Object[] state = this.state;

		RegisterVmCompletion.publishFailure((RegisterVmCompletion)st[0], (ErrorCode)state[1]);
		return null;
	}

}
