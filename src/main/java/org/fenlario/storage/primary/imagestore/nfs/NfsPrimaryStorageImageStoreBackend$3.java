/*
 * Turns the KVM host's answer to a commit-volume-as-image call into the outcome of a
 * ReturnValueCompletion. Unlike the message callbacks, nothing is sent on the bus here; the caller
 * that supplied the completion receives the result. run passes the reply through a closure to
 * run_aroundBody0, which calls exactly one of fail or success.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;

class NfsPrimaryStorageImageStoreBackend$3 extends CloudBusCallBack {
    private final ReturnValueCompletion<NfsPrimaryStorageImageStoreBackend.CommitVolumeAsImageRsp> completion;

    final NfsPrimaryStorageImageStoreBackend backend;

    NfsPrimaryStorageImageStoreBackend$3(NfsPrimaryStorageImageStoreBackend backend,
                                         AsyncBackup backup,
                                         AsyncBackup[] backups,
                                         ReturnValueCompletion<NfsPrimaryStorageImageStoreBackend.CommitVolumeAsImageRsp> completion) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // restores the thread context, then runs the body under the async backup advice
    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new NfsPrimaryStorageImageStoreBackend$3$AjcClosure1(new Object[]{this, reply}));
    }

    /**
     * A bus failure passes the bus error through unchanged, and the reply body is not decoded in
     * that case.
     */
    static final void run_aroundBody0(NfsPrimaryStorageImageStoreBackend$3 self, MessageReply reply) {
        if (!reply.isSuccess()) {
            self.completion.fail(reply.getError());
            return;
        }

        KVMHostAsyncHttpCallReply r = reply.castReply();
        NfsPrimaryStorageImageStoreBackend.CommitVolumeAsImageRsp rsp =
                r.toResponse(NfsPrimaryStorageImageStoreBackend.CommitVolumeAsImageRsp.class);
        // An agent failure is reported as operation error, because: followed by the agent's error.
        // On success the whole decoded CommitVolumeAsImageRsp goes to the completion, so the
        // caller reads any result fields from it.
        if (!rsp.isSuccess()) {
            self.completion.fail(Platform.operr("operation error, because:%s", rsp.getError()));
        } else {
            self.completion.success(rsp);
        }
    }
}
