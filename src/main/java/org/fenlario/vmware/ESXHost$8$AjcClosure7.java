/*
 * Closure that the AsyncBackup advice proceeds through on failure; it hands the failure on to the
 * single-call advice stage.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ESXHost$8$AjcClosure7  extends AroundClosure {

	public ESXHost$8$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		// Index 1 of the captured state holds the ErrorCode that was passed to fail.
		ESXHost$8.fail_aroundBody6((ESXHost$8)args[0],  (ErrorCode)state[1]);
		return null;
	}
}
