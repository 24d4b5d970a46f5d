/*
 * Around-advice closure for the PrimaryStorageMigrateVolumeMsg handler: run takes the base,
 * message and join point from state, in that order, and passes them to handle_aroundBody14,
 * returning null.
 */
package org.fenlario.storage.migration;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.migration.primary.PrimaryStorageMigrateVolumeMsg;

public class StorageMigrationBase$AjcClosure15 extends AroundClosure {
	public StorageMigrationBase$AjcClosure15(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		StorageMigrationBase.handle_aroundBody14((StorageMigrationBase) state[0], (PrimaryStorageMigrateVolumeMsg) state[1], (JoinPoint) state[2]);
		return null;
	}
}
