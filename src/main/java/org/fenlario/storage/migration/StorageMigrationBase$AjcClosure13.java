/*
 * Around-advice closure for the BackupStorageMigrateImageMsg handler: run takes the base, message
 * and join point from state, in that order, and passes them to handle_aroundBody12, returning
 * null.
 */
package org.fenlario.storage.migration;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.migration.backup.BackupStorageMigrateImageMsg;

public class StorageMigrationBase$AjcClosure13 extends AroundClosure {
	public StorageMigrationBase$AjcClosure13(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		StorageMigrationBase.handle_aroundBody12((StorageMigrationBase) state[0], (BackupStorageMigrateImageMsg) state[1], (JoinPoint) state[2]);
		return null;
	}
}
