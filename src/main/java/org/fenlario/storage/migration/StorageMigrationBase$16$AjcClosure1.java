/*
 * Lets the around advice run the per-volume migration step by unpacking stored values and passing
 * them to migrateVolumeBody.
 */
package org.fenlario.storage.migration;

import java.util.Map;
import java.util.function.Function;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.storage.migration.primary.PrimaryStorageOfflineMigrateVmMsg;

public class StorageMigrationBase$16$AjcClosure1 extends AroundClosure {
	public StorageMigrationBase$16$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		// Ten values are read by index: the flow, two maps, a Function, the offline migrate
		// message, a map, the error list, a volume, the WhileCompletion and a JoinPoint; the
		// packing order must match, or a cast fails.
		StorageMigrationBase$16.lambda$0_aroundBody0((StorageMigrationBase$16) state[0], (Map) state[1], (Function) state[2], (PrimaryStorageOfflineMigrateVmMsg) state[3], (Map) state[4], (ErrorCodeList) state[5], (Map) state[6], (VolumeInventory) state[7], (WhileCompletion) state[8], (JoinPoint) state[9]);
		return null;
	}
}
