/*
 * Around-closure that calls HaManagerImpl.access$19_aroundBody24 with the manager, two strings, a
 * ReturnValueCompletion and the JoinPoint, read in order from captured state indexes 0 to 4.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;

public class HaManagerImpl$AjcClosure25 extends AroundClosure {
	public HaManagerImpl$AjcClosure25(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		org.fenlario.ha.HaManagerImpl.access$19_aroundBody24((org.fenlario.ha.HaManagerImpl)state[0], (java.lang.String) state[1], (java.lang.String) state[2], (org.fenlario.header.core.ReturnValueCompletion) state[3], (org.aspectj.lang.JoinPoint) state[4]);
		return null;
	}
}
