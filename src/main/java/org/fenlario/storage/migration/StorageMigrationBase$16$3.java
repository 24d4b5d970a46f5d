/*
 * Handles a reply in the rollback loop over the VM's volumes. It never looks at whether the reply
 * succeeded and always signals the shared WhileCompletion, so one failed rollback cannot stall the
 * rest. run passes through the thread-context and async-backup aspects before runBody.
 */
package org.fenlario.storage.migration;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class StorageMigrationBase$16$3 extends CloudBusCallBack {
    final StorageMigrationBase$16 this$1;
    private final WhileCompletion val$whileCompletion;

    StorageMigrationBase$16$3(StorageMigrationBase$16 _tgt, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, WhileCompletion whileCompletion) {
        super(asyncBackup, asyncBackups);
        this.this$1 = _tgt;
        this.val$whileCompletion = whileCompletion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new StorageMigrationBase$16$3$AjcClosure1(new Object[]{this, reply}));
    }

    static final void runBody(StorageMigrationBase$16$3 self, MessageReply reply) {
        // Called on success and failure alike; the reply is otherwise ignored.
        self.val$whileCompletion.done();
    }
}
