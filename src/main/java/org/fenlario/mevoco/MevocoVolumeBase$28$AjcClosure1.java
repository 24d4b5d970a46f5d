/*
 * Proceed step of the AsyncSafeAspect advice around runCreationExtensions. It unpacks the flow,
 * extension list, inventory, completion and join point from the captured array, in the order
 * runCreationExtensions stores them, and runs lambda$0_aroundBody0.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;

public class MevocoVolumeBase$28$AjcClosure1 extends AroundClosure {
	public MevocoVolumeBase$28$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		MevocoVolumeBase$28.lambda$0_aroundBody0((MevocoVolumeBase$28) state[0], (java.util.List) state[1], (VolumeSnapshotInventory) state[2], (WhileCompletion) state[3], (JoinPoint) state[4]);
		return null;
	}
}
