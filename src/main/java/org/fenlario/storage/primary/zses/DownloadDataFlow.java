/*
 * Second step of the download chain, with no rollback of its own. It looks up the hypervisor
 * factory for the message's host, gets that factory's backend for this storage, and hands the
 * backend the message. The flow advances or fails only when the backend calls back the
 * DownloadDataCompletion built here.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg;

class DownloadDataFlow extends NoRollbackFlow {
	final DownloadDataVolumeFlow outer;
	private final DownloadDataVolumeToPrimaryStorageMsg msg;

	DownloadDataFlow(DownloadDataVolumeFlow downloadDataVolumeFlow, DownloadDataVolumeToPrimaryStorageMsg msg) {
		outer = downloadDataVolumeFlow;
		this.msg = msg;
	}

	String __name__ = "download-the-data-volume-to-host";

	@Override
	public void run(FlowTrigger trigger, Map data) {
		HypervisorFactory f = outer.storage.getHypervisorFactoryByHostUuid(msg.getHostUuid());
		HypervisorBackend bkd = f.getHypervisorBackend(outer.storage.self);
		bkd.handle(msg, new DownloadDataCompletion(this, trigger, new AsyncBackup[0], trigger));
	}
}
