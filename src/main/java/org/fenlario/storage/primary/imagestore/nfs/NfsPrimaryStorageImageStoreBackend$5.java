/*
 * Reports a bus call's outcome to a plain Completion. Only the reply's success flag and error are
 * read, and no host response body is decoded. run routes through a closure to run_aroundBody0,
 * which calls fail or success once.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class NfsPrimaryStorageImageStoreBackend$5 extends CloudBusCallBack {
    private final Completion completion;

    final NfsPrimaryStorageImageStoreBackend backend;

    NfsPrimaryStorageImageStoreBackend$5(NfsPrimaryStorageImageStoreBackend backend, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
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
                new NfsPrimaryStorageImageStoreBackend$5$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(NfsPrimaryStorageImageStoreBackend$5 self, MessageReply reply) {
        // A failed reply forwards its error unchanged, and success carries no value.
        if (!reply.isSuccess()) {
            self.completion.fail(reply.getError());
            return;
        }

        self.completion.success();
    }
}
