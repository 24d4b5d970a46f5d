/*
 * Around-advice closure for the PrimaryStorageOfflineMigrateVmMsg handler: run takes the base,
 * message and join point from state, in that order, and passes them to handle_aroundBody10,
 * returning null.
 */
package org.fenlario.storage.migration;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.migration.primary.PrimaryStorageOfflineMigrateVmMsg;

public class StorageMigrationBase$AjcClosure11 extends AroundClosure {
	public StorageMigrationBase$AjcClosure11(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		StorageMigrationBase.handle_aroundBody10((StorageMigrationBase) state[0], (PrimaryStorageOfflineMigrateVmMsg) state[1], (JoinPoint) state[2]);
		return null;
	}
}
