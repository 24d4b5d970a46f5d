/*
 * Bus callback that forwards whatever reply arrives, success or failure, unchanged as the answer
 * to the CreateVolumesSnapshotOverlayInnerMsg it was built with. On a reply, the saved thread
 * context is restored first. Then the async-backup around advice runs and proceeds into doReply.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg;

class MevocoVolumeBase$11 extends CloudBusCallBack {
    final MevocoVolumeBase base;
    private final CreateVolumesSnapshotOverlayInnerMsg msg;

    MevocoVolumeBase$11(MevocoVolumeBase base, AsyncBackup backup, AsyncBackup[] backups,
            CreateVolumesSnapshotOverlayInnerMsg msg) {
        super(backup, backups);
        this.base = base;
        this.msg = msg;
        // The thread-context after-advice captures context on the finished instance, so run() can
        // restore it.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        // restore the thread context, then run through the async backup advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        Object[] args = new Object[] {this, reply};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoVolumeBase$11$DoReplyClosure(args));
    }

    /**
     * Nothing in the reply is inspected or changed here.
     */
    static final void doReply(MevocoVolumeBase$11 callback, MessageReply reply) {
        callback.base.bus.reply(callback.msg, reply);
    }
}
