/*
 * Closure that the single-call advice proceeds through, setting the captured error on the reply
 * and then sending it.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ESXHost$8$AjcClosure5  extends AroundClosure {

	public ESXHost$8$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		// The completion comes from the proceed arguments and the error code from captured state.
		ESXHost$8.fail_aroundBody4((ESXHost$8)args[0],  (ErrorCode)state[1]);
		return null;
	}
}
