/*
 * Holds the outer success body of the completion: when AsyncBackupAspect's around advice proceeds,
 * run calls success_aroundBody2, which then hands the inner closure to CompletionSingleCallAspect.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.runtime.internal.AroundClosure;

public class CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$3$1$AjcClosure3 extends AroundClosure {

    public CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$3$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;

        // The instance comes from the arguments passed to run, not from the state array.
        CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$3$1 inst = (CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$3$1) args[0];
        CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$3$1.success_aroundBody2(inst);
        return null;
    }
}
