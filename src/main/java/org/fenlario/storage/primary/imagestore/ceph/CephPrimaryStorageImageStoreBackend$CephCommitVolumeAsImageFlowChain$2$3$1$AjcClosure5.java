/*
 * Holds the innermost failure body of the completion: when CompletionSingleCallAspect's around
 * advice proceeds, run calls fail_aroundBody4, which fails the flow trigger with the error.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$3$1$AjcClosure5 extends AroundClosure {

    public CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$3$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;

        CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$3$1 inst = (CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$3$1) args[0];
        // The error code sits at index 1 of the state array, which fail_aroundBody6 fills as
        // {instance, errorCode}.
        ErrorCode errorCode = (ErrorCode) state[1];
        CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$3$1.fail_aroundBody4(inst, errorCode);
        return null;
    }
}
