/*
 * Runs the shared-state workflow that commits a volume as an image; its flows read and write the
 * fields below for the length of one chain run. setup registers, in order, the storage-selection
 * flow, the create-image flow and a third flow. It then registers a done handler that replies with
 * the image and an error handler that replies with the failure.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.volume.VolumeCreateSnapshotReply;

class CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2 extends ShareFlow {

    /**
     * Set by the first flow before any later flow runs.
     */
    String targetBackupStorageUuid;
    /**
     * Set by the create-image flow, then read by that flow's rollback and by the done handler,
     * which reloads it.
     */
    ImageVO imageVO;
    String installPath;
    VolumeCreateSnapshotReply vsReply;
    CephPrimaryStorageImageStoreBackend.CommitImageRsp ciRsp;

    final CephPrimaryStorageImageStoreBackend.CephCommitVolumeAsImageFlowChain
            chain;

    CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2(CephPrimaryStorageImageStoreBackend.CephCommitVolumeAsImageFlowChain chain) {
        this.chain = chain;

    }

    @Override
    public void setup() {
        flow(new CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$1(this));
        flow(new CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$2(this));
        flow(new CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$3(this));
        // Both handlers receive chain.msg as their async backup argument.
        done(new CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$4(this, chain.msg));
        error(new CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$5(this, chain.msg));
    }
}
