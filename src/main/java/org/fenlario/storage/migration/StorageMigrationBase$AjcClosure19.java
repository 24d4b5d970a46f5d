/*
 * Around-advice closure for the PrimaryStorageCancelLiveMigrateVmMsg handler: run takes the base,
 * message and join point from state, in that order, and passes them to handle_aroundBody18,
 * returning null.
 */
package org.fenlario.storage.migration;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.migration.primary.PrimaryStorageCancelLiveMigrateVmMsg;

public class StorageMigrationBase$AjcClosure19 extends AroundClosure {
	public StorageMigrationBase$AjcClosure19(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		StorageMigrationBase.handle_aroundBody18((StorageMigrationBase) state[0], (PrimaryStorageCancelLiveMigrateVmMsg) state[1], (JoinPoint) state[2]);
		return null;
	}
}
