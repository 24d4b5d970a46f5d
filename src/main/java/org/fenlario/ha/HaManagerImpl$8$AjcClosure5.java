/*
 * Around-closure whose run calls HaManagerImpl$8.failBody, taking the completion from the first
 * run argument and the error code from captured state index 1.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class HaManagerImpl$8$AjcClosure5  extends AroundClosure {
	
	public HaManagerImpl$8$AjcClosure5(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		HaManagerImpl$8.failBody((HaManagerImpl$8) args[0], (ErrorCode)state[1]);
		return null;
	}
}
