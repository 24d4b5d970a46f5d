/*
 * Around-closure that calls HaManagerImpl.syncHaVmListOnHost_aroundBody22 with the manager, a
 * String, a List, a Completion and the JoinPoint, read in order from captured state indexes 0 to
 * 4.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;

public class HaManagerImpl$AjcClosure23 extends AroundClosure {
	public HaManagerImpl$AjcClosure23(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		org.fenlario.ha.HaManagerImpl.syncHaVmListOnHost_aroundBody22((org.fenlario.ha.HaManagerImpl)state[0], (java.lang.String) state[1], (java.util.List) state[2], (org.fenlario.header.core.Completion) state[3], (org.aspectj.lang.JoinPoint) state[4]);
		return null;
	}
}
