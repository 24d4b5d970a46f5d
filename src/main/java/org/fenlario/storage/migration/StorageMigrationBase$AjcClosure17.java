/*
 * Around-advice closure for the PrimaryStorageCancelMigrateVolumeMsg handler: run takes the base,
 * message and join point from state, in that order, and passes them to handle_aroundBody16,
 * returning null.
 */
package org.fenlario.storage.migration;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.migration.primary.PrimaryStorageCancelMigrateVolumeMsg;

public class StorageMigrationBase$AjcClosure17 extends AroundClosure {
	public StorageMigrationBase$AjcClosure17(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		StorageMigrationBase.handle_aroundBody16((StorageMigrationBase) state[0], (PrimaryStorageCancelMigrateVolumeMsg) state[1], (JoinPoint) state[2]);
		return null;
	}
}
