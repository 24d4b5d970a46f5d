/*
 * Shared state and step order of one commit. The flows run in the order they are added in setup:
 * CommitVolumeAsImageFlowChain$5$1, then the allocation step, then template creation. DoneHandler
 * or ErrorHandler closes the chain, and every step reaches the shared fields through this object.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.storage.backup.BackupStorageInventory;

/**
 * The steps of a commit, sharing the size estimate, the backup storages allocated and the image
 * made.
 */
class CommitVolumeAsImageFlowChain$5 extends ShareFlow {
    final CommitVolumeAsImageFlowChain chain;
    final ReturnValueCompletion<ImageInventory> completion;
    long imageEstimateSize;
    /**
     * The storages to write templates to and to give capacity back to on rollback.
     */
    final List<BackupStorageInventory> backupStorages = new ArrayList<>();
    ImageVO imageVO;

    CommitVolumeAsImageFlowChain$5(CommitVolumeAsImageFlowChain chain, ReturnValueCompletion<ImageInventory> completion) {
        this.chain = chain;
        this.completion = completion;
        // Starts as the volume's actual size, or 0 when that is null; both the allocation and its
        // rollback use this value.
        this.imageEstimateSize = chain.volume.getActualSize() == null ? 0 : chain.volume.getActualSize();
    }

    @Override
    public void setup() {
        flow(new CommitVolumeAsImageFlowChain$5$1(this));
        flow(new CommitVolumeAsImageFlowChain$5$2(this));
        flow(new CommitVolumeAsImageFlowChain.CreateTemplateFlow(this));
        done(new CommitVolumeAsImageFlowChain.DoneHandler(this));
        error(new CommitVolumeAsImageFlowChain.ErrorHandler(this));
    }
}
