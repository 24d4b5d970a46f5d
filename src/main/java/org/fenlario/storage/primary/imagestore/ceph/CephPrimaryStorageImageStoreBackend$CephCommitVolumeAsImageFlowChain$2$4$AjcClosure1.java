/*
 * Holds the deferred body of the chain's done handler: when AsyncBackupAspect's around advice
 * proceeds, run calls handle_aroundBody0 with the handler instance and the flow data map.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$4$AjcClosure1 extends AroundClosure {

    public CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;

        CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$4 inst = (CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$4) args[0];
        // The data map is taken from state index 1, which matches the {this, data} array built in
        // handle.
        Map data = (Map) state[1];
        CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$4.handle_aroundBody0(inst, data);
        return null;
    }
}
