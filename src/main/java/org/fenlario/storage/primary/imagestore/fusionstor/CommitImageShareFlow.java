/*
 * Holds the state shared by the steps of one commit-volume-as-image chain. setup registers
 * FindBackupStorageFlow, CreateImageFlow and CommitImageFlowTrigger in that order, plus done and
 * error handlers that each get chain.msg as their backup.
 */
package org.fenlario.storage.primary.imagestore.fusionstor;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.volume.VolumeCreateSnapshotReply;

class CommitImageShareFlow extends ShareFlow {
    final FusionstorPrimaryStorageImageStoreBackend.FusionstorCommitVolumeAsImageFlowChain chain;
    ImageVO imageVO;
    VolumeCreateSnapshotReply vsReply;
    String targetBackupStorageUuid;
    String installPath;
    FusionstorPrimaryStorageImageStoreBackend.CommitImageRsp ciRsp;

    CommitImageShareFlow(FusionstorPrimaryStorageImageStoreBackend.FusionstorCommitVolumeAsImageFlowChain chain) {
        this.chain = chain;
    }

    @Override
    public void setup() {
        // Backup storage is chosen before the image row exists, so when no storage is found the
        // chain fails before anything is written to the database.
        flow(new FindBackupStorageFlow(this));
        flow(new CreateImageFlow(this));
        flow(new CommitImageFlowTrigger(this));

        done(new CommitDoneHandler(this, chain.msg));
        error(new CommitErrorHandler(this, chain.msg));
    }
}
