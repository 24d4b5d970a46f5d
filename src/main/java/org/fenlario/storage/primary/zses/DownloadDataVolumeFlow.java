/*
 * Chains the data-volume download. Capacity is reserved on the host, then the backend downloads,
 * then the done handler replies or the error handler sends an error reply. The steps share this
 * object's storage, requiredSize and reply fields.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageReply;

class DownloadDataVolumeFlow extends ShareFlow {
	final ZsesPrimaryStorageBase storage;

	private final DownloadDataVolumeToPrimaryStorageMsg msg;

	DownloadDataVolumeFlow(ZsesPrimaryStorageBase storage, DownloadDataVolumeToPrimaryStorageMsg msg) {
		this.storage = storage;
		this.msg = msg;
		// The image size scaled by this storage's ratio manager, computed once here and used by
		// both the reserve and the rollback.
		this.requiredSize = storage.ratioMgr.calculateByRatio(storage.self.getUuid(), msg.getImage().getSize());
	}

	DownloadDataVolumeToPrimaryStorageReply reply;
	long requiredSize;

	@Override
	public void setup() {
		flow(new AllocateCapacityFlow(this, msg));
		flow(new DownloadDataFlow(this, msg));
		done(new DownloadDoneHandler(this, msg, new AsyncBackup[0], msg));
		error(new DownloadErrorHandler(this, msg, new AsyncBackup[0], msg));
	}
}
