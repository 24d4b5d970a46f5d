/*
 * Around-advice closure for the PrimaryStorageCancelMigrateVmMsg handler: run takes the base,
 * message and join point from state, in that order, and passes them to handle_aroundBody20,
 * returning null.
 */
package org.fenlario.storage.migration;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.migration.primary.PrimaryStorageCancelMigrateVmMsg;

public class StorageMigrationBase$AjcClosure21 extends AroundClosure {
	public StorageMigrationBase$AjcClosure21(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		StorageMigrationBase.handle_aroundBody20((StorageMigrationBase) state[0], (PrimaryStorageCancelMigrateVmMsg) state[1], (JoinPoint) state[2]);
		return null;
	}
}
