/*
 * Lets the around advice run the per-volume rollback step by unpacking stored values and passing
 * them to rollbackVolumeBody.
 */
package org.fenlario.storage.migration;

import java.util.Map;
import java.util.function.Function;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.storage.migration.primary.PrimaryStorageOfflineMigrateVmMsg;

public class StorageMigrationBase$16$AjcClosure3 extends AroundClosure {
	public StorageMigrationBase$16$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		// Nine values are read by index: the flow, a Function, the VM record, the offline migrate
		// message, a map, the FlowRollback, a volume, the WhileCompletion and a JoinPoint; the
		// packing order must match, or a cast fails.
		StorageMigrationBase$16.lambda$1_aroundBody2((StorageMigrationBase$16) state[0], (Function) state[1], (VmInstanceVO) state[2], (PrimaryStorageOfflineMigrateVmMsg) state[3], (Map) state[4], (FlowRollback) state[5], (VolumeInventory) state[6], (WhileCompletion) state[7], (JoinPoint) state[8]);
		return null;
	}
}
