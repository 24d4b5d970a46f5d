/*
 * Closure whose run calls
 * MevocoHostManagerImpl.changeManagementServiceTypeOnInterface_aroundBody20 and returns null.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;

public class MevocoHostManagerImpl$AjcClosure21 extends AroundClosure {

	public MevocoHostManagerImpl$AjcClosure21(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		// State indexes 0 to 6 hold the manager, two Strings, an Integer, a boxed flag that
		// Conversions.booleanValue makes a primitive boolean, a Completion and the JoinPoint.
		MevocoHostManagerImpl.changeManagementServiceTypeOnInterface_aroundBody20((MevocoHostManagerImpl)state[0], (String)state[1], (String)state[2], (Integer)state[3], Conversions.booleanValue(state[4]), (Completion)state[5], (JoinPoint)state[6]);
		return null;
	}
}
