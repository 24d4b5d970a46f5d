/*
 * Bus callback for an AskInstallPathForNewSnapshotMsg that records the returned install path on
 * the matching snapshot job of a TakeVolumesSnapshotOnKvmMsg, or adds the error to an
 * ErrorCodeList. run fires the thread-context before hook, then gives the async-backup aspect a
 * closure holding this and the reply, whose run calls runBody. Failures are collected rather than
 * raised, and runBody calls whileCompletion.done once on every path, whether the reply succeeds or
 * fails.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.AskInstallPathForNewSnapshotMsg;
import org.fenlario.header.storage.primary.AskInstallPathForNewSnapshotReply;
import org.fenlario.header.storage.snapshot.TakeSnapshotsOnKvmJobStruct;
import org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmMsg;

class MevocoVolumeBase$19$1 extends CloudBusCallBack {
    final MevocoVolumeBase$19 outer;
    /**
     * Causes are appended here instead of failing the completion, one per failed reply.
     */
    private final ErrorCodeList errList;
    private final WhileCompletion whileCompletion;
    private final TakeVolumesSnapshotOnKvmMsg takeMsg;
    private final AskInstallPathForNewSnapshotMsg askMsg;

    MevocoVolumeBase$19$1(MevocoVolumeBase$19 o, AsyncBackup backup, 
            AsyncBackup[] backups, ErrorCodeList list, WhileCompletion completion, 
            TakeVolumesSnapshotOnKvmMsg msg, AskInstallPathForNewSnapshotMsg msg1) {
        super(backup, backups);
        this.outer = o;
        this.errList = list;
        this.whileCompletion = completion;
        this.takeMsg = msg;
        this.askMsg = msg1;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        final MevocoVolumeBase$19$1 self = this;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(self);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(self, new MevocoVolumeBase$19$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void runBody(MevocoVolumeBase$19$1 self, MessageReply reply) {
        // The bus reply failed, so it is not cast; its error is recorded and done is still called.
        if (!reply.isSuccess()) {
            self.errList.getCauses().add(reply.getError());
            self.whileCompletion.done();
            return;
        }
        
        AskInstallPathForNewSnapshotReply areply = (AskInstallPathForNewSnapshotReply) reply.castReply();
        if (!areply.isSuccess()) {
            self.errList.getCauses().add(areply.getError());
            self.whileCompletion.done();
            return;
        }
        
        // store the install path on the job of the matching snapshot
        for (TakeSnapshotsOnKvmJobStruct j : self.takeMsg.getSnapshotJobs()) {
            // Every job whose snapshot UUID matches gets the path, so duplicates all change; if
            // none match, no job changes but done is still called.
            if (j.getSnapshotUuid().equals(self.askMsg.getSnapshotUuid())) {
                j.setInstallPath(areply.getSnapshotInstallPath());
            }
        }
        
        self.whileCompletion.done();
    }
}
