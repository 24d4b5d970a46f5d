/*
 * Proceed step of the CompletionSingleCallAspect failure advice. It takes the completion from the
 * run arguments and the error code from the captured array, then runs fail_aroundBody4.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoVolumeBase$28$1$AjcClosure5 extends AroundClosure {
	public MevocoVolumeBase$28$1$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		MevocoVolumeBase$28$1.fail_aroundBody4((MevocoVolumeBase$28$1) args[0], (ErrorCode) state[1]);
		return null;
	}
}
