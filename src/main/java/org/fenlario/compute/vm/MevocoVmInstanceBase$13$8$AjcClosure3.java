/*
 * Closure that the AsyncBackupAspect around advice runs to start lambda$1_aroundBody2 of
 * MevocoVmInstanceBase$13$8 for one String item.
 */
package org.fenlario.compute.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public class MevocoVmInstanceBase$13$8$AjcClosure3 extends AroundClosure {

	public MevocoVmInstanceBase$13$8$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		// All four values come from the captured state in a fixed order, and the passed args are
		// not read.
		Object[] state = this.state;
		MevocoVmInstanceBase$13$8.lambda$1_aroundBody2((MevocoVmInstanceBase$13$8)state[0], (String)state[1], (WhileCompletion)state[2], (JoinPoint)state[3]);
		return null;
	}
}
