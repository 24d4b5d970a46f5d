/*
 * Around-closure whose run calls HaManagerImpl$8.successBody with the completion taken from the
 * first run argument.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;

public class HaManagerImpl$8$AjcClosure1  extends AroundClosure {
	
	public HaManagerImpl$8$AjcClosure1(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		HaManagerImpl$8.successBody((HaManagerImpl$8) args[0]);
		return null;
	}
}
