/*
 * Share flow that drives commit-volume-as-image. setup registers four steps in the order given,
 * then a success handler and an error handler. Both handlers receive the chain's message as their
 * async backup.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.image.ImageVO;

class CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$4 extends ShareFlow {
	/**
	 * Shared between the flow steps and set while the chain runs; only the steps that set it
	 * define its value.
	 */
	ImageVO imageVO;
	String targetBackupStorageUuid;
	final CephPrimaryStorageImageStoreBackend.CephCommitVolumeAsImageFlowChain chain;

	CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$4(CephPrimaryStorageImageStoreBackend.CephCommitVolumeAsImageFlowChain chain) {
		this.chain = chain;
	}

	/**
	 * The flow runner calls steps one to four in order; on failure the error handler replies with
	 * the error.
	 */
	public void setup() {
		this.flow(new CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$4$1(this));
		this.flow(new CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$4$2(this));
		this.flow(new CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$4$3(this));
		this.flow(new CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$4$4(this));
		this.done(new CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$4$5(this, this.chain.msg));
		this.error(new CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$4$6(this, this.chain.msg));
	}
}
