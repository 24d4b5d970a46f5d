/*
 * Completes a ResizeVolumeOnPrimaryStorageMsg from the KVM host's answer to a resize request.
 * Besides the message and its reply, the callback captures a VolumeInventory, and on success it
 * updates that inventory and returns it in the reply. As with the other bus callbacks here, run
 * routes through a closure to run_aroundBody0. Every path ends with one bus.reply for the message.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;

class NfsPrimaryStorageImageStoreBackend$2 extends CloudBusCallBack {
    private final ResizeVolumeOnPrimaryStorageReply reply;
    private final ResizeVolumeOnPrimaryStorageMsg msg;
    private final VolumeInventory volume;

    final NfsPrimaryStorageImageStoreBackend backend;

    /**
     * The aspect call follows the field assignments, so reply, msg and volume are all set when it
     * receives this.
     */
    NfsPrimaryStorageImageStoreBackend$2(NfsPrimaryStorageImageStoreBackend backend,
                                         AsyncBackup backup,
                                         AsyncBackup[] backups,
                                         ResizeVolumeOnPrimaryStorageReply reply,
                                         ResizeVolumeOnPrimaryStorageMsg msg,
                                         VolumeInventory volume) {
        super(backup, backups);
        this.backend = backend;
        this.reply = reply;
        this.msg = msg;
        this.volume = volume;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // restores the thread context, then runs the body under the async backup advice
    @Override
    public void run(MessageReply rp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new NfsPrimaryStorageImageStoreBackend$2$AjcClosure1(new Object[]{this, rp}));
    }

    static final void run_aroundBody0(NfsPrimaryStorageImageStoreBackend$2 self, MessageReply rp) {
        // A bus failure copies the error into the reply and answers at once; the volume is left as
        // it was.
        if (!rp.isSuccess()) {
            self.reply.setError(rp.getError());
            self.backend.bus.reply(self.msg, self.reply);
            return;
        }

        KVMHostAsyncHttpCallReply r = rp.castReply();
        NfsPrimaryStorageImageStoreBackend.ResizeVolumeRsp rsp =
                r.toResponse(NfsPrimaryStorageImageStoreBackend.ResizeVolumeRsp.class);
        // An agent failure wraps its error as an operation error, and setVolume is never called on
        // the reply in that case.
        if (!rsp.isSuccess()) {
            self.reply.setError(Platform.operr("operation error, because:%s", rsp.getError()));
        } else {
            // The size comes from the agent response, so with a reported size of 2048 the volume
            // put in the reply carries 2048, whatever size it held before.
            self.volume.setSize(rsp.getSize());
            self.reply.setVolume(self.volume);
        }
        self.backend.bus.reply(self.msg, self.reply);
    }
}
