/*
 * A closure that lets an around advice run the start-VM body of MevocoVmInstanceBase$13$13. It
 * unpacks, from captured state indices 0 through 4, the flow, the CloneVmInstanceMsg, the clone
 * inventory, the WhileCompletion and the join point.
 */
package org.fenlario.compute.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.vm.CloneVmInstanceInventory;
import org.fenlario.header.vm.CloneVmInstanceMsg;

public class MevocoVmInstanceBase$13$13$AjcClosure1 extends AroundClosure {
	public MevocoVmInstanceBase$13$13$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		// The casts depend on the caller filling the captured array in exactly this order.
		MevocoVmInstanceBase$13$13.startVmBody((MevocoVmInstanceBase$13$13) state[0], (CloneVmInstanceMsg) state[1], (CloneVmInstanceInventory) state[2], (WhileCompletion) state[3], (JoinPoint) state[4]);
		return null;
	}
}
