/*
 * Holds the deferred body of the reply callback so that AsyncBackupAspect's around advice can run
 * it: when the advice proceeds, run calls run_aroundBody0 with the callback instance and the
 * captured reply.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$1$AjcClosure1 extends AroundClosure {

    public CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;

        CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$1 inst = (CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$1) args[0];
        // The reply is read from the state array, which the callback fills as {this, reply}, so
        // index 1 holds it.
        MessageReply msgReply = (MessageReply) state[1];
        CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$1.run_aroundBody0(inst, msgReply);
        return null;
    }
}
