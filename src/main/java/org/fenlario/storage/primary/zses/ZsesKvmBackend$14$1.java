/*
 * Reserves host capacity for a template built from a volume and returns that capacity on rollback.
 * The required size is computed once in the constructor, so run and rollback always use the same
 * amount.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.core.progress.ProgressReportService;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageMsg;
import org.fenlario.utils.ProgressUtils;

/** @PackagePrivate */
class ZsesKvmBackend$14$1 implements Flow {
	String __name__;
	long requiredSize;
	final ZsesKvmBackend$14 this$1;
	private final CreateTemplateFromVolumeOnPrimaryStorageMsg val$msg;
	private final String val$hostUuid;

	ZsesKvmBackend$14$1(ZsesKvmBackend$14 outer, CreateTemplateFromVolumeOnPrimaryStorageMsg msg, String hostUuid) {
		this$1 = outer;
		val$msg = msg;
		val$hostUuid = hostUuid;
		this.__name__ = "reserve-capacity-on-the-host-for-template";
		// calculateByRatio derives the size from this primary storage's UUID and the volume size;
		// it is computed here, not in run, so rollback gives back exactly what was reserved.
		this.requiredSize = this$1.this$0.ratioMgr.calculateByRatio(this$1.this$0.self.getUuid(), val$msg.getVolumeInventory().getSize());
	}

	public void run(FlowTrigger trigger, Map data) {
		// The reservation is a direct call. Progress then moves to the end of stage 0-10 before
		// next() starts the following step.
		this$1.this$0.reserveCapacityOnHost(val$hostUuid, this.requiredSize, val$msg.getPrimaryStorageUuid());
		ProgressReportService.reportProgress(ProgressUtils.getEndFromStage("0-10"));
		trigger.next();
	}

	public void rollback(FlowRollback trigger, Map data) {
		this$1.this$0.returnStorageCapacityToHost(val$hostUuid, this.requiredSize);
		trigger.rollback();
	}
}
