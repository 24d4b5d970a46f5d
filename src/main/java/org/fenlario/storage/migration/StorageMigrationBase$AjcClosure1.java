/*
 * Around-advice closure for the APIPrimaryStorageMigrateVmMsg handler: run takes the base, message
 * and join point from state, in that order, and passes them to handle_aroundBody0, returning null.
 */
package org.fenlario.storage.migration;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.migration.primary.APIPrimaryStorageMigrateVmMsg;

public class StorageMigrationBase$AjcClosure1 extends AroundClosure {
	public StorageMigrationBase$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		StorageMigrationBase.handle_aroundBody0((StorageMigrationBase) state[0], (APIPrimaryStorageMigrateVmMsg) state[1], (JoinPoint) state[2]);
		return null;
	}
}
