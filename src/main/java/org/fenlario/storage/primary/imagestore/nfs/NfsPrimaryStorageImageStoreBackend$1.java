/*
 * Completes a CleanImageMetaOnPrimaryStorageMsg once the KVM host answers the asynchronous HTTP
 * call. The callback holds the message, its prepared reply and the backend whose bus sends the
 * answer. run hands itself and the bus reply to the AsyncBackupAspect around advice through a
 * closure, and the closure calls run_aroundBody0, where the outcome is decided. Each path through
 * the body ends in exactly one bus.reply for the message.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.storage.backup.imagestore.CleanImageMetaOnPrimaryStorageMsg;
import org.fenlario.storage.backup.imagestore.CleanImageMetaOnPrimaryStorageReply;
import org.fenlario.storage.primary.nfs.NfsPrimaryStorageKVMBackendCommands;

class NfsPrimaryStorageImageStoreBackend$1 extends CloudBusCallBack {
    private final CleanImageMetaOnPrimaryStorageReply reply;
    private final CleanImageMetaOnPrimaryStorageMsg msg;

    final NfsPrimaryStorageImageStoreBackend backend;

    /**
     * The backups go to CloudBusCallBack unchanged, and HasThreadContextAspect is passed this only
     * after reply and msg are assigned.
     */
    NfsPrimaryStorageImageStoreBackend$1(NfsPrimaryStorageImageStoreBackend backend,
                                         AsyncBackup backup,
                                         AsyncBackup[] backups,
                                         CleanImageMetaOnPrimaryStorageReply reply,
                                         CleanImageMetaOnPrimaryStorageMsg msg) {
        super(backup, backups);
        this.backend = backend;
        this.reply = reply;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // restores the thread context, then runs the body under the async backup advice
    @Override
    public void run(MessageReply rp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new NfsPrimaryStorageImageStoreBackend$1$AjcClosure1(new Object[]{this, rp}));
    }

    /**
     * The method is static so the closure can call it with the callback as an argument; self is
     * the callback whose fields are read.
     */
    static final void run_aroundBody0(NfsPrimaryStorageImageStoreBackend$1 self, MessageReply rp) {
        // A bus-level failure is copied into the reply as is, and the host reply is not read.
        if (!rp.isSuccess()) {
            self.reply.setError(rp.getError());
            self.backend.bus.reply(self.msg, self.reply);
            return;
        }

        // This is reached only after the bus call succeeded, so the reply is read as a host HTTP
        // reply and its body is decoded as an NFS agent response.
        KVMHostAsyncHttpCallReply r = rp.castReply();
        NfsPrimaryStorageKVMBackendCommands.NfsPrimaryStorageAgentResponse rsp =
                r.toResponse(NfsPrimaryStorageKVMBackendCommands.NfsPrimaryStorageAgentResponse.class);
        // The msg is answered on both paths. An agent failure is wrapped as an operation error, and
        // success leaves the reply untouched.
        if (!rsp.isSuccess()) {
            // For example, an agent error whose text is disk busy becomes the message operation
            // error, because:disk busy.
            self.reply.setError(Platform.operr("operation error, because:%s", rsp.getError()));
        }
        self.backend.bus.reply(self.msg, self.reply);
    }
}
