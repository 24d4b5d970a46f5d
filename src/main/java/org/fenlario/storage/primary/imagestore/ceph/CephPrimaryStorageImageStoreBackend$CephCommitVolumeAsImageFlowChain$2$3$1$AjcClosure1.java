/*
 * Holds the innermost success body of the completion: when CompletionSingleCallAspect's around
 * advice proceeds, run calls success_aroundBody0, which advances the flow trigger.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.runtime.internal.AroundClosure;

public class CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$3$1$AjcClosure1 extends AroundClosure {

    public CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$3$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;

        // Only the instance is read, because the success path carries no other argument.
        CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$3$1 inst = (CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$3$1) args[0];
        CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$3$1.success_aroundBody0(inst);
        return null;
    }
}
