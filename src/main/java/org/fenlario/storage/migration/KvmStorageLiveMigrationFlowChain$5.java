/*
 * Calls afterCopyVolumes on every registered VolumeMigrateExtensionPoint, passing the final
 * volumes and the host uuid read from the VM record given at construction, and then calls
 * trigger.next(). Extensions are called in turn on the calling thread, and their results are not
 * checked, so none of them can hold back the step.
 */
package org.fenlario.storage.migration;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.volume.VolumeInventory;

class KvmStorageLiveMigrationFlowChain$5 extends NoRollbackFlow {
	final KvmStorageLiveMigrationFlowChain flowChain;
	@Override
	public void run(FlowTrigger trigger, Map data) {
		for (VolumeMigrateExtensionPoint ext: flowChain.pluginRgty.getExtensionList(VolumeMigrateExtensionPoint.class)) {
			ext.afterCopyVolumes(VolumeInventory.valueOf(finalVolumes), vmInstanceVO.getHostUuid());
		}
		trigger.next();
	}

	KvmStorageLiveMigrationFlowChain$5(KvmStorageLiveMigrationFlowChain chain, List list, VmInstanceVO vo) {
		this.flowChain = chain;
		this.finalVolumes = list;
		this.vmInstanceVO = vo;
		__name__ = "after-block-migration-for-vm-" + chain.msg.getVmInstanceUuid();
	}

	private final List finalVolumes;
	private final VmInstanceVO vmInstanceVO;

	String __name__;
}
