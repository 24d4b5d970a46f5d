/*
 * Outer closure for ESXHost$31.fail: run passes args[0] and the error code in state[1] to
 * fail_aroundBody6.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ESXHost$31$AjcClosure7 extends AroundClosure { 
	public ESXHost$31$AjcClosure7(java.lang.Object[] args) { 
		super(args);
	}
	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = this.state;
		ESXHost$31.fail_aroundBody6((ESXHost$31)args[0],(ErrorCode)state[1]);
		return null;
	}
}
