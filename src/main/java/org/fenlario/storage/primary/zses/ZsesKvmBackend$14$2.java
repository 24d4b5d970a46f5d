/*
 * Flow step that asks the host to build a template at the temporary path from the volume's install
 * path, and on rollback deletes that temporary path through deleteBits. The temporary path is held
 * on the enclosing object, so run and rollback address the same file.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageMsg;

/** @PackagePrivate */
class ZsesKvmBackend$14$2 implements Flow {
	String __name__;
	final ZsesKvmBackend$14 this$1;
	private final CreateTemplateFromVolumeOnPrimaryStorageMsg val$msg;
	private final String val$hostUuid;

	ZsesKvmBackend$14$2(ZsesKvmBackend$14 outer, CreateTemplateFromVolumeOnPrimaryStorageMsg msg, String hostUuid) {
		this$1 = outer;
		val$msg = msg;
		val$hostUuid = hostUuid;
		this.__name__ = "create-temporary-template";
	}

	public void run(FlowTrigger trigger, Map data) {
		ZsesKvmBackend.CreateTemplateFromVolumeCmd cmd = new ZsesKvmBackend.CreateTemplateFromVolumeCmd();
		cmd.setInstallPath(this$1.temporaryTemplatePath);
		cmd.setVolumePath(val$msg.getVolumeInventory().getInstallPath());
		// The flow does not advance when this returns; it moves on only when the completion calls
		// next or fail on the trigger, which is also passed as its AsyncBackup.
		this$1.this$0.httpCall("/zses/volume/createtemplate", val$hostUuid, cmd, false, ZsesKvmBackend.CreateTemplateFromVolumeRsp.class, new ZsesKvmBackend$14$2$1(this, trigger, new AsyncBackup[0], trigger));
	}

	public void rollback(FlowRollback trigger, Map data) {
		// Rollback relies on the completion to call trigger.rollback(), whether the delete
		// succeeds or fails.
		this$1.this$0.deleteBits(this$1.temporaryTemplatePath, val$hostUuid, new ZsesKvmBackend$14$2$2(this, trigger, new AsyncBackup[0], trigger));
	}
}
