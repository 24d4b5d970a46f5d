/*
 * Innermost failure closure: when CompletionSingleCallAspect proceeds, it runs fail_aroundBody4
 * with the completion from the run arguments and the error code stored at slot 1.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoVolumeBase$13$1$AjcClosure5 extends AroundClosure {

	public MevocoVolumeBase$13$1$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		MevocoVolumeBase$13$1.fail_aroundBody4((MevocoVolumeBase$13$1) args[0], (ErrorCode) state[1]);
		return null;
	}
}
