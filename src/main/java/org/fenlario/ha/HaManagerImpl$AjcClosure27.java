/*
 * Around-closure that calls HaManagerImpl.access$21_aroundBody26 with the manager, a String, a
 * List, a Completion and the JoinPoint, read in order from captured state indexes 0 to 4.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;

public class HaManagerImpl$AjcClosure27 extends AroundClosure {
	public HaManagerImpl$AjcClosure27(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		org.fenlario.ha.HaManagerImpl.access$21_aroundBody26((org.fenlario.ha.HaManagerImpl)state[0], (java.lang.String) state[1], (java.util.List) state[2], (org.fenlario.header.core.Completion) state[3], (org.aspectj.lang.JoinPoint) state[4]);
		return null;
	}
}
