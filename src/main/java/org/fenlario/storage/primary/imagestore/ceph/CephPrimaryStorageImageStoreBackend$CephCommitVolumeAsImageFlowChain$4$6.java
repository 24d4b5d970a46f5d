/*
 * Error handler for the commit-volume-as-image share flow. When any step fails, handle first
 * restores thread context, then routes the real work through the async-backup around advice. That
 * work, in handle_aroundBody0, builds a CommitVolumeAsImageReply carrying the error code, logs the
 * failed volume, and replies on the original message.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CommitVolumeAsImageReply;

class CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$4$6 extends FlowErrorHandler {
	/**
	 * Enclosing share flow; the body reaches the chain's message id, volume, message and bus
	 * through it.
	 */
	final CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$4 parentFlow;

	CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$4$6(CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$4 flow, AsyncBackup backup, AsyncBackup... backups) {
		super(backup, backups);
		this.parentFlow = flow;
		// Runs the thread-context after-advice once construction is done, so the context is
		// captured for the later handle call.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	// restores the thread context, then runs the handler body through the async-backup aspect
	public void handle(ErrorCode errCode, Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[]{this, errCode, data};
		// The closure captures {this, errCode, data}, and the advice decides when
		// handle_aroundBody0 actually runs.
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$4$6$AjcClosure1(args));
	}

	/**
	 * Static so the closure can call it with the handler passed in explicitly; the data map is not
	 * read here.
	 */
	static final void handle_aroundBody0(CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$4$6 self, ErrorCode errCode, Map data) {
		CommitVolumeAsImageReply reply = new CommitVolumeAsImageReply();
		// Ties the reply to the request by using the chain's message id.
		reply.setId(self.parentFlow.chain.getMsgId());
		reply.setError(errCode);
		CephPrimaryStorageImageStoreBackend.logger.warn(String.format("failed to create template from volume[uuid:%s, type:%s], because %s", self.parentFlow.chain.volume.getUuid(), self.parentFlow.chain.volume.getType(), errCode));
		// Replies to the same message that was passed to this handler's constructor as its async
		// backup.
		self.parentFlow.chain.backend.bus.reply(self.parentFlow.chain.msg, reply);
	}
}
