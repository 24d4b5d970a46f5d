/*
 * Closure that the AsyncBackup advice proceeds through on failure; it enters the single-call stage
 * with the captured error code.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ESXHost$9$AjcClosure7  extends AroundClosure {

	public ESXHost$9$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		ESXHost$9.fail_aroundBody6((ESXHost$9)args[0],  (ErrorCode)state[1]);
		return null;
	}
}
