/*
 * Around-advice closure that unpacks the stored runner, completion and join point, in that order,
 * and calls MevocoVolumeBase$51$1.run_aroundBody0; it always returns null.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;

public class MevocoVolumeBase$51$1$AjcClosure1 extends AroundClosure {
	public MevocoVolumeBase$51$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		MevocoVolumeBase$51$1.run_aroundBody0(((MevocoVolumeBase$51$1)state[0]),((NoErrorCompletion)state[1]),((JoinPoint)state[2]));
		return null;
	}
}
