/*
 * This bus callback finishes a request to recover an image from one image store to another. When
 * the pull reply succeeds, it saves a Ready reference that links the new image UUID to the
 * destination storage at the given install path, then copies the task id from the pull reply. When
 * the pull fails, it copies the error instead. In both cases the prepared reply is sent back to
 * the original request.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.image.ImageBackupStorageRefVO;
import org.fenlario.header.image.ImageStatus;
import org.fenlario.header.imagestore.PullBitsBetweenImageStoreReply;
import org.fenlario.header.imagestore.RecoveryImageBetweenImageStoreMsg;
import org.fenlario.header.imagestore.RecoveryImageBetweenImageStoreReply;
import org.fenlario.header.message.MessageReply;

class ImageStoreBackupStorageManagerImpl$5 extends CloudBusCallBack{
    private final RecoveryImageBetweenImageStoreMsg msg;

    /**
     * The install path on the destination storage, which is written into the new image reference.
     */
    private final String installPath;
    private final RecoveryImageBetweenImageStoreReply reply;




    final ImageStoreBackupStorageManagerImpl impl;


    ImageStoreBackupStorageManagerImpl$5(ImageStoreBackupStorageManagerImpl impl, AsyncBackup chain, AsyncBackup[] backups, RecoveryImageBetweenImageStoreMsg msg, String installPath, RecoveryImageBetweenImageStoreReply reply){
        super(chain, backups);
        this.impl = impl;

        this.msg = msg;
        this.installPath = installPath;
        this.reply = reply;

        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }


    @Override
    public void run(MessageReply r) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new ImageStoreBackupStorageManagerImpl$5$AjcClosure1(new Object[]{this, r}));
    }

    static final void run_aroundBody0(ImageStoreBackupStorageManagerImpl$5 self, MessageReply r){
        if (r.isSuccess()) {
            ImageBackupStorageRefVO ref = new ImageBackupStorageRefVO();
            ref.setBackupStorageUuid(self.msg.getDstImageStorageUuid());
            ref.setImageUuid(self.msg.getNewImageUuid());
            ref.setInstallPath(self.installPath);
            ref.setStatus(ImageStatus.Ready);
            // The reference is persisted before the reply is sent, so the requester finds the
            // image already recorded as Ready on the destination.
            self.impl.dbf.persistAndRefresh(ref);
            PullBitsBetweenImageStoreReply pr = r.castReply();
            self.reply.setTaskId(pr.getTaskId());
        } else {
            self.reply.setError(r.getError());
        }
        // The reply is sent on both branches, so the requester hears back whether the pull worked
        // or not.
        self.impl.bus.reply(self.msg, self.reply);
    }
}
