/*
 * Holds the deferred body of the chain's error handler: when AsyncBackupAspect's around advice
 * proceeds, run calls handle_aroundBody0 with the handler, the error code and the flow data.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$5$AjcClosure1 extends AroundClosure {

    public CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;

        CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$5 inst = (CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$5) args[0];
        // handle fills the state array as {this, errCode, data}, so index 1 holds the error and
        // index 2 the map.
        ErrorCode errCode = (ErrorCode) state[1];
        Map data = (Map) state[2];
        CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$5.handle_aroundBody0(inst, errCode, data);
        return null;
    }
}
