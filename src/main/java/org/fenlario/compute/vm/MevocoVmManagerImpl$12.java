/*
 * Bus callback that finishes an UpdateVmInstanceMetadataMsg once primary storage has replied. The
 * public run method passes control through the thread-context and async-backup aspects, which call
 * the static body via the paired closure. The body fills the reply prepared by the sender with
 * either a wrapped error or the metadata string. It then answers the original request message.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.metadata.UpdateVmInstanceMetadataMsg;
import org.fenlario.header.vm.metadata.UpdateVmInstanceMetadataReply;

class MevocoVmManagerImpl$12 extends CloudBusCallBack {
    final MevocoVmManagerImpl manager;
    private final UpdateVmInstanceMetadataReply reply;
    private final String vmUuid;
    private final String metadata;
    private final UpdateVmInstanceMetadataMsg msg;

    MevocoVmManagerImpl$12(MevocoVmManagerImpl mevocoVmManagerImpl, AsyncBackup backup, AsyncBackup[] backups, UpdateVmInstanceMetadataReply reply, String vmUuid, String metadata, UpdateVmInstanceMetadataMsg msg) {
        super(backup, backups);
        this.manager = mevocoVmManagerImpl;
        this.reply = reply;
        this.vmUuid = vmUuid;
        this.metadata = metadata;
        this.msg = msg;
        // Hands the new callback to the thread-context aspect's after-construction advice.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply messageReply) {
        // runs the body through the thread-context and async-backup aspects
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The closure state holds this callback and the bus reply in that order.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = messageReply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoVmManagerImpl$12$AjcClosure1(args));
    }

    static final void run_aroundBody0(MevocoVmManagerImpl$12 callback, MessageReply messageReply) {
        // On failure the storage error is kept as the cause under a message naming the VM, and no
        // metadata is set on the reply.
        if (!messageReply.isSuccess()) {
            callback.reply.setError(Platform.operr("failed to update vm[uuid=%s] metadata on primary storage", callback.vmUuid).withCause(messageReply.getError()));
        } else {
            // The metadata returned is the value captured when the request was sent, not anything
            // read from the storage reply.
            callback.reply.setMetadata(callback.metadata);
        }

        // The original request is answered on both paths, so its sender always gets a reply.
        callback.manager.bus.reply(callback.msg, callback.reply);
    }
}
