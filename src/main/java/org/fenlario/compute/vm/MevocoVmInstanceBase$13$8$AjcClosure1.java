/*
 * Closure that the AsyncBackupAspect around advice runs to start lambda$0_aroundBody0 of
 * MevocoVmInstanceBase$13$8 for one VolumeImageSpec.
 */
package org.fenlario.compute.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public class MevocoVmInstanceBase$13$8$AjcClosure1 extends AroundClosure {

	public MevocoVmInstanceBase$13$8$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		// Every value here, including the step itself, comes from the captured state; the passed
		// args are not read.
		Object[] state = this.state;
		MevocoVmInstanceBase$13$8.lambda$0_aroundBody0((MevocoVmInstanceBase$13$8)state[0], (MevocoVmInstanceBase.VolumeImageSpec)state[1], (WhileCompletion)state[2], (JoinPoint)state[3]);
		return null;
	}
}
