/*
 * Runs as the second flow of the commit chain: it creates the image row through a SQL batch and
 * publishes it in the shared imageVO field for later flows and handlers. On rollback it deletes
 * that row if one was created.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import java.util.Map;

import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.image.ImageVO;

class CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$2 implements Flow {

    String __name__;

    final CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2 shareFlow;

    CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$2(
            CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2 shareFlow) {
        this.shareFlow = shareFlow;

        __name__ = "create-image-in-database";
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // execute runs the batch's scripts and returns the ImageVO built there.
        shareFlow.imageVO = (ImageVO) new CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$2$1(this).execute();
        trigger.next();
    }

    @Override
    public void rollback(final FlowRollback trigger, Map data) {
        // The null check covers a rollback in which the batch never produced a row.
        if (shareFlow.imageVO != null) {
            shareFlow.chain.backend.dbf.remove(shareFlow.imageVO);
        }

        trigger.rollback();
    }
}
