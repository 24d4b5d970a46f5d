/*
 * Handles the reply to one backup storage allocation inside a loop that works through several
 * storages. A success adds the allocated inventory to the backupStorages list of $5, and a failure
 * appends the error to the shared errorCodes list. Either way it signals the WhileCompletion, so a
 * failure never stops the remaining allocations, and the $5$2$2 done handler later judges the
 * whole loop from errorCodes.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.AllocateBackupStorageReply;

class CommitVolumeAsImageFlowChain$5$2$1 extends CloudBusCallBack {

    final CommitVolumeAsImageFlowChain$5$2 outer;
    private final List errorCodes;
    private final WhileCompletion completion;

    CommitVolumeAsImageFlowChain$5$2$1(CommitVolumeAsImageFlowChain$5$2 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, List errorCodes, WhileCompletion completion) {
        super(asyncBackup, asyncBackups);
        this.outer = outer;
        this.errorCodes = errorCodes;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        Object[] args = new Object[]{this, reply};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new CommitVolumeAsImageFlowChain$5$2$1$AjcClosure1(args));
    }

    // Body of run, invoked through the AsyncBackupAspect around advice.
    static final void run_aroundBody0(CommitVolumeAsImageFlowChain$5$2$1 self, MessageReply reply) {
        if (reply.isSuccess()) {
            // This is a direct cast, so a successful reply of another class throws
            // ClassCastException.
            AllocateBackupStorageReply r = (AllocateBackupStorageReply) reply;
            self.outer.outer.backupStorages.add(r.getInventory());
        } else {
            self.errorCodes.add(reply.getError());
        }
        // This call is reached on both branches, and without it the loop would keep waiting on
        // this iteration.
        self.completion.done();
    }
}
