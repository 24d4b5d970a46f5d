/*
 * Holds the outer failure body of the completion: when AsyncBackupAspect's around advice proceeds,
 * run calls fail_aroundBody6 with the instance and the captured error code.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$3$1$AjcClosure7 extends AroundClosure {

    public CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$3$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;

        CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$3$1 inst = (CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$3$1) args[0];
        // Index 1 holds the error because fail builds the state array as {this, errorCode}.
        ErrorCode errorCode = (ErrorCode) state[1];
        CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$3$1.fail_aroundBody6(inst, errorCode);
        return null;
    }
}
