/*
 * Around-closure that calls HaManagerImpl.handle_aroundBody4 with the manager, an
 * AddVmFencerRuleToHostMsg and the JoinPoint read from captured state indexes 0, 1 and 2.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;

public class HaManagerImpl$AjcClosure5 extends AroundClosure {
	public HaManagerImpl$AjcClosure5(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		org.fenlario.ha.HaManagerImpl.handle_aroundBody4((org.fenlario.ha.HaManagerImpl)state[0], (org.fenlario.ha.AddVmFencerRuleToHostMsg) state[1], (org.aspectj.lang.JoinPoint) state[2]);
		return null;
	}
}
