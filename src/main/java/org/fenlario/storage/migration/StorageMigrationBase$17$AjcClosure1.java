/*
 * Around closure for the discard body. run unpacks the state array in the order discardVolume
 * built it, instance first and join point last, and calls
 * StorageMigrationBase$17.lambda$0_aroundBody0. Changing the order of either array breaks the
 * casts.
 */
package org.fenlario.storage.migration;

import java.util.Map;
import java.util.function.Function;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.volume.VolumeInventory;

public class StorageMigrationBase$17$AjcClosure1 extends AroundClosure {
	public StorageMigrationBase$17$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		StorageMigrationBase$17.lambda$0_aroundBody0((StorageMigrationBase$17)state[0], (Function)state[1], (Map)state[2], (Map)state[3], (Map)state[4], (VolumeInventory)state[5], (WhileCompletion)state[6], (JoinPoint)state[7]);
		return null;
	}
}
