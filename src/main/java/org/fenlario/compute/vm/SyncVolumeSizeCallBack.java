/*
 * Handles the reply to a single volume-size sync within an iteration over volumes. On failure it
 * adds the error to a shared ErrorCodeList. On success it stores the volume's actual size in a map
 * on the enclosing object, keyed by volume uuid. Both paths then finish the iteration step. run()
 * reaches run_aroundBody0 through the thread-context and AsyncBackup advice and
 * SyncVolumeSizeCallBack$AjcClosure1.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.SyncVolumeSizeMsg;
import org.fenlario.header.volume.SyncVolumeSizeReply;

class SyncVolumeSizeCallBack extends CloudBusCallBack {
    private final MevocoVmInstanceBase$13$4 outer;
    /**
     * Shared by all volume callbacks in the same iteration. Failures are added here instead of
     * ending the loop.
     */
    private final ErrorCodeList errList;
    private final WhileCompletion whileCompletion;
    /**
     * Supplies the volume uuid used as the map key when the reply succeeds.
     */
    private final SyncVolumeSizeMsg smsg;

    SyncVolumeSizeCallBack(MevocoVmInstanceBase$13$4 outer, AsyncBackup asyncBackup, AsyncBackup[] skipBackups, ErrorCodeList errList, WhileCompletion whileCompletion, SyncVolumeSizeMsg msg) {
        super(asyncBackup, skipBackups);
        this.outer = outer;
        this.errList = errList;
        this.whileCompletion = whileCompletion;
        this.smsg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 is this callback and slot 1 is the reply, the order the closure casts back.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new SyncVolumeSizeCallBack$AjcClosure1(args));
    }

    // body of run(), invoked through the AsyncBackupAspect around advice
    static final void run_aroundBody0(SyncVolumeSizeCallBack callBack, MessageReply reply) {
        if (!reply.isSuccess()) {
            // A failed volume leaves no entry in the size map. The caller must check errList
            // before relying on every volume having a size.
            callBack.errList.getCauses().add(reply.getError());
            callBack.whileCompletion.done();
            return;
        }

        // Only reached on success, so the cast to SyncVolumeSizeReply matches the reply type.
        SyncVolumeSizeReply sr = reply.castReply();
        // A volume uuid seen twice overwrites its earlier size, so the map holds one entry per
        // volume.
        callBack.outer.outer.volumeActualSize.put(callBack.smsg.getVolumeUuid(), sr.getActualSize());
        // Both paths call done() exactly once, so the iteration always finishes even when some
        // volumes fail.
        callBack.whileCompletion.done();
    }
}
