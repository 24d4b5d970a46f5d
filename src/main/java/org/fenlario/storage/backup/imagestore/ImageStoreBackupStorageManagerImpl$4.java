/*
 * This bus callback turns the reply to a commit-volume-snapshot request into a result for a
 * waiting completion. A failed reply becomes an operation error that names the volume's primary
 * storage and the reply's error. A successful reply calls success with no further checks. The run
 * method sets the thread context and goes through an around-advice, whose closure calls
 * run_aroundBody0.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg;
import org.fenlario.header.message.MessageReply;

class ImageStoreBackupStorageManagerImpl$4 extends CloudBusCallBack{
    private final Completion completion;

    private final CommitVolumeSnapshotOnHypervisorMsg msg;




    final ImageStoreBackupStorageManagerImpl impl;


    ImageStoreBackupStorageManagerImpl$4(ImageStoreBackupStorageManagerImpl impl, AsyncBackup chain, AsyncBackup[] backups, Completion completion, CommitVolumeSnapshotOnHypervisorMsg msg){
        super(chain, backups);
        this.impl = impl;

        this.completion = completion;
        this.msg = msg;

        // The thread-context advice runs after the fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }


    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new ImageStoreBackupStorageManagerImpl$4$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(ImageStoreBackupStorageManagerImpl$4 self, MessageReply reply){
        if (!reply.isSuccess()) {
            self.completion.fail(Platform.operr(
                    String.format("failed to clean image meta on primary storage %s, error: %s", self.msg.getVolume().getPrimaryStorageUuid(), reply.getError())
            ));
            // This return keeps success from also being called after a failure has been reported.
            return;
        }
        self.completion.success();
    }
}
